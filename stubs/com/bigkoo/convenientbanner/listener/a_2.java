// Stand-in for ConvenientBanner's OnItemClickListener under its ProGuard name a_2 (not served by any registry).
package com.bigkoo.convenientbanner.listener;

public interface a_2 extends OnItemClickListener {
    /** onItemClick */
    void a(int position);

    @Override
    default void onItemClick(int position) {
        a(position);
    }
}
