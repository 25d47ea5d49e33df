/*
 * Keeps its tabs in one vertical LinearLayout inside the ScrollView, so a child's index equals its
 * adapter position. setTabAdapter rebuilds every tab and marks the first without notifying
 * listeners. A tap goes through selectTab, which marks the tab and then calls each listener in the
 * order it was added. setTabHeight must come before setTabAdapter to take effect.
 */
package com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical, scrolling list of tabs built from a TabAdapter; one tab is selected. A tap selects
 * its tab and tells the listeners; setTabSelected only marks the tab.
 */
public class VerticalTabLayout extends ScrollView {

    private final LinearLayout tabStrip;
    private final List<OnTabSelectListener> listeners = new ArrayList<>();
    /**
     * WRAP_CONTENT until setTabHeight is called; read only when tabs are added.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * -1 means no tab is selected.
     */
    private int selectedPosition = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /**
     * Applies only to tabs built by later setTabAdapter calls; existing tabs keep their height.
     */
    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        // Clearing the tabs also clears the selection, since the old positions no longer apply.
        tabStrip.removeAllViews();
        selectedPosition = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            // A final copy of i that the click listener can capture.
            final int position = i;
            TabView tab = new TabView(getContext()).setTabItem(adapter.getTabItem(i));
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    selectTab(position);
                }
            });
            tabStrip.addView(tab, LinearLayout.LayoutParams.MATCH_PARENT, tabHeight);
        }
        // An empty adapter leaves selectedPosition at -1. Otherwise tab 0 is marked with no
        // listener call, so a later tap on tab 0 counts as a reselect.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    /**
     * No range check: with 3 tabs, position 5 unchecks every tab yet is still stored as selected.
     */
    public void setTabSelected(int position) {
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((TabItemView) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        selectedPosition = position;
    }

    public TabItemView getTabAt(int position) {
        // Returns null when the position has no tab.
        return (TabItemView) tabStrip.getChildAt(position);
    }

    public void addOnTabSelectListener(OnTabSelectListener listener) {
        listeners.add(listener);
    }

    private void selectTab(int position) {
        // Compared before setTabSelected overwrites selectedPosition.
        boolean reselected = position == selectedPosition;
        setTabSelected(position);
        for (OnTabSelectListener listener : listeners) {
            if (reselected) {
                listener.onTabReselected(getTabAt(position), position);
            } else {
                listener.onTabSelected(getTabAt(position), position);
            }
        }
    }

    public interface OnTabSelectListener {
        void onTabSelected(TabItemView tab, int position);

        void onTabReselected(TabItemView tab, int position);
    }
}
