/*
 * prepareGoodsList must run first. It creates the GoodsListLoader over the recycler, swipe,
 * skeleton, empty and error views, and the ScrollTopButton over the floating layouts; loadGoods
 * relies on that loader. setCurrentPosition forwards the list position to the button and does
 * nothing before prepareGoodsList.
 */
package com.dratalix.shoppingguide.page.mrbj.presenter;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.halffare.HalfFareListView;
import com.dratalix.shoppingguide.util.recycler.GoodsListLoader;
import com.dratalix.shoppingguide.util.recycler.ScrollTopButton;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * A half-fare round's goods: the skeleton while the first load runs, the empty view for a round
 * without goods, and the page's floating "to top" button (the activity's).
 */
public class HalfFareListPresenterImpl implements HalfFareListPresenter {
    private final HalfFareListView view;
    /**
     * Null until prepareGoodsList runs, so calling loadGoods before then throws a
     * NullPointerException.
     */
    private GoodsListLoader loader;
    private ScrollTopButton topButton;

    public HalfFareListPresenterImpl(HalfFareListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        if (topButton != null) {
            topButton.update(position);
        }
    }

    @Override
    public void prepareGoodsList() {
        loader = new GoodsListLoader(view.getGoodsRecycler(), view.getSwipeLayout(), view.getSkeletonRoot(),
                view.getEmptyBaseLayout(), view.getErrorReloadLayout(), view.getNetErrorButton());
        topButton = new ScrollTopButton(view.getGoodsRecycler(), view.getFloatButtonLayout(),
                view.getFloatNumLayout(), view.getFloatToTopLayout());
    }

    @Override
    public void loadGoods(int loadType) {
        Map<String, String> params = new HashMap<>();
        // Each request names the round from the view's bean and a page size of 20; loadType is
        // passed to the loader unchanged.
        params.put("id", view.getRoundBean().getRound());
        params.put("page_size", "20");
        loader.load(loadType, ApiClient.create("http://mapi.shopping.example/")
                .getHalfFareGoods(RequestParams.buildParams(params, view.getHostActivity().getApplicationContext())), null);
    }
}
