package com.dratalix.shoppingguide.util.recycler;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dratalix.shoppingguide.model.GoodsPageBean;
import com.dratalix.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dtk.lib_base.entity.BaseResult;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Fills a goods list from the server: the loading view while a first load runs, the goods, the
 * empty view when there are none, and on a failure the error view, whose button loads again.
 * A pull to refresh ends when the answer is in. Views the page does not have are null.
 */
public class GoodsListLoader {
    /** Load types: the first load of a page, and a pull to refresh. */
    public static final int LOAD_FIRST = 70004;
    public static final int LOAD_REFRESH = 70001;

    private final GoodsListAdapter adapter = new GoodsListAdapter();
    private final SwipeToLoadLayout swipeLayout;
    private final View loadingView;
    private final View emptyView;
    private final View errorView;
    private final Button reloadButton;

    public GoodsListLoader(RecyclerView list, SwipeToLoadLayout swipeLayout, View loadingView, View emptyView,
                           View errorView, Button reloadButton) {
        this.swipeLayout = swipeLayout;
        this.loadingView = loadingView;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.reloadButton = reloadButton;
        list.setAdapter(adapter);
    }

    /**
     * Runs the request (again on reload); onPage, when given, gets each good answer's page before
     * its goods are shown.
     */
    public <T extends GoodsPageBean> void load(int loadType, final Flowable<BaseResult<T>> request,
                                               final Consumer<T> onPage) {
        setVisible(loadingView, loadType == LOAD_FIRST);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    finish();
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError(request, onPage);
                        return;
                    }
                    if (onPage != null) {
                        onPage.accept(result.getData());
                    }
                    adapter.setData(result.getData().getList());
                    setVisible(errorView, false);
                    setVisible(emptyView, adapter.getItemCount() == 0);
                }, error -> {
                    finish();
                    showError(request, onPage);
                });
    }

    private <T extends GoodsPageBean> void showError(final Flowable<BaseResult<T>> request, final Consumer<T> onPage) {
        setVisible(errorView, true);
        reloadButton.setOnClickListener(v -> {
            setVisible(errorView, false);
            load(LOAD_FIRST, request, onPage);
        });
    }

    private void finish() {
        setVisible(loadingView, false);
        swipeLayout.setRefreshing(false);
    }

    private static void setVisible(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
