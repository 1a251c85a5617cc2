/*
 * initView wires the back area and sign-out to onClick, and shows sign-out only if LoginChecker
 * reports a session at that moment. onClick closes the screen for either button; when the tap was
 * on sign-out, it first replaces the stored token with an empty one.
 */
package com.dratalix.shoppingguide.page.personal.setting;

import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.util.base.LoginChecker;

/**
 * Settings: back, and for a signed-in user the sign-out, which drops the stored session.
 */
public class UserSettingNewActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_setting_new;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        View logout = findViewById(R.id.btn_setting_logout);
        logout.setOnClickListener(this);
        logout.setVisibility(LoginChecker.isLogin(this) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_setting_logout) {
            LoginChecker.saveToken(this, "");
        }
        // Reached for both buttons, so sign-out also closes the screen.
        finish();
    }
}
