/*
 * Fills a BrandActivity's view fields from its inflated layout and clears them again. bind looks
 * up each of ten views by resource id in the given source. It stores each one, cast to the field's
 * declared type, straight into the activity's package-private fields. unbind sets the same ten
 * fields back to null. The two methods must stay in step: a field bound here but not nulled in
 * unbind would keep its view referenced after unbinding.
 */
package com.dratalix.shoppingguide.page.brand;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;

public class BrandActivity$$ViewBinder<T extends BrandActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * findRequiredView throws an exception quoting the description string when an id is missing
     * from the layout. castView does the same when the view is not of the field's type. So a
     * layout edit that drops or retypes one of these views fails here rather than as a later null.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.linear_left_back = finder.castView(finder.findRequiredView(
                source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_brand_top_base = finder.castView(finder.findRequiredView(
                source, R.id.linear_brand_top_base, "field 'linear_brand_top_base'"), R.id.linear_brand_top_base, "field 'linear_brand_top_base'");
        target.linearLoading = finder.castView(finder.findRequiredView(
                source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(
                source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(
                source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(
                source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.llTitleBar = finder.castView(finder.findRequiredView(
                source, R.id.ll_title_bar, "field 'llTitleBar'"), R.id.ll_title_bar, "field 'llTitleBar'");
        target.tab = finder.castView(finder.findRequiredView(
                source, R.id.tab, "field 'tab'"), R.id.tab, "field 'tab'");
        target.tv_title = finder.castView(finder.findRequiredView(
                source, R.id.tv_title, "field 'tv_title'"), R.id.tv_title, "field 'tv_title'");
        target.img_top_bar = finder.castView(finder.findRequiredView(
                source, R.id.img_top_bar, "field 'img_top_bar'"), R.id.img_top_bar, "field 'img_top_bar'");
    }

    /**
     * Drops every view reference taken in bind, leaving the fields null until the next bind.
     */
    @Override
    public void unbind(T target) {
        target.linear_left_back = null;
        target.linear_brand_top_base = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.llTitleBar = null;
        target.tab = null;
        target.tv_title = null;
        target.img_top_bar = null;
    }
}
