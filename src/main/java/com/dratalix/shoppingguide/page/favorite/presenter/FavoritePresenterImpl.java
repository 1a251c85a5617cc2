/*
 * Drives the favourites page through its view interface. init wires the list, bars and buttons;
 * loadData fetches the list and routes the page to one of four containers; changes on the server
 * go through change, which reloads on reply. The editing flag and the invalid count are the state
 * read by showBars and showCounts, while the adapter holds the goods and the selection. All
 * requests are kept in one disposable set, so release must be called when the page's views go
 * away.
 */
package com.dratalix.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.network.ApiService;
import com.dratalix.shoppingguide.page.favorite.FavoriteView;
import com.dratalix.shoppingguide.page.favorite.adapter.FavoriteGoodsAdapter;
import com.dratalix.shoppingguide.page.favorite.bean.FavoriteListBean;
import com.dratalix.shoppingguide.page.personal.login.UserLoginActivity;
import com.dratalix.shoppingguide.ui.widget.toast.ToastUtil;
import com.dratalix.shoppingguide.util.base.LoginChecker;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The favourites of the signed-in user from the server. Manage mode shows a check box on each
 * goods and the two bars: clear the invalid ones (with their count), and select all (with the
 * selected count) and delete. A change on the server is followed by a reload of the list.
 */
public class FavoritePresenterImpl implements FavoritePresenter {
    private static final int LOAD_FIRST = 70002;
    private static final int LOAD_REFRESH = 70001;

    private final FavoriteView view;
    private final FavoriteGoodsAdapter adapter = new FavoriteGoodsAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean editing;
    private int invalidNum;

    public FavoritePresenterImpl(FavoriteView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // Each tick on a card reruns showCounts, keeping the selected count and the select-all box
        // in step.
        adapter.setSelectionListener(this::showCounts);
        view.getLinearCollectManage().setOnClickListener(v -> setEditing(!editing));
        view.getLinearAllCbx().setOnClickListener(v -> {
            // Toggles the whole selection: with 5 goods and 2 ticked, isAllSelected is false, so
            // all 5 get ticked; a second tap clears them.
            adapter.selectAll(!adapter.isAllSelected());
            showCounts();
        });
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // Clearing the invalid goods sends only the common request parameters, no ids.
        view.getLinearInvalidBase().setOnClickListener(v -> change(api().clearInvalidFavorites(params(new HashMap<>()))));
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
        view.getLinearNotLogin().setOnClickListener(v ->
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class)));
        // Starts outside manage mode, which hides both bars and writes the first counts.
        setEditing(false);
    }

    @Override
    public void loadData(int type) {
        // When signed out, earlier goods, counts and manage mode are dropped and only the sign-in
        // prompt shows; no request is sent.
        if (!LoginChecker.isLogin(view.getHostActivity())) {
            invalidNum = 0;
            adapter.setData(null);
            setEditing(false);
            view.getSwipeToLoadLayout().setRefreshing(false);
            view.getLinearCollectManage().setVisibility(View.GONE);
            showOnly(view.getLinearNotLogin());
            return;
        }
        // A refresh leaves the current content on screen; only LOAD_FIRST swaps in the loading
        // view.
        if (type == LOAD_FIRST) {
            showOnly(view.getLinearLoading());
        }
        disposables.add(api().getFavoriteList(params(new HashMap<>()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A non-zero status or missing data is treated like a network failure and
                    // shows the reload view.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showOnly(view.getLinearErrorReload());
                        return;
                    }
                    FavoriteListBean data = result.getData();
                    invalidNum = data.getInvalid_num();
                    // setData clears the selection, so after a delete or clear nothing is ticked
                    // while manage mode stays on.
                    adapter.setData(data.getList());
                    view.getLinearCollectManage().setVisibility(View.VISIBLE);
                    showOnly(view.getSwipeToLoadLayout());
                    // Bars are redrawn after invalidNum is updated, so the clear-invalid bar
                    // appears or vanishes with the new count.
                    showBars();
                    showCounts();
                }, throwable -> {
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    showOnly(view.getLinearErrorReload());
                }));
    }

    @Override
    public void release() {
        // clear disposes every load or change under way, so none of their callbacks touch the page
        // afterwards; the set stays usable for later requests.
        disposables.clear();
    }

    private void setEditing(boolean on) {
        editing = on;
        adapter.setEditing(on);
        // The manage toggle's label switches between its two texts.
        view.getTvCollectManage().setText(on ? "完成" : "管理");
        showBars();
        showCounts();
    }

    private void showBars() {
        view.getLinearAllBase().setVisibility(editing ? View.VISIBLE : View.GONE);
        // The clear-invalid bar needs both manage mode and at least one invalid goods.
        view.getLinearInvalidBase().setVisibility(editing && invalidNum > 0 ? View.VISIBLE : View.GONE);
    }

    private void showCounts() {
        view.getTvCollectAllNum().setText(String.valueOf(adapter.getSelectedIds().size()));
        view.getCheckboxCollectAll().setChecked(adapter.isAllSelected());
        view.getTvCollectInvalidNum().setText(String.valueOf(invalidNum));
    }

    private void delete() {
        List<String> ids = adapter.getSelectedIds();
        // With nothing ticked, a toast asks for a choice and no request is sent.
        if (ids.isEmpty()) {
            ToastUtil.show("请选择要删除的宝贝");
            return;
        }
        Map<String, String> params = new HashMap<>();
        // Ids go as one comma-separated string, e.g. "12,15,20" for three ticked goods.
        params.put("ids", TextUtils.join(",", ids));
        change(api().deleteFavorites(params(params)));
    }

    /** Sends a change of the favourites; once the server has made it, the list is loaded again. */
    private void change(Flowable<BaseResult<Integer>> call) {
        disposables.add(call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A refused change still shows the server's message and reloads, while a
                    // network error only shows a toast and leaves the list as it was.
                    if (result.getStatus() != 0) {
                        ToastUtil.show(result.getMsg());
                    }
                    loadData(LOAD_REFRESH);
                }, throwable -> ToastUtil.show("网络不给力，请稍后重试")));
    }

    private void showOnly(View shown) {
        // The four containers exclude each other: the one passed is made visible and the other
        // three gone.
        View[] views = {view.getSwipeToLoadLayout(), view.getLinearLoading(), view.getLinearErrorReload(),
                view.getLinearNotLogin()};
        for (View v : views) {
            v.setVisibility(v == shown ? View.VISIBLE : View.GONE);
        }
    }

    private Map<String, String> params(Map<String, String> params) {
        return RequestParams.buildParams(params, view.getHostActivity());
    }

    private static ApiService api() {
        return ApiClient.create("http://mapi.shopping.example/");
    }
}
