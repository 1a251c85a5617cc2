/*
 * Pages through one gather's goods for the tag in the host activity's intent_tag extra. Loads of
 * type 70001 and 70002 replace the list, and 70003 appends the next page. The loading flag is set
 * before each request and cleared on both outcomes, so the scroll listener does not ask for a
 * second page while one is under way. The total from the last answer limits paging and feeds the
 * counter. initList attaches the adapter, scroll listener and button handlers that the loads'
 * results show through.
 */
package com.dratalix.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dratalix.shoppingguide.network.ApiClient;
import com.dratalix.shoppingguide.page.index.nine.NineGatherSnapView;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dtk.lib_net.params.RequestParams;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The goods of the gather named by the screen's intent_tag, a page at a time: a load or refresh
 * replaces the list, scrolling near the end adds the next page while goods remain. While the list
 * scrolls the float button counts "shown / total"; at rest it takes the list back to its top.
 */
public class NineGatherPresenterImpl implements NineGatherPresenter {
    /**
     * Sent with every request and used to work out the next page number.
     */
    static final int PAGE_SIZE = 10;
    protected final NineGatherSnapView view;
    private final GoodsListAdapter adapter = new GoodsListAdapter();
    /**
     * The goods count the server last reported. It is 0 before the first answer, so no next page
     * is asked for until then.
     */
    private int total;
    /**
     * True while a request is out. It guards only the next-page trigger, not direct calls to
     * loadData.
     */
    private boolean loading;

    public NineGatherPresenterImpl(NineGatherSnapView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        final RecyclerView recycler = view.getRecyclerGoodsList();
        final LinearLayoutManager manager = new LinearLayoutManager(view.getActivity());
        recycler.setLayoutManager(manager);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int state) {
                // At rest the number counter gives way to the to-top icon; while scrolling, the
                // counter shows.
                boolean idle = state == RecyclerView.SCROLL_STATE_IDLE;
                view.getLinearFloatBtnNum().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getLinearFloatBtnToTop().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // The float button appears only once the first item has scrolled out of view.
                view.getRelativeFloatBtn().setVisibility(manager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.INVISIBLE);
                // Counts up to the last visible item: with items 0 to 7 visible it shows 8.
                view.getTvFloatBtnNumCurrent().setText(String.valueOf(manager.findLastVisibleItemPosition() + 1));
                view.getTvFloatBtnNumTotal().setText(String.valueOf(total));
                // A next page is asked for when none is loading, fewer goods are shown than total,
                // and the last visible item is within the final two. For example, with 20 shown
                // and a total of 35, showing item 18 triggers it.
                if (!loading && adapter.getItemCount() < total
                        && manager.findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    loadData(70003);
                }
            }
        });
        // A tap jumps straight to the top, without smooth scrolling.
        view.getRelativeFloatBtn().setOnClickListener(v -> recycler.scrollToPosition(0));
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
    }

    @Override
    public void loadData(int type) {
        final boolean more = type == 70003;
        // Only a reload shows the loading view; a refresh or next page loads behind the shown
        // list.
        if (type == 70002) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
            view.getLinearErrorReload().setVisibility(View.GONE);
        }
        loading = true;
        Map<String, String> params = new HashMap<>();
        params.put("tag", view.getActivity().getIntent().getStringExtra("intent_tag"));
        // The next page follows from the count shown: 20 goods with PAGE_SIZE 10 asks for page 3.
        // This holds while every earlier page came back full. Full loads always ask for page 1.
        params.put("page", String.valueOf(more ? adapter.getItemCount() / PAGE_SIZE + 1 : 1));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        ApiClient.create("http://mapi.shopping.example/")
                .getNineGatherGoods(RequestParams.buildParams(params, view.getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loading = false;
                    // A non-zero status or missing data goes to the error path, leaving the list
                    // and total unchanged.
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError();
                        return;
                    }
                    // Every answer refreshes total, so the paging limit follows the server.
                    total = result.getData().getTotal();
                    // Appends for a next page; any other type replaces the list.
                    if (more) {
                        adapter.addData(result.getData().getList());
                    } else {
                        adapter.setData(result.getData().getList());
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                }, error -> {
                    loading = false;
                    showError();
                });
    }

    /** With no goods shown the error view offers a reload; shown goods stay. */
    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The error view shows only when the list is empty, so a failed next page keeps the shown
        // goods with no error view.
        view.getLinearErrorReload().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }
}
