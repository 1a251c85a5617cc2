/*
 * Drives one brand category tab. init sets up a horizontal brand row and a vertical goods list
 * with a GoodsListLoader. Each loadData then asks brand/list for this category: the loader fills
 * the goods, and the callback fills the brand row. init must run before loadData, because the
 * loader is created in init.
 */
package com.dratalix.shoppingguide.page.brand.presenter;

import android.support.v7.widget.LinearLayoutManager;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.brand.BrandCategoryView;
import com.dratalix.shoppingguide.page.brand.adapter.BrandAdapter;
import com.dratalix.shoppingguide.util.recycler.GoodsListLoader;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

/**
 * A brand category's page: its brands in a row over the goods of those brands.
 */
public class BrandCategoryPresenterImpl implements BrandCategoryPresenter {
    private final BrandCategoryView view;
    private final BrandAdapter brandAdapter = new BrandAdapter();
    /**
     * Null until init runs, so calling loadData before init throws NullPointerException.
     */
    private GoodsListLoader loader;

    public BrandCategoryPresenterImpl(BrandCategoryView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerBrand().setLayoutManager(new LinearLayoutManager(view.getHostActivity(), LinearLayoutManager.HORIZONTAL, false));
        view.getRecyclerBrand().setAdapter(brandAdapter);
        view.getRecyclerList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerList().addItemDecoration(new SpaceItemDecoration(view.getHostActivity(), 10015, 5));
        // The two nulls mean no loading layout and no empty layout are given; only the swipe
        // layout and the error layout with its reload button are.
        loader = new GoodsListLoader(view.getRecyclerList(), view.getSwipeLayout(), null, null,
                view.getErrorLayout(), view.getErrorReloadButton());
    }

    @Override
    public void loadData(int loadType) {
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getCategoryId());
        // Each request asks for 20 goods per page.
        params.put("page_size", "20");
        loader.load(loadType, ApiClient.create("http://mapi.shopping.example/")
                        .getBrandList(RequestParams.buildParams(params, view.getHostActivity().getApplicationContext())),
                page -> brandAdapter.setData(page.getBrands()));
    }
}
