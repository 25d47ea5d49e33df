/*
 * Drives the editor tab of IndexActivity under Robolectric. openTab builds and sets up the
 * activity, taps the tab, and stores the title's parent view and the WebView found under
 * swipe_target; each test then acts on those two fields. The tests check the loaded URL and title,
 * the progress bar's visibility from WebChromeClient callbacks, that pull-refresh reloads only the
 * WebView of the activity it was taken from, and that a load error shows the reload layout, whose
 * button loads the failed URL again.
 */
package com.lanrozo.shoppingguide.page.index.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class IndexEditorSayFragmentTest {

    @Rule
    public final StandInRule standIn = new StandInRule();

    /**
     * root is the parent of the title view. The progress bar, swipe layout and error views are all
     * looked up through it, so they come from the most recently opened activity.
     */
    private View root;
    private WebView webView;

    private void openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        StandInRule.tapTab(activity, R.string.tab_editor);
        root = (View) activity.findViewById(R.id.index_editor_tv_title).getParent();
        webView = (WebView) root.findViewById(R.id.swipe_target);
    }

    @Test
    public void loadsTheEditorPageAndSetsTheTitle() {
        openTab();
        assertEquals(standIn.server().baseUrl() + "page/editor", shadowOf(webView).getLastLoadedUrl());
        assertEquals("小编说", ((TextView) root.findViewById(R.id.index_editor_tv_title)).getText().toString());

        View progress = root.findViewById(R.id.progress_webview_editor_say);
        // Calls the shadow's chrome client directly. Progress 40 must leave the bar visible, and
        // 100 must hide it.
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 40);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadowOf(webView).getWebChromeClient().onProgressChanged(webView, 100);
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void pullRefreshReloadsItsOwnPage() {
        openTab();
        SwipeToLoadLayout swipe = (SwipeToLoadLayout) root.findViewById(R.id.swipeToLoadLayout);
        // first keeps the first activity's WebView. The second openTab replaces both fields with a
        // new activity's views, while swipe still belongs to the first activity. The assertions
        // then show that the refresh listener reloads the WebView it was set up with, not the
        // newest one, and that it ends the refreshing state.
        WebView first = webView;
        openTab();
        swipe.setRefreshing(true);
        assertEquals(1, shadowOf(first).getReloadInvocations());
        assertEquals(0, shadowOf(webView).getReloadInvocations());
        assertFalse(swipe.isRefreshing());
    }

    @Test
    @SuppressWarnings("deprecation")
    public void pageErrorShowsTheReloadLayoutAndItsButtonLoadsAgain() {
        openTab();
        ShadowWebView shadow = shadowOf(webView);
        String url = shadow.getLastLoadedUrl();
        // Loads a different URL first, so the final lastLoadedUrl check only passes if the reload
        // button loads the failed URL again.
        webView.loadUrl("about:blank");
        // Uses the deprecated four-argument overload, which is why the method suppresses
        // deprecation warnings. failingUrl is the page that was first loaded.
        shadow.getWebViewClient().onReceivedError(webView, -2, "net error", url);
        View reload = root.findViewById(R.id.linear_error_reload);
        assertEquals(View.VISIBLE, reload.getVisibility());

        root.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, reload.getVisibility());
        assertEquals(url, shadow.getLastLoadedUrl());
    }
}
