package com.lanrozo.shoppingguide.page.index.nine.presenter;

/**
 * Loads the 9.9 page: its navigation entries and its goods tabs.
 */
public interface IndexNinePresenter {

    /**
     * code 70001 marks a pull-refresh; any other code shows the loading layout.
     */
    void loadData(int code);

    /**
     * Loads the page again and ends the pull-refresh.
     */
    void refresh();
}
