// Stand-in for the Android support library's ViewPager (not served by any registry).
package android.support.v4.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** Shows the current page only; the pages within the offscreen limit are made once and kept. */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final Map<Integer, Object> items = new TreeMap<>();
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private OnPageChangeListener listener;
    private PagerAdapter adapter;
    private int current;
    private int offscreenLimit = 1;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            for (Map.Entry<Integer, Object> e : items.entrySet()) {
                this.adapter.destroyItem(this, e.getKey(), e.getValue());
            }
            this.adapter.pager = null;
        }
        items.clear();
        removeAllViews();
        current = 0;
        this.adapter = adapter;
        if (adapter != null) {
            adapter.pager = this;
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        setCurrentItem(item, true);
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && !items.isEmpty()) {
            return;
        }
        current = item;
        populate();
        // Listeners get onPageSelected, then one onPageScrolled at offset zero, and never
        // onPageScrollStateChanged; the support library reports scrolling and state changes while
        // a smooth scroll runs.
        for (OnPageChangeListener l : listeners()) {
            l.onPageSelected(item);
            l.onPageScrolled(item, 0f, 0);
        }
    }

    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setOffscreenPageLimit(int limit) {
        offscreenLimit = Math.max(1, limit);
        populate();
    }

    /**
     * The margin is ignored here; no gap is left between pages.
     */
    public void setPageMargin(int marginPixels) {
    }

    public void setPageMarginDrawable(Drawable d) {
    }

    private List<OnPageChangeListener> listeners() {
        List<OnPageChangeListener> all = new ArrayList<>(listeners);
        if (listener != null) {
            all.add(0, listener);
        }
        return all;
    }

    void dataChanged() {
        int count = adapter.getCount();
        items.entrySet().removeIf(e -> {
            if (e.getKey() < count) {
                return false;
            }
            adapter.destroyItem(this, e.getKey(), e.getValue());
            return true;
        });
        current = Math.max(0, Math.min(current, count - 1));
        populate();
    }

    /**
     * Pages left outside the offscreen limit when the current page moves stay made, where the
     * support library destroys them through destroyItem.
     */
    private void populate() {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        int last = Math.min(adapter.getCount() - 1, current + offscreenLimit);
        for (int i = current; i >= Math.max(0, current - offscreenLimit); i--) {
            makeItem(i);
        }
        for (int i = current + 1; i <= last; i++) {
            makeItem(i);
        }
        adapter.setPrimaryItem(this, current, items.get(current));
        showCurrent();
    }

    private void makeItem(int position) {
        if (!items.containsKey(position)) {
            items.put(position, adapter.instantiateItem(this, position));
        }
    }

    private void showCurrent() {
        Object page = items.get(current);
        // Pages other than the current one are set GONE, rather than laid out beside it as in the
        // support library.
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(page != null && adapter.isViewFromObject(child, page) ? VISIBLE : GONE);
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (adapter != null) {
            showCurrent();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int w = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        int h = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.layout(getPaddingLeft(), getPaddingTop(),
                        getPaddingLeft() + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
    }
}
