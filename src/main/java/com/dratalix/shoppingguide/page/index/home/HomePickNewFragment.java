/*
 * Shows a two-column waterfall list inside a pull-to-refresh layout and hands loading, scrolling
 * and push-jump handling to HomePickPresenter. newInstance stores the page identity as arguments,
 * which initView, or onVisible if it runs first, copies into fields. initView then sets up the
 * grid and calls lazyLoad, which requests the first page only when the fragment is both prepared
 * and visible. As HomePickView it gives the presenter its own bound views plus views and state
 * owned by IndexHomeNewFragment through static accessors. Pull-to-refresh and push intents go back
 * through the presenter, and the static push_value they share is cleared on refresh.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.dratalix.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class HomePickNewFragment extends BaseFragment implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener,
        OnRefreshListener, HomePickView {
    /**
     * pageName, pageId, pageIndex and fromStat mirror the newInstance arguments; pageId stays null
     * until the arguments are read, and onVisible uses that as its signal to read them.
     */
    private String pageName;
    private String pageId;
    private int pageIndex;
    private HomePickPresenter presenter;
    private StaggeredGridLayoutManager layoutManager;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    /**
     * showTop is true while the page is visible, set by lazyLoad and onVisible and cleared by
     * onInvisible; it and buyTimerStarted appear in the lifecycle logs.
     */
    private boolean buyTimerStarted = false;
    private boolean showTop = false;
    private boolean dataRequested = false;

    private String fromStat = "";

    /**
     * Statistics path built from fromStat and the one-based page number; it is rebuilt whenever
     * the arguments are read again.
     */
    private String statKey = "";

    /**
     * Packs the page identity into the fragment arguments so it survives the framework recreating
     * the fragment; these keys must match the ones read back in initView and onVisible.
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName);
        args.putString("page_id", pageId);
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Must run after the views are bound, because it dereferences tvNetErrorGoNetSetting.
     */
    public void setNetErrorListener() {
        //去设置网络
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.dratalix.shoppingguide.util.net.NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent + "");
        // A push jump is handled only when both the source-type extra and the IntentDataBean extra
        // are present; otherwise the intent is just logged.
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean beanData = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type + "");
        if (intent_from_type != null && beanData != null) {
            int jumpType = beanData.getType();
            String jumpValue = beanData.getUrl();
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType + "");
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue + "");
            // The jump url goes into the presenter's static push_value before handlePushJump runs,
            // so it stays shared across presenter instances until onRefresh resets it to an empty
            // string.
            HomePickPresenter.push_value = jumpValue;
            presenter.handlePushJump(jumpValue);
        }
    }

    @Override
    protected void initView() {
        this.pageName = getArguments().getString("page_name");
        this.pageId = getArguments().getString("page_id");
        // A missing page_index defaults to 1, and every stat call adds one. So index 0 is reported
        // as page "1", and a missing index as page "2".
        this.pageIndex = getArguments().getInt("page_index", 1);
        this.fromStat = getArguments().getString("page_from_stat", "");

        this.statKey = StatUtil.buildStatPath(false, fromStat, "" + (pageIndex + 1));
        // Statistics failures, including a null host activity, are caught and ignored so they
        // cannot stop the list setup below.
        try {
            StatUtil.onEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat, "normal", null);
        } catch (Exception e) {

        }
        recyclerNewsArrival.setHasFixedSize(true);
        // Two vertical spans; the two-element array in lazyLoad depends on this span count.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        //recyclerNewsArrival实现item间瀑布流布局间距
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared must be set before lazyLoad, whose guard also needs isVisibleToUser; if the
        // page is not visible yet, nothing loads here.
        isPrepared = true;
        lazyLoad();

        // Pull-to-refresh calls back into onRefresh below.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        this.setNetErrorListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class tears the fragment down.
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
        // Skipped until the fragment has a host activity, since the stat calls need its context.
        if (mActivity != null) {
            showTop = true;
            // If visibility arrives before initView has copied the arguments, pageId is still
            // null, so they are read here to give the stat calls below a page name and number.
            if (pageId == null) {
                this.pageName = getArguments().getString("page_name");
                this.pageId = getArguments().getString("page_id");
                this.pageIndex = getArguments().getInt("page_index", 1);
                this.fromStat = getArguments().getString("page_from_stat", "");
                this.statKey = StatUtil.buildStatPath(false, fromStat, "" + (pageIndex + 1));
            }
            // Fires on every visibility change. Index 2 is sent as "3" in this click event but as
            // "2" to trackTab below, which takes the raw pageIndex.
            StatUtil.onEvent(getHostActivity().getApplicationContext(), "click", "" + (pageIndex + 1), fromStat, "normal", null);
            PageStatUtil.trackPage(getContext(), pageName);
            PageStatUtil.trackTab(getContext(), "" + pageIndex, "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + buyTimerStarted);
        super.onInvisible();
        // Cleared so showTop reflects only the visible state.
        showTop = false;
        if (hasShown && mActivity != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be true: isPrepared is set at the end of initView, and isVisibleToUser
        // comes from the base fragment.
        if (isVisibleToUser && isPrepared) {
            // The last position is first reset to 1, and then overwritten with the real value
            // below if a list already exists.
            presenter.updateLastPosition(1);
            buyTimerStarted = true;
            dataRequested = true;
            showTop = true;
            // No adapter means nothing has loaded yet, so this is the first load; after that,
            // becoming visible only reports the scroll position again.
            if (recyclerNewsArrival.getAdapter() == null) {
                presenter.refreshData();
            } else {
                // The array length must cover the grid's span count of 2, because
                // StaggeredGridLayoutManager rejects a smaller array. Element 1 is the last
                // visible position in the second column, so a result of {9, 10} reports 10.
                int[] lastPositions = new int[2];
                lastPositions = layoutManager.findLastVisibleItemPositions(lastPositions);
                presenter.updateLastPosition(lastPositions[1]);
            }
        }
    }

    /**
     * These page-change and item-click callbacks do nothing; they exist to fulfil the listener
     * interfaces the class implements.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    /**
     * Of the HomePickView accessors below, some return this fragment's bound fields and others go
     * to IndexHomeNewFragment's static getters, so what they return depends on that fragment
     * rather than this one.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerView() {
        return IndexHomeNewFragment.getBannerView();
    }

    @Override
    public View getNorBackground() {
        return IndexHomeNewFragment.getNorBackground();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBackground() {
        return vHomePickBac;
    }

    /**
     * getRecyclerTarget and getRecycler return the same RecyclerView, typed as View and as
     * RecyclerView.
     */
    @Override
    public View getRecyclerTarget() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecycler() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads a static flag from IndexHomeNewFragment instead of keeping state of its own.
        return IndexHomeNewFragment.isCategoryOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtnRelative() {
        return IndexHomeNewFragment.getFloatBtnRelative();
    }

    @Override
    public LinearLayout getFloatBtnNumBase() {
        return IndexHomeNewFragment.getFloatBtnNumBase();
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return IndexHomeNewFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return IndexHomeNewFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getFindTitleLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getFindTitleText() {
        return tv_home_title_find;
    }

    @Override
    public View getFindTitleLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getPickTitleLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getPickTitleText() {
        return tv_home_title_picked;
    }

    @Override
    public View getPickTitleLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        // Runs in this order: the parent's presenter is reloaded, the pending push url is cleared
        // before refreshData, then this list refreshes and the host activity is told. The cast
        // requires the host to be IndexActivity; any other host makes it throw ClassCastException.
        IndexHomeNewFragment.reloadPresenter();
        HomePickPresenter.push_value = "";
        presenter.refreshData();
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.onHomeRefresh();
        indexActivity.updateAfterRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding works on the view the base class returns, so every @Bind id must exist in that
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, so the view getters above return null from here on.
        ButterKnife.unbind(this);
    }
}
