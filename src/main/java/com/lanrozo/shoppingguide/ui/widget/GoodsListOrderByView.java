/*
 * Horizontal bar that builds one equal-width label per sort option and tags each label with its
 * code. A tap sets the current code, recolors the labels and reports the code to the listener.
 * LABELS and SORTS are parallel arrays, and mark reads SORTS by child index, so both arrays must
 * match the children in length and order.
 */
package com.lanrozo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;

/**
 * The sort bar of a goods list: default, sales, price (a second tap flips the order) and coupon.
 * It reports the server's sort code: 0 default, 1 sales, 2 price up, 3 price down, 4 coupon.
 */
public class GoodsListOrderByView extends LinearLayout implements View.OnClickListener {

    private static final int[] LABELS = {R.string.order_default, R.string.order_sales, R.string.order_price, R.string.order_coupon};
    /**
     * Code 3 has no label; it is reached only by tapping price a second time.
     */
    private static final int[] SORTS = {0, 1, 2, 4};

    private OnOrderChangeListener listener;
    private int sort = 0;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < LABELS.length; i++) {
            TextView item = new TextView(context);
            item.setText(LABELS[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 20, 0, 20);
            item.setTag(SORTS[i]);
            item.setOnClickListener(this);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        mark();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        int tapped = (Integer) view.getTag();
        // Tapping price while the code is 2 gives 3, and tapping it again gives 2. Any other tap
        // sets the tapped code, and the listener is told even when the code is unchanged.
        sort = tapped == 2 && sort == 2 ? 3 : tapped;
        mark();
        if (listener != null) {
            listener.onOrderChange(sort);
        }
    }

    private void mark() {
        for (int i = 0; i < getChildCount(); i++) {
            int itemSort = SORTS[i];
            // The price label stays highlighted for both 2 and 3.
            boolean chosen = itemSort == sort || (itemSort == 2 && sort == 3);
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(chosen ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        }
    }

    public interface OnOrderChangeListener {
        void onOrderChange(int sort);
    }
}
