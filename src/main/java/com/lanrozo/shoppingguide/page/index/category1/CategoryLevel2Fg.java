/*
 * Fragment showing one CategoryLevel2Base as a grid. newInstance stores the page data in the
 * arguments Bundle, and the view method a reads it back, builds a bare RecyclerView with a
 * three-column GridLayoutManager and hands the rows to CategoryLevel2ListAdapter.
 */
package com.lanrozo.shoppingguide.page.index.category1;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrozo.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.lanrozo.shoppingguide.page.index.category1.adapter.CategoryLevel2ListAdapter;
import com.lanrozo.shoppingguide.page.index.category1.bean.CategoryLevel2Base;

import java.util.List;

/**
 * One page of the super-category pager: the rows of one level-1 category in a three-column grid,
 * where the title and the banner take a whole row.
 */
public class CategoryLevel2Fg extends Fragment {

    /**
     * Storing the data in the arguments lets the fragment be recreated with the same page;
     * CategoryLevel2Base must stay Serializable for that.
     */
    public static CategoryLevel2Fg newInstance(CategoryLevel2Base level2Base) {
        Bundle args = new Bundle();
        args.putSerializable("category_level2_base", level2Base);
        CategoryLevel2Fg fragment = new CategoryLevel2Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null when the fragment was built without newInstance, and the cast fails
        // if the key holds another type.
        final List<CategoryLevel2> list = ((CategoryLevel2Base) getArguments().getSerializable("category_level2_base")).getCategoryLevel2();
        RecyclerView recyclerView = new RecyclerView(getActivity());
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        // With rows of types 4, 2, 1, 1, 1, 1, the title and banner each fill a line, then three
        // icons share one line and the fourth starts the next.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Uses the same list given to the adapter, so a position here is the adapter
                // position.
                return list.get(position).getItem_type() == 1 ? 1 : 3;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CategoryLevel2ListAdapter(getActivity(), list));
        return recyclerView;
    }
}
