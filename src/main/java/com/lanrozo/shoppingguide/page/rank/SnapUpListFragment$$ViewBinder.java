/*
 * Wires SnapUpListFragment's eight bound view fields to views found in the given source, and
 * clears them again on unbind. For each field, bind looks the view up and then casts it, one field
 * after another. The first view that is missing or of the wrong type throws there, and every field
 * after it stays unset. The quoted field names only serve as labels in the errors ButterKnife
 * reports.
 */
package com.lanrozo.shoppingguide.page.rank;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app716086.R;

public class SnapUpListFragment$$ViewBinder<T extends SnapUpListFragment>
		implements ButterKnife.ViewBinder<T>
{
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source)
	{
		View view;
		// findRequiredView fails instead of returning null, so a layout without swipe_target
		// cannot bind at all. The raw View it returns is then cast to the field's declared type.
		view = (View) finder.findRequiredView(source, R.id.swipe_target, "field \'recyclerGoodsList\'");

		target.recyclerGoodsList = finder.castView(view, R.id.swipe_target,
				"field \'recyclerGoodsList\'");
		view = (View) finder.findRequiredView(source, R.id.swipeToLoadLayout,
				"field \'mSwipeToLoadLayout\'");
		target.mSwipeToLoadLayout = finder
				.castView(view, R.id.swipeToLoadLayout, "field \'mSwipeToLoadLayout\'");
		view = (View) finder.findRequiredView(source, R.id.image_error_reminder,
				"field \'imageErrorReminder\'");
		target.imageErrorReminder = finder
				.castView(view, R.id.image_error_reminder, "field \'imageErrorReminder\'");
		view = (View) finder.findRequiredView(source, R.id.tv_error_reminder,
				"field \'tvErrorReminder\'");
		target.tvErrorReminder = finder
				.castView(view, R.id.tv_error_reminder, "field \'tvErrorReminder\'");
		view = (View) finder.findRequiredView(source, R.id.btn_error_reload,
				"field \'btnErrorReload\'");
		target.btnErrorReload = finder
				.castView(view, R.id.btn_error_reload, "field \'btnErrorReload\'");
		view = (View) finder.findRequiredView(source, R.id.linear_error_reload,
				"field \'linearErrorReload\'");
		target.linearErrorReload = finder
				.castView(view, R.id.linear_error_reload, "field \'linearErrorReload\'");
		view = (View) finder.findRequiredView(source, R.id.linear_loading,
				"field \'linearLoading\'");
		target.linearLoading = finder
				.castView(view, R.id.linear_loading, "field \'linearLoading\'");
		view = (View) finder.findRequiredView(source, R.id.relative_empty_base,
				"field \'relativeEmptyBase\'");
		target.relativeEmptyBase = finder
				.castView(view, R.id.relative_empty_base, "field \'relativeEmptyBase\'");
	}

	/**
	 * Nulls every field that bind set, so the fragment holds no views after this runs. The
	 * fragment reaches it through ButterKnife.unbind in onDestroyView.
	 */
	@Override
	public void unbind(T target)
	{
		target.recyclerGoodsList = null;
		target.mSwipeToLoadLayout = null;
		target.imageErrorReminder = null;
		target.tvErrorReminder = null;
		target.btnErrorReload = null;
		target.linearErrorReload = null;
		target.linearLoading = null;
		target.relativeEmptyBase = null;
	}
}
