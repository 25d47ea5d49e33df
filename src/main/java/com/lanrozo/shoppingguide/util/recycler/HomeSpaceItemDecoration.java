package com.lanrozo.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrozo.shoppingguide.util.common.DensityUtil;

/**
 * Spacing for the home pick grid, whose full-width module rows and two-column goods share one
 * list: half the space on each side of an item, so the gap between two columns is the whole
 * space, and the space below it. The space is in dp.
 */
public class HomeSpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public HomeSpaceItemDecoration(Context context, int space) {
        this.space = DensityUtil.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the same offsets, whatever its position. At density 2, 10 dp is 20 px:
        // 10 px on each side, 20 px between columns and 20 px below. An odd px value loses 1 px on
        // each side.
        outRect.set(space / 2, 0, space / 2, space);
    }
}
