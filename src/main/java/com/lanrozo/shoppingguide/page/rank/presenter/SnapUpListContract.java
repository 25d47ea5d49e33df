package com.lanrozo.shoppingguide.page.rank.presenter;

/**
 * One category's ranking: its list, its loads and the float buttons.
 */
public interface SnapUpListContract {

    void initList();

    /**
     * Code 70004 also shows the full-screen loading layout; other codes do not.
     */
    void loadGoods(int code);

    void updateCurrentPosition(int position);
}
