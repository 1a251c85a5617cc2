/*
 * Shows one tab's goods list inside an index screen and leaves loading and list building to
 * NineNewListPresenterImpl, which works through the NineNewListView getters. newInstance packs the
 * tab bean, page index and stat source into the arguments. initRootView inflates the layout and
 * unpacks them, initView marks the fragment prepared and tries the first lazy load, and onVisible
 * sends page and tab statistics. A load needs the fragment to be visible and prepared and the list
 * to have no adapter; refreshData asks for another load with code 70001. The float buttons come
 * from static accessors on IndexNineNewFragment, not from this fragment's layout.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.nine.presenter.NineNewListPresenter;
import com.dratalix.shoppingguide.page.index.nine.presenter.NineNewListPresenterImpl;
import com.dratalix.shoppingguide.page.index.nine.bean.NineNewTabBean;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;

public class NineNewListFragment extends BaseFragment implements com.bigkoo.convenientbanner.listener.OnItemClickListener, NineNewListView {
    // 1 after onPause(), 0 after onResume()
    public static int visibleFlag = 0;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.scroll_load_status_base)
    NestedScrollView scrollLoadStatusBase;
    private NineNewListPresenter presenter;
    private NineNewTabBean tabBean = new NineNewTabBean();
    private int pageIndex;
    private String statParam;
    private int tabId;
    private String title;


    /**
     * The page index is stored with putSerializable as a boxed Integer and read back with getInt
     * in initRootView and onVisible.
     */
    public static NineNewListFragment newInstance(NineNewTabBean tabBean, int pageIndex, String statParam) {

        Bundle args = new Bundle();
        args.putSerializable("page_obj", tabBean);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", statParam);
        NineNewListFragment fragment = new NineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    public void refreshData() {
        presenter.loadData(70001);
    }

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        Bundle bundle = getArguments();
        tabBean = (NineNewTabBean) bundle.getSerializable("page_obj");
        title = tabBean.getTitle();
        tabId = tabBean.getId();
        pageIndex = bundle.getInt("page_index");

        // The stat path gets the one-based position: page index 0 is passed as "1", and index 2 as
        // "3".
        statParam = StatUtil.buildStatPath(false, bundle.getString("page_from_stat"), (pageIndex + 1) + "");
    }

    @Override
    protected void initView() {
        // isPrepared must be set before lazyLoad, which does nothing while it is false.
        isPrepared = true;
        lazyLoad();
        initNetErrorListener();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the fields to the view returned by the base class. The listeners in initView need
        // these fields, and they stay set until onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is released before unbind nulls the view fields, while its getters still
        // return the views.
        presenter.release();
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

    @Override
    protected void onVisible() {
        super.onVisible();

        // Statistics are sent only when hasShown is set. If title is still null, the arguments are
        // read again the same way initRootView reads them before tracking.
        if (hasShown) {
            if (title == null) {
                Bundle bundle = getArguments();
                tabBean = (NineNewTabBean) bundle.getSerializable("page_obj");
                title = tabBean.getTitle();
                tabId = tabBean.getId();
                pageIndex = bundle.getInt("page_index");
                statParam = StatUtil.buildStatPath(false, bundle.getString("page_from_stat"), (pageIndex + 1) + "");
            }
            PageStatUtil.trackPage(getContext(), "" + title);
            // Tab tracking uses the one-based position, so page index 1 is reported as "2",
            // followed by an empty string, the title and the tab id as text.
            PageStatUtil.trackTab(getContext(), (pageIndex + 1) + "", "", title, tabId + "");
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
        if (isVisibleToUser && isPrepared) {
            // The page is reset to 1 on every call that passes the visibility and preparation
            // check, even when no load follows.
            presenter.setPage(1);
            // Loading with code 70004 happens only while the list has no adapter and mActivity is
            // set; initList runs before loadData.
            if (recyclerGoodsList.getAdapter() == null && mActivity != null) {
                presenter.initList();
                presenter.loadData(70004);
            }
        }
    }


    @Override
    public void initPresenter() {
        presenter = new NineNewListPresenterImpl(this);

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int index) {

    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public NineNewTabBean getTabBean() {
        return tabBean;
    }

    @Override
    public String getStatParam() {
        return statParam;
    }

    /**
     * The float button views belong to IndexNineNewFragment and are read through its static
     * methods, so the presenter works on layouts outside this fragment.
     */
    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexNineNewFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public NestedScrollView getScrollLoadStatusBase() {
        return scrollLoadStatusBase;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }


}
