/*
 * Contract for the presenter of the search screen: it loads hot words, categories and history, and
 * it runs a search for a chosen word.
 */
package com.lanrozo.shoppingguide.page.search.presenter;

import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;

public interface IDtkSearchPresenter {

    /**
     * 热门搜索词
     */
    void loadHotSearch();

    /**
     * 搜索分类
     */
    void loadSearchCategory();

    /**
     * 搜索历史，最新的在前
     */
    void refreshSearchHistory();

    /**
     * 关键字存入搜索历史，打开搜索结果
     */
    void search(Goods_Search_Hot_New searchWord);
}
