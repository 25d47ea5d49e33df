package com.lanrozo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * What the 9.9 presenter may touch: the navigation entries, the tab strip and its pager, the
 * pull-refresh and the loading and reload views.
 */
public interface IndexNineView {

    RecyclerView getNavigationRecycler();

    CustomTabLayout getTabLayout();

    ViewPager getViewPager();

    /**
     * Shown when the page fails. Its button retries with a code other than 70001, so the loading
     * layout shows again.
     */
    LinearLayout getErrorReloadLayout();

    Activity getHostActivity();

    /**
     * The pager's pages are children of this fragment, so they go through its own manager.
     */
    android.support.v4.app.FragmentManager getChildFragmentManager();

    /**
     * The pull-refresh is ended on both the answer and the failure.
     */
    SwipeToLoadLayout getSwipeLayout();

    FrameLayout getIndicatorBase();

    LinearLayout getLoadingLayout();

    Button getErrorReloadButton();
}
