/*
 * Shows the personal-center tab and hands its views to a presenter that fills them. initRootView
 * inflates the layout and sizes two header views to the top bar height. ButterKnife then binds the
 * thirty annotated fields, and initView wires the settings click, asks the presenter to set up the
 * page and passes scroll offsets to ScrollHeaderHelper for the header views. When the tab becomes
 * visible and hasShown is set, the presenter refreshes data and then state. The presenter reads
 * views only through the PersonalCenterView getters.
 */
package com.dratalix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenter;
import com.dratalix.shoppingguide.page.index.personal.presenter.IndexPersonalCenterPresenterImpl;
import com.dratalix.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.dratalix.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.dratalix.shoppingguide.ui.widget.MyGridView;
import com.dratalix.shoppingguide.ui.widget.NotifyingScrollView;
import com.dratalix.shoppingguide.util.common.DensityUtil;
import com.dratalix.shoppingguide.util.ScrollHeaderHelper;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * It implements OnClickListener for its own rows and PersonalCenterView so that the presenter can
 * reach its views through that interface.
 */
public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, PersonalCenterView {

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;
    /**
     * Both header views are found with findViewById in initRootView, not through ButterKnife, so
     * unbind leaves them set; applyTopHeight and the scroll listener use them.
     */
    View topBase;
    View secondaryTopBase;
    /**
     * initPresenter creates it with this fragment as its view. initView calls it without a null
     * check, while onVisible checks it for null first.
     */
    private IndexPersonalCenterPresenter presenter;

    /**
     * The tag is stored under the key "tag" in the argument bundle, which Android keeps and
     * restores when it recreates the fragment.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        final Bundle args = new Bundle();
        args.putString("tag", tag);
        final IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        // The top bar height is read once per inflation and both header views get that same value;
        // a value of 72, for example, sets both heights to 72.
        int topHeight = DensityUtil.getTopBarHeight();
        topBase = rootView.findViewById(R.id.index_personal_top_base);
        secondaryTopBase = rootView.findViewById(R.id.index_personal_top_base1);
        applyTopHeight(topHeight);
    }

    private void applyTopHeight(int top) {
        // Both views share one LayoutParams object, so a later change to it through either view
        // affects the other. Because the object is new, it replaces any rules or margins the
        // layout gave these two views.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        params.height = top;
        topBase.setLayoutParams(params);
        secondaryTopBase.setLayoutParams(params);
    }

    @Override
    protected void initView() {
        // Only the settings row gets this click listener, so onClick receives no other id.
        linear_personal_to_setting.setOnClickListener(this);
        // initView dereferences the presenter with no null check, so initPresenter must have
        // created it before this method runs.
        presenter.initPage();

        setupScrollListener();
        // isPrepared must be set before lazyLoad is called, because lazyLoad returns early while
        // the flag is false.
        isPrepared = true;
        lazyLoad();
    }

    private void setupScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {
                // Only the vertical offsets are used: t is the new scroll Y and oldt the previous
                // one, while l and oldl are ignored. Both header views receive the same pair of
                // values.
                ScrollHeaderHelper.applyScroll(getContext(), t, oldt, topBase);
                ScrollHeaderHelper.applyScroll(getContext(), t, oldt, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new IndexPersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        // The refresh and the page tracking run only when the base class's hasShown flag is true.
        // refreshData runs before refreshState, and the null check covers a call that comes before
        // initPresenter.
        super.onVisible();
        if (hasShown) {
            if (presenter != null) {
                presenter.refreshData();
                presenter.refreshState();
            }
            PageStatUtil.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (hasShown) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasShown) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void lazyLoad() {
        // This continues only when the fragment is both visible to the user and prepared. Since
        // initView sets isPrepared just before calling here, that first call goes on only if the
        // fragment is already visible.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        try {
            isVisibleToUser = true;
        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding works on the view returned by the base class, so all thirty @Bind fields are set
        // only after super.onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super.onDestroyView sets all thirty bound fields to null, while topBase
        // and secondaryTopBase keep their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; an id with no case passes through with no action.
        switch (v.getId()) {
            //个人设置
            case R.id.linear_personal_to_setting:
                openUserSetting();
                break;
        }
    }

    private void openUserSetting() {
        // Starts the settings screen from the host activity obtained through getActivity.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns true for every key code except KEYCODE_BACK; the event argument is not
        // consulted.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    @Override
    public Activity getHostActivity() {
        // Returns mActivity, a field inherited from the base fragment, rather than calling
        // getActivity.
        return mActivity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * This getter and those below return the bound fields as they are, so the presenter gets null
     * from any of them outside the bind/unbind window.
     */
    @Override
    public ImageView getUserLogoImage() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInBase() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindBase() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoBase() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesBase() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawBase() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreBase() {
        return linear_personal_module_point_info_store;
    }

    /**
     * The last-month getter comes before the this-month one here, unlike the interface, but each
     * still returns its own field.
     */
    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusBase() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderBase() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectBase() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintBase() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActBase() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsBase() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBase() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBase() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
