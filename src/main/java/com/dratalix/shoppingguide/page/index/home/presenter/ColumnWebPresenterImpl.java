/*
 * init must run before loadPage, because the WebViewClient it installs is what hides the loading
 * view and stops the refresh. The failed flag carries state between callbacks: it is cleared when
 * a page starts, set on a main-frame error and read when the page finishes, to show or hide the
 * error view.
 */
package com.dratalix.shoppingguide.page.index.home.presenter;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dratalix.shoppingguide.page.index.home.HomeWebColumnView;

/**
 * A home web column: the column's page in the web view, with loading and error views and pull
 * to reload.
 */
public class ColumnWebPresenterImpl implements ColumnWebPresenter {
    private final HomeWebColumnView view;
    /**
     * Only main-frame errors set it, so a broken image or script alone does not show the error
     * view.
     */
    private boolean failed;

    public ColumnWebPresenterImpl(HomeWebColumnView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                if (request.isForMainFrame()) {
                    failed = true;
                }
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getLoadingView().setVisibility(View.GONE);
                view.getRefreshLayout().setRefreshing(false);
                view.getErrorLayout().setVisibility(failed ? View.VISIBLE : View.GONE);
            }
        });
        view.getReloadButton().setOnClickListener(v -> loadPage());
    }

    @Override
    public void loadPage() {
        // Hides an earlier error and shows the loading view before the load; onPageFinished undoes
        // both.
        view.getErrorLayout().setVisibility(View.GONE);
        view.getLoadingView().setVisibility(View.VISIBLE);
        view.getWebView().loadUrl(view.getUrl());
    }

}
