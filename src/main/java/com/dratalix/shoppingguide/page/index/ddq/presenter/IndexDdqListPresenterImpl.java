/*
 * initList must run before requestData, because it creates the adapter that the success path
 * fills. requestData sends the view's round to the server off the main thread and handles the
 * answer on it. Success needs status 0 and non-null data; showResult then hides the loading view,
 * stops the pull refresh and shows the error view only on failure.
 */
package com.dratalix.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.ddq.IndexDdqListView;
import com.dratalix.shoppingguide.page.index.ddq.adapter.IndexDdqNewListAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One round's goods list: loads the round's goods from the server, again on a pull to refresh;
 * the loading view shows during the first load, the error view after a failed load (its button
 * loads again), and an empty round shows the empty module.
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    /**
     * Load type that shows the loading view; the error view's button reloads with it too.
     */
    private static final int LOAD_FIRST = 70004;
    private final IndexDdqListView view;
    private IndexDdqNewListAdapter adapter;
    private int currentPosition;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    @Override
    public void initList() {
        adapter = new IndexDdqNewListAdapter(view.getActivityContext());
        view.getRecyclerView().setAdapter(adapter);
        view.getErrorReloadButton().setOnClickListener(v -> requestData(LOAD_FIRST));
    }

    @Override
    public void requestData(int loadType) {
        if (loadType == LOAD_FIRST) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden at the start of every load, so a retry or a refresh clears an earlier error.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("round", view.getRoundBean().getRound());
        ApiClient.create("http://mapi.shopping.example/")
                .getDdqGoodsList(RequestParams.buildParams(params, view.getActivityContext()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    boolean ok = result.getStatus() == 0 && result.getData() != null;
                    // A null recycler view means the page's views are gone, so the goods are
                    // dropped.
                    if (ok && view.getRecyclerView() != null) {
                        adapter.setData(result.getData());
                    }
                    showResult(ok);
                }, throwable -> showResult(false));
    }

    /**
     * Shared ending for success, a bad status and a network error; the error view shows only when
     * ok is false.
     */
    private void showResult(boolean ok) {
        if (view.getRecyclerView() == null) {
            return; // the page's views are gone
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        view.getErrorReloadLayout().setVisibility(ok ? View.GONE : View.VISIBLE);
    }
}
