/*
 * Connects the super-brand module's eight views to its holder. bind finds each ID in the source
 * view, casts it to the field's declared type and assigns it: three linear layouts, two images,
 * two text views and a nested RecyclerView. unbind nulls the same eight fields. The holder's
 * constructor calls ButterKnife.bind, which runs bind before any bindData call touches these
 * fields.
 */
package com.lanrozo.shoppingguide.page.index.home.adapter.vh.pick;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app716086.R;

public class HomeModuleSuperBrandVH$$ViewBinder<T extends HomeModuleSuperBrandVH> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup fails with the quoted field name if the ID is absent, and castView fails if
        // the found view does not match the field's type, so any layout change must keep these IDs
        // and view types in step with the holder's fields.
        target.linear_home_modules_super_brand_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'"), R.id.linear_home_modules_super_brand_base, "field 'linear_home_modules_super_brand_base'");
        target.linear_super_brand_bac = finder.castView((View) finder.findRequiredView(source, R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'"), R.id.linear_super_brand_bac, "field 'linear_super_brand_bac'");
        target.img_super_brand_bac = finder.castView((View) finder.findRequiredView(source, R.id.img_super_brand_bac, "field 'img_super_brand_bac'"), R.id.img_super_brand_bac, "field 'img_super_brand_bac'");
        target.img_super_brand_store_icon = finder.castView((View) finder.findRequiredView(source, R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'"), R.id.img_super_brand_store_icon, "field 'img_super_brand_store_icon'");
        target.tv_super_brand_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_super_brand_title, "field 'tv_super_brand_title'"), R.id.tv_super_brand_title, "field 'tv_super_brand_title'");
        target.tv_super_brand_subtitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'"), R.id.tv_super_brand_subtitle, "field 'tv_super_brand_subtitle'");
        target.linear_super_brand_goods_rec_base = finder.castView((View) finder.findRequiredView(source, R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'"), R.id.linear_super_brand_goods_rec_base, "field 'linear_super_brand_goods_rec_base'");
        target.recycler_super_bran_goods = finder.castView((View) finder.findRequiredView(source, R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'"), R.id.recycler_super_bran_goods, "field 'recycler_super_bran_goods'");
    }

    @Override
    public void unbind(T target) {
        // Unbinding clears every field that bind set, so the holder holds no view references
        // afterwards and must be bound again before its data methods run.
        target.linear_home_modules_super_brand_base = null;
        target.linear_super_brand_bac = null;
        target.img_super_brand_bac = null;
        target.img_super_brand_store_icon = null;
        target.tv_super_brand_title = null;
        target.tv_super_brand_subtitle = null;
        target.linear_super_brand_goods_rec_base = null;
        target.recycler_super_bran_goods = null;
    }
}
