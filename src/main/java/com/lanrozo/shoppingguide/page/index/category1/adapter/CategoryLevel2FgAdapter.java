/*
 * Pager adapter that makes one CategoryLevel2Fg for each CategoryLevel2Base, in list order.
 */
package com.lanrozo.shoppingguide.page.index.category1.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;

import com.lanrozo.shoppingguide.page.index.category1.CategoryLevel2Fg;
import com.lanrozo.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * One CategoryLevel2Fg page per level-1 category.
 */
public class CategoryLevel2FgAdapter extends FragmentPagerAdapter {

    private List<CategoryLevel2Base> list;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel2Base> list) {
        super(fm);
        this.list = list;
    }

    /**
     * Swaps the list and notifies the pager. FragmentPagerAdapter keeps fragments it has already
     * made, so this call by itself does not rebuild those pages from the new data.
     */
    public void setData(List<CategoryLevel2Base> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Called only when the pager needs a page it does not hold yet.
        return CategoryLevel2Fg.newInstance(list.get(position));
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
