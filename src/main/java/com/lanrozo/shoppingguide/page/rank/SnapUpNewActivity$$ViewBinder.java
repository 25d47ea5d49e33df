/*
 * Binds SnapUpNewActivity's back area, title text, title image and tab container to views with
 * matching ids, and nulls them on unbind. Each lookup throws if its view is absent or of another
 * type, so the layout must contain all four.
 */
package com.lanrozo.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app716086.R;

public class SnapUpNewActivity$$ViewBinder<T extends SnapUpNewActivity>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		view = (View) finder.findRequiredView(source, R.id.linear_snap_up_back,
				"field \'linear_snap_up_back\'");
		target.linear_snap_up_back = finder
				.castView(view, R.id.linear_snap_up_back, "field \'linear_snap_up_back\'");
		view = (View) finder.findRequiredView(source, R.id.tv_snap_up_new_title,
				"field \'tv_snap_up_new_title\'");
		target.tv_snap_up_new_title = finder
				.castView(view, R.id.tv_snap_up_new_title, "field \'tv_snap_up_new_title\'");
		view = (View) finder.findRequiredView(source, R.id.img_snap_up_new_title,
				"field \'img_snap_up_new_title\'");
		target.img_snap_up_new_title = finder
				.castView(view, R.id.img_snap_up_new_title, "field \'img_snap_up_new_title\'");
		// tab is the FrameLayout that initViews inflates the custom tab layout into, so it must be
		// bound before initViews runs.
		view = (View) finder.findRequiredView(source, R.id.tab, "field \'tab\'");
		target.tab = finder.castView(view, R.id.tab, "field \'tab\'");
	}

	@Override
	public void unbind(T target)
	{
		target.linear_snap_up_back = null;
		target.tv_snap_up_new_title = null;
		target.img_snap_up_new_title = null;
		target.tab = null;
	}
}
