/*
 * Loads the brand categories from the server and turns each one into a pager tab. It hands the
 * request and three callbacks to TabPagesLoader, which also switches the loading and error views.
 * The callbacks build each tab's fragment, give its title, and attach the finished adapter to the
 * pager and the tab strip.
 */
package com.dratalix.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;

import com.dratalix.shoppingguide.model.BrandCategoryBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.brand.BrandActivityView;
import com.dratalix.shoppingguide.page.brand.BrandCategoryListFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.adapter.TabPagesLoader;
import com.dratalix.shoppingguide.ui.adapter.TitledFragmentPagerAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;

/**
 * The brand page: one tab per brand category of the server, each a BrandCategoryListFragment;
 * the loading view while they load, the error view with its reload when they cannot.
 */
public class BrandActivityPresenter implements BrandPresenter {
    private final BrandActivityView view;

    public BrandActivityPresenter(BrandActivityView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        BaseFgActivity activity = view.getBaseActivity();
        new TabPagesLoader<>(activity, view.getLoadingLayout(), view.getErrorLayout(), view.getErrorReloadButton(),
                new TabPagesLoader.Pages<BrandCategoryBean>() {
                    @Override
                    public Fragment page(BrandCategoryBean tab, int index, String from) {
                        // The category id must parse as an int, or NumberFormatException is
                        // thrown. The same id and name are then passed again as strings, together
                        // with the tab index, the banner picture and the from value.
                        return BrandCategoryListFragment.newInstance(Integer.parseInt(tab.getId()), tab.getName(),
                                tab.getId(), tab.getName(), index, tab.getPic(), from);
                    }

                    @Override
                    public String title(BrandCategoryBean tab) {
                        return tab.getName();
                    }

                    @Override
                    public void show(TitledFragmentPagerAdapter adapter) {
                        // The tab strip is bound only after the pager has its adapter, so the
                        // pager already holds the pages when the strip receives it.
                        view.getViewPager().setAdapter(adapter);
                        view.getTabLayout().setViewPager(view.getViewPager());
                    }
                }).load(ApiClient.create("http://mapi.shopping.example/")
                .getBrandCategories(RequestParams.buildParams(new HashMap<String, String>(), activity.getApplicationContext())));
    }
}
