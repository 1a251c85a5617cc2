/*
 * Builds one share-poster page from a goods record: one large picture, four small ones, price and
 * coupon text, a channel tag, the title, and an optional QR code with its tip. newInstance packs
 * the goods bean, the picture list and the QR flag into the fragment arguments. initView first
 * sizes the five picture views, then reads those arguments back, loads the pictures, applies the
 * QR flag and calls showGoodsInfo to fill the text views. The public QR methods let a caller fill,
 * replace or hide the QR area once the views are bound.
 */
package com.dratalix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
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
import com.dratalix.shoppingguide.util.time.DateUtil;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.picload.QrCodeUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 商品详情-分享导购海报-海报5
 */

public class PosterFiveFragment extends BaseMvpFragment {

    @Bind(R.id.poster_pic_1)
    SuperDraweeView posterPic1;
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
    @Bind(R.id.tv_tip1)
    AppCompatTextView tv_tip1;
    @Bind(R.id.layout_colum1)
    LinearLayout layout_colum1;
    @Bind(R.id.poster_pic_2)
    SuperDraweeView posterPic2;
    @Bind(R.id.poster_pic_3)
    SuperDraweeView posterPic3;
    @Bind(R.id.poster_pic_4)
    SuperDraweeView posterPic4;
    @Bind(R.id.poster_pic_5)
    SuperDraweeView posterPic5;

    // 商品信息
    private GoodsShareBean goodsShare;

    /**
     * Starts empty, but initView replaces it with the list from the arguments, which is null when
     * the bundle has no pics entry.
     */
    private ArrayList<String> picUrls = new ArrayList<>();

    /**
     * The keys KEY_BEAN, pics and show are the ones initView reads back, so a key changed here
     * must also change there.
     */
    public static PosterFiveFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picUrls, boolean showQrTip) {
        Bundle bundle = new Bundle();
        PosterFiveFragment fragment = new PosterFiveFragment();
        bundle.putSerializable(BaseConstants.KEY_BEAN, goodsShare);
        bundle.putStringArrayList("pics", picUrls);
        bundle.putBoolean("show", showQrTip);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // This layout must hold all seventeen ids the binder looks up, or binding fails.
        return R.layout.fragment_goods_share_poster_make5;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        // The large picture is a 260 dp square: its height is copied from the computed width, not
        // taken from the layout.
        ViewGroup.LayoutParams picLp = posterPic1.getLayoutParams();
        picLp.width = DensityUtil.dp2px(260.0);
        picLp.height = picLp.width;
        posterPic1.setLayoutParams(picLp);

        picLp = posterPic2.getLayoutParams();
        // Each small picture is half the 260 dp width minus 20 dp, as a square. For example, if
        // dp2px(260.0) gives 520 and dp2px(20.0) gives 40, width and height are 520 / 2 - 40 = 220
        // px. Integer division drops the half pixel of an odd width.
        picLp.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        picLp.height = picLp.width;
        posterPic2.setLayoutParams(picLp);

        picLp = posterPic3.getLayoutParams();
        picLp.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        picLp.height = picLp.width;
        posterPic3.setLayoutParams(picLp);

        picLp = posterPic4.getLayoutParams();
        picLp.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        picLp.height = picLp.width;
        posterPic4.setLayoutParams(picLp);

        picLp = posterPic5.getLayoutParams();
        picLp.width = DensityUtil.dp2px(260.0) / 2 - DensityUtil.dp2px(20.0);
        picLp.height = picLp.width;
        posterPic5.setLayoutParams(picLp);

        // Arguments are read after the sizing. When the fragment was created without arguments,
        // everything below is skipped, including the QR flag and the goods text.
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Pictures load only when the list has at least five entries. With a null list or four
            // or fewer URLs, none of the five views gets an image, and entries after the fifth are
            // ignored.
            if (picUrls != null && picUrls.size() > 4) {
                ImageLoadUtil.loadRoundImage(picUrls.get(0), posterPic1, 5.0F);
                ImageLoadUtil.loadRoundImage(picUrls.get(1), posterPic2, 5.0F);
                ImageLoadUtil.loadRoundImage(picUrls.get(2), posterPic3, 5.0F);
                ImageLoadUtil.loadRoundImage(picUrls.get(3), posterPic4, 5.0F);
                ImageLoadUtil.loadRoundImage(picUrls.get(4), posterPic5, 5.0F);
            }
            // 是否显示二维码及提示
            setTipAndQrVisible(bundle.getBoolean("show", false));
            // The bean just read is null when the bundle lacks KEY_BEAN, and showGoodsInfo then
            // does nothing.
            showGoodsInfo(goodsShare);
        }
    }

    /**
     * 显示商品信息
     */
    private void showGoodsInfo(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // 是否有优惠券
            boolean hasCoupon = NumberUtil.toDouble(goodsShare.getQuan_price()) > 0;
            if (hasCoupon) {
                // 商品原价
                layoutCoupon.setVisibility(View.VISIBLE);
                // Only this branch touches tvPriceOrigin; without a coupon it keeps the visibility
                // the layout gives it.
                tvPriceOrigin.setVisibility(View.VISIBLE);

                String priceOriginStr = "¥" + NumberUtil.formatNumber(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(priceOriginStr);
                // setFlags replaces the paint's flags with exactly strike-through plus anti-alias,
                // dropping any other flag the paint had.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                // 商品券后价前缀
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShare.getGoods_price_text()));
                // 商品优惠券面额
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券",
                        NumberUtil.formatNumber(goodsShare.getQuan_price())));
                // 优惠券有效期
                tvLimitDate.setText(String.format(Locale.CHINESE, "%s前有效", goodsShare.getGoods_end_time()));
            } else {
                // 无优惠券，隐藏优惠券
                layoutCoupon.setVisibility(View.INVISIBLE);
                // Without a coupon, the prefix is the same price label as in the coupon branch.
                String goodsPricePre = goodsShare.getGoods_price_text() + "¥";
                tvPricePre.setText(goodsPricePre);
                tvPrice.setText(goodsShare.getPrice());
            }

            // 商品来源渠道
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            // Only is_tmall equal to 1 picks the first tag drawable; every other value, including
            // 0, picks the other one.
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }

            // 商品名称
            String title = goodsShare.getTitle();
            // TextUtils.isEmpty treats null and "" alike, and in both cases tvGoodsName keeps its
            // layout text.
            if (!TextUtils.isEmpty(title)) {
                SpannableString spannableString = new SpannableString(title);
                // The span indents the first line by 23 dp and later lines by 0. It covers the
                // whole title, and INCLUSIVE_INCLUSIVE also extends it over text inserted at
                // either end.
                LeadingMarginSpan.Standard span = new LeadingMarginSpan.Standard(
                        DisplayUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                spannableString.setSpan(span, 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }

            // 优惠券有效期
            long endTime = this.goodsShare.getGoods_end_time() * 1000L;
            // Month m and day d from DateUtil are joined as m月d日前有效.
            String quanTimeLimit = DateUtil.getMonth(endTime) + "月"
                    + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(quanTimeLimit);
        }
    }


    /**
     * Gives a caller direct access to the QR view. It is null before binding and after unbind.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }

    /**
     * 二维码加载失败
     */
    public void showQrErrorPlaceholder() {
        // getResources needs the fragment to be attached, and the error drawable replaces whatever
        // image the QR view held.
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * 显示二维码相关标识
     */
    public void setTipAndQrVisible(boolean show) {
        // Tip and QR change together, and INVISIBLE rather than GONE keeps their space in the
        // layout.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The QR view is shown only when isShow is true. With an empty URL its current image stays;
     * otherwise, the URL is converted to a new bitmap.
     */
    public void loadQrCode(String picUrl, boolean isShow) {
        // Both branches set the same visibility. Only a non-empty URL reaches
        // QrCodeUtil.createQrBitmap, so null or "" is never encoded.
        if (TextUtils.isEmpty(picUrl)) {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(isShow ? View.VISIBLE : View.INVISIBLE);
            // The bitmap is built synchronously, on the same thread that then sets it on the view.
            Bitmap qrBitmap = QrCodeUtil.createQrBitmap(picUrl);
            imgQrShare.setImageBitmap(qrBitmap);
        }
    }
}
