/*
 * Hosts the discount screen: a title bar with a back button, a custom tab strip placed into a
 * frame, a pager, loading and network-error panels, and floating buttons. The activity builds a
 * DiscountActivityPresenter around itself and exposes its views through the DiscountActivityView
 * getters, so the presenter can reach them through that interface. initPresenter must run before
 * initView, because initView calls presenter.init once the tab layout and title are in place. The
 * float-button getters are read by DiscountListFragment through a cast of its host.
 */
package com.dratalix.shoppingguide.page.discount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.discount.presenter.ActivityPresenter;
import com.dratalix.shoppingguide.page.discount.presenter.DiscountActivityPresenter;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.statusbar.StatusBarUtil;

public class DiscountActivity extends BaseFgActivity implements DiscountActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_title)
    ImageView img_title;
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
    @Bind(R.id.layout_title_discount)
    LinearLayout layout_title_discount;

    public HackyViewPager viewPager;
    private TextView currentNumText;
    private TextView totalNumText;
    private LinearLayout floatNumLayout;
    private LinearLayout floatToTopLayout;
    private RelativeLayout floatButtonLayout;

    private CustomTabLayout tabLayout;
    /**
     * Placeholder that initView replaces with the intent_title extra, which is null when the extra
     * is absent.
     */
    private String titleText = "Title";

    private ActivityPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount;
    }

    @Override
    public void initPresenter() {
        presenter = new DiscountActivityPresenter(this);
    }



    public void close() {
        finish();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views carry no binding annotation, so they are looked up by hand after
        // super.onCreate, which must already have set the layout or each lookup returns null.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumText = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        // Passes the bound title bar, so it depends on the annotated fields being filled by the
        // time super.onCreate returns.
        StatusBarUtil.setStatusBar(this,layout_title_discount,true);


    }

    @Override
    protected void initEvent() {
    }

    public void bindNetErrorClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.goNetSetting(DiscountActivity.this);
            }
        });
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Inflating with attachToRoot false takes layout params from tab without attaching, and
        // addView then attaches it once; the CustomTabLayout is found inside that inflated layout.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_discount, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);
        titleText = intent.getStringExtra("intent_title");
        tv_title.setText(titleText);
        // Runs after tabLayout is assigned, so the presenter's getTabLayout returns the inflated
        // tab strip rather than null.
        presenter.init();
        // Clicks on the back area go to onClick below, which finishes the activity.
        linear_left_back.setOnClickListener(this);
        bindNetErrorClick();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Records the page with an empty name on each resume.
        PageStatUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; other ids fall through without action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                close();
                break;
        }
    }

    /**
     * The three float getters return views found in onCreate and are null if called before it.
     */
    public RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    // ------------------------------  Interface Methods ------------------------------

    @Override
    public BaseFgActivity getActivity() {
        return this;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }
}
