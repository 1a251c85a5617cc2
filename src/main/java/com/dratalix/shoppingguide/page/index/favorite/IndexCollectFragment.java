/*
 * Shows the favorites list on the home screen and leaves the list logic to a presenter. The base
 * fragment's onCreateView produces the root view, and ButterKnife then fills the annotated fields.
 * initView gives the swipe layout its refresh listener and asks the presenter to init and load.
 * The fragment implements FavoriteView by handing out its bound views through getters, so the
 * presenter drives the toolbar, edit rows, list, loading and error panels. Visibility changes
 * reload data and, once per instance, send a logged-out user to the login screen; onDestroyView
 * releases the presenter and unbinds the views.
 */
package com.dratalix.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.favorite.FavoriteView;
import com.dratalix.shoppingguide.page.favorite.presenter.FavoritePresenter;
import com.dratalix.shoppingguide.page.favorite.presenter.FavoritePresenterImpl;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;

/**
 * 首页收藏夹
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        com.aspsine.swipetoloadlayout.OnRefreshListener, FavoriteView {

    // 顶部板块
    private LinearLayout topBase;
    /**
     * Starts as a placeholder; initView replaces it with an empty string before it is shown.
     */
    private String title = "Title";

    /**
     * Toolbar
     */
    @Bind(R.id.tv_goods_list_title) // 标题
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_collect_manage) // 管理按钮
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;

    /**
     * 编辑状态Toolbar，清空失效
     */
    @Bind(R.id.linear_invalid_base) // 清空失效父布局
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx) // 多选状态框父级
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind) // 清空失效提示文本
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1) // 左括号
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num) // 失效收藏数目
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2) // 右括号
    TextView tv_collect_invalid_bracket2;


    /**
     * 编辑状态Toolbar，物品删除
     */
    @Bind(R.id.linear_all_base) // 全选父布局
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx) // 多选框父级
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all) // 多选框
            CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind) // 全选提示文本
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1) // 左括号
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num) // 物品选择的数目
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2) // 右括号
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete) // 删除
    LinearLayout linear_collect_delete;

    /**
     * 内容
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num) // 当前页码、总页码
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top) // 回到顶部按钮
    LinearLayout linearFloatBtnToTop;

    /**
     * 自定义错误1：网络错误
     */
    // 异常页面父容器
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;

    // 跳转到网络设置
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;

    // 重新加载按钮
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * 自定义加载框
     */
    // 自定义加载框父容器
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    // 自定义加载框消息提示
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    /**
     * 自定义错误2：未登录
     */
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Stores tag in the arguments bundle under the key "tag". The system keeps arguments set
     * before attach when it recreates the fragment, which it does not do for constructor fields.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /*成员变量*/
    // 代理
    private FavoritePresenter favoritePresenter;
    // 事件监听订阅
    protected io.reactivex.disposables.CompositeDisposable subscriptions;

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // Inflated without attaching to container; the caller adds the returned view.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        // A new CompositeDisposable is created on every view creation and replaces any earlier
        // one.
        subscriptions = new io.reactivex.disposables.CompositeDisposable();

        // Found with findViewById rather than through ButterKnife. Its top padding equals the
        // status bar height, so the bar's content starts below the status bar; for example, a 24
        // px status bar gives 24 px of padding.
        topBase = (LinearLayout) rootView.findViewById(R.id.index_collect_top_base);
        int statusBarHeight = DensityUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initView() {
        // isPrepared must be true before lazyLoad below, which acts only when both isPrepared and
        // isVisibleToUser are set.
        isPrepared = true;
        // Pull-to-refresh gestures call onRefresh on this fragment.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        title = "";
        tvGoodsListTitle.setText(title);
        // favoritePresenter must already exist, so initPresenter has to run before initView or
        // these calls throw a NullPointerException. The first load passes 70002, while visibility
        // changes and pull-to-refresh pass 70001.
        favoritePresenter.init();
        favoritePresenter.loadData(70002);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // The presenter receives this fragment as its FavoriteView and reaches every view through
        // the getters below.
        favoritePresenter = new FavoritePresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Set on the first visible check whether or not a redirect happened, so the login screen opens
     * at most once per fragment instance.
     */
    private boolean loginRedirected = false;

    @Override
    protected void onVisible() {
        super.onVisible();
        // hasShown guards all of this work. Each qualifying visit reloads with 70001, checks
        // login, and records a page view with an empty page name.
        if (hasShown) {
            favoritePresenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            redirectIfNotLoggedIn();
            PageStatUtil.trackPage(getContext(), "");
        }
    }

    // 首次可见时未登录则跳转到登录页
    private void redirectIfNotLoggedIn() {
        // Example: on the first visible check while logged out, UserLoginActivity starts and the
        // flag is set, so returning still logged out does not open it again. Being logged in on
        // that first check also sets the flag, so a later logout is not redirected here.
        if (!loginRedirected) {
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(),
                        UserLoginActivity.class);
                // getActivity() is used directly, so this call assumes the fragment is attached.
                getActivity().startActivity(intent);
                loginRedirected = true;
            } else {
                loginRedirected = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasShown) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                     Bundle savedInstanceState) {
        // The base class builds the root view. The @Bind fields stay null until it returns and
        // ButterKnife.bind runs on that view.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The presenter is released first, while the views are still bound. Unbind then nulls
        // every bound field, so the getters return null from here until the view is created again.
        super.onDestroyView();
        favoritePresenter.release();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
        }
    }

    /**
     * 获取 Activity
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * 获取管理父布局
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        // These getters return the bound fields as they stand, so they yield null outside the
        // window between binding in onCreateView and unbinding in onDestroyView.
        return linear_collect_manage;
    }

    /**
     * 获取管理文本
     */
    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    /**
     * 获取清空失效的父布局
     */
    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    /**
     * 获取清空失效的多选父布局
     */
    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    /**
     * 获取清空失效的多选框
     */
    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    /**
     * 获取清空失效提示文本
     */
    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    /**
     * 获取清空失效左括号
     */
    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    /**
     * 获取失效收藏数目
     */
    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    /**
     * 获取清空失效的右括号
     */
    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    /**
     * 获取全选的父布局
     */
    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    /**
     * 获取全选的多选父布局
     */
    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    /**
     * 获取全选的多选框
     */
    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    /**
     * 获取全选提示文本
     */
    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    /**
     * 获取全选的左括号
     */
    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    /**
     * 获取选择收藏数目
     */
    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    /**
     * 获取全选的右括号
     */
    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    /**
     * 获取删除按钮布局
     */
    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    /**
     * 获取 RecyclerView 视图
     */
    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    /**
     * 获取 SwipeToLoadLayout 视图
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    /**
     * 获取网络异常父布局
     */
    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    /**
     * 获取网络异常重新加载按钮
     */
    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    /**
     * 获取自定义 Loading 父布局
     */
    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    /**
     * 获取自定义 Loading 的 TextView
     */
    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * 获取未登录布局
     */
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    /**
     * 刷新时重新加载数据
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads with the same 70001 argument that onVisible uses, not the 70002
        // of the first load.
        favoritePresenter.loadData(70001);
    }
}
