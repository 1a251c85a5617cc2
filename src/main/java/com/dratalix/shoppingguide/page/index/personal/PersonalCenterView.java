/*
 * Defines what the personal-center presenter may ask of its screen: the host activity, the
 * fragment itself, and each view it fills. These views run from the user logo and sign-in prompts
 * to points, order shortcuts, the activity image, the skeleton and three tool grids. The fragment
 * implements every getter by returning its bound field, so the values are null while the views are
 * not bound.
 */
package com.dratalix.shoppingguide.page.index.personal;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dratalix.shoppingguide.ui.widget.MyGridView;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页-个人中心
 */
public interface PersonalCenterView {
    /**
     * The fragment answers this from its inherited mActivity field.
     */
    Activity getHostActivity();

    /**
     * Returns the screen as a support Fragment, so callers need no reference to the concrete
     * fragment class.
     */
    Fragment getFragment();

    /**
     * 用户Logo
     */
    ImageView getUserLogoImage();

    /**
     * 登录-注册文字
     */
    TextView getLoginRegisterText();

    /**
     * 签到容器
     */
    RelativeLayout getSignBase();

    /**
     * 签到提醒
     */
    TextView getSignRemindText();

    /**
     * 签到
     */
    LinearLayout getSignInBase();

    /**
     * 未签到提醒容器
     */
    LinearLayout getNotSignRemindBase();

    /**
     * 未签到提醒文字
     */
    TextView getNotSignRemindText();

    /**
     * 积分信息
     */
    LinearLayout getPointInfoBase();

    /**
     * 积分规则说明
     */
    LinearLayout getPointRulesBase();

    /**
     * 积分数
     */
    TextView getPointNumText();

    /**
     * 积分提现
     */
    LinearLayout getPointWithdrawBase();

    /**
     * 积分商城
     */
    LinearLayout getPointStoreBase();

    /**
     * 本月预估
     */
    TextView getEstimateThisMonthText();

    /**
     * 上月预估
     */
    TextView getEstimateLastMonthText();

    /**
     * 商品状态
     */
    LinearLayout getGoodsStatusBase();

    /**
     * 我的订单
     */
    LinearLayout getMyOrderBase();

    /**
     * 我的收藏
     */
    LinearLayout getCollectBase();

    /**
     * 我的足迹
     */
    LinearLayout getFootprintBase();

    /**
     * 配置活动容器
     */
    LinearLayout getConfigActBase();

    /**
     * 配置活动图标
     */
    SuperDraweeView getConfigActImage();

    /**
     * 骨架根布局
     */
    LinearLayout getSkeletonRoot();

    /**
     * TK小工具容器
     */
    LinearLayout getTkToolsBase();

    /**
     * TK小工具列表
     */
    MyGridView getTkToolsGrid();

    /**
     * 活动容器
     */
    LinearLayout getActivityBase();

    /**
     * 活动列表
     */
    MyGridView getActivityGrid();

    /**
     * 其它工具容器
     */
    LinearLayout getToolsBase();

    /**
     * 其它工具列表
     */
    MyGridView getToolsGrid();
}
