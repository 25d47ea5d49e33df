/*
 * Tests the ranking screen SnapUpNewActivity, started with an intent_title extra. open waits until
 * the shown goods titles equal WOMEN, the first category's ranking, and then returns the
 * TabLayout's tab strip. shown collects visible views with a given id by walking the decor view,
 * and shownTexts reads their text. The tests cover the title, tabs and rank numbers, switching
 * tabs and opening a detail page, the back button, and a failed tab load recovered by reload.
 */
package com.lanrozo.shoppingguide.page.rank;

import static com.lanrozo.shoppingguide.StandInRule.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SnapUpNewActivityTest {

    /**
     * Expected titles for the first tab in rank order. The ids run from 7 down to 1, so this
     * ranking reverses the id order.
     */
    private static final List<String> WOMEN = Arrays.asList("衬衫 优选款7", "外套 优选款6", "牛仔裤 优选款5",
            "针织衫 优选款4", "半身裙 优选款3", "T恤 优选款2", "连衣裙 优选款1");

    @Rule
    public StandInRule standIn = new StandInRule();

    private SnapUpNewActivity activity;

    private ViewGroup open() {
        Intent intent = new Intent().putExtra("intent_title", "热销榜");
        activity = Robolectric.buildActivity(SnapUpNewActivity.class, intent).setup().get();
        waitFor(() -> shownTexts(R.id.tv_goods_title).equals(WOMEN));
        return (ViewGroup) activity.getTabLayout().getChildAt(0);
    }

    private static void shown(View v, int id, List<View> out) {
        // Matches on both id and isShown, and still recurses into a matched ViewGroup, so nested
        // views with the same id are found too.
        if (v.getId() == id && v.isShown()) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                shown(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    private List<View> shown(int id) {
        List<View> out = new ArrayList<>();
        shown(activity.getWindow().getDecorView(), id, out);
        return out;
    }

    private List<String> shownTexts(int id) {
        List<String> out = new ArrayList<>();
        for (View v : shown(id)) {
            out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    @Test
    public void showsTitleTabsAndFirstRankingBySales() {
        ViewGroup tabs = open();
        assertEquals("热销榜", shownTexts(R.id.tv_snap_up_new_title).get(0));
        List<String> names = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            names.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        assertEquals(Arrays.asList("女装", "男装", "美食", "美妆", "居家", "数码"), names);
        // The rank labels run from 1 to 7, alongside the seven titles.
        assertEquals(Arrays.asList("1", "2", "3", "4", "5", "6", "7"), shownTexts(R.id.tv_goods_rank));
    }

    @Test
    public void anotherTabShowsItsRankingAndAGoodsOpensItsDetail() {
        open().getChildAt(1).performClick();
        // The second tab's ranking has six goods: ids 12 down to 8, then id 13.
        waitFor(() -> shownTexts(R.id.tv_goods_title).equals(Arrays.asList("衬衫男 优选款12", "夹克 优选款11",
                "运动鞋 优选款10", "休闲裤 优选款9", "男士T恤 优选款8", "卫衣 优选款13")));
        ((View) shown(R.id.tv_goods_title).get(0).getParent().getParent()).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertTrue(detail.getDataString().contains("page/detail?id=12"));
    }

    @Test
    public void backClosesTheScreen() {
        open();
        shown(R.id.linear_snap_up_back).get(0).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void serverErrorShowsReloadAndReloadRecovers() {
        ViewGroup tabs = open();
        // failAll is switched on only after the first tab has loaded, so only the third tab's
        // request fails. After the reload, that tab shows seven goods headed by id 20.
        standIn.server().failAll(true);
        tabs.getChildAt(2).performClick();
        waitFor(() -> !shown(R.id.linear_error_reload).isEmpty());
        standIn.server().failAll(false);
        shown(R.id.btn_error_reload).get(0).performClick();
        waitFor(() -> shownTexts(R.id.tv_goods_title).size() == 7);
        assertEquals("方便面 优选款20", shownTexts(R.id.tv_goods_title).get(0));
    }
}
