package com.dratalix.shoppingguide.ui.fragment.base;

/**
 * A tab of the main screen: shown and hidden by its host, with BaseFragment's steps.
 */
public abstract class BaseChildFragment extends BaseFragment {

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        changeVisibility(!hidden);
    }
}
