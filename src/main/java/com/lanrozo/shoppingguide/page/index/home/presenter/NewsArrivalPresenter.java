package com.lanrozo.shoppingguide.page.index.home.presenter;

/**
 * Loads the home "pick" page: the home modules and the pick goods.
 */
public interface NewsArrivalPresenter {

    /**
     * position is the list's first visible row, zero-based.
     */
    void updatePosition(int position);

    void requestData();
}
