/*
 * initView finds the name field, the button and the message line, and routes clicks from the
 * button and the back area to onClick. A tap on the button trims the name and calls login, which
 * either rejects an empty name at once or sends it to the server. The reply comes back on the main
 * thread and either stores the token and closes the screen, or writes a message into the message
 * line. Nothing is kept in the activity between attempts.
 */
package com.dratalix.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Sign-in screen: the user gives a name, the API server opens a session for it (no passwords are
 * kept) and the session is stored for LoginChecker; the screen then closes.
 */
public class UserLoginActivity extends BaseActivity {
    EditText nameEdit;
    Button loginButton;
    TextView messageText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        nameEdit = findViewById(R.id.edt_login_name);
        loginButton = findViewById(R.id.btn_login);
        messageText = findViewById(R.id.tv_login_message);
        loginButton.setOnClickListener(this);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_login) {
            // Because of the trim, a name made only of spaces counts as empty.
            login(nameEdit.getText().toString().trim());
        }
    }

    private void login(String name) {
        // An empty name only shows a prompt to enter a user name; no request is sent.
        if (TextUtils.isEmpty(name)) {
            messageText.setText("请输入用户名");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("name", name);
        ApiClient.create("http://mapi.shopping.example/")
                .login(RequestParams.buildParams(params, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // Status 0 saves the returned token before finish. Any other status shows the
                    // server's message and keeps the screen open for another try.
                    if (result.getStatus() == 0) {
                        LoginChecker.saveToken(this, result.getData().getToken());
                        finish();
                    } else {
                        messageText.setText(result.getMsg());
                    }
                }, throwable -> messageText.setText("网络不给力，请稍后重试"));
    }
}
