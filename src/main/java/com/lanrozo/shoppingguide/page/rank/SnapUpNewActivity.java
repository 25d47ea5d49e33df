/*
 * Hosts the list pages. It fills the tab container with a custom tab layout, shows the title
 * passed in the intent, and then calls init on a SnapUpActivityPresenter built with itself as the
 * SnapUpActivityView. onCreate looks up the pager and floating counter views after super.onCreate
 * and stores them in static fields. The list fragments read them through static getters, without
 * holding a reference to this activity. Each lookup stays null if the current content lacks that
 * id.
 */
package com.lanrozo.shoppingguide.page.rank;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.rank.presenter.SnapUpActivityContract;
import com.lanrozo.shoppingguide.page.rank.presenter.SnapUpActivityPresenter;
import com.lanrozo.shoppingguide.ui.activity.base.BaseActivity;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lanrozo.shoppingguide.util.PageStatUtil;

public class SnapUpNewActivity
		extends BaseActivity
		implements SnapUpActivityView
{

	@Bind(R.id.linear_snap_up_back)
	LinearLayout		linear_snap_up_back;
	@Bind(R.id.tv_snap_up_new_title)
	TextView			tv_snap_up_new_title;
	@Bind(R.id.img_snap_up_new_title)
	ImageView			img_snap_up_new_title;
	@Bind(R.id.tab)
	FrameLayout			tab;
	private CustomTabLayout	tabLayout;


	private SnapUpActivityContract presenter;
	private String				   title = "Title";

	/**
	 * Static and public, so all instances share one pager field. Opening a second activity
	 * replaces the value seen by the first as well.
	 */
	public static HackyViewPager viewPager;
	private static TextView numCurrentText;
	private static TextView numTotalText;
	private static LinearLayout floatNumLayout;
	private static LinearLayout  floatToTopLayout;
	private static RelativeLayout  floatBtnLayout;

	/**
	 * These static getters return whatever the last onCreate stored, or null before any onCreate
	 * has run.
	 */
	public static RelativeLayout getFloatBtnLayout()
	{
		return floatBtnLayout;
	}
	public static LinearLayout getFloatNumLayout()
	{
		return floatNumLayout;
	}

	public static TextView getNumCurrentText()
	{
		return numCurrentText;
	}
	public static TextView getNumTotalText()
	{
		return numTotalText;
	}
	public static LinearLayout getFloatToTopLayout()
	{
		return floatToTopLayout;
	}



	@Override
	public void initPresenter()
	{
		presenter = new SnapUpActivityPresenter(this);
	}

	@Override
	public int getLayoutId()
	{
		return R.layout.activity_snap_up_new;
	}

	@Override
	public BaseActivity getBaseActivity()
	{
		return this;
	}

	@Override
	public void initViews(Bundle savedInstanceState)
	{
		// With attachToRoot false, inflate returns the tab view itself, and addView then attaches
		// it. The findViewById below only finds custom_smart_text_tab because it is now inside
		// tab.
		tab.addView(LayoutInflater.from(this.getApplicationContext())
				.inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
		tabLayout = (CustomTabLayout) this.tab.findViewById(R.id.custom_smart_text_tab);
		tabLayout.setTextSizes(15.0F, 15.0F);

		// With no "intent_title" extra, getStringExtra returns null and the title shows empty.
		title = intent.getStringExtra("intent_title");
		tv_snap_up_new_title.setText(title);

		// Called after tabLayout is assigned, so getTabLayout returns it by the time the presenter
		// starts.
		presenter.init();

		// The activity itself is the listener. onClick closes it for this id and ignores any other
		// id.
		linear_snap_up_back.setOnClickListener(this);

	}

	@Override
	protected void initListeners()
	{
	}

	@Override
	protected void initData()
	{
	}

	@Override
	public HackyViewPager getViewPager()
	{
		return viewPager;
	}

	@Override
	public CustomTabLayout getTabLayout()
	{
		return tabLayout;
	}

	public void closeActivity()
	{
		finish();
	}

	@Override
	public void onClick(View v)
	{
		switch(v.getId())
		{
			case R.id.linear_snap_up_back:
				closeActivity();
				break;
			default:
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		viewPager = (HackyViewPager) findViewById(R.id.viewpager);
		numCurrentText = (TextView) findViewById(R.id.tv_float_btn_num_current);
		numTotalText = (TextView) findViewById(R.id.tv_float_btn_num_total);
		floatNumLayout =  (LinearLayout) findViewById(R.id.linear_float_btn_num);
		floatToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
		floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
	}


	@Override
	protected void onResume()
	{
		super.onResume();
		// Records the page each time the activity resumes, under the same label that the list
		// fragment uses in onVisible.
		PageStatUtil.recordPage(this.getApplicationContext(), "榜单");
	}
	

}
