/*
 * Shows one goods poster: a square main picture, price and coupon lines, a channel tag, an
 * indented title, an expiry line and a QR code with a tip. newInstance packs the goods bean, the
 * picture URLs and a show flag into the fragment arguments. initView later sizes the picture,
 * reads those arguments back, loads the first URL, applies the show flag and fills the texts
 * through bindGoodsInfo. Callers then change the QR area with showQrCode, showErrorQr or
 * setTipVisible, and getImgQrShare hands out its view.
 */
package com.dratalix.shoppingguide.page.detail.fragment;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableString;
import android.text.Spanned;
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
import com.dratalix.shoppingguide.util.picload.QrCodeUtil;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.time.DateUtil;
import com.dtk.lib_base.BaseConstants;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

public class PosterOneFragment extends BaseMvpFragment {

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
    private GoodsShareBean goodsShare;
    /**
     * Starts empty, but initView replaces it with the argument list, which is null if newInstance
     * was given null.
     */
    ArrayList<String> picUrls = new ArrayList<>();

    /**
     * 创建 PosterOneFragment
     *
     * @return PosterOneFragment
     */
    public static PosterOneFragment newInstance(GoodsShareBean goodsShare, ArrayList<String> picUrls, boolean show) {
        // The data travels through arguments, so initView can read the same values back whenever
        // the view is built.
        Bundle args = new Bundle();
        PosterOneFragment fragment = new PosterOneFragment();
        args.putSerializable(BaseConstants.KEY_BEAN, goodsShare);
        args.putStringArrayList("pics", picUrls);
        args.putBoolean("show", show);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Runs before the arguments are read, so the picture becomes a 260 dp square even when
        // there are no arguments. The height copies the converted width instead of converting
        // again.
        ViewGroup.LayoutParams layoutParams = posterPic1.getLayoutParams();
        layoutParams.width = DensityUtil.dp2px(260.0);
        layoutParams.height = layoutParams.width;
        posterPic1.setLayoutParams(layoutParams);
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShare = (GoodsShareBean) bundle.getSerializable(BaseConstants.KEY_BEAN);
            picUrls = bundle.getStringArrayList("pics");
            // Only the first URL is used, and a null or empty list leaves the picture unloaded.
            // The four float values are the corner rounding passed to the loader.
            if (picUrls != null && picUrls.size() > 0){
                ImageLoadUtil.loadCornerImage(picUrls.get(0),posterPic1,5.0f,5.0f,0.0f,0.0f);
            }
            // Defaults to hidden when the key is absent.
            boolean show = bundle.getBoolean("show", false);
            setTipVisible(show);
            bindGoodsInfo(goodsShare);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_share_poster_make1;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    /**
     * Does nothing for a null bean. hasCoupon is true only when quan_price converts to a number
     * above zero: "10" gives 10.0 and shows the coupon row, while "0" takes the else branch.
     */
    private void bindGoodsInfo(GoodsShareBean goodsShare) {
        if (goodsShare != null) {
            // 价格优惠
            boolean hasCoupon = com.dtk.lib_base.utinity.NumberUtil.toDouble(goodsShare.getQuan_price()) > 0.0;
            if (hasCoupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String priceOrigin = "¥" + com.dtk.lib_base.utinity.NumberUtil.formatNumber(goodsShare.getOriginal_price());
                tvPriceOrigin.setText(priceOrigin);
                // setFlags replaces all of the paint's flags, so only strike-through and
                // anti-aliasing remain on this text.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                tvPrice.setText(goodsShare.getPrice());
                tvPricePre.setText(String.format(Locale.CHINESE,"%s\u00a5",goodsShare.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE,"%s元券", com.dtk.lib_base.utinity.NumberUtil.formatNumber(goodsShare.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon row's space, so surrounding views keep their place.
                // tvPriceOrigin is not changed in this branch.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShare.getGoods_price_text() + "¥");
                tvPrice.setText(goodsShare.getPrice());
            }
            // 商品来源
            boolean isTmall = goodsShare.getIs_tmall() == 1;
            if (isTmall) {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            // 商品标题 缩进
            String goodsName = goodsShare.getTitle();
            // A null or empty title leaves the view as it was. Otherwise the span covers the whole
            // string and indents only the first line by 23 dp, with later lines at 0.
            if (!TextUtils.isEmpty(goodsName)) {
                SpannableString ss = new SpannableString(goodsName);
                LeadingMarginSpan.Standard standard = new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(tvGoodsName.getContext(), 23), 0);
                ss.setSpan(standard, 0, ss.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(ss);
            }
            // 过期时间
            long endTime = this.goodsShare.getGoods_end_time() * 1000L;
            String endDate = DateUtil.getMonth(endTime) + "月" + DateUtil.getDay(endTime) + "日前有效";
            tvLimitDate.setText(endDate);
        }
    }

    /**
     * Shows or hides the tip text and the QR image together. INVISIBLE keeps their space in the
     * layout.
     */
    public void setTipVisible(boolean show) {
        // 显示提示
        tv_tip1.setVisibility(show ? View.VISIBLE :View.INVISIBLE);
        // 显示二维码
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * show controls the image's visibility. A non-empty message is encoded into a new bitmap that
     * replaces the current image.
     */
    public void showQrCode(String postMsg, boolean show) {
        // A null or empty message changes only visibility, so any image already set, such as the
        // error drawable, stays.
        if (TextUtils.isEmpty(postMsg)) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            Bitmap qr = QrCodeUtil.createQrBitmap(postMsg);
            imgQrShare.setImageBitmap(qr);
        }
    }

    /**
     * Swaps in the error drawable without touching visibility, so it appears only while the QR
     * view is visible.
     */
    public void showErrorQr() {
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }

    /**
     * Exposes the QR view itself so callers can read or change it directly.
     */
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
}
