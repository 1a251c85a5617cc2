/*
 * Hosts a home-page tab whose loading and navigation are driven by IndexNinePresenter, which
 * reaches the tab's views through the NineIndexView getters. initRootView inflates the layout and
 * publishes the refresh layout, coordinator and app bar into static fields. onCreateView binds the
 * annotated fields with ButterKnife, and initView fills the tab strip, picks up the
 * floating-button views and enables pull-to-refresh only while the app bar is fully expanded.
 * Loading starts in lazyLoad once the page is both visible and prepared, and only while the view
 * pager has no adapter. onDestroyView releases the static views only if they still belong to this
 * instance.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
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
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.dratalix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment
        implements View.OnClickListener, OnRefreshListener, NineIndexView {

    /**
     * Public and static, like coordinatorLayout and appBarLayout, so other classes can reach the
     * current page's refresh layout. The most recent initRootView call overwrites any earlier
     * value.
     */
    public static SwipeToLoadLayout swipeRefreshLayout;// 刷新栏目
    private IndexNinePresenter presenter;// Presenter
    // AppBarLayout
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    // 浮动层
    private static RelativeLayout floatBtnLayout;// 浮动层 - 主体
    private static LinearLayout floatBtnNumLayout;// 浮动层 - 数字层
    private static LinearLayout floatBtnToTopLayout;// 浮动层 - 回到顶部层
    private static TextView floatBtnNumCurrentText;// 浮动层 - 数字层 - 当前的数字
    private static TextView floatBtnNumTotalText;// 浮动层 - 数字层 - 总数字
    // 最上层
    private LinearLayout topBaseLayout;// 最上方的占位布局
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;// 顶部导航
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    // 加载层
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    // 错误层
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;// 网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    // Tab
    private CustomTabLayout tabLayout;
    // APPBAR 偏移
    public static int appBarOffset = 0;// APPBAR 偏移量
    // 跳转处理
    private String jumpUrl = "";// 推送跳转地址
    /**
     * Set and cleared within the same onNewIntent call once the URL reaches the presenter, so it
     * is false whenever no call is in progress.
     */
    private boolean hasPendingJump = false;// 是否存在待处理的跳转消息

    /**
     * Stores the tag under the argument key "tag". The arguments bundle is kept when the system
     * recreates the fragment, which constructor parameters would not be.
     */
    public static IndexNineNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * KEYCODE_BACK 返回 ==> 返回 false 不消费
     *
     * @param keyCode 按键
     * @param event   按钮事件
     * @return 是否不是后退键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Example: KEYCODE_BACK gives false, so the key is reported as not consumed, and any other
        // key code gives true. The event argument is never read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * May return null before initView has run, or after onDestroyView has cleared the static
     * views.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * Sets the listener on a ButterKnife field, so it must run after binding. It is called at the
     * end of initView.
     */
    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the seven instance fields bound in onCreateView.
        ButterKnife.unbind(this);
        // The static views let go of this page's views, unless a newer page holds them.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            // Reached only when the static app bar is the one inside this instance's root view, so
            // all eight static view fields are dropped together. appBarOffset keeps its last
            // value.
            swipeRefreshLayout = null;
            coordinatorLayout = null;
            appBarLayout = null;
            floatBtnLayout = null;
            floatBtnNumLayout = floatBtnToTopLayout = null;
            floatBtnNumCurrentText = floatBtnNumTotalText = null;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Calls PageStatUtil.trackPage on each switch to visible, after the base class handling.
        PageStatUtil.trackPage(getContext(), "");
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment framework adds a fragment's view
        // to its container itself.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBaseLayout = rootView.findViewById(R.id.index_nine_top_base);// 最上方占位的布局
        // Example: with a status bar height of 60 px, the top placeholder gets 60 px of top
        // padding, so the content below it starts under the status bar.
        int statusBarHeight = DensityUtil.getStatusBarHeight();// 获取状态栏高度
        topBaseLayout.setPadding(0, statusBarHeight, 0, 0);// 顶部留出状态栏高度
        // These three are static and overwrite any earlier instance's views. onDestroyView
        // compares appBarLayout against this root view to decide whether to clear them.
        swipeRefreshLayout = rootView.findViewById(R.id.swipeToLoadLayout);// 刷新
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);// CoordinatorLayout
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);// AppBarLayout
    }

    /**
     * Uses both the ButterKnife fields and the static views from initRootView, so both must be set
     * before this runs.
     */
    @Override
    protected void initView() {
        // 商品列表
        indicatorBase.addView(
                LayoutInflater.from(getActivity())
                        .inflate(R.layout.layout_indicator_tab_nine_new,
                                indicatorBase, false)
        );
        // The tab layout is looked up only after the inflated indicator layout has been added to
        // indicatorBase, since the tab lives inside that layout.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);// Tab
        tabLayout.setTabTextSize(14.0F, 14.0F);
        tabLayout.setScrollOffset(5);
        swipeRefreshLayout.setOnRefreshListener(this);// 刷新
        // Refresh starts disabled; the offset listener below turns it on once the app bar reports
        // that it is fully expanded.
        swipeRefreshLayout.setRefreshEnabled(false);// 禁止刷新
        // 浮动层
        floatBtnLayout = rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrentText = rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotalText = rootView.findViewById(R.id.tv_float_btn_num_total);
        /**
         * AppBar
         *
         */
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                appBarOffset = offset;
                // AppBarLayout reports 0 when fully expanded and a negative offset as it
                // collapses. Example: offset 0 enables pull-to-refresh and offset -120 disables
                // it. The value is also kept in the public static appBarOffset for other classes
                // to read.
                if (appBarOffset >= 0) {
                    swipeRefreshLayout.setRefreshEnabled(true);
                } else {
                    swipeRefreshLayout.setRefreshEnabled(false);
                }
            }
        });
        // isPrepared must be set before lazyLoad, which does nothing unless both isPrepared and
        // isVisibleToUser are true.
        isPrepared = true; // 标记视图已经初始化完成
        lazyLoad(); // 初始化 ViewPager
        bindNetSettingButton();// 绑定网络设置按钮
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its NineIndexView and reads every view it needs
        // through the getters below.
        presenter = new IndexNinePresenter(this);
    }

    /*==========================页面单独处理==========================*/
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        // A jump is taken only when both the source type and the serialized IntentDataBean are
        // present; otherwise the intent is only logged.
        if (intentFromType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            hasPendingJump = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (hasPendingJump) {
                // The flag was set just above, so here the URL always reaches the presenter and
                // the flag is reset at once.
                presenter.handleJumpUrl(jumpUrl);
                hasPendingJump = false;
            }
        }
    }
    /*==========================页面单独处理==========================*/

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                // Loading runs only while the view pager has no adapter, so once an adapter is
                // set, later visibility changes do not start it again.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        // Returns the child fragment manager, so fragments added through it are nested in this
        // fragment and follow its lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getNavigationList() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        // Returns the static app bar, which is null after onDestroyView has cleared it and may
        // belong to a newer instance.
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeRefreshLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /**
     * SwipeToLoadLayout calls this on a pull, which can only start while the app bar listener has
     * refresh enabled.
     */
    @Override
    public void onRefresh() {
        presenter.refresh();
    }
}
