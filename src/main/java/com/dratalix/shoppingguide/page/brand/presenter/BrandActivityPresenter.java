package com.dratalix.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dratalix.shoppingguide.model.BrandCategoryBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.brand.BrandActivityView;
import com.dratalix.shoppingguide.page.brand.BrandCategoryListFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.adapter.TitledFragmentPagerAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        final BaseFgActivity activity = view.getBaseActivity();
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorLayout().setVisibility(View.GONE);
        ApiClient.create("http://mapi.shopping.example/")
                .getBrandCategories(RequestParams.buildParams(new HashMap<String, String>(), activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getLoadingLayout().setVisibility(View.GONE);
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError();
                        return;
                    }
                    String from = activity.getIntent().getStringExtra("intent_title");
                    List<Fragment> pages = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (BrandCategoryBean category : result.getData()) {
                        pages.add(BrandCategoryListFragment.newInstance(Integer.parseInt(category.getId()), category.getName(),
                                category.getId(), category.getName(), pages.size(), category.getPic(), from));
                        titles.add(category.getName());
                    }
                    view.getViewPager().setAdapter(new TitledFragmentPagerAdapter(activity.getSupportFragmentManager(), pages, titles));
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, error -> showError());
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getErrorLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(v -> loadData());
    }
}
