/*
 * The personal page's actions: setup, loading the user, refreshing, opening links and shopping
 * pages, sharing, and the two version updates.
 */
package com.lanrozo.shoppingguide.page.index.personal.presenter;

/**
 * 个人中心-Presenter
 */
public interface IndexPersonalPresenter {

    void init();

    void loadData();

    void refresh();

    void openLinkPage(int code);

    void openShoppingPage(int code);

    void share();

    void updateOld();

    void updatePro();
}
