/*
 * Tab cell extending TabItemView that holds one centred TextView filling it. setChecked switches
 * the text between two colour resources and the background between white and 0 (transparent).
 * VerticalTabLayout calls it to mark the selected tab.
 */
package com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;

/**
 * One tab of the VerticalTabLayout: its title, marked when checked.
 */
public class TabView extends TabItemView {

    private final TextView tvTitle;
    /**
     * Kept separately from the view state and read back by isChecked and toggle.
     */
    private boolean checked;

    public TabView(Context context) {
        super(context);
        tvTitle = new TextView(context);
        tvTitle.setGravity(Gravity.CENTER);
        addView(tvTitle, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Starts unchecked, so the colours are set before any tab is selected.
        setChecked(false);
    }

    /**
     * Returns this so creating and titling a tab fit in one expression.
     */
    public TabView setTabItem(TabItem item) {
        tvTitle.setText(item.getTitle());
        return this;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        tvTitle.setTextColor(getResources().getColor(checked ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
        // A colour of 0 is fully transparent, so an unchecked tab shows what is behind it.
        setBackgroundColor(checked ? getResources().getColor(R.color.color_white) : 0);
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        // Goes through setChecked so the colours follow the flag.
        setChecked(!checked);
    }

    /**
     * The data of one tab.
     */
    public static class TabItem {
        private final String title;

        public TabItem(String title) {
            this.title = title;
        }

        public String getTitle() {
            return title;
        }
    }

    /**
     * The badge of one tab; the adapters here show none.
     */
    public static class TabBadge {
    }
}
