// Stand-in for the Android support library's PagerAdapter (not served by any registry).
package android.support.v4.view;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    ViewPager pager;

    public abstract int getCount();

    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("instantiateItem not overridden");
    }

    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("destroyItem not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);

    public void setPrimaryItem(ViewGroup container, int position, Object object) {
    }

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * No getItemPosition is consulted here, unlike the support library; pages are dropped only by
     * count.
     */
    public void notifyDataSetChanged() {
        if (pager != null) {
            pager.dataChanged();
        }
    }
}
