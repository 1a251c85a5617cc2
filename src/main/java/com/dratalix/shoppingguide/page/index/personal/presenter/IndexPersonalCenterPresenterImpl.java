/*
 * initPage sets the click handlers, shows the locally known sign-in state at once through
 * refreshState and then asks the server through refreshData. The response is handled on the main
 * thread by show, which redraws every block. showSignedIn is shared by both paths, so the local
 * check and the server's login flag toggle the same sign and points views. The view is the only
 * state and each handler reads it afresh, so the host activity is looked up on every click.
 */
package com.dratalix.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.aindex.IndexActivity;
import com.dratalix.shoppingguide.page.index.personal.PersonalCenterView;
import com.dratalix.shoppingguide.page.index.personal.bean.PersonalCenterBean;
import com.dratalix.shoppingguide.page.index.personal.bean.PersonalToolBean;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.page.point.MyOrderActivity;
import com.dratalix.shoppingguide.page.point.SignInActivity;
import com.dratalix.shoppingguide.ui.widget.MyGridView;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_net.params.RequestParams;
import com.dtk.lib_view.imageview.ImageLoadUtil;

import java.util.HashMap;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The personal centre from the server: for a signed-in user the name, avatar, sign state,
 * points and estimates; for everyone the activity picture and the three tool grids. Signed out,
 * the name's place and the avatar lead to the sign-in screen. The sign button opens the day's
 * sign-in; the favourites entry shows the favourites tab.
 */
public class IndexPersonalCenterPresenterImpl implements IndexPersonalCenterPresenter {
    private final PersonalCenterView view;

    public IndexPersonalCenterPresenterImpl(PersonalCenterView view) {
        this.view = view;
    }

    @Override
    public void initPage() {
        // Does nothing for a user who is already signed in, so the name text and the avatar act
        // only as sign-in shortcuts.
        View.OnClickListener toLogin = v -> {
            Activity activity = view.getHostActivity();
            if (!LoginChecker.isLogin(activity)) {
                activity.startActivity(new Intent(activity, UserLoginActivity.class));
            }
        };
        view.getLoginRegisterText().setOnClickListener(toLogin);
        view.getUserLogoImage().setOnClickListener(toLogin);
        // The orders and sign-in entries both send a signed-out user to the sign-in screen instead
        // of their own screen.
        view.getMyOrderBase().setOnClickListener(v -> {
            Activity activity = view.getHostActivity();
            activity.startActivity(new Intent(activity,
                    LoginChecker.isLogin(activity) ? MyOrderActivity.class : UserLoginActivity.class));
        });
        view.getSignInBase().setOnClickListener(v -> {
            Activity activity = view.getHostActivity();
            activity.startActivity(new Intent(activity,
                    LoginChecker.isLogin(activity) ? SignInActivity.class : UserLoginActivity.class));
        });
        // The tab switch works only when the host is IndexActivity; with any other host the tap is
        // ignored.
        view.getCollectBase().setOnClickListener(v -> {
            if (view.getHostActivity() instanceof IndexActivity) {
                ((IndexActivity) view.getHostActivity()).selectTab(IndexActivity.TAB_COLLECT);
            }
        });
        // The local state goes first so that the sign-in blocks match the stored session before
        // the request finishes.
        refreshState();
        refreshData();
    }

    @Override
    public void refreshState() {
        showSignedIn(LoginChecker.isLogin(view.getHostActivity()));
    }

    @Override
    public void refreshData() {
        // Sends the common request parameters with no extra ones. A non-zero status or null data
        // leaves the page as it is, and a failure is only logged.
        ApiClient.create("http://mapi.shopping.example/")
                .getPersonalCenter(RequestParams.buildParams(new HashMap<>(), view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() == 0 && result.getData() != null) {
                        show(result.getData());
                    }
                }, throwable -> LogUtil.error("IndexPersonalCenter-refreshData->" + throwable));
    }

    /**
     * Signed out, the name text goes back to the sign-in/register prompt and the avatar is
     * cleared; signed in, both are left for show to fill.
     */
    private void showSignedIn(boolean signedIn) {
        view.getSignBase().setVisibility(signedIn ? View.VISIBLE : View.GONE);
        view.getPointInfoBase().setVisibility(signedIn ? View.VISIBLE : View.GONE);
        if (!signedIn) {
            view.getLoginRegisterText().setText("登录/注册");
            view.getUserLogoImage().setImageDrawable(null);
        }
    }

    private void show(PersonalCenterBean data) {
        // Here the server's flag, not the local check, decides which blocks are visible.
        showSignedIn(data.getLogin() == 1);
        if (data.getLogin() == 1) {
            view.getLoginRegisterText().setText(data.getName());
            Glide.with(view.getFragment()).load(data.getAvatar()).into(view.getUserLogoImage());
            // For example, signed 0 gives the sign prompt on the button and shows the not-signed
            // reminder bar; signed 1 gives the signed text and hides the bar.
            boolean signed = data.getSigned() == 1;
            view.getSignRemindText().setText(signed ? "已签到" : "签到");
            view.getNotSignRemindBase().setVisibility(signed ? View.GONE : View.VISIBLE);
            view.getNotSignRemindText().setText("今日还未签到");
            view.getPointNumText().setText(String.valueOf(data.getPoints()));
            view.getEstimateThisMonthText().setText("¥" + NumberUtil.formatNumber(data.getEstimate_this_month()));
            view.getEstimateLastMonthText().setText("¥" + NumberUtil.formatNumber(data.getEstimate_last_month()));
        }
        // TextUtils.isEmpty covers both null and an empty string, so either one hides the activity
        // block.
        boolean hasAct = !TextUtils.isEmpty(data.getConfig_act());
        view.getConfigActBase().setVisibility(hasAct ? View.VISIBLE : View.GONE);
        if (hasAct) {
            ImageLoadUtil.loadRoundImage(data.getConfig_act(), view.getConfigActImage(), 6.0f);
        }
        showTools(view.getTkToolsBase(), view.getTkToolsGrid(), data.getTk_tools());
        showTools(view.getActivityBase(), view.getActivityGrid(), data.getActivities());
        showTools(view.getToolsBase(), view.getToolsGrid(), data.getTools());
    }

    /**
     * A fresh PersonalToolAdapter is set on each refresh that has entries. When there are none,
     * only the section is hidden and the grid keeps its old adapter.
     */
    private static void showTools(LinearLayout base, MyGridView grid, List<PersonalToolBean> tools) {
        boolean any = tools != null && !tools.isEmpty();
        base.setVisibility(any ? View.VISIBLE : View.GONE);
        if (any) {
            grid.setAdapter(new PersonalToolAdapter(tools));
        }
    }
}
