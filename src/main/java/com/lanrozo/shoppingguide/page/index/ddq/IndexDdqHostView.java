/*
 * Declares the views a host screen exposes: its activity and child fragment manager, an action
 * button, a view pager with its recycler indicator, and its header, bottom and empty layouts.
 */
package com.lanrozo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqHostView {

    Activity getHostActivity();

    FragmentManager getChildFragmentManager();

    Button getActionButton();

    HackyViewPager getViewPager();

    RecyclerIndicatorView getIndicatorView();

    LinearLayout getBottomContainer();

    LinearLayout getHeaderLayout();

    RelativeLayout getEmptyLayout();
}
