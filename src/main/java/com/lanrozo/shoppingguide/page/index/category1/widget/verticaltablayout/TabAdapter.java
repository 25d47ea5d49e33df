package com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout;

/**
 * Supplies per-position tab data; positions are expected to run from zero to getCount() minus one.
 */
public interface TabAdapter {
    /**
     * get the number of tabs
     */
    int getCount();

    /**
     * get the tab item data
     */
    TabView.TabItem getTabItem(int position);

    int getTabType(int position);

    TabView.TabBadge getTabBadge(int position);

    int getWeight(int position);
}
