package com.lanrozo.shoppingguide;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.standin.ApiStandIn;

import org.junit.rules.ExternalResource;

import java.util.function.BooleanSupplier;

/**
 * Starts the stand-in API server and points the app at it (system property shopguide.api).
 */
public class StandInRule extends ExternalResource {

    private ApiStandIn server;

    public ApiStandIn server() {
        return server;
    }

    @Override
    protected void before() {
        server = new ApiStandIn().start();
        // Set once the server is running, so the property carries its base URL.
        System.setProperty("shopguide.api", server.baseUrl());
    }

    @Override
    protected void after() {
        // Cleared before the server stops so the property does not reach the next test.
        System.clearProperty("shopguide.api");
        server.stop();
    }

    /** Taps the item of the launcher's bottom tab bar that shows the string titleRes, as a user opens a tab. */
    public static void tapTab(Activity activity, int titleRes) {
        click((ViewGroup) activity.findViewById(R.id.linear_index_tab_bar), activity.getString(titleRes));
    }

    /** Clicks the child of parent, a row of text items, that shows text. */
    public static void click(ViewGroup parent, String text) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            // contentEquals also matches styled text. Every child must be a TextView, or the cast
            // throws.
            if (text.contentEquals(((TextView) parent.getChildAt(i)).getText())) {
                parent.getChildAt(i).performClick();
                return;
            }
        }
        // Throwing fails the test and names the missing text.
        throw new AssertionError("no " + text);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Each round runs the main-thread work posted so far, including callbacks from
            // finished requests.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting");
            }
            try {
                // The pause gives background request threads time to post their answers before the
                // next idle.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
