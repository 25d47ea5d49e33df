/*
 * Robolectric tests drive the goods search page through its views and check what it shows and
 * which activity it opens. start() builds the page with a hint word. results() checks that a
 * search hands off to GoodsSearchResultActivity, then builds that page from the same intent so its
 * results can be checked too. Content that arrives later is awaited with StandInRule.waitFor.
 */
package com.lanrozo.shoppingguide.page.search;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.model.db.SearchHistoryDbHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class GoodsSearchProActivityTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    /**
     * setup() takes the page to resumed, and the word under intent_search_data_from becomes the
     * keyword field's hint, as the first test checks.
     */
    private GoodsSearchProActivity start() {
        Goods_Search_Hot_New word = new Goods_Search_Hot_New();
        word.setName("口红");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsSearchProActivity.class)
                .putExtra("intent_search_data_from", word);
        return Robolectric.buildActivity(GoodsSearchProActivity.class, intent).setup().get();
    }

    /**
     * Gives null when the layout has i children or fewer, so i = 4 needs five tags; a child that
     * is not a TextView would throw ClassCastException.
     */
    private static String tag(Activity a, int flowId, int i) {
        ViewGroup flow = a.findViewById(flowId);
        return flow.getChildCount() > i ? ((TextView) flow.getChildAt(i)).getText().toString() : null;
    }

    /**
     * getNextStartedActivity takes the intent off Robolectric's queue, so each call checks the
     * next start; if nothing was started it gives null and getComponent throws
     * NullPointerException.
     */
    private static GoodsSearchResultActivity results(Activity from, String keyword) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(GoodsSearchResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keyword, next.getStringExtra(GoodsSearchResultActivity.INTENT_KEYWORD));
        return Robolectric.buildActivity(GoodsSearchResultActivity.class, next).setup().get();
    }

    @Test
    public void pageShowsHotWordsCategoriesAndHistory() {
        new SearchHistoryDbHelper(RuntimeEnvironment.getApplication()).add("耳机");
        GoodsSearchProActivity a = start();
        // Holds only once the hot words reach five and the categories six, so both loads have
        // finished before the later checks.
        StandInRule.waitFor(() -> "保温杯".equals(tag(a, R.id.flowlayout_search_hot, 4))
                && "耳机".equals(tag(a, R.id.flowlayout_search_category, 5)));
        assertEquals("口红", ((TextView) a.findViewById(R.id.edt_search_keyword)).getHint().toString());
        assertEquals("耳机", tag(a, R.id.flowlayout_search_history, 0));
    }

    @Test
    public void typingShowsRelatedWordsAndOneSearchesIt() {
        GoodsSearchProActivity a = start();
        ((TextView) a.findViewById(R.id.edt_search_keyword)).setText("衬衫");
        StandInRule.waitFor(() -> a.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        ListView list = a.findViewById(R.id.list_relative_search_word);
        assertEquals(Arrays.asList("衬衫白色", "衬衫", "衬衫男"), Arrays.asList(list.getAdapter().getItem(0),
                list.getAdapter().getItem(1), list.getAdapter().getItem(2)));
        // Position 2 is the third word; the view passed is null, so the click handler must get the
        // word without it.
        list.performItemClick(null, 2, 2);
        results(a, "衬衫男");
    }

    @Test
    public void searchListsMatchingGoodsKeepsHistoryAndClearEmptiesIt() {
        GoodsSearchProActivity a = start();
        ((TextView) a.findViewById(R.id.edt_search_keyword)).setText("衬衫");
        // History is checked without waiting, so this click must record the word before it
        // returns.
        a.findViewById(R.id.linear_right_icon_search).performClick();
        assertEquals("衬衫", tag(a, R.id.flowlayout_search_history, 0));
        GoodsSearchResultActivity r = results(a, "衬衫");
        RecyclerView list = r.findViewById(R.id.recycler_search_result);
        // Child 1 matches position 1 only while the list sits at its top; its click must open a
        // URI whose id parameter is 12.
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.getChildAt(1).performClick();
        assertEquals("12", shadowOf(r).getNextStartedActivity().getData().getQueryParameter("id"));

        // The search page is still alive behind the results page, so its clear button can still be
        // pressed.
        a.findViewById(R.id.linear_clear_history).performClick();
        assertEquals(View.GONE, a.findViewById(R.id.linear_history_list).getVisibility());
        assertEquals(null, tag(a, R.id.flowlayout_search_history, 0));
    }

    @Test
    public void wholeWebPageOpensWebSearchForItsWord() {
        GoodsSearchProActivity a = start();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) a.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        // Index 1 depends on the order the pages were added to the activity's manager.
        AllSearchFragment page = (AllSearchFragment) a.getSupportFragmentManager().getFragments().get(1);
        page.getEdtSearchKeyword().setText("充电宝");
        page.getLinearRightIconSearchAll().performClick();
        Intent web = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        Uri url = web.getData();
        // Splitting at the first ? drops the query, so only the address is compared.
        assertEquals(standIn.server().baseUrl() + "page/search", url.toString().split("\\?")[0]);
        assertEquals("充电宝", url.getQueryParameter("keyword"));
        assertEquals("充电宝", new SearchHistoryDbHelper(a).list().get(0));
    }

    @Test
    public void failedSearchShowsReloadAndItsButtonReloads() {
        // Switched on before start, so the page's own requests fail as well as the search.
        standIn.server().failAll(true);
        GoodsSearchProActivity a = start();
        ((TextView) a.findViewById(R.id.edt_search_keyword)).setText("裙");
        a.findViewById(R.id.linear_right_icon_search).performClick();
        GoodsSearchResultActivity r = results(a, "裙");
        StandInRule.waitFor(() -> r.findViewById(R.id.linear_reload).getVisibility() == View.VISIBLE);
        // Switched off before the retry, so the reload gets the two results.
        standIn.server().failAll(false);
        r.findViewById(R.id.btn_reload).performClick();
        RecyclerView list = r.findViewById(R.id.recycler_search_result);
        StandInRule.waitFor(() -> list.getAdapter().getItemCount() == 2
                && r.findViewById(R.id.linear_reload).getVisibility() == View.GONE);
    }
}
