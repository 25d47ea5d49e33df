/*
 * Shows a goods list in a recycler view and hands the loading to a SnapUpListPresenter. That
 * presenter is built with this fragment as its SnapUpListView, so the getters give it the list,
 * the loading, error and empty layouts, and the category id. initView needs the views bound in
 * onCreateView, and loadData needs the presenter from initPresenter. loadData only acts once the
 * fragment is both visible and marked as having its view. The floating-button getters do not
 * return this fragment's views but static views held by SnapUpNewActivity.
 */
package com.lanrozo.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.rank.presenter.SnapUpListContract;
import com.lanrozo.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.recycler.SpaceItemDecoration;

public class SnapUpListFragment
		extends BaseFragment
		implements OnRefreshListener, OnItemClickListener, SnapUpListView
{

	/**
	 * Set to 1 when a fragment is shown and 0 when it is hidden. Being static, it is shared by
	 * every instance and reflects whichever one changed it last.
	 */
	public static int sPageVisible;

	@Bind(R.id.swipe_target)
	BetterRecyclerView recyclerGoodsList;

	@Bind(R.id.swipeToLoadLayout)
	SwipeToLoadLayout	mSwipeToLoadLayout;

	@Bind(R.id.image_error_reminder)
	ImageView					imageErrorReminder;

	@Bind(R.id.tv_error_reminder)
	TextView					tvErrorReminder;

	@Bind(R.id.btn_error_reload)
	Button						btnErrorReload;

	@Bind(R.id.linear_error_reload)
	LinearLayout				linearErrorReload;

	@Bind(R.id.linear_loading)
	LinearLayout				linearLoading;

	@Bind(R.id.relative_empty_base)
	RelativeLayout				relativeEmptyBase;

	private LinearLayoutManager	layoutManager;

	private SnapUpListContract presenter;

	/**
	 * Stays -1 until inflateLayout copies the "cid" argument, so getCid returns -1 if called
	 * before that.
	 */
	private int		categoryId	= -1;
	/**
	 * The getters that use this field are static, so they return views stored by the last
	 * SnapUpNewActivity to run onCreate, not anything from this instance.
	 */
	SnapUpNewActivity			activity	= new SnapUpNewActivity();

	/**
	 * inflateLayout expects the "cid" argument that this factory puts in the Bundle.
	 */
	public static SnapUpListFragment newInstance(int id)
	{
		Bundle args = new Bundle();
		// The id is stored as a boxed Integer, which the getInt call in inflateLayout reads back
		// as the same int.
		args.putSerializable("cid", id);
		SnapUpListFragment fragment = new SnapUpListFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onFragmentShown()
	{
		super.onFragmentShown();
		sPageVisible = 1;
	}

	@Override
	public void onFragmentHidden()
	{
		super.onFragmentHidden();
		sPageVisible = 0;
	}

	@Override
	protected void onInitData()
	{
		super.onInitData();
		if(isFirstLoad)
		{
		}
	}

	@Override
	protected void loadData()
	{
		LogUtil.log("IndexDdqListFragment_lazyLoad--isVisible-->" + isVisibleToUser);
		// Both flags must hold: the fragment is visible and initView has marked the view as
		// created. A call while off screen, or before the views exist, does nothing.
		if(isVisibleToUser && isViewCreated)
		{
			// The position is reset to 1 first. When the list already has an adapter, it is
			// overwritten at once with the first visible row.
			presenter.updateCurrentPosition(1);
			// With no adapter yet, the presenter's initList and loadGoods run, but only while
			// mActivity is non-null. With an adapter, only the position is updated.
			if(recyclerGoodsList.getAdapter() == null)
			{
				if(mActivity != null)
				{
					presenter.initList();
					presenter.loadGoods(70004);
				}
			} else
			{
				// findFirstVisibleItemPosition returns -1 (RecyclerView.NO_POSITION) when no row
				// is laid out, and that value is passed on unchanged.
				presenter.updateCurrentPosition(layoutManager.findFirstVisibleItemPosition());
			}
		}
	}

	@Override
	protected void initView()
	{
		recyclerGoodsList.setHasFixedSize(true);
		layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
		recyclerGoodsList.setLayoutManager(layoutManager);
		// SpaceItemDecoration needs getActivity()'s application context, so this line assumes getActivity() is
		// non-null while initView runs.
		recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10014, 5));

		// Set before loadData so its guard can pass. The first load therefore happens here if the
		// fragment is already visible.
		isViewCreated = true;
		loadData();

		mSwipeToLoadLayout.setOnRefreshListener(this);
		// With refresh disabled, the swipe gesture does not reach onRefresh while this setting
		// holds.
		mSwipeToLoadLayout.setRefreshEnabled(false);
	}

	@Override
	public void initPresenter()
	{

		// Must run before loadData or onRefresh, because both call presenter with no null check.
		presenter = new SnapUpListPresenter(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Fills the @Bind fields from the returned view. initView dereferences them, so it has to
		// run after this.
		ButterKnife.bind(this, view);
		return view;
	}

	@Override
	public void onItemClick(int position)
	{

	}

	@Override
	public void onAttach(Context context)
	{
		super.onAttach(context);
	}

	@Override
	public LinearLayoutManager getLayoutManager()
	{
		return layoutManager;
	}

	@Override
	public RelativeLayout getFloatBtnLayout()
	{
		return activity.getFloatBtnLayout();
	}

	@Override
	public TextView getNumCurrentText()
	{
		return activity.getNumCurrentText();
	}

	@Override
	public TextView getNumTotalText()
	{
		return activity.getNumTotalText();
	}

	@Override
	protected void onVisible()
	{
		super.onVisible();
		if(isFirstLoad)
		{
			// The first visible call records the page here, later ones below: once each time.
			PageStatUtil.recordPage(getStatContext(), "榜单");
			LogUtil.log("SnapUpListFragment_onVisible---->" + categoryId);
		}
		else
		{
			PageStatUtil.recordPage(getStatContext(), "榜单");
		}
	}

	@Override
	public void onViewStateRestored(Bundle savedInstanceState)
	{
		super.onViewStateRestored(savedInstanceState);
	}

	@Override
	public Activity getHostActivity()
	{
		return mActivity;
	}

	private int pendingIndex = 0;

	@Override
	protected void inflateLayout(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_snap_up_list, container, false);
		// Bundle.getInt returns 0 when "cid" is absent, so a fragment given other arguments gets
		// category 0.
		this.categoryId = getArguments().getInt("cid");
	}

	@Override
	public BetterRecyclerView getRecyclerView()
	{
		return recyclerGoodsList;
	}

	@Override
	public int getCid()
	{
		return categoryId;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// After this, getRecyclerView and the other view getters return null.
		ButterKnife.unbind(this);
	}

	@Override
	public void onRefresh()
	{
		// Passes code 70001, where the first load in loadData passes 70004.
		presenter.loadGoods(70001);
	}

	@Override
	public SwipeToLoadLayout getSwipeToLoadLayout()
	{
		return mSwipeToLoadLayout;
	}

	@Override
	public RelativeLayout getEmptyBaseLayout()
	{
		return this.relativeEmptyBase;
	}

	@Override
	public LinearLayout getFloatNumLayout()
	{
		return activity.getFloatNumLayout();
	}

	@Override
	public LinearLayout getFloatToTopLayout()
	{
		return activity.getFloatToTopLayout();
	}

	@Override
	public LinearLayout getErrorReloadLayout()
	{
		return linearErrorReload;
	}

	@Override
	public LinearLayout getLoadingLayout()
	{
		return linearLoading;
	}

	@Override
	public Button getErrorReloadButton()
	{
		return btnErrorReload;
	}

}
