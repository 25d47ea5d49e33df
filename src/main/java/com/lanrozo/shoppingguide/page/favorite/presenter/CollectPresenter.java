package com.lanrozo.shoppingguide.page.favorite.presenter;

/**
 * Drives the favourites tab.
 */
public interface CollectPresenter {

    /** Sets up the list and the listeners. */
    void init();

    /** Loads the signed-in user's favourites; 70002 (the first load) shows the loading layout. */
    void loadData(int code);
}
