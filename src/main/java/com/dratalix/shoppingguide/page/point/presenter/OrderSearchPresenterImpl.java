/*
 * Looks up one order by its number: init finds the result list and error views on the activity,
 * and makes both the search area and the error reload button run search. search reads the trimmed
 * number, shows the loading view and queries the server. A good answer lists the single order, a
 * bad status shows the server's message, and a failed request shows the error view. init must run
 * before search, since search uses errorLayout.
 */
package com.dratalix.shoppingguide.page.point.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app871190.R;
import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.point.OrderSearchView;
import com.dratalix.shoppingguide.page.point.adapter.OrderListAdapter;
import com.dratalix.shoppingguide.ui.widget.toast.ToastUtil;
import com.dtk.lib_net.params.RequestParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Searches the signed-in user's orders by the number typed in and lists the order found, or
 * tells that none was. An empty number is refused with a message and sends no request.
 */
public class OrderSearchPresenterImpl implements OrderSearchPresenter {
    private final OrderSearchView view;
    private final OrderListAdapter adapter = new OrderListAdapter("未找到该订单");
    private View errorLayout;

    public OrderSearchPresenterImpl(OrderSearchView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getBaseActivity();
        RecyclerView result = activity.findViewById(R.id.recycler_order_search_result);
        result.setLayoutManager(new LinearLayoutManager(activity));
        result.setAdapter(adapter);
        errorLayout = activity.findViewById(R.id.linear_net_error_reload);
        activity.findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> search());
        view.getSearchLayout().setOnClickListener(v -> search());
    }

    private void search() {
        // Surrounding spaces are removed, so a number made only of spaces counts as empty.
        String orderNo = view.getOrderNoEditText().getText().toString().trim();
        if (TextUtils.isEmpty(orderNo)) {
            ToastUtil.show("请输入订单号");
            return;
        }
        // A retry first hides the error view left by a previous failure.
        errorLayout.setVisibility(View.GONE);
        view.getProgressMessage().setText("查询中…");
        view.getLinearLoading().setVisibility(View.VISIBLE);
        Map<String, String> params = new HashMap<>();
        params.put("order_no", orderNo);
        ApiClient.create("http://mapi.shopping.example/")
                .searchOrder(RequestParams.buildParams(params, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(answer -> {
                    if (view.getLinearLoading() == null) {
                        return; // the screen has closed
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    // A non-zero status leaves the current list as it is and only shows the
                    // server's message.
                    if (answer.getStatus() != 0) {
                        ToastUtil.show(answer.getMsg());
                    } else {
                        // A null order passes null instead of a list holding null; otherwise the
                        // list holds exactly one order.
                        adapter.setData(answer.getData() == null ? null : Collections.singletonList(answer.getData()));
                    }
                }, throwable -> {
                    // After the screen closes, the loading view is null and the failure is
                    // ignored.
                    if (view.getLinearLoading() != null) {
                        view.getLinearLoading().setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
