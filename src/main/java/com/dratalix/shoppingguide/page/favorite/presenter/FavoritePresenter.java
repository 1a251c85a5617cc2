package com.dratalix.shoppingguide.page.favorite.presenter;

/**
 * Loads the signed-in user's favourites and runs the manage mode. loadData(70002) is the first
 * load (with the loading view), loadData(70001) a refresh.
 */
public interface FavoritePresenter {
    void init();

    void loadData(int type);

    /** Ends the loads under way: the page's views are gone. */
    void release();
}
