/*
 * Builds one share-poster page for a product: a large picture with three smaller ones, price and
 * coupon text, a Tmall or Taobao tag, an indented title, an expiry date, and a QR code with its
 * tip. newInstance packs the bean, the picture URLs and the tip flag into the arguments. initView
 * sizes the pictures, reads those arguments back and fills the views through bindGoodsInfo, so it
 * needs the view fields already bound. setTipVisible, loadQrCode and showErrorQr then let the
 * caller update the QR area.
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
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.display.DisplayUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoadUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.Locale;

/**
 * 详情海报的page_4
 */

public class PosterFourFragment extends BaseMvpFragment {
    
    /**
     * Null until initView reads it from the arguments; bindGoodsInfo reads this field as well as
     * its parameter.
     */
    private GoodsShareBean goodsShareBean;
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
    
    /**
     * The keys written here are the ones initView reads back, so renaming one side alone loses
     * that value.
     */
    public static PosterFourFragment newInstance(GoodsShareBean bean, ArrayList<String> pics, boolean show) {
        Bundle bundle = new Bundle();
        PosterFourFragment fragment = new PosterFourFragment();
        bundle.putSerializable(BaseConstants.KEY_BEAN, bean);
        bundle.putStringArrayList("pics", pics);
        bundle.putBoolean("show", show);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    protected int getLayoutId() {
        // This layout must contain every id bound above, or binding fails.
        return R.layout.fragment_goods_share_poster_make4;
    }
    
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }
    
    /**
     * Starts empty but is replaced by whatever list the arguments hold, which may be null, so
     * readers must check it as initView does.
     */
    private ArrayList<String> pics = new ArrayList<>();
    
    @Override
    protected void initView(View view) {
        // 设置图片大小
        ViewGroup.LayoutParams params = posterPic1.getLayoutParams();
        // The main picture is a square 20dp narrower than 260dp; at a density of 2 that is 520 -
        // 40 = 480px on each side.
        params.width = DensityUtil.dp2px(260.0) - DensityUtil.dp2px(20.0);
        params.height = params.width;
        posterPic1.setLayoutParams(params);
        
        ViewGroup.LayoutParams params_2 = posterPic2.getLayoutParams();
        // Small pictures take a third of 260dp minus 20dp, using integer division on pixels: at
        // density 2, 520 / 3 = 173, then 173 - 40 = 133px square. The same size is repeated for
        // pictures three and four.
        params_2.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params_2.height = params_2.width;
        posterPic2.setLayoutParams(params_2);
        
        ViewGroup.LayoutParams params_3 = posterPic3.getLayoutParams();
        params_3.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params_3.height = params_3.width;
        posterPic3.setLayoutParams(params_3);
        
        ViewGroup.LayoutParams params_4 = posterPic4.getLayoutParams();
        params_4.width = DensityUtil.dp2px(260.0) / 3 - DensityUtil.dp2px(20.0);
        params_4.height = params_4.width;
        posterPic4.setLayoutParams(params_4);
        
        Bundle bundle = getArguments();
        if (bundle != null) {
            goodsShareBean = (GoodsShareBean) (bundle.getSerializable(BaseConstants.KEY_BEAN));
            pics = bundle.getStringArrayList("pics");
            // Pictures load only when at least four URLs are present; with three or fewer, none of
            // the four views gets an image.
            if (pics != null && pics.size() > 3) {
                ImageLoadUtil.loadRoundImage(pics.get(0), posterPic1, 5.0F);
                ImageLoadUtil.loadRoundImage(pics.get(1), posterPic2, 5.0F);
                ImageLoadUtil.loadRoundImage(pics.get(2), posterPic3, 5.0F);
                ImageLoadUtil.loadRoundImage(pics.get(3), posterPic4, 5.0F);
            }
            // A missing flag counts as false, which hides the tip and the QR image.
            boolean show = bundle.getBoolean("show", false);
            setTipVisible(show);
            bindGoodsInfo(goodsShareBean);
        }
    }
    
    /**
     * 绑定商品信息
     *
     * @param goodsShareBean
     */
    private void bindGoodsInfo(GoodsShareBean goodsShareBean) {
        if (null != goodsShareBean) {
            // The coupon block shows only when the coupon amount converts to a number above zero;
            // a value of 0 takes the else branch.
            boolean show_coupon = NumberUtil.toDouble(goodsShareBean.getQuan_price()) > 0;
            if (show_coupon) {
                layoutCoupon.setVisibility(View.VISIBLE);
                tvPriceOrigin.setVisibility(View.VISIBLE);
                String str_original = "¥" + NumberUtil.formatNumber(goodsShareBean.getOriginal_price());
                tvPriceOrigin.setText(str_original);
                // setFlags replaces all paint flags, so this keeps anti-aliasing and adds the
                // strike-through on the original price.
                tvPriceOrigin.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText(goodsShareBean.getPrice());
                // Gives the same text as the no-coupon branch: the price label followed by the
                // yuan sign, so a label X gives "X¥".
                tvPricePre.setText(String.format(Locale.CHINESE, "%s¥", goodsShareBean.getGoods_price_text()));
                tvCoupon.setText(String.format(Locale.CHINESE, "%s元券", NumberUtil.formatNumber(goodsShareBean.getQuan_price())));
            } else {
                // INVISIBLE keeps the coupon area's space in the layout. The original price view
                // is not touched here, so it keeps its layout's visibility.
                layoutCoupon.setVisibility(View.INVISIBLE);
                tvPricePre.setText(goodsShareBean.getGoods_price_text() + "¥");
                tvPrice.setText(goodsShareBean.getPrice());
            }
            
            boolean isTmall = goodsShareBean.getIs_tmall() == 1;
            if (isTmall) {
                // 天猫
                imgGoodsChannel.setImageResource(R.drawable.view_ic_tmall_tag_long);
            } else {
                // 淘宝
                imgGoodsChannel.setImageResource(R.drawable.view_ic_taobao_tag_long);
            }
            String name = goodsShareBean.getTitle();
            if (!TextUtils.isEmpty(name)) {
                /**
                 * 标题首行缩进
                 */
                SpannableString spannableString = new SpannableString(name);
                // The first line starts 23dp in and later lines start at zero, with the span
                // covering the whole title. An empty or null title leaves the view with its layout
                // text.
                spannableString.setSpan(new LeadingMarginSpan.Standard(DisplayUtil.dpToPx(tvGoodsName.getContext(), 23), 0), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                tvGoodsName.setText(spannableString);
            }
            
            // The end time is in seconds and is converted to milliseconds before formatting, so
            // 1700000000 becomes 1700000000000. It reads the field, which initView has set to the
            // same bean that is passed in.
            long date = this.goodsShareBean.getGoods_end_time() * 1000L;
            String end = DateUtil.getMonth(date) + "月" + DateUtil.getDay(date) + "日前有效";
            tvLimitDate.setText(end);
        }
    }
    
    /**
     * Swaps the QR image for a fallback drawable and leaves visibility as it is.
     */
    public void showErrorQr() {// 二维码显示默认图
        imgQrShare.setImageDrawable(getResources().getDrawable(R.drawable.view_error_qr));
    }
    
    public void setTipVisible(boolean show) {
        // The tip and the QR image always share one visibility; INVISIBLE keeps their space, so
        // the poster layout does not shift.
        tv_tip1.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }
    
    public AppCompatImageView getImgQrShare() {
        return imgQrShare;
    }
    
    /**
     * Visibility follows "show". With an empty URL, the image keeps its current drawable;
     * otherwise the QR bitmap is generated from the URL.
     */
    public void loadQrCode(String codeUrl, boolean show) {
        /**
         * 加载二维码
         */
        if (TextUtils.isEmpty(codeUrl)) {
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        } else {
            // Both branches set the same visibility; only this one replaces the image.
            imgQrShare.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
            // The bitmap encodes the URL text and is set straight on the view.
            Bitmap qrCode = QrCodeUtil.createQrBitmap(codeUrl);
            imgQrShare.setImageBitmap(qrCode);
        }
    }
}
