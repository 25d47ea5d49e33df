// Stand-in for the Android support library's LinearLayoutManager (recyclerview-v7, not served by any registry).
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /**
     * reverseLayout is dropped; the support library lays items out from the end when it is true.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (view != null) {
            view.requestLayout();
        }
    }

    @Override
    boolean vertical() {
        return orientation == VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return view == null ? RecyclerView.NO_POSITION : view.visiblePosition(false);
    }

    public int findLastVisibleItemPosition() {
        return view == null ? RecyclerView.NO_POSITION : view.visiblePosition(true);
    }
}
