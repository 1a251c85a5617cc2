/*
 * Shows one home category tab as a two-column product grid with pull-to-refresh, a sort bar and a
 * network-error panel. newInstance packs the tab's name, id, index and source stat into arguments.
 * initView reads them back, sets up the grid, marks the fragment prepared and triggers lazyLoad.
 * lazyLoad sends the first load or a position update to HomeCategoryPresenterImpl. The presenter
 * reaches widgets and state through the HomeCategoryView getters. Floating buttons and snap lines
 * are not owned by this tab and come from static getters on IndexHomeNewFragment. onDestroyView
 * releases the presenter before ButterKnife clears the bound views.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.dratalix.shoppingguide.page.index.home.presenter.HomeCategoryPresenterImpl;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.GoodsListOrderByView;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;

public class HomeCategoryNewFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, HomeCategoryView {

    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    private GridLayoutManager layoutManager;
    private HomeCategoryPresenter presenter;
    /**
     * Stays "" unless the page_id argument is non-empty.
     */
    private String categoryId = "";
    private String categoryName = "";
    private int pageIndex = 1;
    private String fromStat = "";

    /**
     * The page id is stored as a string, and `pageName + ""` turns a null name into the text
     * "null". For example, pageId 12 is saved as "12", and initView later reads it back as
     * categoryId.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int pageId, int pageIndex,
                                                      String fromStat) {
        Bundle args = new Bundle();
        args.putString("page_name", pageName + "");
        args.putString("page_id", pageId + "");
        args.putInt("page_index", pageIndex);
        args.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The go-to-settings text opens the system network settings for the hosting activity.
     */
    public void bindNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    /**
     * Stat path built from fromStat and the one-based tab position. For example, pageIndex 0 gives
     * "1".
     */
    private String pageStat = "";

    /**
     * Runs both from initView and, through BaseFragment, on visibility changes. Work happens only
     * when both flags hold, so the data is not loaded before the views exist or while the tab is
     * hidden.
     */
    @Override
    protected void lazyLoad() {
        // Load only once the fragment is visible and its views are prepared
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.updatePosition(1);
        // A missing adapter is taken as the first show. In that case, views, listeners and the
        // first data load are set up once. Later shows only re-sync the position from the grid's
        // first visible item.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initViews();
            presenter.initListeners();
            presenter.loadData(HomeCategoryPresenterImpl.LOAD_FIRST);
        } else {
            presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (categoryId == null) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            pageStat = StatUtil.buildStatPath(false, fromStat,
                    String.valueOf(pageIndex + 1));
        }

        // Stat
        StatUtil.onEvent(getCurrentActivity().getApplicationContext(), "click",
                String.valueOf(pageIndex + 1), fromStat, "normal", null);

        // Page tracking uses the raw zero-based pageIndex. The click event above uses pageIndex +
        // 1.
        PageStatUtil.trackPage(getContext(), categoryName);
        PageStatUtil.trackTab(getContext(), String.valueOf(pageIndex), "", categoryName, categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (!hasShown) {
            return;
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initView() {
        // Empty or missing arguments leave the "" defaults in place.
        String tab3id = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(tab3id)) {
            categoryId = tab3id;
        }
        String tab3name = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(tab3name)) {
            categoryName = tab3name;
        }
        pageIndex = getArguments().getInt("page_index", 1);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment-initEvents--categoryName-->" + categoryName);
        fromStat = getArguments().getString("page_from_stat", "");
        // Must be built here, because getPageStat can be called by the presenter during the
        // lazyLoad below.
        pageStat = StatUtil.buildStatPath(false, fromStat,
                String.valueOf(pageIndex + 1));
        // 配置列表
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. The presenter receives this manager through getLayoutManager to read scroll
        // positions.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        SpaceItemDecoration decoration = new SpaceItemDecoration(getActivity().getApplicationContext(), 10024,
                0);
        recyclerGoodsList.addItemDecoration(decoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // Set just before lazyLoad, so that the call's prepared check passes once the views are
        // configured. The first load then runs here if the tab is already visible.
        isPrepared = true;
        lazyLoad();
        // Registered after lazyLoad, so it is not part of the visible/prepared gate.
        bindNetErrorListener();
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this fragment as its HomeCategoryView.
        presenter = new HomeCategoryPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int currentPosition) {

    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getPageStat() {
        return pageStat;
    }

    /**
     * The snap lines and floating button views belong to the parent home screen and are shared
     * across tabs through IndexHomeNewFragment's static getters.
     */
    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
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
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * A pull on the swipe layout asks the presenter to reload in refresh mode instead of
     * first-load mode.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(HomeCategoryPresenterImpl.LOAD_REFRESH);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base fragment builds the view, and the annotated fields are then filled from it.
        // Until this runs, the widget getters return null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before unbinding, while it can still reach the bound views.
        // After unbind, the widget getters return null.
        presenter.release();
        ButterKnife.unbind(this);
    }

}
