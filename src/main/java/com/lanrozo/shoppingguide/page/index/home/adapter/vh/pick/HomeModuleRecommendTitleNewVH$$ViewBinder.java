/*
 * Connects the recommend-title row's views to its holder: bind looks up each of the four view IDs
 * in the source, casts the found view to the field's type and stores it on the target, and unbind
 * sets the same four fields back to null. The holder's constructor calls ButterKnife.bind, so
 * these fields are filled before any data binding reads them.
 */
package com.lanrozo.shoppingguide.page.index.home.adapter.vh.pick;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app716086.R;

public class HomeModuleRecommendTitleNewVH$$ViewBinder<T extends HomeModuleRecommendTitleNewVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView fails with the quoted field description when the layout lacks the ID,
        // so a missing view shows up when the holder is created, not later as a null field.
        target.linear_home_modules_recommend_title_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'"), R.id.linear_home_modules_recommend_title_base, "field 'linear_home_modules_recommend_title_base'");
        target.tv_home_modules_recommend_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'"), R.id.tv_home_modules_recommend_title, "field 'tv_home_modules_recommend_title'");
        target.tv_modules_home_recommend_title_total_hold = finder.castView((View) finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'"), R.id.tv_modules_home_recommend_title_total_hold, "field 'tv_modules_home_recommend_title_total_hold'");
        target.tv_modules_home_recommend_title_total = finder.castView((View) finder.findRequiredView(source, R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'"), R.id.tv_modules_home_recommend_title_total, "field 'tv_modules_home_recommend_title_total'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every field set in bind means the holder keeps no reference to these views once
        // it is unbound.
        target.linear_home_modules_recommend_title_base = null;
        target.tv_home_modules_recommend_title = null;
        target.tv_modules_home_recommend_title_total_hold = null;
        target.tv_modules_home_recommend_title_total = null;
    }
}
