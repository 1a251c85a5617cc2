/*
 * Drives the home tab through server calls that all go through request(), which runs each call on
 * the IO scheduler and passes status-0 data to its handler on the main thread. For any other
 * status or a failure, request() runs the optional error action instead. loadTabData fills tabs,
 * and both HomePagerAdapter and the category popup read that list, so pages, titles and popup
 * names all come from the last successful tab load. loadData stores the hot words in the static
 * hotSearchList, from which chooseHotWord takes both the search hint and the word passed on by
 * toSearch. getTabFragment depends on pagerAdapter, which exists only after a tab load has
 * succeeded.
 */
package com.dratalix.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dratalix.shoppingguide.model.HomeTabBean;
import com.dratalix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.network.ApiService;
import com.dratalix.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.dratalix.shoppingguide.page.index.home.HomePickNewFragment;
import com.dratalix.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.dratalix.shoppingguide.page.index.home.IndexHomeView;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.dratalix.shoppingguide.util.intent.SearchNavigator;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParams;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * The home tab: its tabs (pick, category and web pages) from the server, the hot search word,
 * the sign-in state, the unread-message point and the all-categories popup.
 */
public class IndexHomePresenter {
    /** The server's hot search words, shared with the other tabs' search entries. */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();

    private final IndexHomeView view;
    /**
     * One client, built when the presenter is constructed, serves every request this presenter
     * makes.
     */
    private final ApiService service = ApiClient.create("http://mapi.shopping.example/");
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The last successfully loaded tabs, in page order. The pager, its titles and the category
     * popup all index into this list, so it is refilled in place and never reassigned.
     */
    private final List<HomeTabBean> tabs = new ArrayList<>();
    /**
     * Null until the first tab load succeeds; each success replaces it with a new adapter.
     */
    private HomePagerAdapter pagerAdapter;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    /** Hot search words and the unread-message point. */
    public void loadData() {
        // No error action is given, so on failure the search box keeps whatever text it had.
        request(service.getHotWords(params()), words -> {
            // Replaces the shared static list, so other tabs' search entries see the new words. A
            // null data value is tolerated because chooseHotWord checks for null.
            hotSearchList = words;
            Goods_Search_Hot_New hot = chooseHotWord();
            // When no word is marked assign == 1, the box shows a fixed default hint.
            view.getSearchRecommendView().setText(hot == null ? "搜索商品" : hot.getName());
        }, null);
    }

    /** Signed in and signed today, or not: which sign entry shows, and the message point. */
    public void loadSignData() {
        // When signed out, the not-signed entry shows and the message point hides without asking
        // the server.
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            showSignState(false);
            view.getMsgPointView().setVisibility(View.GONE);
            return;
        }
        request(service.getSignInfo(params()), info -> {
            // Only signed_today == 1 counts as signed; any other value shows the sign entry.
            showSignState(info.getSigned_today() == 1);
            // Any positive unread count shows the point; zero or less hides it.
            view.getMsgPointView().setVisibility(info.getUnread() > 0 ? View.VISIBLE : View.GONE);
        }, null);
    }

    private void showSignState(boolean signedToday) {
        // Exactly one of the two sign views is visible: the not-signed base when false, the signed
        // base when true.
        view.getNotSignBase().setVisibility(signedToday ? View.GONE : View.VISIBLE);
        view.getSignLinearBase().setVisibility(signedToday ? View.VISIBLE : View.GONE);
    }

    /** The tab strip and its pages; on failure the error view, whose button loads them again. */
    public void loadTabData() {
        // Hidden at the start of every attempt, so a retry that succeeds leaves no error view
        // behind.
        view.getErrorReloadView().setVisibility(View.GONE);
        // The reload button calls this same method again; each call sets the listener anew,
        // replacing the previous one.
        view.getErrorReloadView().findViewById(com.dataoke.shoppingguide.app871190.R.id.btn_net_error_reload)
                .setOnClickListener(v -> loadTabData());
        // Both a non-zero status and a failed call show the error view.
        request(service.getHomeTabs(params()), list -> {
            // Refilled before the new adapter is built, so its getCount and getItem see the fresh
            // list.
            tabs.clear();
            tabs.addAll(list);
            // A new adapter on every successful load, built on the host fragment's child fragment
            // manager.
            pagerAdapter = new HomePagerAdapter(view.getHostFragment());
            view.getViewPager().setAdapter(pagerAdapter);
            view.getTabLayout().setTabTextColor(Color.WHITE, 0xB3FFFFFF);
            view.getTabLayout().setViewPager(view.getViewPager());
            // Checked because a server list with no tabs has no tab 0 to hide.
            if (view.getTabLayout().getTabCount() > 0) {
                // Page 0's tab is the fixed label beside the strip.
                view.getTabLayout().getTab(0).setVisibility(View.GONE);
            }
        }, () -> view.getErrorReloadView().setVisibility(View.VISIBLE));
    }

    /** The floating sign-in picture, when the server has one; its close button hides it. */
    public void loadSignPic() {
        // Hidden until the server returns a non-empty picture address, so a failed or empty answer
        // shows nothing.
        view.getFloatBase().setVisibility(View.GONE);
        view.getFloatCloseView().setOnClickListener(v -> view.getFloatBase().setVisibility(View.GONE));
        request(service.getSignPic(params()), pic -> {
            if (!TextUtils.isEmpty(pic)) {
                view.getFloatBase().setVisibility(View.VISIBLE);
                // Glide ties the load to the host activity's lifecycle and draws the picture into
                // the float's content view.
                Glide.with(view.getHostActivity()).load(pic).into(view.getFloatContentView());
            }
        }, null);
    }

    /** When the tab is shown again: the sign state may have changed on another screen. */
    public void refresh() {
        // Only the sign state and the message point reload; tabs and hot words stay as they were
        // loaded.
        loadSignData();
    }

    public void resumeTasks() {
        // Pairs with pauseTasks: Glide requests made under the host fragment continue after a
        // pause.
        Glide.with(view.getHostFragment()).resumeRequests();
    }

    public void pauseTasks() {
        Glide.with(view.getHostFragment()).pauseRequests();
    }

    public void openUrl(String url) {
        // Null or empty addresses are ignored; any other address goes to whichever activity
        // handles ACTION_VIEW for the parsed URI.
        if (!TextUtils.isEmpty(url)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }

    public BaseFragment getTabFragment(int position) {
        // instantiateItem returns the fragment the pager holds at that position, creating it
        // through getItem if needed. pagerAdapter must already exist, and position must be below
        // the tab count.
        return (BaseFragment) pagerAdapter.instantiateItem(view.getViewPager(), position);
    }

    public void toSearch() {
        // The chosen hot word may be null when no word is marked assign == 1.
        SearchNavigator.toSearch(view.getHostActivity(), "home", "首页", chooseHotWord());
    }

    /** The all-categories popup lists the tabs; a tap there opens that tab. */
    public void loadCategoryData() {
        // Built from the current tabs, so before the first successful tab load the popup is empty.
        List<String> names = new ArrayList<>();
        for (HomeTabBean tab : tabs) {
            names.add(tab.getName());
        }
        // Each tab name shows in the platform's simple one-line list item layout.
        view.getCategoryGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, names));
    }

    /** The word marked assign == 1 fills the search box; the last such word wins. */
    private static Goods_Search_Hot_New chooseHotWord() {
        // The scan never stops early. For words A (assign 1), B (assign 0) and C (assign 1), the
        // result is C.
        Goods_Search_Hot_New chosen = null;
        // hotSearchList is null when the server's data for the hot words was null.
        if (hotSearchList != null) {
            for (Goods_Search_Hot_New word : hotSearchList) {
                if (word.getAssign() == 1) {
                    chosen = word;
                }
            }
        }
        return chosen;
    }

    private Map<String, String> params() {
        // An empty map, so only the fields that buildParams adds from the activity are sent.
        return RequestParams.buildParams(new HashMap<String, String>(), view.getHostActivity());
    }

    /**
     * Shared path for every call: network work on the IO scheduler, result handling on the main
     * thread, and the subscription kept in disposables.
     */
    private <T> void request(Flowable<BaseResult<T>> call, Consumer<T> onData, Runnable onError) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Only status 0 counts as success; onData then receives the data as the server
                    // sent it, which may be null.
                    if (result.getStatus() == 0) {
                        onData.accept(result.getData());
                    } else if (onError != null) {
                        onError.run();
                    }
                }, throwable -> {
                    // Failures are always logged; with no error action nothing else happens and
                    // the views keep their old state.
                    LogUtil.error("IndexHomePresenter--" + throwable);
                    if (onError != null) {
                        onError.run();
                    }
                }));
    }

    /**
     * A FragmentStatePagerAdapter on the host fragment's child manager. Its pages nest inside that
     * fragment, and pages far from the shown one may be destroyed and later recreated.
     */
    private class HomePagerAdapter extends FragmentStatePagerAdapter {
        HomePagerAdapter(Fragment host) {
            super(host.getChildFragmentManager());
        }

        @Override
        public Fragment getItem(int position) {
            HomeTabBean tab = tabs.get(position);
            // Type "web" gives a web column with the tab's url. Type "category" gives a category
            // page, whose id must parse as an integer or parseInt throws. Any other type,
            // including null, falls through to the pick page with the id as text.
            if ("web".equals(tab.getType())) {
                return HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), position);
            } else if ("category".equals(tab.getType())) {
                return HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getId()), position, "首页");
            }
            return HomePickNewFragment.newInstance(tab.getName(), tab.getId(), position, "首页");
        }

        @Override
        public int getCount() {
            // The pager's count follows tabs, which is refilled before each new adapter is set.
            return tabs.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabs.get(position).getName();
        }
    }
}
