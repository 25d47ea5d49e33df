package com.lanrozo.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.util.common.DensityUtil;

/**
 * A scrolling strip of tab titles bound to a ViewPager. The titles come from the adapter's
 * getPageTitle; the tab of the current page is coloured and bold and is scrolled into view. A
 * click on a tab selects its page.
 */
public class CustomTabLayout extends HorizontalScrollView {

    private final LinearLayout tabStrip;
    private ViewPager viewPager;
    /**
     * Both sizes default to 15 sp, so until setTextSizes is called the selected tab differs only
     * by colour and bold.
     */
    private float selectedTextSize = 15;
    private float normalTextSize = 15;
    private int scrollOffset;
    private int selectedPosition;

    /**
     * One listener is shared by all tabs. A tab's index among the strip's children is its page, so
     * only tabs may be added to the strip, and they must be added in page order.
     */
    private final OnClickListener tabClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            viewPager.setCurrentItem(tabStrip.indexOfChild(v));
        }
    };

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        addView(tabStrip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Builds the tabs from the pager's adapter. Call it again after the adapter or its titles
     * change.
     */
    public void setViewPager(ViewPager pager) {
        // A listener is added only when the pager changes, so rebuilding for the same pager does
        // not stack listeners.
        if (pager != viewPager) {
            viewPager = pager;
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                }
            });
        }
        // Tabs are rebuilt from scratch. A null adapter leaves the strip empty.
        tabStrip.removeAllViews();
        PagerAdapter adapter = pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        int padding = DensityUtil.dpToPx(10);
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title shows as empty text.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(tabClickListener);
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Marks the page already showing and applies the colours and sizes to the new tabs.
        selectTab(pager.getCurrentItem());
    }

    /**
     * Text sizes in sp of the selected tab and of the others.
     */
    public void setTextSizes(float selectedSp, float normalSp) {
        selectedTextSize = selectedSp;
        normalTextSize = normalSp;
        // Reapplies the styles so the new sizes show at once.
        selectTab(selectedPosition);
    }

    /**
     * Distance in px kept left of the selected tab when it is scrolled into view.
     */
    public void setScrollOffset(int px) {
        // Takes effect only at the next selection. Nothing scrolls now.
        scrollOffset = px;
    }

    private void selectTab(int position) {
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            TextView tab = (TextView) tabStrip.getChildAt(i);
            boolean selected = i == position;
            tab.setTextColor(getResources().getColor(selected ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, selected ? selectedTextSize : normalTextSize);
            tab.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        // getChildAt gives null for a position outside the strip, and then nothing scrolls.
        // Otherwise the tab's left edge ends scrollOffset px from the view's edge: a tab at 300 px
        // with an offset of 40 scrolls to 240.
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() - scrollOffset, 0);
        }
    }
}
