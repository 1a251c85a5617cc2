package com.dratalix.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;
import android.view.View;

import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.halffare.HalfFareActivityView;
import com.dratalix.shoppingguide.page.halffare.HalfFareNewGoodsListFragment;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.adapter.TitledFragmentPagerAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The half-fare page: one tab per round of the server, each a HalfFareNewGoodsListFragment; the
 * loading view (top layout) while they load, the error view (bottom layout) with its reload
 * button (action button) when they cannot.
 */
public class HalfFareActivityPresenter implements HalfFarePresenter {
    private final HalfFareActivityView view;

    public HalfFareActivityPresenter(HalfFareActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        final BaseFgActivity activity = view.getBaseActivity();
        view.getTopLinearLayout().setVisibility(View.VISIBLE);
        view.getBottomLinearLayout().setVisibility(View.GONE);
        ApiClient.create("http://mapi.shopping.example/")
                .getHalfFareRounds(RequestParams.buildParams(new HashMap<String, String>(), activity.getApplicationContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getTopLinearLayout().setVisibility(View.GONE);
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError();
                        return;
                    }
                    String from = activity.getIntent().getStringExtra("intent_title");
                    List<Fragment> pages = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (RushBuyRoundBean round : result.getData()) {
                        pages.add(HalfFareNewGoodsListFragment.newInstance(round, pages.size(), from));
                        titles.add(round.getRound_show());
                    }
                    view.getViewPager().setAdapter(new TitledFragmentPagerAdapter(activity.getSupportFragmentManager(), pages, titles));
                    view.getTabLayout().setViewPager(view.getViewPager());
                }, error -> showError());
    }

    private void showError() {
        view.getTopLinearLayout().setVisibility(View.GONE);
        view.getBottomLinearLayout().setVisibility(View.VISIBLE);
        view.getActionButton().setOnClickListener(v -> init());
    }
}
