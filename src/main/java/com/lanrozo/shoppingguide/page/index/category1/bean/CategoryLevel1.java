package com.lanrozo.shoppingguide.page.index.category1.bean;

/**
 * A level-1 category: one vertical tab of the super-category page.
 */
public class CategoryLevel1 {

    /**
     * Kept with the tab; only the title is shown.
     */
    private int c_id;
    private String title;

    public int getC_id() {
        return c_id;
    }

    public void setC_id(int c_id) {
        this.c_id = c_id;
    }

    /**
     * Text of this category's vertical tab.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
