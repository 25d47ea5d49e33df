// Stand-in for the Android support library's RecyclerView (recyclerview-v7, not served by any registry).
package android.support.v7.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/** Creates, binds and lays out a holder for every item (the app's lists are short); scrolls with the view's scroll offset. */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int SCROLL_STATE_IDLE = 0;

    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView view;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            if (view != null) {
                view.bindAll();
            }
        }

        public final void notifyItemChanged(int position) {
            // Every item is rebound and a new layout is requested. The library's RecyclerView
            // rebinds only the item at position.
            notifyDataSetChanged();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        private int position = NO_POSITION;
        private int viewType;
        private final Rect bounds = new Rect();

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return position;
        }
    }

    /** Says how items are placed; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView view;

        boolean vertical() {
            return true;
        }

        int spans() {
            return 1;
        }

        int spanSize(int position) {
            return 1;
        }
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    private final List<ViewHolder> holders = new ArrayList<>();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final State state = new State();
    private Adapter adapter;
    private LayoutManager layout;
    private int contentWidth, contentHeight;
    private int pendingPosition = NO_POSITION;

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.view = null;
        }
        removeAllViews();
        holders.clear();
        this.adapter = adapter;
        if (adapter != null) {
            adapter.view = this;
        }
        bindAll();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        if (layout != null) {
            layout.view = this;
        }
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    /**
     * The hint is ignored here, so every data change still requests a layout through bindAll. With
     * a fixed size, the library's RecyclerView can skip remeasuring itself.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public int getChildAdapterPosition(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i).itemView == child) {
                return i;
            }
        }
        return NO_POSITION;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    /**
     * With no layout manager this still scrolls, treating the list as vertical, and it puts the
     * item's top at the top padding. The library's RecyclerView does nothing without a layout
     * manager.
     */
    public void scrollToPosition(int position) {
        pendingPosition = position;
        if (!isLayoutRequested()) {
            scrollToPending();
        }
    }

    private void scrollToPending() {
        if (pendingPosition >= 0 && pendingPosition < holders.size()) {
            Rect b = holders.get(pendingPosition).bounds;
            scrollTo(b.left - getPaddingLeft(), b.top - getPaddingTop());
        }
        pendingPosition = NO_POSITION;
    }

    /**
     * The view's own scroll offset moves, clamped to the content and to the orientation, so
     * getScrollX and getScrollY change. The library's RecyclerView ignores scrollTo, logging that
     * absolute scrolling is unsupported, and scrolls by moving its children instead.
     */
    @Override
    public void scrollTo(int x, int y) {
        boolean vertical = layout == null || layout.vertical();
        int maxX = Math.max(0, contentWidth - getWidth());
        int maxY = Math.max(0, contentHeight - getHeight());
        super.scrollTo(vertical ? 0 : Math.max(0, Math.min(x, maxX)), vertical ? Math.max(0, Math.min(y, maxY)) : 0);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Listeners hear onScrolled for each change of offset, but onScrollStateChanged is never
        // called, and there is no touch scrolling. The library reports dragging, settling and idle
        // states.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, l - oldl, t - oldt);
        }
    }

    /** First (or last) item at least partly inside the viewport, or NO_POSITION. */
    int visiblePosition(boolean last) {
        boolean vertical = layout == null || layout.vertical();
        int start = vertical ? getScrollY() + getPaddingTop() : getScrollX() + getPaddingLeft();
        int end = vertical ? getScrollY() + getHeight() - getPaddingBottom() : getScrollX() + getWidth() - getPaddingRight();
        int found = NO_POSITION;
        for (int i = 0; i < holders.size(); i++) {
            Rect b = holders.get(i).bounds;
            if ((vertical ? b.bottom : b.right) > start && (vertical ? b.top : b.left) < end) {
                if (!last) {
                    return i;
                }
                found = i;
            }
        }
        return found;
    }

    @SuppressWarnings("unchecked")
    private void bindAll() {
        int count = adapter == null ? 0 : adapter.getItemCount();
        for (int pos = 0; pos < count; pos++) {
            int type = adapter.getItemViewType(pos);
            ViewHolder holder = pos < holders.size() ? holders.get(pos) : null;
            if (holder == null || holder.viewType != type) {
                if (holder != null) {
                    removeView(holder.itemView);
                    holders.remove(pos);
                }
                holder = adapter.onCreateViewHolder(this, type);
                holder.viewType = type;
                holders.add(pos, holder);
                addView(holder.itemView, pos);
            }
            holder.position = pos;
            adapter.onBindViewHolder(holder, pos);
        }
        while (holders.size() > count) {
            removeView(holders.remove(holders.size() - 1).itemView);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            setMeasuredDimension(getDefaultSize(0, widthSpec), getDefaultSize(0, heightSpec));
            return;
        }
        boolean vertical = layout.vertical();
        int crossSpec = vertical ? widthSpec : heightSpec;
        int crossSize = MeasureSpec.getSize(crossSpec)
                - (vertical ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom());
        boolean crossKnown = MeasureSpec.getMode(crossSpec) != MeasureSpec.UNSPECIFIED;
        int spans = layout.spans();
        int cell = crossKnown ? Math.max(0, crossSize) / spans : 0;
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = 0, rowMain = 0, used = 0, maxCross = 0;
        Rect insets = new Rect();
        Rect offsets = new Rect();
        for (int pos = 0; pos < holders.size(); pos++) {
            ViewHolder holder = holders.get(pos);
            View v = holder.itemView;
            int span = Math.max(1, Math.min(layout.spanSize(pos), spans));
            if (used + span > spans) {
                main += rowMain;
                rowMain = 0;
                used = 0;
            }
            MarginLayoutParams lp = (MarginLayoutParams) v.getLayoutParams();
            insets.set(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin);
            for (ItemDecoration d : decorations) {
                offsets.setEmpty();
                d.getItemOffsets(offsets, v, this, state);
                insets.left += offsets.left;
                insets.top += offsets.top;
                insets.right += offsets.right;
                insets.bottom += offsets.bottom;
            }
            int cellSpec = crossKnown ? MeasureSpec.makeMeasureSpec(cell * span, MeasureSpec.EXACTLY) : unspecified;
            if (vertical) {
                v.measure(getChildMeasureSpec(cellSpec, insets.left + insets.right, lp.width),
                        getChildMeasureSpec(unspecified, insets.top + insets.bottom, lp.height));
            } else {
                v.measure(getChildMeasureSpec(unspecified, insets.left + insets.right, lp.width),
                        getChildMeasureSpec(cellSpec, insets.top + insets.bottom, lp.height));
            }
            int w = v.getMeasuredWidth(), h = v.getMeasuredHeight();
            int crossStart = used * cell;
            int left = getPaddingLeft() + insets.left + (vertical ? crossStart : main);
            int top = getPaddingTop() + insets.top + (vertical ? main : crossStart);
            holder.bounds.set(left, top, left + w, top + h);
            rowMain = Math.max(rowMain, vertical ? h + insets.top + insets.bottom : w + insets.left + insets.right);
            maxCross = Math.max(maxCross, crossStart + (vertical ? w + insets.left + insets.right : h + insets.top + insets.bottom));
            used += span;
        }
        main += rowMain;
        contentWidth = getPaddingLeft() + getPaddingRight() + (vertical ? maxCross : main);
        contentHeight = getPaddingTop() + getPaddingBottom() + (vertical ? main : maxCross);
        setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (ViewHolder holder : holders) {
            Rect bounds = holder.bounds;
            holder.itemView.layout(bounds.left, bounds.top, bounds.right, bounds.bottom);
        }
        scrollTo(getScrollX(), getScrollY());
        scrollToPending();
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Children get plain MarginLayoutParams even with no layout manager. The library's
        // RecyclerView takes its LayoutParams from the layout manager and throws when none is set.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
