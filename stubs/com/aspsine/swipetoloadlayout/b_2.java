// Stand-in for Aspsine SwipeToLoadLayout's OnRefreshListener under its ProGuard name b_2 (not served by any registry).
package com.aspsine.swipetoloadlayout;

public interface b_2 extends OnRefreshListener {
    /** onRefresh */
    void f_();

    @Override
    default void onRefresh() {
        f_();
    }
}
