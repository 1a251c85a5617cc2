/*
 * Loads the nine tab's frame, its navigation entries and its tabs, in one server call; success
 * goes to showIndex, and failure or a bad answer goes to showError. The navigation is replaced on
 * every success, but tabs and their pages are built only while pages is empty, and later loads
 * keep them. A pull (70001) also tells the shown page to reload its own goods before the frame
 * request goes out. Taps from the adapter and matches found by handleJumpUrl both end in
 * onNavigationClick, which chooses the plain or the snap gather screen.
 */
package com.dratalix.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.dratalix.shoppingguide.page.index.nine.NineGatherSnapGoodsListActivity;
import com.dratalix.shoppingguide.page.index.nine.NineIndexView;
import com.dratalix.shoppingguide.page.index.nine.NineNewListFragment;
import com.dratalix.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.dratalix.shoppingguide.page.index.nine.bean.NineIndexBean;
import com.dratalix.shoppingguide.page.index.nine.bean.NineNavigationBean;
import com.dratalix.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The nine tab: asks the server for the top navigation and the tabs, fills the navigation and
 * gives each tab a goods list page. A navigation entry opens its gather list. A pull reloads the
 * navigation and the shown tab's goods; the tabs stay.
 */
public class IndexNinePresenter implements NineNavigationAdapter.OnNavigationClickListener {
    private final NineIndexView view;
    private final NineNavigationAdapter navigationAdapter = new NineNavigationAdapter(this);
    /**
     * Filled once, together with pages and index for index, so a page's title is its tab's title.
     */
    private final List<NineNewTabBean> tabs = new ArrayList<>();
    /**
     * Empty until the first successful load that carries tabs; while it is empty, the pager has
     * not been built.
     */
    private final List<NineNewListFragment> pages = new ArrayList<>();

    public IndexNinePresenter(NineIndexView view) {
        this.view = view;
    }

    /** 70002: first load or reload, behind the loading view; 70001: a pull. */
    public void loadData(int type) {
        // Every type except a pull shows the loading view.
        if (type != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Only once pages exist: the shown page's goods reload alongside the frame. getCurrentItem
        // indexes pages, whose order matches the pager's items.
        if (type == 70001 && !pages.isEmpty()) {
            pages.get(view.getViewPager().getCurrentItem()).refreshData();
        }
        ApiClient.create("http://mapi.shopping.example/")
                .getNineIndex(RequestParams.buildParams(new HashMap<String, String>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero status and missing data both count as failure.
                    if (result.getStatus() == 0 && result.getData() != null) {
                        showIndex(result.getData());
                    } else {
                        showError();
                    }
                }, error -> showError());
    }

    public void refresh() {
        loadData(70001);
    }

    /** A pushed address "…?tag=x" opens the gather list of the navigation entry with that tag. */
    public void handleJumpUrl(String url) {
        // For "a?tag=x" the tag is x. With no tag, or a null url, the tag is null and nothing
        // matches, because entries without a tag are skipped.
        String tag = url == null ? null : Uri.parse(url).getQueryParameter("tag");
        // Only the entries already shown are searched, so a jump before the first load finds
        // nothing; the first match wins.
        for (NineNavigationBean item : navigationAdapter.getData()) {
            if (item.getTag() != null && item.getTag().equals(tag)) {
                onNavigationClick(item);
                return;
            }
        }
    }

    @Override
    public void onNavigationClick(NineNavigationBean item) {
        Activity activity = view.getHostActivity();
        // Type 2 (TYPE_SNAP) opens the snap list screen; any other type opens the plain one.
        Intent intent = new Intent(activity, item.getType() == NineNavigationBean.TYPE_SNAP
                ? NineGatherSnapGoodsListActivity.class : NineGatherGoodsListActivity.class);
        intent.putExtra("intent_title", item.getTitle());
        // The gather screen reads intent_tag to ask for its goods.
        intent.putExtra("intent_tag", item.getTag());
        activity.startActivity(intent);
    }

    private void showIndex(NineIndexBean index) {
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        RecyclerView navigation = view.getNavigationList();
        // Set up once, as a 4-column grid with the shared adapter; later loads only replace the
        // data.
        if (navigation.getAdapter() == null) {
            navigation.setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
            navigation.setAdapter(navigationAdapter);
        }
        navigationAdapter.setData(index.getNavigation());
        // Tabs are taken only on the first success that has them, so if that answer had none, a
        // later load can still build them.
        if (pages.isEmpty() && index.getTabs() != null) {
            tabs.addAll(index.getTabs());
            for (int i = 0; i < tabs.size(); i++) {
                // Pages are created here and kept in pages, so the FragmentPagerAdapter returns
                // these same instances by position.
                pages.add(NineNewListFragment.newInstance(tabs.get(i), i, "nine"));
            }
            view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    return pages.get(position);
                }

                @Override
                public int getCount() {
                    return pages.size();
                }

                @Override
                public CharSequence getPageTitle(int position) {
                    return tabs.get(position).getTitle();
                }
            });
            // The strip is bound after the adapter is set, so it can read the page count and
            // titles.
            view.getTabLayout().setViewPager(view.getViewPager());
        }
    }

    /** Without tabs yet the error view offers a reload; otherwise the shown tabs stay. */
    private void showError() {
        view.getLoadingLayout().setVisibility(View.GONE);
        // Any pull indicator or loading view stops, whatever happened.
        view.getSwipeLayout().setRefreshing(false);
        // Once pages exist, a failure shows nothing, and the previous navigation and tabs remain.
        if (pages.isEmpty()) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            // The reload uses 70002, so the loading view shows again.
            view.getErrorReloadButton().setOnClickListener(v -> loadData(70002));
        }
    }
}
