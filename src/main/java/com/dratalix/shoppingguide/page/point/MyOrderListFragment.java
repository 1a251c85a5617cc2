/*
 * Shows one tab of the order list as a lazily loaded page. newInstance packs the tab bean, index
 * and source into arguments, initRootView inflates the layout and unpacks them, and initView sets
 * up the recycler and calls lazyLoad. Loading starts only once the page is visible, prepared and
 * bound. It runs through MyOrderListPresenterImpl, which receives this fragment and reads the
 * recycler, swipe layout, loading and error views back through the getters. Pull-to-refresh calls
 * onRefresh, which asks the presenter for LOAD_REFRESH.
 */
package com.dratalix.shoppingguide.page.point;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.point.presenter.MyOrderListPresenter;
import com.dratalix.shoppingguide.page.point.presenter.MyOrderListPresenterImpl;
import com.dratalix.shoppingguide.page.point.bean.OrderTabBean;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * Describe：我的订单，对应某个Tab的Fragment
 */

public class MyOrderListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, MyOrderListView {


    /**
     * Static, so every instance shares it. Whichever fragment last ran onResume or onPause decides
     * the value: 0 from onResume, 1 from onPause.
     */
    public static int pageVisibleState = 0;
    private MyOrderListPresenter presenter;//Presenter控制器
    private LinearLayoutManager layoutManager;
    private String pageFrom;
    private OrderTabBean orderTab = new OrderTabBean();
    private String tabName;
    private int pageIndex;
    private int currentPage = 0;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerOrderList;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Puts the tab, its position and the source string in the fragment arguments, which are kept
     * when the fragment is recreated. The index goes in through putSerializable as a boxed
     * Integer, which getInt in initRootView reads back as an int.
     */
    public static MyOrderListFragment newInstance(OrderTabBean orderTab, int pageIndex, String from) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", orderTab);
        bundle.putSerializable("page_index", pageIndex);
        bundle.putString("page_from", from);
        MyOrderListFragment fragment = new MyOrderListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The settings text in the error view opens network settings through NetSettingUtil, using the
     * host activity. This is called at the end of initView, once the field is bound.
     */
    public void setNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }//setNetErrorClick

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Assigns the base class's rootView field, which onCreateView then binds. The arguments
        // are read here, so getArguments() must be non-null and page_obj must hold an
        // OrderTabBean, or the tab name lookup fails.
        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = orderTab.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initView() {
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10026, 0));

        //Fragment中实现懒加载
        isPrepared = true;
        // Marks the page prepared and tries a first load at once. If the page is not visible yet,
        // lazyLoad returns without loading, and only a later call made while visible will load it.
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetErrorClick();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // A null tabName means initRootView has not filled the tab fields yet, so they are read
        // from the arguments here in the same way.
        if (tabName == null) {
            orderTab = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = orderTab.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) ;
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // All three conditions must hold: the page is visible to the user, initView has finished
        // (isPrepared), and the recycler is still bound. If any one is missing, the load is
        // skipped.
        if (isVisibleToUser && isPrepared && recyclerOrderList != null) {
            // A null adapter is taken to mean "not loaded yet", so once an adapter is attached,
            // later calls do not reload. The host activity must also still be attached.
            if (recyclerOrderList.getAdapter() == null && getActivity() != null) {
                // init runs before the first LOAD_FIRST request. Both calls need initPresenter to
                // have run first, or presenter is null.
                presenter.init();
                presenter.loadData(MyOrderListPresenter.LOAD_FIRST);
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new MyOrderListPresenterImpl(this);
    }//initPresenter

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {

    }

    /**
     * These getters give the presenter the bound views and the tab data. The view getters return
     * null after onDestroyView unbinds.
     */
    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerOrderList() {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getOrderTabBean() {
        return orderTab;
    }

    @Override
    public String getTabName() {
        return tabName;
    }

    @Override
    public String getPageFrom() {
        return pageFrom;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Called by the swipe layout's pull-down gesture. Unlike lazyLoad, it reloads whether or
        // not an adapter already exists.
        presenter.loadData(MyOrderListPresenter.LOAD_REFRESH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must follow the super call, which produces the view. Unbinding happens in
        // onDestroyView()
        // after its own super call.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        pageVisibleState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisibleState = 1;
    }
}//MyOrderListFragment
