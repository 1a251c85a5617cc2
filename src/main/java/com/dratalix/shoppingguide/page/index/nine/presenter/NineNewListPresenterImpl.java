/*
 * Pages through one nine tab's goods, for the id in the view's tab bean. Full loads (70004, 70002,
 * 70001) ask for the page set by setPage and replace the list, while 70003 asks for the page after
 * the goods shown and appends. Every request is kept in disposables, so release can end them once
 * the page's views are gone. The loading flag and total gate the next-page trigger in the scroll
 * listener.
 */
package com.dratalix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.nine.NineNewListView;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * One nine tab's goods, PAGE_SIZE at a time: a full load (first, reload, refresh) asks for the
 * set page and replaces the list; scrolling near the end adds the next page while goods remain.
 * The float button takes a scrolled list back to its top.
 */
public class NineNewListPresenterImpl implements NineNewListPresenter {
    static final int PAGE_SIZE = 10;
    private final NineNewListView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The page asked for on full loads: 1 unless setPage changes it. Next-page loads ignore it.
     */
    private int page = 1;
    private int total;
    /**
     * True while a request is out; only the scroll trigger checks it.
     */
    private boolean loading;

    public NineNewListPresenterImpl(NineNewListView view) {
        this.view = view;
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void initList() {
        final RecyclerView recycler = view.getRecyclerGoodsList();
        final LinearLayoutManager manager = new LinearLayoutManager(view.getHostActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                view.getRelativeFloatBtn().setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.INVISIBLE);
                // During any scroll the counter stays hidden and the to-top icon shows. The click
                // listener is set again on each scroll event, with the same effect every time.
                view.getLinearFloatBtnNum().setVisibility(View.GONE);
                view.getLinearFloatBtnToTop().setVisibility(View.VISIBLE);
                view.getRelativeFloatBtn().setOnClickListener(v -> recycler.scrollToPosition(0));
                // The same trigger: not loading, fewer goods shown than total, and the last
                // visible item within the final two.
                if (!loading && adapter.getItemCount() < total
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(70003);
                }
            }
        });
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        final boolean more = type == 70003;
        // A first load or reload covers the list with the status base and the loading view; a
        // refresh or next page loads behind the shown list.
        if (type == 70004 || type == 70002) {
            view.getScrollLoadStatusBase().setVisibility(View.VISIBLE);
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("tab_id", String.valueOf(view.getTabBean().getId()));
        // With 30 goods shown, a next page asks for 30/10 + 1 = 4; a full load asks for the set
        // page.
        params.put("page", String.valueOf(more ? adapter.getItemCount() / PAGE_SIZE + 1 : page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        disposables.add(ApiClient.create("http://mapi.shopping.example/")
                .getNineGoods(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError();
                        return;
                    }
                    total = result.getData().getTotal();
                    if (more) {
                        adapter.addData(result.getData().getList());
                    } else {
                        adapter.setData(result.getData().getList());
                    }
                    // The status base hides only on success, leaving the list in view.
                    view.getScrollLoadStatusBase().setVisibility(View.GONE);
                }, error -> {
                    loading = false;
                    showError();
                }));
    }

    @Override
    public void release() {
        // clear disposes every request still out, so no callback touches the views after release;
        // the composite stays usable for later loads.
        disposables.clear();
    }

    /** With no goods shown the error view offers a reload; shown goods stay. */
    private void showError() {
        // With an empty list, the status base stays up along with the error view. With goods
        // shown, both hide and the goods stay.
        boolean empty = adapter.getItemCount() == 0;
        view.getLinearLoading().setVisibility(View.GONE);
        view.getLinearErrorReload().setVisibility(empty ? View.VISIBLE : View.GONE);
        view.getScrollLoadStatusBase().setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
