/*
 * Shows the goods list for one rush-buy round inside IndexDdqNewFragment's pager. newInstance
 * stores the round bean and its pager position in the arguments, and initRootView reads them back.
 * initView sets up a vertical list with spacing, then lazyLoad has IndexDdqListPresenterImpl build
 * the list and request data once the page is visible and prepared. Pull-to-refresh requests data
 * again with a different code. A touch listener expands the parent's collapsed app bar on a
 * downward drag before refresh is allowed, and the floating-button, coordinator and app-bar
 * getters return the parent fragment's static views.
 */
package com.dratalix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dratalix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.dratalix.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;
import com.dratalix.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;

/**
 * 首页抢购主界面,每个轮次下的商品列表(新版本)
 */
public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqListView {
    /**
     * Static, so it is shared by every list page: 0 after any page resumes and 1 after any page
     * pauses, reflecting whichever page had the most recent of those calls.
     */
    public static int visibleFlag = 0;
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
    /**
     * Raw screen coordinates of the previous touch event, used to compute the drag delta from one
     * event to the next.
     */
    int lastTouchX = 0;
    int lastTouchY = 0;
    private LinearLayoutManager layoutManager;
    private IndexDdqListPresenter presenter;

    /**
     * Starts as an empty bean and is replaced from the arguments in initRootView; onVisible reads
     * the arguments again if it has become null.
     */
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();

    private String roundShow;
    private int roundIndex;
    private int pageCount = 0;

    /**
     * The position is stored with putSerializable, which boxes it as an Integer; getInt in
     * initRootView still reads it back, because Bundle keeps both in one map. For example,
     * position 2 comes back as 2.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean bean, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("page_obj", bean);
        bundle.putSerializable("page_index", position);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // Reading the arguments here sets roundShow and roundIndex before initView and the
        // visibility callbacks run; a missing "page_obj" leaves roundBean null, and the next line
        // then throws.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        roundIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        // A fixed size lets the RecyclerView skip re-measuring itself when its items change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10018, 15));
        // Marking the page prepared before lazyLoad lets the first request run immediately when
        // the page is already visible; the refresh and touch listeners are attached only after
        // that call.
        isPrepared = true;
        lazyLoad();
        //SwipeToLoadLayout
        mSwipeToLoadLayout.setOnRefreshListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetSettingUtil.goNetSetting(getActivity()));
        // Returning false leaves every event to SwipeToLoadLayout; the listener only decides
        // whether the next pull may refresh.
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int mX = (int) event.getRawX();
                int mY = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // On a down event the reference point is reset, so the first move is
                        // measured from where the touch started.
                        lastTouchX = mX;
                        lastTouchY = mY;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Deltas run from event to event, because the stored position moves on
                        // every move; for example, y going from 300 to 310 gives offsetY 10, a
                        // downward drag.
                        int offsetX = mX - lastTouchX;
                        int offsetY = mY - lastTouchY;
                        lastTouchX = mX; //更新x坐标
                        lastTouchY = mY; //更新y坐标
                        // Only downward moves change anything; upward or purely horizontal moves
                        // keep the previous refresh setting.
                        boolean canRefresh = offsetY > 0;
                        if (canRefresh) {
                            // A negative offset means the parent app bar is at least partly
                            // collapsed, so it is expanded with animation and refresh is turned
                            // off. That drag then opens the bar instead of refreshing, and once
                            // the offset is back at 0 a later downward move turns refresh on
                            // again.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Tracking happens only after hasShown holds. The round's tab position is reported
        // one-based, so roundIndex 0 is sent as "1".
        if (hasShown) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                roundIndex = getArguments().getInt("page_index");
            }
            PageStatUtil.trackPage(getContext(), "" + roundShow);
            PageStatUtil.trackTab(getContext(), "" + (roundIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
            if (roundBean.getRound_show() != null) {
            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // The current position is first set to 1. A first visit, with no adapter yet, builds
            // the list and requests code 70004, but only while mActivity is non-null. A return
            // visit instead overwrites the position with the first visible item, which is -1 when
            // no item is laid out.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (mActivity != null) {
                    presenter.initList();
                    presenter.requestData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        // lazyLoad uses this presenter without a null check.
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public Activity getActivityContext() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getPageTitle() {
        // Title, subtitle and tag all return null for this page.
        return null;
    }

    @Override
    public String getPageSubtitle() {
        return null;
    }

    @Override
    public String getPageTag() {
        return null;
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
    public void onRefresh() {
        // Refresh sends 70001 where the first load sends 70004; the presenter interprets both
        // codes.
        presenter.requestData(70001);
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // Passes through to IndexDdqNewFragment's static getter, so the result is null whenever
        // that page has no live view.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNumLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
