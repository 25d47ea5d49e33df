package com.lanrozo.shoppingguide.page.index.home.presenter;

/**
 * Loads the goods of one home category page, page by page, in the chosen order.
 */
public interface CategoryListPresenter {

    /**
     * Takes the first visible position, which drives the float buttons.
     */
    void updatePosition(int position);

    void initAdapter();

    void initListeners();

    /**
     * 70002: first load (shows the loading view); 70001: pull-refresh.
     */
    void requestData(int type);
}
