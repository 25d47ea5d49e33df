package com.lanrozo.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrozo.shoppingguide.util.common.DensityUtil;

/**
 * Spacing around list items; the type code selects the layout: 10005 the two-column goods grid,
 * 10021 a horizontal row, any other code (10014, 10018) a vertical list. The space is in dp.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int type;
    private final int space;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        this.space = DensityUtil.dpToPx(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed gives -1 here. Since -1 % 2 is -1, it is treated as a right-column
        // item.
        int position = parent.getChildAdapterPosition(view);
        switch (type) {
            case 10005:
                // The outer edges and the gap between the two columns are equally wide.
                boolean leftColumn = position % 2 == 0;
                // At density 2, 10 dp is 20 px. A left item gets 20 px left and 10 px right, a
                // right item the reverse, so the gap is 20 px. This assumes even positions are
                // always the left column. The first two items also get 20 px on top.
                outRect.set(leftColumn ? space : space / 2, position < 2 ? space : 0,
                        leftColumn ? space / 2 : space, space);
                break;
            case 10021:
                // The first item gets space on its left, and every item gets space on its right.
                outRect.set(position == 0 ? space : 0, 0, space, 0);
                break;
            default:
                // The first item gets space above it, and every item gets space below it.
                outRect.set(0, position == 0 ? space : 0, 0, space);
        }
    }
}
