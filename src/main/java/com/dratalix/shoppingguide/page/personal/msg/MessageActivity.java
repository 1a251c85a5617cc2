/*
 * initView finds the list and the empty text, wires the back area and records the page visit.
 * initData then asks the server for the messages and, on the main thread, either adds one row per
 * message or shows the empty text. The rows are inflated from item_message straight into the
 * linear list, so the list is built by hand rather than through an adapter.
 */
package com.dratalix.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.model.MessageBean;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.ui.activity.base.BaseActivity;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The signed-in user's messages; opening them marks them read.
 */
public class MessageActivity extends BaseActivity {
    LinearLayout messageList;
    TextView emptyText;

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        messageList = findViewById(R.id.linear_message_list);
        emptyText = findViewById(R.id.tv_message_empty);
        findViewById(R.id.linear_left_back).setOnClickListener(this);
        // The route for the page record comes from the intent's bean; with no bean, a fixed page
        // name is used instead.
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        PageStatUtil.trackPage(this, intentBean == null ? "消息" : intentBean.getEventRoute());
    }

    @Override
    protected void initData() {
        ApiClient.create("http://mapi.shopping.example/")
                .getMessages(RequestParams.buildParams(new HashMap<String, String>(), this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A non-zero status, an empty list and a failed request all end the same way:
                    // the empty text is shown and no row is added.
                    if (result.getStatus() == 0 && !result.getData().isEmpty()) {
                        for (MessageBean message : result.getData()) {
                            TextView item = (TextView) getLayoutInflater().inflate(R.layout.item_message, messageList, false);
                            // One TextView per message holds the title, the content and the
                            // creation date, each on its own line.
                            item.setText(message.getTitle() + "\n" + message.getContent() + "\n" + message.getCreate_date());
                            messageList.addView(item);
                        }
                    } else {
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }, throwable -> emptyText.setVisibility(View.VISIBLE));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.linear_left_back) {
            finish();
        }
    }
}
