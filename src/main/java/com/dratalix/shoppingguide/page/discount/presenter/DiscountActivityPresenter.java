/*
 * Loads the discount tabs from the server and gives TabPagesLoader the request plus three
 * callbacks. The callbacks build each tab's DiscountListFragment, supply its title, and attach the
 * finished adapter to the pager and tab strip. TabPagesLoader also switches the loading and
 * network error views.
 */
package com.dratalix.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;

import com.dratalix.shoppingguide.model.DiscountTabBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.discount.DiscountActivityView;
import com.dratalix.shoppingguide.page.discount.DiscountListFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.adapter.TabPagesLoader;
import com.dratalix.shoppingguide.ui.adapter.TitledFragmentPagerAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;

/**
 * The discount page: one tab per discount tab of the server, each a DiscountListFragment; the
 * loading view while they load, the error view with its reload when they cannot.
 */
public class DiscountActivityPresenter implements ActivityPresenter {
    private final DiscountActivityView view;

    public DiscountActivityPresenter(DiscountActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        BaseFgActivity activity = view.getActivity();
        new TabPagesLoader<>(activity, view.getLoadingLayout(), view.getNetErrorLayout(), view.getNetErrorButton(),
                new TabPagesLoader.Pages<DiscountTabBean>() {
                    @Override
                    public Fragment page(DiscountTabBean tab, int index, String from) {
                        // The tab id must parse as an int, or NumberFormatException is thrown.
                        // Here the index comes before the id string, the opposite order from the
                        // brand page's fragment arguments.
                        return DiscountListFragment.newInstance(Integer.parseInt(tab.getId()), tab.getName(),
                                index, tab.getId(), from);
                    }

                    @Override
                    public String title(DiscountTabBean tab) {
                        return tab.getName();
                    }

                    @Override
                    public void show(TitledFragmentPagerAdapter adapter) {
                        // The pager gets its adapter before the tab strip is bound to it, so the
                        // strip receives a pager that already holds its pages.
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }).load(ApiClient.create("http://mapi.shopping.example/")
                .getDiscountTabs(RequestParams.buildParams(new HashMap<String, String>(), activity.getApplicationContext())));
    }
}
