package com.lanrozo.shoppingguide.page.index.category1.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the super-category pages; its pages are chosen from the vertical tabs.
 */
public class VerticalViewPager extends ViewPager {

    /**
     * The constructor takes attributes so the view can be inflated from layout XML.
     */
    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
