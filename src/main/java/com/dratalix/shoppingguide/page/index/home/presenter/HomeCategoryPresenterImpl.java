/*
 * Fills a category grid from paged server answers and drives its floating counter. page, total and
 * loading are shared by loadData and the scroll listener that initListeners adds. Each scroll
 * updates the counter and, at the list's end, asks for the next page while fewer than total goods
 * are shown. loadData disposes any request still running and asks for ten goods for the category,
 * sort and page. It then appends a next page or replaces the list, recording page and total.
 */
package com.dratalix.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.home.HomeCategoryView;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dratalix.shoppingguide.util.log.LogUtil;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * A home category page: the category's goods in a grid, sorted by the sort bar, a page more
 * when the list reaches its end, and the floating "n / total" and back-to-top buttons.
 */
public class HomeCategoryPresenterImpl implements HomeCategoryPresenter {
    public static final int LOAD_FIRST = 70002;
    public static final int LOAD_REFRESH = 70001;
    public static final int LOAD_MORE = 70003;
    /**
     * Goods per request; with a total of 35, pages 1 to 4 are requested and the last one brings 5.
     */
    private static final int PAGE_SIZE = 10;

    private final HomeCategoryView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * Subscription of the load under way; it is disposed when a new load starts or on release.
     */
    private Disposable current;
    /**
     * Last page loaded successfully; a failed load leaves it unchanged, so the same next page is
     * asked for again.
     */
    private int page;
    /**
     * Goods count from the last successful answer; it is 0 until then, which keeps the floating
     * buttons hidden and stops next-page loads.
     */
    private int total;
    /**
     * Set while a request is out, so scrolling does not start another next-page load on top of it.
     */
    private boolean loading;

    public HomeCategoryPresenterImpl(HomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // Shows once the first visible item is past index 3: position 4 shows "5" beside the
        // total, while position 3 hides the buttons.
        boolean show = position > 3 && total > 0;
        view.getFloatBtnRelative().setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        view.getFloatBtnNumCurrent().setText(String.valueOf(position + 1));
        view.getFloatBtnNumTotal().setText(String.valueOf(total));
    }

    @Override
    public void initViews() {
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        view.getOrderView().setOnOrderChangeListener(sort -> loadData(LOAD_FIRST));
        view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_FIRST));
        view.getFloatBtnToTop().setOnClickListener(v -> view.getRecyclerView().scrollToPosition(0));
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int last = view.getLayoutManager().findLastVisibleItemPosition();
                updatePosition(view.getLayoutManager().findFirstVisibleItemPosition());
                // Asks for the next page when the last visible item is the adapter's final row and
                // fewer than total goods are shown; with 20 of 35 shown and item 19 visible, page
                // 3 is requested.
                if (!loading && last >= adapter.getItemCount() - 1 && adapter.getItemCount() < total) {
                    loadData(LOAD_MORE);
                }
            }
        });
    }

    @Override
    public void loadData(final int loadType) {
        // Every load type except next page starts over at page 1.
        final int nextPage = loadType == LOAD_MORE ? page + 1 : 1;
        Map<String, String> params = new HashMap<>();
        params.put("cid", view.getCategoryId());
        params.put("sort", view.getOrderView().getSort());
        params.put("page", String.valueOf(nextPage));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        loading = true;
        // A new load replaces one still under way, so the list ends in the last chosen order.
        if (current != null) {
            current.dispose();
        }
        current = ApiClient.create("http://mapi.shopping.example/")
                .getGoodsList(RequestParams.buildParams(params, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    if (result.getStatus() != 0) {
                        showError(loadType);
                        return;
                    }
                    view.getErrorReloadLayout().setVisibility(View.GONE);
                    page = nextPage;
                    total = result.getData().getTotal();
                    if (loadType == LOAD_MORE) {
                        adapter.addData(result.getData().getList());
                    } else {
                        adapter.setData(result.getData().getList());
                    }
                }, throwable -> {
                    // Cleared on a network error too, so a later scroll can ask for the page
                    // again.
                    loading = false;
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    LogUtil.error("HomeCategoryPresenterImpl--" + throwable);
                    showError(loadType);
                });
    }

    @Override
    public void release() {
        if (current != null) {
            current.dispose();
        }
    }

    /** A failed first load or refresh shows the error view; a failed next page keeps the list. */
    private void showError(int loadType) {
        if (loadType != LOAD_MORE) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        }
    }
}
