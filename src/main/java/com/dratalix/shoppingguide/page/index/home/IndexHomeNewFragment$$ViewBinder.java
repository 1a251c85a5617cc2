/*
 * Copies views out of an inflated layout into the fields of an IndexHomeNewFragment, and clears
 * them again later. ButterKnife.bind calls bind with a Finder and the root to search.
 * ButterKnife.unbind calls unbind with the same fragment. bind looks up every id, casts each view
 * to the declared field type and stores it. unbind sets the same twenty-four fields back to null,
 * so the two methods must stay in step whenever a @Bind field is added, renamed or removed in the
 * fragment.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app871190.R;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * Generic on T, so a subclass of IndexHomeNewFragment gets the same bindings. The fields it writes
 * are package-private in the fragment, which is why this class sits in the fragment's package.
 */
public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds one view and assigns it. findRequiredView throws an exception naming
   * the quoted field when the id is absent from source. castView throws when the view is not of
   * the field's type. So one missing or mistyped view in the layout stops binding at that point
   * and leaves every later field unset.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
    target.linear_index_home_search_base = finder.castView(view, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
    view = finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
    target.tv_index_home_search_recommend = finder.castView(view, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
    view = finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
    target.relative_index_home_sign_base = finder.castView(view, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
    view = finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
    target.linear_index_home_not_sign_base = finder.castView(view, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
    view = finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
    target.img_index_home_not_sign_pic = finder.castView(view, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
    view = finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
    target.tv_index_home_not_sign_remind = finder.castView(view, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
    // linear_index_home_sign_base is a different view from relative_index_home_sign_base bound
    // above. The fragment hands out this one through getSignLinearBase and uses the relative one
    // as the click target in initView.
    view = finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
    target.linear_index_home_sign_base = finder.castView(view, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
    view = finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
    target.gf_index_home_sign_pic = finder.castView(view, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
    // v_p_holder is declared as a plain View, so the found view is assigned directly with no
    // castView; v_index_home_msg_point below works the same way.
    view = finder.findRequiredView(source, R.id.v_p_holder, "field 'v_p_holder'");
    target.v_p_holder = view;
    view = finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
    target.linear_index_home_msg_base = finder.castView(view, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
    view = finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
    target.v_index_home_msg_point = view;
    // The fragment's initRootView also looks up this id into its static strategyBase. When source
    // is that fragment's own root, both fields refer to the same view.
    view = finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
    target.index_home_strategy_base = finder.castView(view, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
    view = finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
    target.linear_index_home_strategy_btn = finder.castView(view, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
    view = finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
    target.frame_index_home_tab_base = finder.castView(view, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
    view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
    target.tv_index_home_pick_fixation1 = finder.castView(view, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
    view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
    target.tv_index_home_pick_fixation2 = finder.castView(view, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
    view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
    target.tv_index_home_pick_fixation = finder.castView(view, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
    view = finder.findRequiredView(source, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
    target.linear_index_home_pick_fixation_base = finder.castView(view, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
    view = finder.findRequiredView(source, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
    target.linear_index_home_category_pick_open = finder.castView(view, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
    // From here on the field names differ from the ids. The quoted description uses the field
    // name, so that is the name an error message would show.
    view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
    target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
    view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
    target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
    view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
    view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
    view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order, and is reached through
   * ButterKnife.unbind in the fragment's onDestroyView. The fragment's static view fields are not
   * touched here; onDestroyView handles those itself.
   */
  @Override public void unbind(T target) {
    target.linear_index_home_search_base = null;
    target.tv_index_home_search_recommend = null;
    target.relative_index_home_sign_base = null;
    target.linear_index_home_not_sign_base = null;
    target.img_index_home_not_sign_pic = null;
    target.tv_index_home_not_sign_remind = null;
    target.linear_index_home_sign_base = null;
    target.gf_index_home_sign_pic = null;
    target.v_p_holder = null;
    target.linear_index_home_msg_base = null;
    target.v_index_home_msg_point = null;
    target.index_home_strategy_base = null;
    target.linear_index_home_strategy_btn = null;
    target.frame_index_home_tab_base = null;
    target.tv_index_home_pick_fixation1 = null;
    target.tv_index_home_pick_fixation2 = null;
    target.tv_index_home_pick_fixation = null;
    target.linear_index_home_pick_fixation_base = null;
    target.linear_index_home_category_pick_open = null;
    target.linearFloatClose = null;
    target.imageFloatContent = null;
    target.linearErrorReload = null;
    target.tvNetErrorGoNetSetting = null;
    target.btnErrorReload = null;
  }
}
