/*
 * Loads one order tab's list in pages of ten and feeds it to an order list adapter. init must run
 * first: it attaches the adapter, makes the error button rerun a first load and adds a scroll
 * listener that asks for the next page. page, total and loading are shared by that listener and
 * the request callbacks, which all run on the main thread.
 */
package com.dratalix.shoppingguide.page.point.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.point.MyOrderListView;
import com.dratalix.shoppingguide.page.point.adapter.OrderListAdapter;
import com.dratalix.shoppingguide.util.stat.PageStatUtil;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Lists the signed-in user's orders of the tab's status code, ten a page, the next page when the
 * list is scrolled to its end. A failed load shows the error view, whose button loads again.
 */
public class MyOrderListPresenterImpl implements MyOrderListPresenter {
    private static final int PAGE_SIZE = 10;
    protected final MyOrderListView view;
    private final OrderListAdapter adapter = new OrderListAdapter("暂无订单");
    /**
     * This is the last page loaded successfully; it moves only when a response is accepted, so a
     * failed next page is asked for again on the following scroll.
     */
    private int page;
    private int total;
    /**
     * Stays set while a request is out, so scrolling does not start a second page load while one
     * is pending.
     */
    private boolean loading;

    public MyOrderListPresenterImpl(MyOrderListView view) {
        this.view = view;
    }

    /** The status code whose orders this tab lists. */
    protected String getStatusCode() {
        // OrderListPresenterImpl overrides this to take the code from the tab's label instead.
        return view.getOrderTabBean().getStatus();
    }

    @Override
    public void init() {
        view.getRecyclerOrderList().setAdapter(adapter);
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
        view.getRecyclerOrderList().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Loads more only when idle, when fewer orders are held than the server's total,
                // and when the last item is visible; e.g. total 25, with 20 orders held over two
                // pages and the last visible position at the final index, asks for page 3.
                if (!loading && adapter.getOrders().size() < total
                        && view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadData(LOAD_MORE);
                }
            }
        });
    }

    @Override
    public void loadData(final int type) {
        loading = true;
        // LOAD_MORE asks for the page after the last one kept, e.g. 2 becomes 3; a first load and
        // a refresh both start again at page 1.
        final int nextPage = type == LOAD_MORE ? page + 1 : 1;
        if (type == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        Map<String, String> params = new HashMap<>();
        params.put("status", getStatusCode());
        params.put("page", String.valueOf(nextPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiClient.create("http://mapi.shopping.example/")
                .getOrderList(RequestParams.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // endLoad runs first on every response to clear the busy flag and the loading
                    // views; when the views are gone, the result is dropped.
                    if (endLoad()) {
                        return;
                    }
                    if (result.getStatus() != 0 || result.getData() == null) {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                        return;
                    }
                    page = nextPage;
                    total = result.getData().getTotal();
                    if (type == LOAD_MORE) {
                        adapter.addData(result.getData().getList());
                    } else {
                        adapter.setData(result.getData().getList());
                    }
                    if (type == LOAD_FIRST) {
                        PageStatUtil.trackPage(view.getHostActivity(), view.getPageFrom() + "-" + view.getTabName());
                    }
                }, throwable -> {
                    if (!endLoad()) {
                        view.getLinearErrorReload().setVisibility(View.VISIBLE);
                    }
                });
    }

    /** Ends a load's views; true when the page has lost its views meanwhile. */
    private boolean endLoad() {
        loading = false;
        // A null list view means the page's views are already gone, so nothing else may be
        // touched.
        if (view.getRecyclerOrderList() == null) {
            return true;
        }
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        return false;
    }
}
