/*
 * Lists what HomeDataCache needs from the home fragment: pager, tab strip, search hint, error and
 * floating-ad views, host activity, divider indicator and category grid. IndexHomeFragment
 * implements it, and its inherited method satisfies getChildFragmentManager.
 */
package com.lanrozo.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrozo.shoppingguide.ui.widget.DragFloatView;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.MyGridView;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface IndexHomeViewProvider {

    FragmentManager getChildFragmentManager();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    TextView getTitleSearchDesc();

    LinearLayout getErrorReloadLayout();

    LinearLayout getFloatCloseLayout();

    ImageView getFloatImage();

    DragFloatView getDragFloatView();

    Activity getHostActivity();

    View getCutLineIndicator();

    MyGridView getTodayDeployGrid();

}
