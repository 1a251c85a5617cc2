/*
 * Shows a share poster for one goods item: two square product pictures, price and coupon text, a
 * channel tag, the title, an end date and an optional QR code. newInstance packs the goods bean,
 * picture URLs and the QR flag into the arguments bundle. initView, which needs the bound view
 * fields, sizes the pictures, reads those arguments back, loads the images, sets QR visibility and
 * fills the text. Once the views exist, callers use loadQrCode or showQrError to set the QR image,
 * and getImgQrShare reaches the QR view directly.
 */
package com.dratalix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.LeadingMarginSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.detail.bean.GoodsShareBean;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.picload.QrCodeUtil;
import com.dratalix.shoppingguide.util.time.DateUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterTwoFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.tv_price_pre)
    AppCompatTextView tvPricePre;
    @Bind(R.id.tv_price)
    AppCompatTextView tvPrice;
    @Bind(R.id.tv_price_origin)
    AppCompatTextView tvPriceOrigin;
    @Bind(R.id.tv_coupon)
    TextView tvCoupon;
    @Bind(R.id.layout_coupon)
    LinearLayout layoutCoupon;
    @Bind(R.id.img_goods_channel)
    AppCompatImageView imgGoodsChannel;
    @Bind(R.id.tv_goods_name)
    AppCompatTextView tvGoodsName;
    @Bind(R.id.tv_limit_date)
    TextView tvLimitDate;
    @Bind(R.id.layout_goods_info)
    RelativeLayout layoutGoodsInfo;
    @Bind(R.id.img_qr_share)
    AppCompatImageView imgQrShare;
    /**
     * Replaced in initView by the list from the arguments, which is null when the bundle has no
     * "pics" entry.
     */
    private ArrayList<String> picUrls = new ArrayList<>();
    /**
     * Set from the arguments in initView; fillGoodsInfo reads this field, not its parameter, for
     * the end time.
     */
    private GoodsShareBean goodsShare;

    /**
     * Each value goes under the key initView reads back. Keeping them in the arguments lets them
     * survive the system re-creating the fragment.
     */
    public static PosterTwoFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picUrls, boolean isShowQr) {
        Bundle args = new Bundle();
        PosterTwoFragment fragment = new PosterTwoFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", isShowQr);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make2;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View view) {
        // Both pictures get width and height of dp2px(260), so they show as 260 dp squares
        // whatever size the layout file gives them.
        ViewGroup.LayoutParams poster1LayoutParams = posterPic1.getLayoutParams();
        poster1LayoutParams.width = DensityUtil.dp2px(260);
        poster1LayoutParams.height = poster1LayoutParams.width;
        posterPic1.setLayoutParams(poster1LayoutParams);

        ViewGroup.LayoutParams poster2LayoutParams = posterPic2.getLayoutParams();
        poster2LayoutParams.width = DensityUtil.dp2px(260);
        poster2LayoutParams.height = poster2LayoutParams.width;
        posterPic2.setLayoutParams(poster2LayoutParams);

        Bundle args = getArguments();
        // With no arguments, nothing is loaded or filled and the QR views keep the visibility set
        // in the layout.
        if (args != null) {
            goodsShare = (GoodsShareBean) args.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = args.getStringArrayList("pics");
            // Images load only when at least two URLs are present. With exactly one URL neither
            // picture loads, and URLs after the second are ignored. Each picture is drawn with a
            // corner radius of 5.0.
            if (picUrls != null && picUrls.size() > 1) {
                ImageLoadUtil.loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadUtil.loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
            }

            // A missing "show" key counts as false, which hides the QR image and its tip.
            boolean show = args.getBoolean("show", false);
            setShowQr(show);
            // If the bean read above is null, fillGoodsInfo leaves every text view as it is.
            fillGoodsInfo(goodsShare);
        }
    }

    private void fillGoodsInfo(GoodsShareBean goodsShare) {
        // Everything below, including the end-time step that reads the field, runs only for a
        // non-null bean.
        if (goodsShare != null) {
            // 1.判断商品显示样式
            if (NumberUtil.toDouble(goodsShare.getQuan_price()) > 0) {
                // 1.1 有优惠券的情况
                layoutCoupon.setVisibility(View.VISIBLE);
                // Only this branch makes the original price visible. The other branch leaves its
                // visibility as the layout or an earlier call set it.
                tvPriceOrigin.setVisibility(View.VISIBLE);

                // 商品原价
                String priceOldStr = "";
                priceOldStr += NumberUtil.formatNumber(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(priceOldStr);
                // setFlags replaces all paint flags with strike-through plus anti-aliasing, so the
                // original price is drawn crossed out and smooth.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

                // 商品现价
                tvPrice.setText(goodsShare.getPrice());

                // 商品预售价提示
                String priceDescStr = "";
                tvPricePre.setText(String.format(Locale.CHINESE, priceDescStr, goodsShare.getGoods_price_text()));

                // 商品优惠券面值
                String couponStr = "";
                tvCoupon.setText(String.format(Locale.CHINESE, couponStr, NumberUtil.formatNumber(goodsShare.getQuan_price())));
            } else {
                // 1.2 无优惠券的情况
                layoutCoupon.setVisibility(View.INVISIBLE);

                // 商品预售价提示
                tvPricePre.setText(goodsShare.getGoods_price_text() + "");

                // 商品现价
                tvPrice.setText(goodsShare.getPrice());
            }

            // 2.商品渠道
            if (goodsShare.getIs_tmall() == 1) {
                // An is_tmall value of exactly 1 picks the first tag drawable; any other value,
                // including 0, picks the second.
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 3.标题，
            String title = goodsShare.getTitle();
            // 3-1.标题空格
            if (!TextUtils.isEmpty(title)) {
                // The standard leading-margin span indents the first line by 23 dp and wrapped
                // lines by 0. An empty or null title leaves the text view unchanged.
                SpannableString spannableString = new SpannableString(title);
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                // The span covers the whole title, from index 0 to its length.
                spannableString.setSpan(span, 0, spannableString.length(), SpannableString.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 4.有效期限
            long goodsEndTime = this.goodsShare.getGoods_end_time() * 1000L;
            String dateGoodsEnd = "";
            // The date part and the time part are appended into one string for the single text
            // view.
            dateGoodsEnd += DateUtil.toDateString(goodsEndTime);
            dateGoodsEnd += "";
            dateGoodsEnd += DateUtil.toTimeString(goodsEndTime);
            dateGoodsEnd += "";
            tvLimitDate.setText(dateGoodsEnd);
        }
    }

    /**
     * The QR image and its tip are toggled together. INVISIBLE keeps their space, so the poster's
     * size does not change with the flag.
     */
    public void setShowQr(boolean show) {
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * 加载二维码
     *
     * @param qrUrl 地址
     * @param show  是否显示
     */
    public void loadQrCode(String qrUrl, boolean show) {
        // Both branches set visibility the same way. Only a non-empty URL produces a new bitmap,
        // so an empty one leaves the previous image in place.
        if (TextUtils.isEmpty(qrUrl)) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // The URL's text is encoded into a QR bitmap and set on the image view.
            Bitmap myBitmap = QrCodeUtil.createQrBitmap(qrUrl);
            imgQrShare.setImageBitmap(myBitmap);
        }
    }

    /**
     * 错误的二维码
     */
    public void showQrError() {
        // Only the image is swapped and visibility is untouched. getResources needs the fragment
        // attached to a context.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Gives code outside the fragment direct access to the QR view.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
