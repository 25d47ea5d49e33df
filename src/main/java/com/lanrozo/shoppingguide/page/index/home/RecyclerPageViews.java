/*
 * Declares the views a pull-to-refresh recycler page exposes, with the recycler, swipe container,
 * grid layout manager, header, bottom and title views, plus refreshList for reloading the content.
 */
package com.lanrozo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

public interface RecyclerPageViews {

    Activity getHostActivity();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getBottomLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getHeaderLayout();

    View getDividerView();

    void refreshList();

    GridLayoutManager getGridLayoutManager();

}
