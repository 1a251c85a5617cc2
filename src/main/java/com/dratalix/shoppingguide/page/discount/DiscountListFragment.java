/*
 * Shows one tab of the discount screen as a vertical, pull-to-refresh goods list whose loading is
 * handled by a DiscountListPresenter. newInstance packs the page id, name, index, tab id and a
 * stats source into the arguments. initRootView unpacks them and builds the stats path, and
 * initView sets up the list and calls lazyLoad, which starts the first load only when the fragment
 * is both visible and prepared. Visibility changes report statistics and tell the presenter
 * whether it is shown. The presenter reads views and parameters back through the DiscountListView
 * getters, including float buttons owned by the host DiscountActivity.
 */
package com.dratalix.shoppingguide.page.discount;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.discount.presenter.DiscountListPresenter;
import com.dratalix.shoppingguide.page.discount.presenter.ListPresenter;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;
import com.dratalix.shoppingguide.util.recycler.GoodsListLoader;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;

public class DiscountListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, DiscountListView {
    private ListPresenter presenter;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    //Fragment的可见与不可见状态
    public static int visibilityState = 0;
    private LinearLayoutManager layoutManager;
    //当前页
    private int pageIndex;
    //从Fragment实例传递过来的值
    private String tabId;
    //页面id
    private int pageId;
    //页面名称
    private String pageName;
    DiscountActivity activityInstance = new DiscountActivity();
    /**
     * 页面统计code
     */
    private String statCode;
    /*页码*/
    String pageNumber;
    String fromStat;
    private int pageLoadCount = 0;

    /**
     * 实例化Fragment
     */
    public static DiscountListFragment newInstance(int pageId, String pageName, int pageIndex, String tabId, String fromStat) {
        // Ints go in through putSerializable as boxed Integers, and getInt in initRootView still
        // reads them because the stored value is an Integer.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_id", pageId);
        bundle.putSerializable("page_name", pageName);
        bundle.putSerializable("page_index", pageIndex);
        bundle.putSerializable("PAGE_STR_PARAM1", tabId);
        bundle.putSerializable("page_from_stat", fromStat);
        DiscountListFragment discountListFragment = new DiscountListFragment();
        discountListFragment.setArguments(bundle);
        return discountListFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the view returned by super.onCreateView; until this runs,
        // and after unbind in onDestroyView, those fields are null.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle saveInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_discount_list, container, false);
        // Missing arguments fall back to pageId -1 and pageIndex 1; the string values become null,
        // except page_from_stat, which defaults to empty.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        tabId = getArguments().getString("PAGE_STR_PARAM1");
        fromStat = StatUtil.buildStatPath(false, getArguments().getString("page_from_stat", ""), "折上折栏目页");
        // Evaluated left to right, so the index is added as a number before becoming text:
        // pageIndex 0 gives "1", and the default 1 gives "2".
        pageNumber = pageIndex + 1 + "";
        // The stats code appends the page number to the stats path built from the source path.
        statCode = StatUtil.buildStatPath(false, fromStat, pageNumber);
    }

    @Override
    protected void initView() {
        //优化的性能
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        //设置RecyclerView为垂直布局
        recyclerGoodsList.setLayoutManager(layoutManager);
        //添加自定义分割线
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10015, 5));
        // isPrepared must be set before lazyLoad, which returns early while it is false.
        isPrepared = true;
        lazyLoad();
        // Pull-to-refresh reaches onRefresh, which asks the presenter for a refresh load.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        setNetSettingClick();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Nothing runs until hasShown is set; if the arguments were not parsed yet, the same
        // parsing as in initRootView fills the fields the stats calls need.
        if (hasShown) {
            if (pageName == null) {
                pageId = getArguments().getInt("page_id", -1);
                pageName = getArguments().getString("page_name");
                pageIndex = getArguments().getInt("page_index", 1);
                tabId = getArguments().getString("PAGE_STR_PARAM1");
                fromStat = StatUtil.buildStatPath(false, getArguments().getString("page_from_stat", ""), "折上折栏目页");
                pageNumber = pageIndex + 1 + "";
                statCode = StatUtil.buildStatPath(false, fromStat, pageNumber);
            }
            //非活动中统计
            try {
                StatUtil.onEvent(getHostActivity().getApplicationContext(), "click", pageNumber, fromStat,"normal", null);
            }catch (Exception e){}
            // Adding an empty string turns a null pageName into the text null.
            PageStatUtil.trackPage(this.getContext(), pageName + "");
            LogUtil.debug("DiscountListFragment---onVisible--pageId-->" + pageId);
            if (presenter != null) {
                presenter.setVisible(true);
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // As in onVisible, the presenter is told only once hasShown is set and the presenter
        // exists.
        if (hasShown&&presenter != null) {
            presenter.setVisible(false);
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.debug("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        //数据请求相关，分页下载内容倒在此做
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        // Reset to position 1 before deciding: a first load keeps it, while a return to an already
        // filled list overwrites it with the first visible item.
        presenter.setCurrentPosition(1);
        if (recyclerGoodsList != null) {
            // A list without an adapter is treated as never loaded, so prepare and a first load
            // run only then, and only while mActivity is set.
            if (recyclerGoodsList.getAdapter() == null) {
                //第一次

                if (mActivity != null) {
                    presenter.prepare();
                    presenter.loadData(GoodsListLoader.LOAD_FIRST);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountListPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }


    @Override
    public void onRefresh() {
        presenter.loadData(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        visibilityState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        visibilityState = 1;
    }

    // ----------------------------  Interface Methods ----------------------------

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getTabId() {
        return tabId;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getStatCode() {
        return statCode;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // Casts the host activity, so this and the other two float getters need the fragment to be
        // hosted by DiscountActivity, or a ClassCastException is thrown.
        return ((DiscountActivity) getActivity()).getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return ((DiscountActivity) getActivity()).getFloatNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return ((DiscountActivity) getActivity()).getFloatToTopLayout();
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    public void setNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the network settings from the host activity when the network settings text
                // is tapped.
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }
}
