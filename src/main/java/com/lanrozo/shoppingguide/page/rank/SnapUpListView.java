/*
 * Lists what the list presenter can reach in the fragment: its recycler view and layout manager,
 * the swipe, loading, error and empty layouts, the reload button, the category id, the host
 * activity, and the activity's floating button views.
 */
package com.lanrozo.shoppingguide.page.rank;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface SnapUpListView
{

	LinearLayoutManager getLayoutManager();
	RelativeLayout getFloatBtnLayout();
	TextView getNumCurrentText();
	TextView getNumTotalText();
	Activity getHostActivity();
	BetterRecyclerView getRecyclerView();
	int getCid();
	SwipeToLoadLayout getSwipeToLoadLayout();
	RelativeLayout getEmptyBaseLayout();
	LinearLayout getFloatNumLayout();
	LinearLayout getFloatToTopLayout();
	LinearLayout getErrorReloadLayout();
	LinearLayout getLoadingLayout();
	Button getErrorReloadButton();

}
