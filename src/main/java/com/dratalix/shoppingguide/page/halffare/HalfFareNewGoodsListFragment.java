/*
 * Shows one round's goods as a vertical list inside a pull-to-refresh container, with empty, error
 * and skeleton panels, and leaves loading to a presenter that receives this fragment as its
 * HalfFareListView. newInstance stores a round bean, page index and incoming stat path as
 * arguments, and initRootView reads them back to derive the stat paths. Views are bound in
 * onCreateView and configured in initView. The first load starts in lazyLoad only once the page is
 * both prepared and visible, and a pull-down triggers a refresh load. Becoming visible also
 * records click, page and tab statistics.
 */
package com.dratalix.shoppingguide.page.halffare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.RushBuyRoundBean;
import com.dratalix.shoppingguide.page.mrbj.presenter.HalfFareListPresenter;
import com.dratalix.shoppingguide.page.mrbj.presenter.HalfFareListPresenterImpl;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.stat.event.core.StatUtil;
import com.dratalix.shoppingguide.util.recycler.GoodsListLoader;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;

public class HalfFareNewGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        HalfFareListView {
    /**
     * Static, so all instances share it: onResume sets 0 and onPause sets 1, and it holds the
     * value from whichever instance changed state last.
     */
    public static int resumeState = 0;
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
    /**
     * 加载空白页面背景
     */
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    @Bind(R.id.skeleton_root)
    ConstraintLayout skeleton_root;
    private LinearLayoutManager layoutManager;
    /**
     * Created by initPresenter with this fragment as its view; lazyLoad and onRefresh call it
     * without a null check.
     */
    private HalfFareListPresenter presenter;
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private int pendingCount = 0;

    /**
     * Stores the round bean, page index and caller's stat path under the keys that initRootView
     * and onVisible read back.
     */
    public static HalfFareNewGoodsListFragment newInstance(RushBuyRoundBean roundBean, int pageIndex, String fromStat) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", roundBean);
        args.putSerializable("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromStat);
        HalfFareNewGoodsListFragment fragment = new HalfFareNewGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    String fromStat;
    String roundText;
    private String pageStat;
    private String roundShow;
    private int pageIndex;

    /**
     * Makes the network-settings text in the error panel call NetSettingUtil.goNetSetting with the
     * host activity; it needs the bound view, so initView calls it after binding.
     */
    public void bindNetSettingListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        rootView = inflater.inflate(R.layout.fragment_hafle_fare_list, container, false);
        // fromStat appends a fixed page label to the caller's path, which is empty when none was
        // given, and pageStat appends this round's text to fromStat. roundText concatenates
        // roundShow with an empty string, so a null round_show becomes the text "null".
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
        fromStat = StatUtil.buildStatPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
        roundText = roundShow + "";
        pageStat = StatUtil.buildStatPath(false, fromStat, roundText);
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10016, 5));
        // lazyLoad returns early unless isPrepared is set and the page is visible, so the flag
        // must be set first; if the page is not visible yet, nothing loads until lazyLoad runs
        // again.
        isPrepared = true;
        this.lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        this.bindNetSettingListener();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // roundShow is still null if the page becomes visible before initRootView has run, or if
        // the bean has no round_show; either way the arguments are read again so the stat calls
        // below get values.
        if (roundShow == null) {
            roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
            roundShow = roundBean.getRound_show();
            pageIndex = getArguments().getInt("page_index");
            fromStat = StatUtil.buildStatPath(false, getArguments().getString("page_from_stat", ""), "每日半价栏目页");
            roundText = roundShow + "";
            pageStat = StatUtil.buildStatPath(false, fromStat, roundText);
        }
        // Any exception from the click event, such as one from a null host activity, is caught and
        // ignored, and the page and tab tracking still run.
        try {
            StatUtil.onEvent(this.getHostActivity().getApplicationContext(), "click",
                    roundText, fromStat, "normal", null);

        } catch (Exception e) {
        }
        PageStatUtil.trackPage(this.getContext(), roundShow + "");
        // The tab number is reported one higher than pageIndex: pageIndex 0 is sent as "1".
        PageStatUtil.trackTab(this.getContext(), (pageIndex + 1) + "", "", roundShow, roundShow + "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {

        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("RushBuyGoodsListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
        // Loads only when the page is visible, initView has marked it prepared and the list is
        // bound; otherwise it returns without touching the presenter.
        if (!isVisibleToUser || !isPrepared || recyclerGoodsList == null) {
            return;
        }
        // The position is reset to 1 first. It stays 1 on a first load, and is replaced by the
        // first visible row when an adapter already exists, so a page that is already filled keeps
        // the presenter in step with its scroll position.
        presenter.setCurrentPosition(1);
        if (recyclerGoodsList.getAdapter() == null) {
            // With no adapter the list has never been filled, so the presenter prepares it and
            // runs the first load; a detached fragment skips both calls.
            if (getActivity() != null) {
                presenter.prepareGoodsList();
                presenter.loadGoods(GoodsListLoader.LOAD_FIRST);
            }
        } else {
            presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareListPresenterImpl(this);
    }

    @Override
    public void onRefresh() {
        presenter.loadGoods(GoodsListLoader.LOAD_REFRESH);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeState = 0;
    }

    @Override
    public void onPause() {
        super.onPause();
        resumeState = 1;
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getRoundShow() {
        return roundShow;
    }

    @Override
    public String getPageStat() {
        return pageStat;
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
        // These five getters return views of the hosting activity, so the fragment must be
        // attached to a HalfFareNewActivity: another host throws ClassCastException, and a
        // detached fragment gets a null activity and a NullPointerException.
        return ((HalfFareNewActivity) getActivity()).getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return ((HalfFareNewActivity) getActivity()).getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumText() {
        return ((HalfFareNewActivity) getActivity()).getCurrentNumText();
    }

    @Override
    public TextView getTotalNumText() {
        return ((HalfFareNewActivity) getActivity()).getTotalNumText();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return ((HalfFareNewActivity) getActivity()).getFloatToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public ConstraintLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding nulls every bound field, so code that runs after this must not read the views.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
