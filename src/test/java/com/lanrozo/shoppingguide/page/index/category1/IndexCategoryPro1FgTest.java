/*
 * Robolectric tests of the category tab of IndexActivity against the StandInRule server. They
 * cover the vertical tabs and the page of the selected category, clicks on a sub-category, a
 * banner and the search box, the reload layout after a failed load, and an answer that arrives
 * after the activity is destroyed. Most checks read the screen through shown, which flattens
 * visible texts and images into one string.
 */
package com.lanrozo.shoppingguide.page.index.category1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;
import com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.lanrozo.shoppingguide.page.index.home.data.HomeDataCache;
import com.lanrozo.shoppingguide.page.search.GoodsSearchProActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IndexCategoryPro1FgTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    private IndexActivity activity;
    private View root;

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StandInRule.tapTab(activity, R.string.tab_category);
        // The root is the grandparent of linear_category_base, so later lookups also reach the
        // tabs, the pager and the error layout.
        root = (View) activity.findViewById(R.id.linear_category_base).getParent().getParent();
    }

    private void waitForPage() {
        // The page counts as loaded once linear_category_base is visible; waitFor keeps running
        // the main looper so the network answer can be delivered.
        StandInRule.waitFor(() -> root.findViewById(R.id.linear_category_base).getVisibility() == View.VISIBLE);
    }

    /** The shown texts under v, "[img]" for a shown image. */
    private static String shown(View v) {
        // A hidden view drops its whole subtree, so layouts that are not shown add nothing.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        // An ImageView is not a ViewGroup, so it yields just "[img]|". A ViewGroup yields its
        // children's output in child order; the tab column, for example, gives "女装|男装|美食|美妆|".
        StringBuilder out = new StringBuilder(v instanceof ImageView ? "[img]|" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(shown(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private View pager() {
        return root.findViewById(R.id.vertical_viewpager_category_level1);
    }

    @Test
    public void showsOneTabPerCategoryAndThePageOfTheSelectedOne() {
        openTab();
        waitForPage();
        VerticalTabLayout tabs = (VerticalTabLayout) root.findViewById(R.id.tab_layout_category_level1);
        assertEquals("女装|男装|美食|美妆|", shown(tabs));
        assertTrue(tabs.getTabAt(0).isChecked());
        assertEquals("女装|[img]|[img]|连衣裙|[img]|T恤|[img]|半身裙|[img]|新品专场|", shown(pager()));

        // The pager's content is checked right after the click with no wait, so switching
        // categories is expected to need no new network answer.
        tabs.getTabAt(1).performClick();
        assertTrue(tabs.getTabAt(1).isChecked());
        assertEquals("男装|[img]|衬衫|[img]|牛仔裤|[img]|夹克|", shown(pager()));
    }

    @Test
    public void subCategoryAndBannerFollowTheirJumps() {
        openTab();
        waitForPage();
        RecyclerView rows = (RecyclerView) ((ViewGroup) pager()).getChildAt(0);
        // Adapter position 2 is expected to be a sub-category, and clicking it opens the search
        // screen with its name in intent_search_data_from.
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("连衣裙", ((Goods_Search_Hot_New) search.getSerializableExtra("intent_search_data_from")).getName());

        // Position 1 is expected to be the banner, which opens a view intent on a page of the
        // server's base URL.
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(standIn.server().baseUrl() + "page/topic?title=women", link.getDataString());
    }

    @Test
    public void searchBoxOpensTheSearchScreenWithTheHotWord() {
        List<Goods_Search_Hot_New> words = new ArrayList<>();
        for (String name : new String[]{"连衣裙", "口红"}) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(name);
            word.setAssign(name.equals("口红") ? 1 : 0);
            words.add(word);
        }
        // The static HomeDataCache.hotSearchList is set before openTab. The box is expected to
        // show the word with assign 1, not the first word in the list.
        HomeDataCache.hotSearchList = words;
        openTab();
        assertEquals("口红", ((TextView) root.findViewById(R.id.tv_search_keyword)).getText().toString());

        root.findViewById(R.id.linear_title_search_bac).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GoodsSearchProActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("口红", ((Goods_Search_Hot_New) intent.getSerializableExtra("intent_search_data_from")).getName());
    }

    @Test
    public void serverErrorShowsTheReloadLayoutAndReloadRecovers() {
        // When every request fails, the tab is expected to show linear_error_reload instead of the
        // page.
        standIn.server().failAll(true);
        openTab();
        View reload = root.findViewById(R.id.linear_error_reload);
        StandInRule.waitFor(() -> reload.getVisibility() == View.VISIBLE);

        standIn.server().failAll(false);
        root.findViewById(R.id.btn_error_reload).performClick();
        // The reload click is expected to hide the error layout at once, before the new answer
        // arrives.
        assertEquals(View.GONE, reload.getVisibility());
        waitForPage();
        assertEquals("女装|男装|美食|美妆|", shown(root.findViewById(R.id.tab_layout_category_level1)));
    }

    private static boolean logged(String text) {
        // Reads Robolectric's captured log under the tag LogUtil uses.
        return ShadowLog.getLogsForTag("shoppingguide").stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void anAnswerThatArrivesAfterThePageIsGoneIsLeftAlone() {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        StandInRule.tapTab(controller.get(), R.string.tab_category);
        // The activity is destroyed right after the tab opens, so the category answer arrives with
        // no page to show it in. The test waits until the fragment logs the call and then expects
        // no HTTP error line.
        controller.pause().stop().destroy();
        StandInRule.waitFor(() -> logged("IndexCategoryProFragment--call"));
        assertFalse(logged("IndexCategoryProFragment_call---HTTP_ERROR"));
    }
}
