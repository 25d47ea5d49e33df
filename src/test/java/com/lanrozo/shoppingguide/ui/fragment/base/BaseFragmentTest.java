/*
 * Robolectric tests of when BaseFragment and BaseChildFragment trigger loading. Each test uses a
 * small subclass that builds an empty FrameLayout as its view and counts its loads. Page counts
 * lazyLoad calls only once it is both prepared and visible, while Tab counts every loadData call.
 * Pages go into a ViewPager; Tabs are added straight to the activity's manager.
 */
package com.lanrozo.shoppingguide.ui.fragment.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A page or tab that is not on screen loads nothing, and loads once when it comes on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    public static class Page extends BaseFragment {
        int loads;

        @Override
        protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void initView() {
            // Prepared is set before lazyLoad, so a page that is already visible when its view is
            // made loads at that moment.
            isPrepared = true;
            lazyLoad();
        }

        @Override
        protected void lazyLoad() {
            if (isVisible && isPrepared) {
                loads++;
            }
        }
    }

    public static class Tab extends BaseChildFragment {
        int loads;

        @Override
        protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            rootView = new FrameLayout(inflater.getContext());
        }

        @Override
        protected void loadData() {
            // There is no guard of its own, so the count shows exactly when the base class calls
            // loadData.
            loads++;
        }
    }

    @Test
    public void pagerPageLoadsWhenItBecomesCurrent() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        ViewPager pager = new ViewPager(activity);
        // The adapter puts the pager's id into each page's tag.
        pager.setId(1);
        activity.setContentView(pager);
        final Page[] pages = {new Page(), new Page()};
        pager.setAdapter(new FragmentPagerAdapter(activity.getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        // Setting the adapter makes both pages, since page 1 is within the offscreen limit, but
        // only the current one loads.
        assertEquals(1, pages[0].loads);
        assertEquals(0, pages[1].loads);

        pager.setCurrentItem(1);
        assertEquals(1, pages[1].loads);
    }

    @Test
    public void hiddenTabLoadsWhenShown() {
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        Tab shown = new Tab();
        Tab hidden = new Tab();
        // Hidden before it is added, so it is created hidden; the manager acts at once, with no
        // commit.
        activity.getSupportFragmentManager().hide(hidden);
        activity.getSupportFragmentManager().add(0, shown, "shown").add(0, hidden, "hidden");
        assertEquals(1, shown.loads);
        assertEquals(0, hidden.loads);

        activity.getSupportFragmentManager().hide(shown).show(hidden);
        assertEquals(1, hidden.loads);
    }
}
