/*
 * Shows one web page column inside a pull-to-refresh layout, with ColumnWebPresenterImpl doing the
 * loading. newInstance stores the page name, url and index. initView reads the url, wires refresh
 * and the network-settings link, initialises the presenter and then calls lazyLoad, which loads
 * the page once the fragment is both prepared and visible. After that, the page reloads only
 * through pull-to-refresh. As HomeWebColumnView it hands the presenter the web view, the loading,
 * error and reload views, and the url.
 */
package com.dratalix.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.home.presenter.ColumnWebPresenter;
import com.dratalix.shoppingguide.page.index.home.presenter.ColumnWebPresenterImpl;
import com.dratalix.shoppingguide.page.index.home.view.ExtendedWebView;
import com.dratalix.shoppingguide.ui.fragment.base.BaseFragment;

public class HomeWebColumnFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, HomeWebColumnView {
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * loadRequested keeps lazyLoad from issuing more than one initial load; nothing here resets
     * it.
     */
    private ColumnWebPresenter presenter;
    private boolean loadRequested = false;
    /**
     * Read from the arguments in initView; stays null if that lookup fails.
     */
    String url;

    /**
     * The "" + concatenation turns a null name or url into the text "null", so newInstance(null,
     * null, 0) stores "null" for both.
     */
    public static HomeWebColumnFragment newInstance(String name, String url, int pageIndex) {
        Bundle args = new Bundle();
        args.putString("page_name", "" + name);
        args.putString("PAGE_STR_PARAM1", "" + url);
        args.putInt("page_index", pageIndex);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(args);
        return fragment;
    }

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
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Hides IndexHomeNewFragment's floating views whenever lazyLoad passes its guard; any
            // exception, for instance from those views being absent, is ignored.
            try {
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtnRelative().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // Only the first call that passes the guard loads the page; later visibility changes
            // keep whatever is already shown.
            if (!loadRequested) {
                presenter.loadPage();
                loadRequested = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {

        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        try {
            // The url is read before presenter.init and the first loadPage, so getUrl already
            // returns it when the presenter starts.
            url = getArguments().getString("PAGE_STR_PARAM1");
        } catch (Exception ignored) {

        }

        mSwipeToLoadLayout.setOnRefreshListener(this);

        presenter.init();
        // INVISIBLE rather than GONE hides the back button but keeps its space in the layout.
        linear_left_back.setVisibility(View.INVISIBLE);

        // isPrepared must be set before lazyLoad, whose guard also needs the page to be visible.
        isPrepared = true;
        lazyLoad();
        this.setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        presenter = new ColumnWebPresenterImpl(this);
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
        return mActivity;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebView() {
        return webviewColumn;
    }

    @Override
    public String getUrl() {
        return url;
    }

    @Override
    public LinearLayout getLoadingView() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always reloads, without checking loadRequested.
        presenter.loadPage();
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
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding works on the view the base class returns, so every @Bind id must exist in that
        // view.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, the view getters above return null.
        ButterKnife.unbind(this);
    }
}
