/*
 * Base for fragments that pair with a presenter. onCreateView runs the subclass hooks in a fixed
 * order, so initView can already use the bound fields and the presenter. onDestroyView releases
 * the ButterKnife bindings when the view goes away.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the views, creates the presenter, then hands the root to
 * initView.
 */
public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    /**
     * Null until onCreateView runs; it is replaced with a new presenter each time the view is
     * created again.
     */
    protected P presenter;

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(View view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        presenter = createPresenter();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds after super, so the fields no longer point at the destroyed views; the presenter
        // field is left set.
        ButterKnife.unbind(this);
    }
}
