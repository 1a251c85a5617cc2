/*
 * init builds a TabPagesLoader with the page's loading, error and reload views and hands it the
 * rounds request. The anonymous Pages callback tells the loader how to turn each round into a page
 * and a tab title, and where to put the finished adapter. The presenter keeps only the view, so
 * calling init again builds a new loader and sends a new request.
 */
package com.dratalix.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;

import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.halffare.HalfFareActivityView;
import com.dratalix.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.adapter.TabPagesLoader;
import com.dratalix.shoppingguide.ui.adapter.TitledFragmentPagerAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;

/**
 * The half-fare page: one tab per round of the server, each a HalfFareNewGoodsListFragment; the
 * loading view while they load, the error view with its reload button when they cannot.
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {
    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        BaseFgActivity activity = view.getBaseActivity();
        new TabPagesLoader<>(activity, view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(),
                new TabPagesLoader.Pages<RushBuyRoundBean>() {
                    @Override
                    public Fragment page(RushBuyRoundBean tab, int index, String from) {
                        return HalfFareNewGoodsListFragment.newInstance(tab, index, from);
                    }

                    @Override
                    public String title(RushBuyRoundBean tab) {
                        return tab.getRound_show();
                    }

                    @Override
                    public void show(TitledFragmentPagerAdapter adapter) {
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }).load(ApiClient.create("http://mapi.shopping.example/")
                .getHalfFareRounds(RequestParams.buildParams(new HashMap<String, String>(), activity.getApplicationContext())));
    }
}
