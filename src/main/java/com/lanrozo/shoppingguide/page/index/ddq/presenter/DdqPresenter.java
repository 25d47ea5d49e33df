package com.lanrozo.shoppingguide.page.index.ddq.presenter;

/**
 * Implemented by DdqPresenterImpl, which offers a retry on failure.
 */
public interface DdqPresenter {

    /** Loads the rounds and fills the indicator and the pager with one page per round. */
    void loadData();
}
