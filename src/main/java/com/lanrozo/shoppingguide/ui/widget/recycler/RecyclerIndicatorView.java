/*
 * Shows a horizontal list of titles kept in step with a ViewPager. setViewPager copies the titles
 * and registers a page listener. Both that listener and the first call go through select, which
 * stores the chosen index, rebinds every row so only that row is coloured and marked selected, and
 * scrolls it into view. A click on a row asks the pager for that page, and the selection then
 * comes back through the listener.
 */
package com.lanrozo.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.util.common.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A horizontal row of titles tied to a ViewPager: the pager's current page is the marked title, and a click on a
 * title shows its page.
 */
public class RecyclerIndicatorView extends RecyclerView {

    private final List<String> titles = new ArrayList<>();
    private ViewPager viewPager;
    /**
     * Index of the marked title; onBindViewHolder compares each row's position with it.
     */
    private int selected;

    public RecyclerIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        setAdapter(new TitleAdapter());
    }

    public void setViewPager(ViewPager pager, List<String> list) {
        viewPager = pager;
        titles.clear();
        titles.addAll(list);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                select(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Marks the pager's current page now, because onPageSelected fires only on later page
        // changes.
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        selected = position;
        // Rebinding the whole list is what clears the mark from the old row; notifying only the
        // new row would leave two rows marked.
        getAdapter().notifyDataSetChanged();
        scrollToPosition(position);
    }

    private class TitleAdapter extends Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(getContext());
            int pad = DensityUtil.dpToPx(12);
            tv.setPadding(pad, pad / 2, pad, pad / 2);
            tv.setGravity(Gravity.CENTER);
            // The empty body is needed because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            tv.setText(titles.get(position));
            tv.setSelected(position == selected);
            tv.setTextColor(getResources().getColor(position == selected
                    ? R.color.color_goods_detail_name_lab : R.color.color_big_title));
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read when the click happens, so the click follows the row
                    // even if the list changed after binding.
                    viewPager.setCurrentItem(holder.getAdapterPosition());
                }
            });
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }
}
