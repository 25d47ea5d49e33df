package com.lanrozo.shoppingguide.page.rank.presenter;

/**
 * Sets up the rank screen: its tabs and pages, one per rank category.
 */
public interface SnapUpActivityContract {

    /**
     * Starts the category request; tabs appear only once it succeeds.
     */
    void init();
}
