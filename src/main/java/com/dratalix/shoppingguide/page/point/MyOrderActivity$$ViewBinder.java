/*
 * Copies views from an inflated layout into the fields of a MyOrderActivity and later clears them,
 * acting as the ButterKnife binder for that class. bind looks up each id in source through the
 * Finder and assigns the cast result to the matching field. unbind sets the same fields back to
 * null. The field list in both methods mirrors the @Bind annotations in MyOrderActivity, so
 * adding, renaming or retyping one of those fields means changing this class to match.
 */
package com.dratalix.shoppingguide.page.point;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded to MyOrderActivity so the assignments below can write its package-private fields
 * directly. That works only because this class sits in the same package.
 */
public class MyOrderActivity$$ViewBinder<T extends com.dratalix.shoppingguide.page.point.MyOrderActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Scratch variable reused by every lookup. It holds each found view just long enough for the
    // cast on the following line.
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure's message. A layout missing any of these ids therefore stops binding
    // at that point instead of leaving a null field behind.
    view = finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'");
    // castView converts the view to the declared field type. A view of another class under this id
    // makes the cast fail with the same field description.
    target.linear_left_back = finder.castView(view, R.id.linear_left_back, "field 'linear_left_back'");
    view = finder.findRequiredView(source, R.id.linear_right_btn, "field 'linear_right_btn'");
    target.linear_right_btn = finder.castView(view, R.id.linear_right_btn, "field 'linear_right_btn'");
    view = finder.findRequiredView(source, R.id.linear_right_holder, "field 'linear_right_holder'");
    target.linear_right_holder = finder.castView(view, R.id.linear_right_holder, "field 'linear_right_holder'");
    view = finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'");
    target.tv_top_title = finder.castView(view, R.id.tv_top_title, "field 'tv_top_title'");
    view = finder.findRequiredView(source, R.id.linear_point_order_remind, "field 'linear_point_order_remind'");
    target.linear_point_order_remind = finder.castView(view, R.id.linear_point_order_remind, "field 'linear_point_order_remind'");
    view = finder.findRequiredView(source, R.id.mtv_point_order_remind, "field 'mtv_point_order_remind'");
    target.mtv_point_order_remind = finder.castView(view, R.id.mtv_point_order_remind, "field 'mtv_point_order_remind'");
    view = finder.findRequiredView(source, R.id.linear_point_order_remind_close, "field 'linear_point_order_remind_close'");
    target.linear_point_order_remind_close = finder.castView(view, R.id.linear_point_order_remind_close, "field 'linear_point_order_remind_close'");
    view = finder.findRequiredView(source, R.id.magic_indicator_my_order, "field 'magic_indicator_my_order'");
    target.magic_indicator_my_order = finder.castView(view, R.id.magic_indicator_my_order, "field 'magic_indicator_my_order'");
    view = finder.findRequiredView(source, R.id.linear_point_order_qs, "field 'linear_point_order_qs'");
    target.linear_point_order_qs = finder.castView(view, R.id.linear_point_order_qs, "field 'linear_point_order_qs'");
    view = finder.findRequiredView(source, R.id.viewpager_my_order, "field 'viewpager_my_order'");
    target.viewpager_my_order = finder.castView(view, R.id.viewpager_my_order, "field 'viewpager_my_order'");
    view = finder.findRequiredView(source, R.id.layout_title_my_order, "field 'layout_title_my_order'");
    target.layout_title_my_order = finder.castView(view, R.id.layout_title_my_order, "field 'layout_title_my_order'");
    // From here the field names differ from the ids, so the message strings carry the field names
    // rather than the id names. The same three ids are also bound in
    // MyOrderListFragment$$ViewBinder.
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every field drops the activity's references to its views. After this, any code that
    // reads one of them gets null.
    target.linear_left_back = null;
    target.linear_right_btn = null;
    target.linear_right_holder = null;
    target.tv_top_title = null;
    target.linear_point_order_remind = null;
    target.mtv_point_order_remind = null;
    target.linear_point_order_remind_close = null;
    target.magic_indicator_my_order = null;
    target.linear_point_order_qs = null;
    target.viewpager_my_order = null;
    target.layout_title_my_order = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
