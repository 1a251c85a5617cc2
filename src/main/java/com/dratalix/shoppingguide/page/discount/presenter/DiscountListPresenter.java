/*
 * Drives one discount tab. prepare builds a GoodsListLoader for the list and its loading, empty
 * and error views, plus a ScrollTopButton, and loadData asks discount/goods for this tab's id.
 * prepare must run before loadData, which uses the loader without a check. setVisible and
 * setCurrentPosition do nothing until prepare has run.
 */
package com.dratalix.shoppingguide.page.discount.presenter;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.discount.DiscountListView;
import com.dratalix.shoppingguide.util.recycler.GoodsListLoader;
import com.dratalix.shoppingguide.util.recycler.ScrollTopButton;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * A discount tab's goods, with the page's floating "to top" button while the list is shown.
 */
public class DiscountListPresenter implements ListPresenter {
    private final DiscountListView view;
    private GoodsListLoader loader;
    private ScrollTopButton topButton;

    public DiscountListPresenter(DiscountListView view) {
        this.view = view;
    }

    @Override
    public void setVisible(boolean visible) {
        // On becoming visible, the button is resynced from the layout manager's first visible row;
        // becoming hidden leaves it as it is.
        if (visible && topButton != null) {
            topButton.update(view.getLayoutManager().findFirstVisibleItemPosition());
        }
    }

    @Override
    public void setCurrentPosition(int position) {
        if (topButton != null) {
            topButton.update(position);
        }
    }

    @Override
    public void prepare() {
        loader = new GoodsListLoader(view.getRecyclerView(), view.getSwipeLayout(), view.getLoadingLayout(),
                view.getEmptyBaseLayout(), view.getNetErrorLayout(), view.getNetErrorButton());
        topButton = new ScrollTopButton(view.getRecyclerView(), view.getFloatButtonLayout(),
                view.getFloatNumLayout(), view.getFloatToTopLayout());
    }

    @Override
    public void loadData(int loadType) {
        Map<String, String> params = new HashMap<>();
        // The tab's id is sent as id, with 20 goods asked per page.
        params.put("id", view.getTabId());
        params.put("page_size", "20");
        // The null callback means nothing beyond the goods list is filled from the reply.
        loader.load(loadType, ApiClient.create("http://mapi.shopping.example/")
                .getDiscountGoods(RequestParams.buildParams(params, view.getHostActivity().getApplicationContext())), null);
    }
}
