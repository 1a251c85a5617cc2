/*
 * Shows a goods list screen whose loading and floating buttons are run by NineGatherPresenterImpl
 * through the NineGatherSnapView getters. The base activity supplies the intent, the layout id and
 * the @Bind fields. initView reads the title extra and wires up refresh, back and network
 * settings. initData starts the first load only while the list has no adapter, and a
 * pull-to-refresh reloads through the same presenter with 70001 instead of 70002.
 */
package com.dratalix.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.dratalix.shoppingguide.page.index.nine.presenter.NineGatherPresenterImpl;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.statusbar.StatusBarUtil;

public class NineGatherGoodsListActivity extends BaseActivity
        implements OnRefreshListener, NineGatherSnapView {

    /**
     * Replaced in initView by the intent_title extra, so this default is overwritten whether or
     * not the extra exists.
     */
    private String title = "Title";
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // 浮动层
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    // 错误层
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;// 网络设置
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;//重新加载
    // 加载层
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;//加载布局
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;
    // Presenter
    private NineGatherPresenter presenter;

    /**
     * Opens network settings from the error layer. The listener is attached once, from initView.
     */
    public void bindNetSettingButton() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        // The presenter keeps this activity as its view and reaches the list, the refresh layout,
        // and the floating, error and loading views only through the getters below.
        presenter = new NineGatherPresenterImpl(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initIntentTag() {
        // Example: an intent_tag extra of abc yields _abc; with no extra, string concatenation
        // yields _null.
        intentTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        // initList is called before the first loadData. A non-null adapter skips both calls, so a
        // repeated initData does not rebuild the list.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.loadData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // 获取带过来的参数
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity registers itself as the click listener, so onClick below receives taps on
        // the back area.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        bindNetSettingButton();// 绑定网络设置按钮

        StatusBarUtil.setStatusBar(this,ll_title_bar,true);
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; any other view id falls through and does nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    /**
     * Returns the activity itself, as the view interface asks for an Activity.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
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
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public void onRefresh() {
        // Reloads with 70001, whereas the first load in initData uses 70002; the presenter gives
        // each value its meaning.
        presenter.loadData(70001);
    }
}
