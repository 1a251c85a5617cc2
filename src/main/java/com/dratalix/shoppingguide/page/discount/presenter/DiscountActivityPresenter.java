package com.dratalix.shoppingguide.page.discount.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dratalix.shoppingguide.model.DiscountTabBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.discount.DiscountActivityView;
import com.dratalix.shoppingguide.page.discount.DiscountListFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.adapter.TitledFragmentPagerAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        final BaseFgActivity activity = view.getActivity();
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getNetErrorLayout().setVisibility(View.GONE);
        ApiClient.create("http://mapi.shopping.example/")
                .getDiscountTabs(RequestParams.buildParams(new HashMap<String, String>(), activity.getApplicationContext()))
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
                    for (DiscountTabBean tab : result.getData()) {
                        pages.add(DiscountListFragment.newInstance(Integer.parseInt(tab.getId()), tab.getName(),
                                pages.size(), tab.getId(), from));
                        titles.add(tab.getName());
                    }
                    view.getViewPager().setAdapter(new TitledFragmentPagerAdapter(activity.getSupportFragmentManager(), pages, titles));
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, error -> showError());
    }

    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getNetErrorLayout().setVisibility(View.VISIBLE);
        view.getNetErrorButton().setOnClickListener(v -> init());
    }
}
