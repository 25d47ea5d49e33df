/*
 * Declares what IndexDdqNewListPresenterImpl gets from its view: the activity, the goods list with
 * its layout manager and swipe layout, the round being shown, and the list's own empty, loading
 * and error-reload widgets. It also declares parent-level empty, loading and error layouts, plus
 * the coordinator and the app bar.
 */
package com.lanrozo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrozo.shoppingguide.model.RushBuyRoundBean;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqNewListView {

    Activity getCurrentActivity();

    BetterRecyclerView getGoodsRecyclerView();

    RushBuyRoundBean getRushBuyRound();

    SwipeToLoadLayout getSwipeLayout();

    LinearLayoutManager getLayoutManager();

    RelativeLayout getEmptyBaseLayout();

    /**
     * IndexDdqNewListFragment answers these parent getters from static members of
     * IndexDdqNewFragment.
     */
    RelativeLayout getParentEmptyLayout();

    LinearLayout getParentLoadingLayout();

    LinearLayout getParentErrorLayout();

    CoordinatorLayout getCoordinatorLayout();

    AppBarLayout getAppBarLayout();

    LinearLayout getErrorReloadLayout();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
