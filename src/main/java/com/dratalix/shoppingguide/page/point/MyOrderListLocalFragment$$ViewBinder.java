/*
 * Copies six views from a layout into the fragment's annotated fields, then clears them again.
 * bind looks up each id in source with findRequiredView, which fails with the quoted field name if
 * that view is absent. castView then casts the view to the field's declared type. unbind sets the
 * same six fields to null, so the fragment no longer holds the views.
 */
package com.dratalix.shoppingguide.page.point;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;

public class MyOrderListLocalFragment$$ViewBinder<T extends com.dratalix.shoppingguide.page.point.MyOrderListLocalFragment> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
    // The list field takes the view with id swipe_target, not an id named after the field.
    target.recyclerOrderList = finder.castView(finder.findRequiredView(source, R.id.swipe_target, "field 'recyclerOrderList'"), R.id.swipe_target, "field 'recyclerOrderList'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared here, so a new field needs a line in both methods.
    target.mSwipeToLoadLayout = null;
    target.recyclerOrderList = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.linearLoading = null;
  }
}
