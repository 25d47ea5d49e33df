/*
 * Wires the fragment's eight layout views into its package-visible fields and clears them again.
 * bind looks up each view by id in the given source, casts it to the field's declared type through
 * the finder, and assigns it. unbind nulls the same eight fields so the fragment stops holding
 * views once its layout is gone. The generic bound lets any subclass of the fragment reuse this
 * binder.
 */
package com.lanrozo.shoppingguide.page.index.ddq;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app716086.R;

public class IndexDdqNewFragment$$ViewBinder<T extends IndexDdqNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup uses findRequiredView, so a layout lacking any of these ids fails at bind
        // time; the quoted field description only names the field in that failure.
        View view;
        view = (View) finder.findRequiredView(source, R.id.relative_tab_bac, "field 'relativeTabBac'");
        target.relativeTabBac = finder.castView(view, R.id.relative_tab_bac, "field 'relativeTabBac'");
        view = (View) finder.findRequiredView(source, R.id.recycler_indicator, "field 'recIndicator'");
        target.recIndicator = finder.castView(view, R.id.recycler_indicator, "field 'recIndicator'");
        view = (View) finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
        view = (View) finder.findRequiredView(source, R.id.linear_loading, "field 'linearLoading'");
        target.linearLoading = finder.castView(view, R.id.linear_loading, "field 'linearLoading'");
        view = (View) finder.findRequiredView(source, R.id.image_error_reminder, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.image_error_reminder, "field 'imageErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.tv_error_reminder, "field 'tvErrorReminder'");
        view = (View) finder.findRequiredView(source, R.id.btn_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_error_reload, "field 'btnErrorReload'");
        view = (View) finder.findRequiredView(source, R.id.linear_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_error_reload, "field 'linearErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields bind set, one for one, so adding a binding means adding its
        // reset here too.
        target.relativeTabBac = null;
        target.recIndicator = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
    }
}
