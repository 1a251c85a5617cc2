/*
 * One ApiService, made when the activity object is constructed, serves both calls. initData
 * fetches the current sign info and the sign button sends today's sign-in, and both results go
 * through show. show subscribes on the io scheduler, handles the reply on the main thread and
 * redraws the state line, the button and the points line from the returned SignInfoBean. The page
 * therefore looks the same whether it was just opened or just signed.
 */
package com.dratalix.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.SignInfoBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.network.ApiService;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Daily sign-in: shows the user's sign state and points, and signs in for today once.
 */
public class SignInActivity extends BaseActivity {
    private final ApiService service = ApiClient.create("http://mapi.shopping.example/");
    TextView stateText;
    TextView pointsText;
    Button signButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        stateText = findViewById(R.id.tv_sign_state);
        pointsText = findViewById(R.id.tv_sign_points);
        signButton = findViewById(R.id.btn_sign);
        signButton.setOnClickListener(this);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        show(service.getSignInfo(RequestParams.buildParams(new HashMap<String, String>(), this)));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        } else if (v.getId() == R.id.btn_sign) {
            show(service.signIn(RequestParams.buildParams(new HashMap<String, String>(), this)));
        }
    }

    /**
     * A non-zero status shows the server's message in the state line and leaves the button and the
     * points line as they were.
     */
    private void show(Flowable<BaseResult<SignInfoBean>> call) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.getStatus() != 0) {
                        stateText.setText(result.getMsg());
                        return;
                    }
                    SignInfoBean info = result.getData();
                    boolean signed = info.getSigned_today() == 1;
                    stateText.setText(signed ? "今日已签到" : "今日未签到");
                    // A signed day disables the button, and a reply whose signed_today is anything
                    // other than 1 enables it.
                    signButton.setEnabled(!signed);
                    // For example, 5 sign days and 30 points give the line 已签到5天，积分30.
                    pointsText.setText("已签到" + info.getSign_days() + "天，积分" + info.getPoints());
                }, throwable -> stateText.setText("网络不给力，请稍后重试"));
    }
}
