/*
 * Checks the 9.9 tab of IndexActivity. open taps the tab and finds IndexNineNewFragment, page
 * looks up the child IndexNineNewListFragment for a cid, and goods waits until that page has rows,
 * then asserts that each item has that cid and a price of at most 9.9. The tests cover the tab
 * strip and navigation entries, switching category tabs, pull-refresh installing a new pager
 * adapter, and recovery from a server failure.
 */
package com.lanrozo.shoppingguide.page.index.nine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The 9.9 tab through IndexActivity with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexNineNewFragmentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private IndexActivity activity;

    private IndexNineNewFragment open() {
        activity = Robolectric.setupActivity(IndexActivity.class);
        StandInRule.tapTab(activity, R.string.tab_nine);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexNineNewFragment) {
                return (IndexNineNewFragment) f;
            }
        }
        throw new AssertionError("no 9.9 tab");
    }

    private static IndexNineNewListFragment page(IndexNineNewFragment nine, int cid) {
        for (Fragment f : nine.getChildFragmentManager().getFragments()) {
            // Every child fragment is cast to IndexNineNewListFragment. A cid with no page yet
            // gives null, which the wait in goods treats as not ready.
            if (((IndexNineNewListFragment) f).getCid() == cid) {
                return (IndexNineNewListFragment) f;
            }
        }
        return null;
    }

    /** Waits for the page of the cid to show goods; all are 9.9 or less. Returns how many. */
    private static RecGoodsListAdapter goods(IndexNineNewFragment nine, int cid) {
        StandInRule.waitFor(() -> page(nine, cid) != null && page(nine, cid).getRecyclerView().getChildCount() > 0);
        RecGoodsListAdapter adapter = (RecGoodsListAdapter) page(nine, cid).getRecyclerView().getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            assertEquals(cid, adapter.getItem(i).getCid());
            assertTrue(adapter.getItem(i).getPrice() <= 9.9f);
        }
        return adapter;
    }

    private static ViewGroup tabStrip(IndexNineNewFragment nine) {
        // Child 0 of the TabLayout is its tab strip, whose children are the tab views, one per
        // category.
        return (ViewGroup) nine.getTabLayout().getChildAt(0);
    }

    @Test
    public void showsNavigationTabsAndFirstTabGoods() {
        IndexNineNewFragment nine = open();
        // Six category tabs and four navigation entries are expected from the server data, and the
        // first tab is cid 1.
        StandInRule.waitFor(() -> tabStrip(nine).getChildCount() == 6);
        assertEquals(4, nine.getNavigationRecycler().getAdapter().getItemCount());
        assertEquals("女装", ((TextView) tabStrip(nine).getChildAt(0)).getText().toString());

        RecGoodsListAdapter adapter = goods(nine, 1);
        assertEquals(3, adapter.getItemCount());
        // Clicking the first row of cid 1 opens detail id 4. The second navigation entry opens a
        // topic page.
        page(nine, 1).getRecyclerView().getChildAt(0).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("page/detail?id=4"));

        nine.getNavigationRecycler().getChildAt(1).performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("page/topic?title=nine-hot"));
    }

    @Test
    public void anotherTabShowsItsOwnGoods() {
        IndexNineNewFragment nine = open();
        StandInRule.waitFor(() -> tabStrip(nine).getChildCount() == 6);
        // StandInRule.click picks the tab by its text, and the cid 2 page should then hold 2
        // goods.
        StandInRule.click(tabStrip(nine), "男装");
        assertEquals(2, goods(nine, 2).getItemCount());
    }

    @Test
    public void pullRefreshReloads() {
        IndexNineNewFragment nine = open();
        goods(nine, 1);
        // Holding on to the old adapter lets assertNotSame prove that the refresh installed a new
        // one. The cid 1 page is then awaited again and still has 3 goods.
        PagerAdapter before = nine.getViewPager().getAdapter();
        nine.getSwipeLayout().setRefreshing(true);
        StandInRule.waitFor(() -> !nine.getSwipeLayout().isRefreshing());
        assertNotSame(before, nine.getViewPager().getAdapter());
        assertEquals(3, goods(nine, 1).getItemCount());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() {
        standIn.server().failAll(true);
        IndexNineNewFragment nine = open();
        StandInRule.waitFor(() -> nine.getErrorReloadLayout().getVisibility() == View.VISIBLE);
        // After a failed load, the loading layout is hidden while the error layout is visible.
        assertEquals(View.GONE, nine.getLoadingLayout().getVisibility());

        standIn.server().failAll(false);
        nine.getErrorReloadButton().performClick();
        // The error layout is already hidden right after the click, before the reload finishes;
        // the goods and all six tabs return afterwards.
        assertEquals(View.GONE, nine.getErrorReloadLayout().getVisibility());
        assertEquals(3, goods(nine, 1).getItemCount());
        assertEquals(6, tabStrip(nine).getChildCount());
    }
}
