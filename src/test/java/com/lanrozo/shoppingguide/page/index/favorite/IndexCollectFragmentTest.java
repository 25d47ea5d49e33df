/*
 * Exercises the favourites tab of IndexActivity through the fragment's own getters. open can save
 * a user with UserUtil, then builds the activity, taps the tab and picks the IndexCollectFragment
 * out of the support fragment manager; count and row read its goods RecyclerView. The tests cover
 * the signed-out layout and its login button, a signed-in list of five goods of which two are
 * invalid, deleting those invalid goods, and recovery from a server failure through the reload
 * button. Each test polls with waitFor until the asynchronous load is on screen before asserting.
 */
package com.lanrozo.shoppingguide.page.index.favorite;

import static com.lanrozo.shoppingguide.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;
import com.lanrozo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.common.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class IndexCollectFragmentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private IndexActivity activity;

    /**
     * The user is saved before buildActivity, so it is already stored when the activity and tab
     * are set up. With signedIn false nothing is saved.
     */
    private IndexCollectFragment open(boolean signedIn) {
        if (signedIn) {
            UserUtil.saveUser(RuntimeEnvironment.getApplication(), "10001", "standin-token");
        }
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StandInRule.tapTab(activity, R.string.tab_collect);
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof IndexCollectFragment) {
                return (IndexCollectFragment) f;
            }
        }
        // Reached only if tapping the tab left no IndexCollectFragment in the manager.
        throw new AssertionError("no favourites tab");
    }

    private static int count(IndexCollectFragment f) {
        return f.getRecyclerGoodsList().getAdapter().getItemCount();
    }

    private static View row(IndexCollectFragment f, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // callers only ask for positions 0 and 1, which they expect to be on screen.
        return f.getRecyclerGoodsList().findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void signedOutShowsNotLoginLayout() {
        IndexCollectFragment f = open(false);
        waitFor(() -> f.getLinearNotLogin().getVisibility() == View.VISIBLE);
        // The empty loop drains every intent started so far. That way the next
        // getNextStartedActivity returns the one started by the login button and not an earlier
        // prompt.
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // drop the tab's own login prompt
        }
        f.getLinearNotLogin().findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signedInListsFavouritesWithCounts() {
        IndexCollectFragment f = open(true);
        waitFor(() -> count(f) == 5);
        assertEquals(View.GONE, f.getLinearNotLogin().getVisibility());
        // Row 1 is expected to be an invalid goods: its coupon text shows goods_invalid and
        // clicking it starts nothing. Row 0 opens the detail page for id 3.
        assertEquals(activity.getString(R.string.goods_invalid),
                ((TextView) row(f, 1).findViewById(R.id.tv_goods_coupon)).getText().toString());
        row(f, 1).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        row(f, 0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getDataString().contains("page/detail?id=3"));

        // Opening manage mode shows the select-all bar. Its counts 5 and 2 are the total and the
        // invalid favourites in the server data.
        f.getLinearCollectManage().performClick();
        assertEquals(View.VISIBLE, f.getLinearAllBase().getVisibility());
        assertEquals("5", f.getTvCollectAllNum().getText().toString());
        assertEquals("2", f.getTvCollectInvalidNum().getText().toString());
    }

    @Test
    public void deletingTheInvalidOnesLeavesTheValid() {
        IndexCollectFragment f = open(true);
        waitFor(() -> count(f) == 5);
        f.getLinearCollectManage().performClick();
        // Checking the invalid box and deleting removes the two invalid goods. That leaves 5 − 2 =
        // 3, and the invalid count drops to "0".
        f.getCheckboxCollectInvalid().performClick();
        f.getLinearCollectDelete().performClick();
        waitFor(() -> count(f) == 3);
        assertEquals("0", f.getTvCollectInvalidNum().getText().toString());

        // A refresh after the delete fetches the list again. It still holds 3 goods, each with
        // getOverdue 0, so the deleted ones do not come back.
        f.getSwipeToLoadLayout().setRefreshing(true);
        waitFor(() -> !f.getSwipeToLoadLayout().isRefreshing());
        assertEquals(3, count(f));
        for (int i = 0; i < 3; i++) {
            assertEquals(0, ((RecGoodsListAdapter) f.getRecyclerGoodsList().getAdapter()).getItem(i).getOverdue());
        }
    }

    @Test
    public void serverErrorShowsReloadLayout() {
        // failAll(true) is set before the activity is built, so the very first load fails. It is
        // turned off before the reload click so that the retry gets the 5 goods.
        standIn.server().failAll(true);
        IndexCollectFragment f = open(true);
        waitFor(() -> f.getLinearErrorReload().getVisibility() == View.VISIBLE);
        standIn.server().failAll(false);
        f.getBtnErrorReload().performClick();
        waitFor(() -> count(f) == 5);
        assertEquals(View.GONE, f.getLinearErrorReload().getVisibility());
    }
}
