/*
 * Brand page screen: it supplies its layout id, creates a BrandActivityPresenter with itself as
 * the view, and exposes its widgets to that presenter through the BrandActivityView getters.
 * onCreate looks up the remaining views and enlarges the header by the status bar height. initView
 * builds the tab strip, sets the title from the launching intent and asks the presenter to load.
 * The getters then let the presenter drive loading, error, tab and pager state. presenter must
 * exist before initView runs, since initView calls loadData on it.
 */
package com.dratalix.shoppingguide.page.brand;

import android.os.Build;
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
import com.dratalix.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.dratalix.shoppingguide.page.brand.presenter.BrandPresenter;
import com.dratalix.shoppingguide.ui.activity.base.BaseFgActivity;
import com.dratalix.shoppingguide.ui.widget.HackyViewPager;
import com.dratalix.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.net.NetSettingUtil;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dratalix.shoppingguide.util.statusbar.StatusBarUtil;

/**
 * 品牌页
 */
public class BrandActivity extends BaseFgActivity implements BrandActivityView {

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    /**
     * Created in initView from the inflated tab layout, so getTabLayout returns null until then.
     */
    private CustomTabLayout mTabLayout;
    public HackyViewPager viewPager;
    private String title = "Title";

    private TextView currentNumView;
    private TextView totalNumView;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatBtnToTopLayout;
    private RelativeLayout floatBtnLayout;

    private BrandPresenter presenter;

    /**
     * 设置网络异常时跳转网络设置的监听
     */
    public void setNetErrorListener() {
        // Only the go-to-settings text is wired here; the reload button is handed to the presenter
        // through getErrorReloadButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.goNetSetting(BrandActivity.this);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandActivityPresenter(this);
    }

    /**
     * 返回
     */
    public void goBack() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These views have no @Bind annotation above, so they are looked up by id directly.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        currentNumView = (TextView) findViewById(R.id.tv_float_btn_num_current);
        totalNumView = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);

        StatusBarUtil.setStatusBar(this, llTitleBar, true);
        // From Lollipop on, the header background and the top-bar image are each made taller by
        // the status bar height. For example, a 150px header with a 72px status bar becomes 222px.
        // This needs both parents to be RelativeLayouts, because of the casts. It also needs both
        // heights to be fixed pixel values, since adding to the negative MATCH_PARENT or
        // WRAP_CONTENT constants would not enlarge them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            int statusBarHeight = DensityUtil.getStatusBarHeight();
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            layoutParams.height = layoutParams.height + statusBarHeight;
            linear_brand_top_base.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            layoutParams1.height = statusBarHeight + layoutParams1.height;
            img_top_bar.setLayoutParams(layoutParams1);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The tab layout is inflated against tab for its layout params but with attachToRoot
        // false, then added explicitly, so the findViewById on tab right after can reach the
        // CustomTabLayout.
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        mTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        mTabLayout.setTabTextSize(15.0F, 15.0F);
        // If the launching intent has no intent_title extra, title becomes null and replaces the
        // "Title" default.
        title = intent.getStringExtra("intent_title");
        tv_title.setText(title);
        presenter.loadData();
        // The activity itself is the listener; onClick below dispatches on the view id.
        linear_left_back.setOnClickListener(this);
        setNetErrorListener();
    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, including returns from other screens.
        PageStatUtil.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View v) {
        // Only the back area is handled; clicks from any other view that registers this activity
        // fall through and do nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                goBack();
                break;
        }
    }

    /**
     * The getters below give the presenter direct access to this screen's views and return the
     * current field values, so getTabLayout yields null if called before initView.
     */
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

    @Override
    public CustomTabLayout getTabLayout() {
        return mTabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }
}
