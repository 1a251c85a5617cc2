package com.dratalix.shoppingguide.page.index.home.presenter;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.home.HomePickView;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dratalix.shoppingguide.ui.widget.toast.ToastUtil;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home pick page: the best-selling goods in two staggered columns, and the "n / total"
 * counter of the floating button.
 */
public class HomePickPresenter {
    /** The link of the last push that opened the pick page. */
    public static String push_value = "";

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private int total;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    /** Opens the pushed link, if there is one. */
    public void handlePushJump(String link) {
        if (!TextUtils.isEmpty(link)) {
            view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link)));
        }
    }

    public void release() {
        disposables.clear();
    }

    /** Shows the floating counter "position / total" once the list is past its first screen. */
    public void updateLastPosition(int position) {
        boolean show = position > 4 && total > 0;
        view.getFloatBtnRelative().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        view.getFloatBtnNumCurrent().setText(String.valueOf(position + 1));
        view.getFloatBtnNumTotal().setText(String.valueOf(total));
    }

    /** Loads the first page of the pick goods again. */
    public void refreshData() {
        if (view.getRecycler().getAdapter() == null) {
            view.getRecycler().setAdapter(adapter);
        }
        Map<String, String> params = new HashMap<>();
        params.put("sort", "1");
        params.put("page", "1");
        params.put("page_size", "20");
        disposables.add(ApiClient.create("http://mapi.shopping.example/")
                .getGoodsList(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getRefreshLayout().setRefreshing(false);
                    if (result.getStatus() == 0) {
                        total = result.getData().getTotal();
                        adapter.setData(result.getData().getList());
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }, throwable -> {
                    view.getRefreshLayout().setRefreshing(false);
                    LogUtil.error("HomePickPresenter--" + throwable);
                    ToastUtil.show("网络不给力，请稍后重试");
                }));
    }
}
