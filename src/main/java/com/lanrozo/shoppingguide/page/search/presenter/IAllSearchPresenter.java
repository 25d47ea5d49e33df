/*
 * Contract for the presenter of the all-network search: load the search box data, run a keyword
 * search, and save keywords to history.
 */
package com.lanrozo.shoppingguide.page.search.presenter;

import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IAllSearchPresenter {

    /**
     * 初始化搜索框和搜索按钮
     */
    void loadData();

    /**
     * 全网搜索该关键字，并存入搜索历史
     */
    void search(Goods_Search_Hot_New searchWord);

    /**
     * 关键字存入搜索历史
     */
    void saveKeyword(Goods_Search_Hot_New searchWord);
}
