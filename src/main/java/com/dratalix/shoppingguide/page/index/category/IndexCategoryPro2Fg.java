/*
 * Runs a category screen that fetches its first-level category list over the network and shows it
 * as a vertical tab column beside a pager. initRootView inflates the layout and stores the tab
 * layout, the pager and the host activity in static fields. initView wires the search entry, the
 * two-way link between tabs and pager, and the network-settings link, then calls lazyLoad.
 * lazyLoad is gated on visibility and isPrepared; it fills the search hint from
 * IndexHomePresenter.hotSearchList and starts loadCategories only when the pager has no adapter.
 * loadCategories shows a skeleton and attaches an empty adapter; on a response it rebuilds the
 * tabs through the static showCategories and refreshCategories, and on an error it shows the
 * reload view.
 */
package com.dratalix.shoppingguide.page.index.category;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.db.Goods_Search_Hot_New;
import com.dratalix.shoppingguide.page.index.category.adapter.CategoryLevel1Adapter;
import com.dratalix.shoppingguide.page.index.category.adapter.CategoryLevel2FgAdapter;
import com.dratalix.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.dratalix.shoppingguide.page.index.category.bean.ResponseCategoryProNew;
import com.dratalix.shoppingguide.page.index.category.widget.vertical.DummyViewPager;
import com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout.CheckableTabItem;
import com.dratalix.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.dratalix.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.intent.SearchNavigator;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;
import com.dratalix.shoppingguide.util.stat.event.model.TrackingEvent;
import com.dtk.lib_net.params.RequestParams;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Category page: a vertical first-level tab list beside a pager of second-level content, with a
 * search entry on top. Each pull-to-refresh via onRefresh refetches the whole category list.
 */
public class IndexCategoryPro2Fg extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener {

    /*跳转——top*/
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;
    /*类别-内容部分*/
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    /*顶部*/
    LinearLayout topBase;
    /*错误-重载*/
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    /*错误-重载*/
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /*Search Hot*/
    Goods_Search_Hot_New hotSearch;
    /**
     * Shimmer placeholder over linearCategoryBase; null until the first showSkeleton, then kept so
     * the next show or a response can hide it.
     */
    private SkeletonScreen skeletonScreen;
    /**
     * Set in initRootView and read by showCategories, the search click and loadCategories; it is
     * shared by every instance, so the last inflated page wins.
     */
    static FragmentActivity activity;
    static CategoryLevel2FgAdapter adapter;
    /**
     * Holds each category request so onDestroyView can dispose it; clear, unlike dispose, still
     * lets a later loadCategories add new ones.
     */
    private final CompositeDisposable requests = new CompositeDisposable();

    /**
     * Always attaches an empty Bundle through setArguments, so the fragment carries no arguments.
     */
    public static IndexCategoryPro2Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro2Fg fragment = new IndexCategoryPro2Fg();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * Depends on keyCode alone: false for KEYCODE_BACK, true for every other code.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Static so the static showCategories can reach them. They always point at the views of the
     * most recently inflated instance, until its view is destroyed.
     */
    static VerticalTabLayout tabLayout;
    static DummyViewPager viewPager;
    /**
     * Needs tabLayout, viewPager and activity already set by initRootView. Widths come from layout
     * weights: a single category with a non-empty image is enough to give the tabs 0.3 and the
     * pager 0.7 of the row; with none, or with an empty list, the split is 0.25 and 0.75. A new
     * CategoryLevel1Adapter is built on every call, replacing the tabs.
     */
    public static void showCategories(List<CategoryLevel1> list) {
        boolean hasImage = false;
        for (CategoryLevel1 bean : list) {
            if (!TextUtils.isEmpty(bean.getImage())) {
                hasImage = true;
                break;
            }
        }
        if (hasImage) {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.3f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.7f));
        } else {
            tabLayout.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.25f));
            viewPager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 0.75f));
        }
        tabLayout.setTabHeight(DensityUtil.dp2px(45.0));
        CategoryLevel1Adapter tabAdapter = new CategoryLevel1Adapter(activity, list);
        tabLayout.setTabAdapter(tabAdapter);
    }

    public static void refreshCategories(List<CategoryLevel1> list) {
        // adapter is null before the first loadCategories and after the view is destroyed, and the
        // list is then dropped.
        if (adapter != null) {
            adapter.setCategoryList(list);
        }
    }

    public void setNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the host activity looked up at click time rather than the static one.
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_category_pro2, container, false);
        topBase = (LinearLayout) rootView.findViewById(R.id.index_category_top_base);
        // Pads the top bar down by the status bar height so its content starts below the status
        // bar.
        int statusHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusHeight, 0, 0);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (DummyViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        viewPager.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
        activity = getActivity();
        // Must be set before lazyLoad, which runs only when both this flag and isVisibleToUser are
        // true.
        isPrepared = true;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        //Search
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*埋点-搜索*/
                TrackingEvent trackingEvent = new TrackingEvent();
                trackingEvent.setAction("click");
                trackingEvent.setName("超级分类搜索");
                trackingEvent.setLocation("超级分类");
                trackingEvent.setMode("normal");
                StatUtil.onEvent(activity.getApplicationContext(), trackingEvent.getAction(), trackingEvent.getName(),
                        trackingEvent.getLocation(), trackingEvent.getMode(), trackingEvent.getExtra());

                String statEventParam = StatUtil.buildStatPath(false, trackingEvent.getLocation(), trackingEvent.getName());
                SearchNavigator.toSearch(activity, "intent_search_from_normal_start", statEventParam, hotSearch);
            }
        });

        // The tab and pager listeners and the settings link are attached before lazyLoad starts
        // the first fetch.
        setTabListeners();
        setNetSettingListener();
        lazyLoad();
    }

    /*各分类点击监听*/
    private void setTabListeners() {
        // Keeps tabs and pager in step both ways: picking a tab moves the pager to the same
        // position, and swiping to a page marks the matching tab.
        tabLayout.addOnTabSelectedListener(new VerticalTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(CheckableTabItem tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(CheckableTabItem tab, int position) {

            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRefresh() {
        loadCategories();
    }

    public void onLoadMore() {

    }

    private void loadHotSearch() {
        // tvSearch is null before ButterKnife binds and after unbind, so the label is left alone
        // then.
        if (tvSearch != null) {
            List<Goods_Search_Hot_New> hotSearchList = IndexHomePresenter.hotSearchList;
            LogUtil.info("IndexCategoryPro2Fg-hotSearchList-->" + hotSearchList.size());
            hotSearch = new Goods_Search_Hot_New();
            // The loop does not break, so the last entry with assign 1 wins: for entries with
            // assign 0, 1, 1 the third is kept. With no match, hotSearch stays the fresh object
            // created above.
            for (Goods_Search_Hot_New hot : hotSearchList) {
                if (hot.getAssign() == 1) {
                    hotSearch = hot;
                }
            }
            String hotWord = hotSearch.getName();
            // An empty name falls back to the default search label.
            if (!TextUtils.isEmpty(hotWord)) {
                tvSearch.setText(hotWord);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    private void loadCategories() {
        // Each call resets the screen before the request goes out: the skeleton goes on, the
        // content is hidden, a fresh empty adapter is put on the pager, and the error view is
        // hidden.
        showSkeleton();
        linearCategoryBase.setVisibility(View.INVISIBLE);
        List<CategoryLevel1> categoryLevel1List = new ArrayList<>();
        // Setting the adapter before the response arrives also stops lazyLoad from starting a
        // second fetch.
        adapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), categoryLevel1List, viewPager, "超级分类");
        viewPager.setAdapter(adapter);
        // 80 dp is converted to pixels and drawn in white between pages.
        viewPager.setPageMargin(DensityUtil.dp2px(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));
        linearErrorReload.setVisibility(View.GONE);
        Map<String, String> param = new HashMap<>();
        // The single r entry names the category-list route.
        param.put("r", "list/cates");
        // The request runs on the io scheduler and both callbacks run on the main thread, since
        // they touch views; the disposable goes into requests so onDestroyView can cancel it.
        requests.add(ApiClient.getService("http://mapi.example/")
                .getCategoryList(RequestParams.buildParams(param, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ResponseCategoryProNew>() {
                    @Override
                    public void accept(ResponseCategoryProNew responseCategoryProNew) {
                        LogUtil.info("IndexCategoryProFragment--call---->" + responseCategoryProNew.getStatus());
                        if (responseCategoryProNew != null) {
                            List<CategoryLevel1> categoryLevel1List = responseCategoryProNew.getData();
                            // The same list feeds both the tab column through showCategories and
                            // the pager pages through refreshCategories.
                            hideSkeleton();
                            linearCategoryBase.setVisibility(View.VISIBLE);
                            showCategories(categoryLevel1List);
                            refreshCategories(categoryLevel1List);
                        } else {
                            showErrorView();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // A failed request ends here: the reload view replaces the skeleton and
                        // the error is logged.
                        showErrorView();
                        LogUtil.info("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }
                }));
    }

    private void showErrorView() {
        // linearErrorReload is null once the view is unbound, so a late error changes nothing.
        if (linearErrorReload != null) {
            hideSkeleton();
            linearErrorReload.setVisibility(View.VISIBLE);
            // The listener is set again on each error, replacing the previous one; a tap restarts
            // the whole load, which hides this view again.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadCategories();
                }
            });
        }
    }

    private void showSkeleton() {
        // A skeleton left from an earlier load is hidden first, so repeated loads never stack two
        // placeholders.
        hideSkeleton();
        skeletonScreen = Skeleton.bind(linearCategoryBase)
                .load(R.layout.view_layout_skeleton_tab_category)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    private void hideSkeleton() {
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the view is prepared and the page is visible; the hot-search label is
        // refreshed on every such call.
        if (isVisibleToUser && isPrepared) {
            loadHotSearch();
            /*ViewPager*/
            try {
                // An attached adapter means loadCategories already ran, so this path fetches only
                // once per pager; later refetches come from onRefresh or the reload button.
                if (viewPager.getAdapter() == null) {
                    loadCategories();
                }

            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the six annotated fields on the view returned by the base class; the unbind call
        // in onDestroyView undoes it.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Disposes a pending category request so its callbacks do not reach the unbound views.
        requests.clear();
        // The statics let go of this page's activity and views, unless a newer page holds them.
        if (activity == getActivity()) {
            activity = null;
            adapter = null;
            tabLayout = null;
            viewPager = null;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view, under the page name string, each time the page becomes visible.
        PageStatUtil.trackPage(getContext(), "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            default:
                break;
        }
    }
}
