/*
 * Fills the half-fare activity's nine view fields from its layout and empties them again. bind
 * looks up each view by id through the finder, which fails with the given field description when
 * the id is missing, then casts it to the field's type before assigning it. unbind sets the same
 * nine fields back to null, so the activity keeps no reference to those views afterwards. The
 * fields cannot be private, since this class assigns them directly from the same package.
 */
package com.dratalix.shoppingguide.page.halffare;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;

public class HalfFareNewActivity$$ViewBinder<T extends HalfFareNewActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // One view variable is reused for every lookup; only the cast result is stored in the
        // target.
        view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
        target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.layout_title_half_fare, "field 'layout_title_half_fare'");
        target.layout_title_half_fare = finder.castView(view, R.id.layout_title_half_fare, "field 'layout_title_half_fare'");
        view = finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
        target.tab = finder.castView(view, R.id.tab, "field 'tab'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewPager'");
        target.viewPager = finder.castView(view, R.id.viewpager, "field 'viewPager'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind filled, so no bound view outlives the unbinding.
        target.linear_left_back = null;
        target.tv_title = null;
        target.layout_title_half_fare = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.tab = null;
        target.viewPager = null;
    }
}
