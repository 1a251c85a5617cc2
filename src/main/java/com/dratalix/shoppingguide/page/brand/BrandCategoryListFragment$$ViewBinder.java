/*
 * Attaches BrandCategoryListFragment's eight annotated views from a layout root and detaches them.
 * bind resolves each id in source, casts the view to its field type and assigns it, and unbind
 * nulls the same fields. The fragment calls ButterKnife.bind with its view in onCreateView and
 * ButterKnife.unbind in onDestroyView. These fields are therefore non-null only between those two
 * calls.
 */
package com.dratalix.shoppingguide.page.brand;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public class BrandCategoryListFragment$$ViewBinder<T extends BrandCategoryListFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Throws with the quoted field description if any id is missing or its view has the wrong
     * type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.img_brand_bac = finder.castView(finder.findRequiredView(
                source, R.id.img_brand_bac, "field 'img_brand_bac'"), R.id.img_brand_bac, "field 'img_brand_bac'");
        target.recycler_brand_bac = finder.castView(finder.findRequiredView(
                source, R.id.recycler_brand_bac, "field 'recycler_brand_bac'"), R.id.recycler_brand_bac, "field 'recycler_brand_bac'");

        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(
                source, R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'"), R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        // The list is looked up under the swipe_target id and the root under layout_root1, not
        // under ids matching the field names, so renaming those ids in the layout must be mirrored
        // here.
        target.recyclerList = finder.castView(finder.findRequiredView(
                source, R.id.swipe_target, "field 'recyclerList'"), R.id.swipe_target, "field 'recyclerList'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(
                source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(
                source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(
                source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.rootLayout = finder.castView(finder.findRequiredView(
                source, R.id.layout_root1, "field 'rootLayout'"), R.id.layout_root1, "field 'rootLayout'");
    }

    /**
     * Clearing these lets the destroyed view hierarchy be released while the fragment object
     * itself lives on.
     */
    @Override
    public void unbind(T target) {
        target.img_brand_bac = null;
        target.recycler_brand_bac = null;

        target.mSwipeToLoadLayout = null;
        target.recyclerList = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.rootLayout = null;
    }
}
