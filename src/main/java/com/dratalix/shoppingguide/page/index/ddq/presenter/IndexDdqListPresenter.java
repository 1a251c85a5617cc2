package com.dratalix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqListPresenter {

    void setCurrentPosition(int position);

    /** Gives the list its adapter and the error view its reload. */
    void initList();

    /** Loads the round's goods: 70004 the first load (with the loading view), 70001 a refresh. */
    void requestData(int loadType);
}
