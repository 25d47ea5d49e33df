package com.lanrozo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * What the list presenter may touch: this page's own views plus the float buttons that
 * IndexNineNewFragment shares.
 */
public interface IndexNineNewListView {

    Activity getHostActivity();

    int getCid();

    BetterRecyclerView getRecyclerView();

    GridLayoutManager getLayoutManager();

    /**
     * These three float views are shared by all tabs, so whichever presenter writes last decides
     * what they show.
     */
    RelativeLayout getFloatBtnLayout();

    LinearLayout getFloatNumLayout();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
