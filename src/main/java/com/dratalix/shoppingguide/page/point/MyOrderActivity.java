/*
 * Shows the "my orders" screen. The activity supplies its layout and builds a MyOrderPresenterImpl
 * around itself. In initView it fills the top bar, wires the back and network-settings clicks,
 * then hands control to presenter.init(). Views arrive through @Bind fields filled by
 * MyOrderActivity$$ViewBinder, and the presenter reaches the tab indicator, pager, reminder bar
 * and right-hand buttons only through the getters at the end, which return those same fields.
 */
package com.dratalix.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.point.presenter.MyOrderPresenter;
import com.dratalix.shoppingguide.page.point.presenter.MyOrderPresenterImpl;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.statusbar.StatusBarUtil;
import com.dtk.lib_view.MarqueeTextView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Describe：我的订单Activity
 */

public class MyOrderActivity extends BaseFgActivity implements MyOrderView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_right_btn)
    LinearLayout linear_right_btn;
    @Bind(R.id.linear_right_holder)
    LinearLayout linear_right_holder;
    @Bind(R.id.tv_top_title)
    TextView tv_top_title;
    @Bind(R.id.linear_point_order_remind)
    LinearLayout linear_point_order_remind;
    @Bind(R.id.mtv_point_order_remind)
    MarqueeTextView mtv_point_order_remind;
    @Bind(R.id.linear_point_order_remind_close)
    LinearLayout linear_point_order_remind_close;
    @Bind(R.id.magic_indicator_my_order)
    MagicIndicator magic_indicator_my_order;
    @Bind(R.id.linear_point_order_qs)
    LinearLayout linear_point_order_qs;
    @Bind(R.id.viewpager_my_order)
    HackyViewPager viewpager_my_order;
    @Bind(R.id.layout_title_my_order)
    LinearLayout layout_title_my_order;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * Created in initPresenter. initView calls presenter.init(), so initPresenter must run
     * first or that call throws NullPointerException.
     */
    private MyOrderPresenter presenter;
    /**
     * Placeholder only. initView overwrites it before it is set on the top bar.
     */
    private String title = "Title";

    /**
     * Passes a tap on the error view's settings text to NetSettingUtil.goNetSetting, with this
     * activity as the context. It is called from initView, where the bound field is already set;
     * called earlier, the field would be null.
     */
    public void setNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.goNetSetting(MyOrderActivity.this);
            }
        });//setting for net error
    }//setNetErrorClick

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {
        presenter = new MyOrderPresenterImpl(this);
    }

    /**
     * Reached from onClick for the back area. It finishes the activity without setting any result.
     */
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

        title = "我的订单";
        tv_top_title.setText(title);
        // The activity itself is the listener. onClick below handles only linear_left_back, so any
        // other view registered the same way would fall to the default branch and do nothing.
        linear_left_back.setOnClickListener(this);
        setNetErrorClick();//设置点击事件
        // The presenter takes over here and works on the views through the getters below, so every
        // bound field must already be set by this point.
        presenter.init();
        StatusBarUtil.setStatusBar(this, layout_title_my_order, false);
    }//initView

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
        // Dispatches by view id; only the back area has a case.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
            default:
                break;
        }
    }

    /**
     * Returns the activity itself, so code that holds it only as a view interface can still use it
     * as a BaseFgActivity.
     */
    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    /**
     * Delegates to the base implementation unchanged, so callers get the same FragmentManager the
     * activity uses.
     */
    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        return super.getSupportFragmentManager();
    }

    /**
     * Each getter below returns a bound field as-is, so it yields null once
     * MyOrderActivity$$ViewBinder.unbind has run.
     */
    @Override
    public LinearLayout getRightButtonLayout() {
        return linear_right_btn;
    }

    @Override
    public LinearLayout getRightHolderLayout() {
        return linear_right_holder;
    }

    @Override
    public LinearLayout getRemindLayout() {
        return linear_point_order_remind;
    }

    @Override
    public MarqueeTextView getRemindText() {
        return mtv_point_order_remind;
    }

    @Override
    public LinearLayout getRemindCloseLayout() {
        return linear_point_order_remind_close;
    }

    @Override
    public MagicIndicator getMagicIndicator() {
        return magic_indicator_my_order;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager_my_order;
    }

    @Override
    public LinearLayout getQsLayout() {
        return linear_point_order_qs;
    }
}//MyOrderActivity
