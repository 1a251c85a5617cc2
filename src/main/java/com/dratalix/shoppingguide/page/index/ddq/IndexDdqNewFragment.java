/*
 * Hosts the rush-buy home page: a tab indicator and a pager of rounds, with floating buttons,
 * inside a CoordinatorLayout with a collapsing app bar. initPresenter creates
 * IndexDdqPresenterImpl, which reads views back through the IndexDdqView getters. lazyLoad asks it
 * for tab data once the page is both visible and prepared and the pager has no adapter yet. The
 * coordinator, app bar, floating buttons and latest app bar offset live in static fields, so the
 * per-round list fragments can reach them through the class without holding this instance.
 */
package com.dratalix.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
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
import com.dratalix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.dratalix.shoppingguide.page.index.ddq.presenter.IndexDdqPresenterImpl;
import com.dratalix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;

/**
 * 首页抢购新版本
 */
public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    /**
     * Static so list pages can read them through the class; initRootView sets them, and
     * onDestroyView clears them only while they still belong to the view being destroyed.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last vertical offset the app bar reported: 0 when fully expanded, negative as it collapses.
     * IndexDdqNewListFragment reads it to decide whether a downward drag should expand the bar
     * first.
     */
    public static int appBarOffset = 0;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    /**
     * Created in initPresenter; lazyLoad calls it without a null check.
     */
    private IndexDdqPresenter presenter;

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    /**
     * The tag goes into the arguments Bundle under "tag" because arguments, unlike plain fields,
     * are restored when the system re-creates the fragment.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Only KEYCODE_BACK gives false, and the event is never consulted; for example KEYCODE_MENU
     * gives true.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return true;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false because the FragmentManager attaches a fragment's view
        // itself. The shared views found in it then overwrite any statics an earlier instance left
        // behind.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // Every offset change is stored, so appBarOffset stays current for the list pages' touch
        // handling.
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetSettingUtil.goNetSetting(getActivity()));
        // Marking the page prepared before lazyLoad lets the first tab load run right here when
        // the page is already visible; otherwise this call does nothing.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the page view with an empty page name.
        PageStatUtil.trackPage(getContext(), "");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Needs both visibility and built views, so a call made while either is missing does
        // nothing.
        if (isVisibleToUser && isPrepared) {
            try {
                // A pager that already has an adapter already has its tabs, so coming back to the
                // page does not reload them; a null pager, as after unbinding, is skipped as well.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.loadTabData();
                }
            } catch (Exception e) {
                // Any exception from the presenter is logged and swallowed here, so a failed tab
                // load does not propagate out of lazyLoad.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binder looks views up in the view the base class returns, so binding has to follow
        // super.onCreateView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls only the @Bind instance fields; the static views are handled by the
        // check below.
        ButterKnife.unbind(this);
        // The static views let go of this page's views, unless a newer page holds them.
        if (appBarLayout == rootView.findViewById(R.id.app_bar_layout)) {
            coordinatorLayout = null;
            appBarLayout = null;
            relativeFloatBtn = null;
            linearFloatBtnNum = linearFloatBtnToTop = null;
            tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        }
    }

    @Override
    public Activity getHostActivity() {
        // Returns the base class's mActivity field rather than calling getActivity().
        return mActivity;
    }

    @Override
    public android.support.v4.app.FragmentManager getChildManager() {
        // The child manager nests any fragments the presenter adds through it inside this
        // fragment's lifecycle.
        return getChildFragmentManager();
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecyclerIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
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
}
