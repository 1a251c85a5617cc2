/*
 * Copies eleven views from the order search layout into the activity's annotated fields, then
 * clears them. bind looks each id up with findRequiredView, which fails with the quoted field name
 * when the view is missing. castView then casts the view to the field's declared type. unbind
 * nulls the same fields so the activity stops holding the views.
 */
package com.dratalix.shoppingguide.page.point;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;

public class MyOrderSearchActivity$$ViewBinder<T extends com.dratalix.shoppingguide.page.point.MyOrderSearchActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.linear_left_back = finder.castView(finder.findRequiredView(source, R.id.linear_left_back, "field 'linear_left_back'"), R.id.linear_left_back, "field 'linear_left_back'");
    target.tv_top_title = finder.castView(finder.findRequiredView(source, R.id.tv_top_title, "field 'tv_top_title'"), R.id.tv_top_title, "field 'tv_top_title'");
    // The field is a plain View, so it is assigned without castView.
    target.view_title_cut_line = finder.findRequiredView(source, R.id.view_title_cut_line, "field 'view_title_cut_line'");
    target.edt_order_search_order_no = finder.castView(finder.findRequiredView(source, R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'"), R.id.edt_order_search_order_no, "field 'edt_order_search_order_no'");
    target.linear_order_search_do_search = finder.castView(finder.findRequiredView(source, R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'"), R.id.linear_order_search_do_search, "field 'linear_order_search_do_search'");
    target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'"), R.id.linear_loading, "field 'linearLoading'");
    // The progress message field is bound from the same layout as the loading view.
    target.custom_dialog_progress_message = finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'"), R.id.custom_dialog_progress_message, "field 'custom_dialog_progress_message'");
    target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    // The title bar field layout_title is bound to the id layout_title_order_search, not to an id
    // that matches its name.
    target.layout_title = finder.castView(finder.findRequiredView(source, R.id.layout_title_order_search, "field 'layout_title'"), R.id.layout_title_order_search, "field 'layout_title'");
  }

  @Override
  public void unbind(T target) {
    // Each field set in bind is cleared here, so adding a view needs a line in both methods.
    target.linear_left_back = null;
    target.tv_top_title = null;
    target.view_title_cut_line = null;
    target.edt_order_search_order_no = null;
    target.linear_order_search_do_search = null;
    target.linearLoading = null;
    target.custom_dialog_progress_message = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
    target.layout_title = null;
  }
}
