/*
 * Robolectric tests of the ddq tab of IndexActivity. They cover the row of rounds in
 * recycler_indicator with the current round selected, switching rounds, an empty round, reloading
 * after a failed load, and how a drag on the list re-expands the collapsed app bar. Views are
 * reached through static getters of IndexDdqNewFragment, and goods are counted as the shown
 * tv_goods_title views under root.
 */
package com.lanrozo.shoppingguide.page.index.ddq;

import static com.lanrozo.shoppingguide.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexDdqNewFragmentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private View root;

    private ViewGroup open() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StandInRule.tapTab(activity, R.string.tab_ddq);
        // The root is the parent of the fragment's coordinator layout, so searches cover the
        // indicator, the lists and the error and empty layouts.
        root = (View) IndexDdqNewFragment.getCoordinatorLayout().getParent();
        return (ViewGroup) root.findViewById(R.id.recycler_indicator);
    }

    private static void shown(View v, int id, List<View> out) {
        // isShown checks the view and each of its ancestors, so a view inside a hidden layout is
        // not collected.
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private boolean shown(int id) {
        List<View> out = new ArrayList<>();
        shown(root, id, out);
        return !out.isEmpty();
    }

    private List<String> shownTitles() {
        List<View> views = new ArrayList<>();
        shown(root, R.id.tv_goods_title, views);
        List<String> out = new ArrayList<>();
        for (View v : views) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    @Test
    public void showsRoundsWithCurrentSelectedAndItsGoods() {
        ViewGroup indicator = open();
        // Six shown titles is the sign that the selected round's goods have loaded.
        waitFor(() -> shownTitles().size() == 6);
        List<String> rounds = new ArrayList<>();
        for (int i = 0; i < indicator.getChildCount(); i++) {
            rounds.add(((TextView) indicator.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("08:00", "10:00", "12:00", "15:00", "20:00"), rounds);
        // Child 2, the 12:00 round, is expected to be the current round, which
        // RecyclerIndicatorView marks through setSelected.
        assertTrue(indicator.getChildAt(2).isSelected());
        assertEquals("半身裙 优选款3", shownTitles().get(0));
    }

    @Test
    public void choosingAnotherRoundShowsItsGoods() {
        ViewGroup indicator = open();
        waitFor(() -> shownTitles().size() == 6);
        // The click goes to the pager, and the pager's page listener then moves the mark to this
        // round.
        indicator.getChildAt(0).performClick();
        waitFor(() -> shownTitles().equals(Arrays.asList("连衣裙 优选款1", "牛仔裤 优选款5", "坚果礼盒 优选款14", "口红 优选款21")));
        assertTrue(indicator.getChildAt(0).isSelected());
    }

    @Test
    public void emptyRoundShowsEmptyView() {
        ViewGroup indicator = open();
        waitFor(() -> shownTitles().size() == 6);
        // The last round, 20:00, is expected to have no goods.
        indicator.getChildAt(4).performClick();
        waitFor(() -> shown(R.id.relative_empty_base));
        assertTrue(shownTitles().isEmpty());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() {
        standIn.server().failAll(true);
        open();
        waitFor(() -> shown(R.id.linear_error_reload));
        standIn.server().failAll(false);
        root.findViewById(R.id.btn_error_reload).performClick();
        waitFor(() -> shownTitles().size() == 6);
    }

    /** A drag from y0 to y1 on v, as the touch listener of v hears it. */
    private static void drag(View v, int y0, int y1) {
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, y0}, {MotionEvent.ACTION_MOVE, y1}, {MotionEvent.ACTION_UP, y1}}) {
            // Each event goes straight to the view's touch listener without dispatch, with x fixed
            // at 100 and y taken from the step.
            shadowOf(v).getOnTouchListener().onTouch(v, MotionEvent.obtain(0, 0, step[0], 100, step[1], 0));
        }
    }

    @Test
    public void onlyADownwardDragExpandsTheCollapsedBar() {
        open();
        waitFor(() -> shownTitles().size() == 6);
        List<View> swipes = new ArrayList<>();
        shown(root, R.id.swipeToLoadLayout, swipes);
        // Collapses the app bar without animation, which is expected to make the fragment's static
        // scrollOffset negative.
        IndexDdqNewFragment.getAppBarLayout().setExpanded(false, false);
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
        // An upward drag leaves it collapsed, however low it starts.
        drag(swipes.get(0), 500, 450);
        assertTrue(IndexDdqNewFragment.scrollOffset < 0);
        // A downward drag of 50 px is expected to expand the bar fully and bring scrollOffset back
        // to 0.
        drag(swipes.get(0), 450, 500);
        assertEquals(0, IndexDdqNewFragment.scrollOffset);
    }
}
