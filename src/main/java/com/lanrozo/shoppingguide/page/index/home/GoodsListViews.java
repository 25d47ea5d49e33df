/*
 * Declares the views and context a goods-list page must expose: host activity and tag name, a
 * recycler view with its grid layout manager inside a swipe-to-load container, header, footer,
 * filter and order layouts with title texts, a floating button layout, reload button, divider and
 * order-by widget.
 */
package com.lanrozo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrozo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface GoodsListViews {


    Activity getHostActivity();

    LinearLayout getHeaderLayout();

    String getTagName();

    BetterRecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    GridLayoutManager getGridLayoutManager();

    RelativeLayout getFloatButtonLayout();

    LinearLayout getFilterLayout();

    TextView getTitleText();

    TextView getSubtitleText();

    LinearLayout getFooterLayout();

    Button getReloadButton();

    LinearLayout getOrderLayout();

    View getDividerView();

    GoodsListOrderByView getOrderByView();

}
