/*
 * Screen for looking up an order by its number. It binds the title bar, the number input, the
 * search button and the loading and error views. It then sets the title and the back button, and
 * hands the rest to a presenter that reaches these views through the getter methods. presenter
 * must be created by initPresenter before initView calls presenter.init. Clicks reach onClick,
 * which handles only the back button.
 */
package com.dratalix.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.point.presenter.OrderSearchPresenter;
import com.dratalix.shoppingguide.page.point.presenter.OrderSearchPresenterImpl;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.ui.widget.CleanableEditText;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.statusbar.StatusBarUtil;

public class MyOrderSearchActivity extends BaseActivity implements OrderSearchView{
    @Bind(R.id.layout_title_order_search)
    LinearLayout layout_title;
    //返回、标题
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.view_title_cut_line)
    View view_title_cut_line;
    @Bind(R.id.edt_order_search_order_no)
    CleanableEditText edt_order_search_order_no;
    @Bind(R.id.linear_order_search_do_search)
    LinearLayout linear_order_search_do_search;
    //网络错误
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    //加载Dialog
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView custom_dialog_progress_message;
    /**
     * Holds a placeholder until initView replaces it with the shown title.
     */
    private String title = "Title";

    private OrderSearchPresenter presenter;

    public void initNetErrorListener() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the device's network settings from the error view.
                NetSettingUtil.goNetSetting(MyOrderSearchActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_search;
    }

    @Override
    public void initPresenter() {
        presenter = new OrderSearchPresenterImpl(this);
    }

    public void goBack() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        title = "订单查询";
        tv_top_title.setText(title);
        view_title_cut_line.setVisibility(View.GONE);
        // The activity itself is the click listener, so back presses land in onClick below.
        linear_left_back.setOnClickListener(this);
        // Passes the title bar and false to the status bar helper, which adjusts the bar for this
        // screen.
        StatusBarUtil.setStatusBar(this, layout_title, false);

        //网络错误监听
        initNetErrorListener();

        // init runs last so the presenter finds every view already bound and the listeners set.
        presenter.init();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks on any other view fall through to the empty
        // default.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
        }
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public CleanableEditText getOrderNoEditText() {
        return edt_order_search_order_no;
    }

    @Override
    public LinearLayout getSearchLayout() {
        return linear_order_search_do_search;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getProgressMessage() {
        return custom_dialog_progress_message;
    }
}
