/*
 * loadTabData shows the loading view, points the error button back at itself and fetches the
 * rounds off the main thread. On a status-0 answer with data, showRounds gives the pager a
 * FragmentPagerAdapter with one list fragment per round, links the indicator, reveals the tab
 * background and jumps to the running round. Any other answer, or an error, shows the error view.
 * Neither callback touches the views once the view pager is null.
 */
package com.dratalix.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.dratalix.shoppingguide.page.index.ddq.IndexDdqView;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The rush-buy tab: loads the day's rounds, gives each round a page with its goods list, ties the
 * rounds indicator to the pages and opens the round that is running now. A failed load shows the
 * error view, whose button loads again.
 */
public class IndexDdqPresenterImpl implements IndexDdqPresenter {
    /**
     * Round status taken as running; the pager opens on a round only when its status has this
     * value.
     */
    private static final int STATUS_RUNNING = 1;
    private final IndexDdqView view;

    public IndexDdqPresenterImpl(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void loadTabData() {
        view.getLoadingLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Set again on every call; the new listener replaces the old one, so repeated loads do not
        // stack listeners.
        view.getErrorReloadButton().setOnClickListener(v -> loadTabData());
        ApiClient.create("http://mapi.shopping.example/")
                .getDdqRounds(RequestParams.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (view.getViewPager() == null) {
                        return; // the tab's views are gone
                    }
                    view.getLoadingLayout().setVisibility(View.GONE);
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showRounds(result.getData());
                    } else {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }, throwable -> {
                    if (view.getViewPager() != null) {
                        view.getLoadingLayout().setVisibility(View.GONE);
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * The adapter captures rounds, so its pages and titles read this same list for as long as the
     * adapter lives.
     */
    private void showRounds(final List<RushBuyRoundBean> rounds) {
        HackyViewPager pager = view.getViewPager();
        pager.setAdapter(new FragmentPagerAdapter(view.getChildManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
            }

            @Override
            public int getCount() {
                return rounds.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // Two-line title: the round's show text, a newline, then its status text.
                return rounds.get(position).getRound_show() + "\n" + rounds.get(position).getStatus_show();
            }
        });
        view.getRecyclerIndicator().setViewPager(pager);
        view.getTabBackground().setVisibility(View.VISIBLE);
        // Each jump is made without animation; if several rounds are running, the last of them in
        // the list is the page left open.
        for (int i = 0; i < rounds.size(); i++) {
            if (rounds.get(i).getStatus() == STATUS_RUNNING) {
                pager.setCurrentItem(i, false);
            }
        }
    }
}
