package com.dratalix.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A page that loads when it is both set up and shown. initRootView inflates rootView; once the
 * subclass has bound it, the presenter is created and initView sets the page up (and calls the
 * guarded lazyLoad). onVisible / onInvisible follow what the user sees, once the page is set up:
 * on tab switches, and when the activity pauses and resumes a shown page (back from another
 * screen); onVisible's lazyLoad is left out of a first show whose initView has run it already.
 * hasShown tells that it has been set up and shown.
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity mActivity;
    protected boolean isPrepared;
    protected boolean isVisibleToUser;
    protected boolean hasShown;
    private boolean pausedWhileShown;
    private boolean loadedByInitView;

    protected abstract void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void initView();

    protected abstract void lazyLoad();

    public abstract void initPresenter();

    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initRootView(inflater, container, savedInstanceState);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isVisibleToUser = getUserVisibleHint() && !isHidden();
        initPresenter();
        initView();
        // A page that marks itself prepared in initView has called its lazyLoad there.
        loadedByInitView = isPrepared;
        isPrepared = true;
        if (isVisibleToUser) {
            changeVisibility(true);
        }
        loadedByInitView = false;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        changeVisibility(isVisibleToUser);
    }

    /** Until the page is set up, only the flag changes; initView's end dispatches the first show. */
    protected void changeVisibility(boolean visible) {
        isVisibleToUser = visible;
        if (!isPrepared) {
            return;
        }
        hasShown = true;
        if (visible) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (pausedWhileShown && isPrepared && isShownToUser()) {
            onVisible();
        }
        pausedWhileShown = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pausedWhileShown = isPrepared && hasShown && isShownToUser();
        if (pausedWhileShown) {
            onInvisible();
        }
    }

    /** Shown by its host and inside a shown parent page. */
    private boolean isShownToUser() {
        for (Fragment page = this; page != null; page = page.getParentFragment()) {
            if (page.isHidden() || !page.getUserVisibleHint()) {
                return false;
            }
        }
        return true;
    }

    protected void onVisible() {
        if (!loadedByInitView) {
            lazyLoad();
        }
    }

    protected void onInvisible() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isPrepared = false;
        pausedWhileShown = false;
    }
}
