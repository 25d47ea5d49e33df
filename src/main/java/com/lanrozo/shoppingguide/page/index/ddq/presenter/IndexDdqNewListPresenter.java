package com.lanrozo.shoppingguide.page.index.ddq.presenter;

public interface IndexDdqNewListPresenter {

    /** Sets the goods list adapter and the listeners. */
    void init();

    /** Loads the round's goods: 70004 the first load, 70001 a pull-refresh. */
    void loadData(int code);

    /** Shows or hides the parent's float buttons for the first visible position. */
    void setCurrentPosition(int position);
}
