/*
 * Web column presenter: init wires the web view and the reload button, and loadPage loads the
 * column.
 */
package com.dratalix.shoppingguide.page.index.home.presenter;

public interface ColumnWebPresenter {
    void init();

    void loadPage();
}
