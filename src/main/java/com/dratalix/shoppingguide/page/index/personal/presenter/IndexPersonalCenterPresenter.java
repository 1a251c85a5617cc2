package com.dratalix.shoppingguide.page.index.personal.presenter;

/**
 * The personal centre: initPage wires the entries and loads the page; refreshData loads it again
 * and refreshState shows the current sign-in state.
 */
public interface IndexPersonalCenterPresenter {
    void initPage();

    void refreshData();

    void refreshState();
}
