package com.lanrozo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The home page's float buttons, shared by its list pages: shown once the list is scrolled down,
 * with the position and the total, and a to-top button that scrolls the shown list back up.
 */
final class FloatButtons {

    /**
     * position is the first visible row, zero-based. The layout shows from row 4 and the divider
     * from row 2; e.g. position 4 shows "5" of the adapter's item count.
     */
    static void update(final RecyclerView list, int position, final RelativeLayout base, final TextView current,
                       final TextView total, final LinearLayout toTop, final View divider) {
        if (base == null) {
            return;
        }
        RecyclerView.Adapter adapter = list.getAdapter();
        base.setVisibility(position > 3 ? View.VISIBLE : View.GONE);
        divider.setVisibility(position > 1 ? View.VISIBLE : View.GONE);
        current.setText(String.valueOf(position + 1));
        // With no adapter yet the total reads 0.
        total.setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        toTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                list.scrollToPosition(0);
                // Puts the buttons into their top state at once: position 0 hides the layout and
                // the divider.
                update(list, 0, base, current, total, toTop, divider);
            }
        });
    }
}
