/*
 * Gives a presenter the host activity plus its view pager and tab layout. SnapUpNewActivity
 * implements it and passes itself to its presenter.
 */
package com.lanrozo.shoppingguide.page.rank;

import com.lanrozo.shoppingguide.ui.activity.base.BaseActivity;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface SnapUpActivityView
{

	BaseActivity getBaseActivity();
	HackyViewPager getViewPager();
	CustomTabLayout getTabLayout();

}
