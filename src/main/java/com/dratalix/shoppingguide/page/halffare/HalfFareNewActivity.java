/*
 * Hosts the half-fare rounds and serves as the view of the presenter made in initPresenter,
 * handing it the tab layout, pager, loading and error views and the floating button through
 * getters. The base activity's hooks supply the layout id, the presenter and the view set-up. The
 * title comes from the starting intent and is also the page name sent to page statistics on each
 * resume. The back row and the network-settings link are handled here.
 */
package com.dratalix.shoppingguide.page.halffare;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.dratalix.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * The half-fare page: the rounds as tabs over a pager of their goods lists. Its floating button
 * (its number part with the current and total texts, and its "to top" part) is shared by the lists.
 */
public class HalfFareNewActivity extends BaseFgActivity implements HalfFareActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.layout_title_half_fare)
    LinearLayout layout_title_half_fare;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.viewpager)
    HackyViewPager viewPager;

    /**
     * The floating button's views are looked up by id in initView rather than bound, so they stay
     * null until then.
     */
    private RelativeLayout floatButtonLayout;
    private LinearLayout floatNumLayout;
    private TextView currentNumText;
    private TextView totalNumText;
    private LinearLayout floatToTopLayout;

    private CustomTabLayout tabLayout;
    private HalfFarePresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initPresenter() {
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        StatusBarUtil.setStatusBar(this, layout_title_half_fare, true);
        // The tab strip comes from a separate layout added into the tab frame; the custom tab
        // layout can only be found after this add.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        // A missing title extra leaves the title empty.
        tv_title.setText(intent.getStringExtra("intent_title"));
        // presenter.init runs after the tab layout and floating views are assigned, so the getters
        // it may call return them rather than null.
        presenter.init();
        // The back row reports to onClick below, which closes the page.
        linear_left_back.setOnClickListener(this);
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.goNetSetting(HalfFareNewActivity.this);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Appending an empty string turns the title's CharSequence into a String for the page
        // name.
        PageStatUtil.trackPage(getApplicationContext(), tv_title.getText() + "");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }

    /**
     * Same view as getOverlayLayout; both getters return the floating button container.
     */
    public RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public TextView getCurrentNumText() {
        return currentNumText;
    }

    public TextView getTotalNumText() {
        return totalNumText;
    }

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    /** The floating button over the lists. */
    @Override
    public RelativeLayout getOverlayLayout() {
        return floatButtonLayout;
    }
}
