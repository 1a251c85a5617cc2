package com.dratalix.shoppingguide.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;

import com.dtk.lib_base.entity.BaseResult;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Builds a screen's pager adapter with one page per tab of the server: the loading view
 * while they load, the error view when they cannot, whose button loads them again. Each page
 * gets the screen's intent_title as its source.
 */
public class TabPagesLoader<T> {

    /** The page and the title of one tab, and where the filled pager adapter goes. */
    public interface Pages<T> {
        Fragment page(T tab, int index, String from);

        String title(T tab);

        void show(TitledFragmentPagerAdapter adapter);
    }

    private final FragmentActivity activity;
    private final View loadingView;
    private final View errorView;
    private final Button reloadButton;
    private final Pages<T> pages;

    public TabPagesLoader(FragmentActivity activity, View loadingView, View errorView, Button reloadButton,
                          Pages<T> pages) {
        this.activity = activity;
        this.loadingView = loadingView;
        this.errorView = errorView;
        this.reloadButton = reloadButton;
        this.pages = pages;
    }

    public void load(final Flowable<BaseResult<List<T>>> request) {
        loadingView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    loadingView.setVisibility(View.GONE);
                    if (result.getStatus() != 0 || result.getData() == null) {
                        showError(request);
                        return;
                    }
                    String from = activity.getIntent().getStringExtra("intent_title");
                    List<Fragment> fragments = new ArrayList<>();
                    List<String> titles = new ArrayList<>();
                    for (T tab : result.getData()) {
                        fragments.add(pages.page(tab, fragments.size(), from));
                        titles.add(pages.title(tab));
                    }
                    pages.show(new TitledFragmentPagerAdapter(activity.getSupportFragmentManager(), fragments, titles));
                }, error -> showError(request));
    }

    private void showError(final Flowable<BaseResult<List<T>>> request) {
        loadingView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        reloadButton.setOnClickListener(v -> load(request));
    }
}
