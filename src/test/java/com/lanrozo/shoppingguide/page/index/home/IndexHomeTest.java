/*
 * Drives the home tab of IndexActivity as a user would, finding views by visible text rather than
 * by id. shown walks the decor view for a displayed TextView with exactly the given text,
 * firstGoods returns the first displayed goods title, and clickRow climbs to the nearest ancestor
 * with a click listener. Each test starts the activity, with an optional intent, and polls with
 * StandInRule.waitFor until the asynchronous server data appears. Some tests also read
 * IndexHomeFragment's static viewPager and IndexActivity's static needPushJump. settle moves the
 * main looper one second ahead so pop-ups finish hiding before they are checked.
 */
package com.lanrozo.shoppingguide.page.index.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app716086.R;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The home tab of IndexActivity against the stand-in server, driven as a user.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexHomeTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private IndexActivity activity;

    @Test
    public void homeShowsServerCategoriesAndPickPage() {
        start(null);
        // Waits for the categories, the super-brand module, the recommend header and goods from
        // two rows to all be shown, so the clicks below act on a fully loaded page.
        StandInRule.waitFor(() -> shown("数码") != null && shown("超级品牌日") != null && shown("为你推荐 · 已帮用户省") != null
                && shown("口红 优选款21") != null && shown("针织衫 优选款4") != null);

        // The super-brand row: a running goods opens its detail page, an ended one (33) opens nothing.
        clickRow(shown("口红 优选款21"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("page/detail?id=21"));
        clickRow(shown("垃圾袋 优选款33"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void categoryShowsItsGoodsAndSortReorders() {
        start(null);
        StandInRule.waitFor(() -> shown("男装") != null);
        // Clicking the category text switches to its page. The three waits trace the sort order by
        // first goods: id 8 by default, id 13 after the first click on the sort label, and id 9
        // after the second, so each click reorders the list.
        shown("男装").performClick();
        StandInRule.waitFor(() -> "男士T恤 优选款8".equals(firstGoods()));
        shown("价格").performClick();
        StandInRule.waitFor(() -> "卫衣 优选款13".equals(firstGoods()));
        shown("价格").performClick();
        StandInRule.waitFor(() -> "休闲裤 优选款9".equals(firstGoods()));

        clickRow(shown("休闲裤 优选款9"));
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().contains("page/detail?id=9"));
        // The footprint entry in the title bar is expected to start BrowseGoodsActivity.
        activity.findViewById(R.id.linear_title_foot).performClick();
        assertEquals(BrowseGoodsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void dropDownGridSwitchesTabAndBackClosesIt() {
        start(null);
        StandInRule.waitFor(() -> shown("数码") != null);
        View pop = activity.findViewById(R.id.layout_today_pop);
        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("美食", grid.getAdapter().getItem(3));
        // Position 3 is clicked with a null view. Afterwards that category's goods must load, and
        // the pop-up must close.
        grid.performItemClick(null, 3, 3);
        StandInRule.waitFor(() -> "坚果礼盒 优选款14".equals(firstGoods()));
        // Runs main-looper tasks due within the next second, so any posted or timed hide has run
        // before isShown is checked.
        settle();
        assertFalse(pop.isShown());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertTrue(pop.isShown());
        // While the pop-up is open, onKeyDown must consume back and close it without finishing the
        // activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        settle();
        assertFalse(pop.isShown());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void pushExtraLandsOnItsCategory() {
        // EXTRA_PUSH_CID "4" must leave the pager on item 4, which the test confirms by a goods
        // title from that category.
        start(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "4"));
        StandInRule.waitFor(() -> shown("面膜 优选款22") != null);
        assertEquals(4, IndexHomeFragment.viewPager.getCurrentItem());
    }

    @Test
    public void pullRefreshShowsTheSuperBrandSubtitleTheServerNowSends() {
        // Edits the server's home.json data in place: the first module's first entry loses its
        // subtitle before start, so the first load shows none. Putting the subtitle back and
        // refreshing shows that a refresh fetches again instead of reusing the first response.
        JsonObject brand = standIn.server().data("home.json").getAsJsonArray("modules").get(0).getAsJsonObject()
                .getAsJsonArray("module_data").get(0).getAsJsonObject();
        JsonElement subtitle = brand.remove("subtitle");
        start(null);
        StandInRule.waitFor(() -> shown("超级品牌日") != null);
        assertNull(shown("大牌好券天天领"));

        brand.add("subtitle", subtitle);
        View swipe = shown("超级品牌日");
        // Climbs from the super-brand title to its nearest SwipeToLoadLayout ancestor to trigger
        // the refresh.
        while (!(swipe instanceof SwipeToLoadLayout)) {
            swipe = (View) swipe.getParent();
        }
        ((SwipeToLoadLayout) swipe).setRefreshing(true);
        StandInRule.waitFor(() -> shown("大牌好券天天领") != null);
    }

    @Test
    public void pushJumpBeforeTheTabsHaveLoadedLandsOnTheFirstPage() {
        // With every request failing, no tabs load, so a push to cid 4 has no page to go to.
        // handlePushJump must then stay on page 0 and clear needPushJump.
        standIn.server().failAll(true);
        start(new Intent().putExtra(IndexActivity.EXTRA_PUSH_CID, "4"));
        IndexHomeFragment.handlePushJump();
        assertEquals(0, IndexHomeFragment.viewPager.getCurrentItem());
        assertFalse(IndexActivity.needPushJump);
    }

    @Test
    public void serverErrorShowsReloadLayoutAndReloadRecovers() {
        standIn.server().failAll(true);
        start(null);
        View reload = activity.findViewById(R.id.linear_error_reload);
        // isShown is true only when the layout and all its ancestors are visible.
        StandInRule.waitFor(reload::isShown);
        standIn.server().failAll(false);
        reload.findViewById(R.id.btn_error_reload).performClick();
        StandInRule.waitFor(() -> !reload.isShown() && shown("数码") != null);
    }

    private void start(Intent intent) {
        activity = Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    private void settle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void clickRow(View row) {
        // The matched view is a TextView inside the row, so this climbs parents until one has a
        // click listener.
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
    }

    private TextView shown(String text) {
        for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (text.contentEquals(view.getText())) {
                return view;
            }
        }
        return null;
    }

    private String firstGoods() {
        for (TextView view : texts(activity.getWindow().getDecorView(), new ArrayList<>())) {
            if (view.getId() == R.id.tv_goods_title) {
                return view.getText().toString();
            }
        }
        return null;
    }

    private static List<TextView> texts(View view, List<TextView> out) {
        // Collects only shown TextViews, depth-first in child order, so firstGoods returns the
        // first shown title in tree order. A TextView is not searched inside; a ViewGroup is
        // always searched, and each child's own isShown check filters out hidden branches.
        if (view instanceof TextView && view.isShown()) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
