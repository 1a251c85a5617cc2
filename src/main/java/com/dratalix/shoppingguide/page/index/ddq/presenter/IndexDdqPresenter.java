package com.dratalix.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqPresenter {

    /** Loads the rounds and makes one page per round. */
    void loadTabData();
}
