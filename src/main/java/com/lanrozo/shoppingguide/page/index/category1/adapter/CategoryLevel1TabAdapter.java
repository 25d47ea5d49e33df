/*
 * Adapts CategoryLevel1 items into VerticalTabLayout tabs. The count and each tab's title come
 * from the list, and type, badge and weight are fixed for every position.
 */
package com.lanrozo.shoppingguide.page.index.category1.adapter;

import android.content.Context;

import com.lanrozo.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout.TabAdapter;
import com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout.TabView;

import java.util.List;

/**
 * One vertical tab per level-1 category, titled with its name.
 */
public class CategoryLevel1TabAdapter implements TabAdapter {

    /**
     * Stored as passed, not copied; the context argument is not kept.
     */
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Context context, List<CategoryLevel1> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // Read once by VerticalTabLayout.setTabAdapter, so later changes to the list do not add or
        // remove tabs.
        return list.size();
    }

    @Override
    public TabView.TabItem getTabItem(int position) {
        return new TabView.TabItem(list.get(position).getTitle());
    }

    @Override
    public int getTabType(int position) {
        // Every position has type 0, no badge and weight 0.
        return 0;
    }

    @Override
    public TabView.TabBadge getTabBadge(int position) {
        return null;
    }

    @Override
    public int getWeight(int position) {
        return 0;
    }
}
