/*
 * Shows one tab of an order list in a fragment built from arguments: a tab bean, an index and a
 * source string. The arguments become fields, the bound views are set up, and loading is handed to
 * a presenter that reads the views back through this class's getter methods. The first load runs
 * from lazyLoad only when the fragment is visible and prepared and the list has no adapter yet. A
 * pull-to-refresh asks the presenter for a refresh instead. presenter must be set by initPresenter
 * before lazyLoad reaches presenter.init, or that call throws.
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

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.point.presenter.MyOrderListPresenter;
import com.dratalix.shoppingguide.page.point.presenter.OrderListPresenterImpl;
import com.dratalix.shoppingguide.page.point.bean.OrderTabBean;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;

public class MyOrderListLocalFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.OnRefreshListener,
        com.bigkoo.convenientbanner.listener.OnItemClickListener, MyOrderListView {
    /**
     * Static, so every instance shares one value. Whichever instance last ran onPause or onResume
     * decides it: 1 after onPause, 0 after onResume.
     */
    public static int visibleFlag = 0;
    /**
     * Starts as an empty bean and is replaced by the one in the arguments once initRootView runs.
     */
    private OrderTabBean tabBean = new OrderTabBean();
    private String tabName;
    private int pageIndex;
    private String pageFrom;
    private LinearLayoutManager layoutManager;
    private MyOrderListPresenter presenter;
    private int pageState;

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
     * The keys written here are the ones initRootView and onVisible read back, so renaming one
     * breaks both readers.
     */
    public static MyOrderListLocalFragment newInstance(OrderTabBean orderTabBean, int pageIndex, String pageFrom) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", orderTabBean);
        args.putSerializable("page_index", pageIndex);
        args.putString("page_from", pageFrom);
        MyOrderListLocalFragment fragment = new MyOrderListLocalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the user from the error view to the device's network settings, using the
                // host activity.
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_my_order_list, container, false);
        // This needs the arguments from newInstance; a fragment built any other way has no
        // arguments, and this line throws.
        tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
        tabName = tabBean.getTabName();
        pageIndex = getArguments().getInt("page_index");
        pageFrom = getArguments().getString("page_from");
    }

    @Override
    protected void initView() {
        recyclerOrderList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerOrderList.setLayoutManager(layoutManager);
        recyclerOrderList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10026, 0));
        // isPrepared is set before lazyLoad so its check can pass when the fragment is already
        // visible at this point.
        isPrepared = true;
        lazyLoad();

        // The refresh listener and the error-view click are wired after the first load request.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        initNetErrorListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The fields are filled only when initRootView has not already done so. A tab bean whose
        // name is null makes this re-read the arguments on every call.
        if (tabName == null) {
            tabBean = (OrderTabBean) getArguments().getSerializable("page_obj");
            tabName = tabBean.getTabName();
            pageIndex = getArguments().getInt("page_index");
            pageFrom = getArguments().getString("page_from");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad" + "--isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Once the list has an adapter, later calls load nothing, so showing the tab again
            // does not reload it. A cleared view field or a detached fragment also skips the load.
            if (recyclerOrderList != null
                    && recyclerOrderList.getAdapter() == null
                    && getActivity() != null) {
                // init runs before every first load, and the first load passes LOAD_FIRST.
                presenter.init();
                presenter.loadData(MyOrderListPresenter.LOAD_FIRST);
            }
        }
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view and reaches the layout only through the
        // getters below.
        presenter = new OrderListPresenterImpl(this);
    }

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

    @Override
    public Activity getHostActivity() {
        // mActivity is the host activity kept by the base fragment.
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerOrderList() {
        return recyclerOrderList;
    }

    @Override
    public OrderTabBean getOrderTabBean() {
        return tabBean;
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
        // This passes LOAD_REFRESH, while the first load in lazyLoad passes LOAD_FIRST.
        presenter.loadData(MyOrderListPresenter.LOAD_REFRESH);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding fills the annotated fields from the view returned by the base class, through the
        // generated ViewBinder.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定注解view
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //解除注解view的绑定
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibleFlag = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibleFlag = 1;
    }
}
