/*
 * Tests the personal tab of IndexActivity, keeping the ActivityController so a test can pause and
 * resume the activity as a return to the tab would. openTab builds and sets up the activity and
 * taps the tab. text and click look views up in the controller's activity, and click returns the
 * next started intent, or null. signIn saves a user through UserUtil and must run before openTab.
 * The tests cover the one-time login prompt when signed out, the menu rows and their intents, the
 * version update rows, and a failed load followed by a reload on resume.
 */
package com.lanrozo.shoppingguide.page.index.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.StandInRule;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;
import com.lanrozo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lanrozo.shoppingguide.page.personal.setting.UserSettingActivity;
import com.lanrozo.shoppingguide.util.common.UserUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLog;

/**
 * The personal tab through IndexActivity with the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class IndexPersonalFragmentTest {

    @Rule
    public StandInRule standIn = new StandInRule();

    private ActivityController<IndexActivity> controller;

    private IndexActivity openTab() {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        StandInRule.tapTab(controller.get(), R.string.tab_personal);
        return controller.get();
    }

    private TextView text(int id) {
        return (TextView) controller.get().findViewById(id);
    }

    private Intent click(int id) {
        controller.get().findViewById(id).performClick();
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    private static void signIn() {
        UserUtil.saveUser(RuntimeEnvironment.getApplication(), "10001", "standin-token");
    }

    @Test
    public void signedOutOpensLoginOnceThenSignInShowsTheUser() {
        IndexActivity activity = openTab();
        // Signed out, opening the tab starts login by itself. A pause and resume must not start it
        // again, but tapping the login text still does.
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(UserLoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(View.VISIBLE, text(R.id.tv_personal_login_register).getVisibility());
        controller.pause().resume();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(UserLoginActivity.class.getName(), click(R.id.tv_personal_login_register).getComponent().getClassName());

        controller.pause();
        // The login activity built from the captured intent must finish during setup. After the
        // tab resumes, it is expected to show the user name and saved amount from the server and
        // hide the login text.
        assertTrue(Robolectric.buildActivity(UserLoginActivity.class, login).setup().get().isFinishing());
        controller.resume();
        StandInRule.waitFor(() -> text(R.id.tv_personal_user_name).getVisibility() == View.VISIBLE);
        assertEquals("省钱小能手", text(R.id.tv_personal_user_name).getText().toString());
        assertEquals("128.50", text(R.id.tv_personal_save_money_value).getText().toString());
        assertEquals(View.GONE, text(R.id.tv_personal_login_register).getVisibility());
    }

    @Test
    public void menuRowsStartTheirIntents() {
        signIn();
        openTab();
        // The wait on the remind text is the sign that loading has finished before any row is
        // clicked.
        StandInRule.waitFor(() -> text(R.id.tv_personal_version_name_remind_pro).length() > 0);
        String base = standIn.server().baseUrl();
        // Each row opens a page/link URL on the server base with its own code.
        assertEquals(base + "page/link?code=20005", click(R.id.linear_personal_favorite).getDataString());
        assertEquals(base + "page/link?code=20009", click(R.id.linear_personal_about_us).getDataString());
        assertEquals(base + "page/link?code=cart", click(R.id.linear_to_my_car).getDataString());
        assertEquals(base + "page/link?code=order", click(R.id.linear_to_my_order).getDataString());
        // The share row's intent carries, in EXTRA_INTENT, an ACTION_SEND intent whose text
        // contains the share link.
        Intent send = click(R.id.linear_personal_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(base + "page/link?code=share"));
        assertEquals(UserSettingActivity.class.getName(), click(R.id.linear_personal_to_setting).getComponent().getClassName());
    }

    @Test
    public void updateRowDownloadsANewerVersionOnly() {
        signIn();
        IndexActivity activity = openTab();
        StandInRule.waitFor(() -> text(R.id.tv_personal_version_name_remind_pro).length() > 0);
        assertEquals("1.0.0", text(R.id.tv_personal_version_name_pro).getText().toString());
        assertEquals("2.1.0", text(R.id.tv_personal_version_name_remind_pro).getText().toString());
        // ShadowDownloadManager records enqueued requests, so their count and URI can be checked.
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));

        // The old row queues no download and shows personal_version_newest. The pro row, whose
        // server version 2.1.0 is above the installed 1.0.0, queues one request for apk_pro and
        // shows personal_download_running.
        activity.findViewById(R.id.linear_personal_update_old).performClick();
        assertEquals(0, downloads.getRequestCount());
        assertEquals(activity.getString(R.string.personal_version_newest),
                text(R.id.tv_personal_version_name_notification_old).getText().toString());

        activity.findViewById(R.id.linear_personal_update_pro).performClick();
        assertEquals(1, downloads.getRequestCount());
        assertEquals(standIn.server().baseUrl() + "page/link?code=apk_pro",
                shadowOf(downloads.getRequest(0)).getUri().toString());
        assertEquals(activity.getString(R.string.personal_download_running),
                text(R.id.tv_personal_app_update_download_status).getText().toString());
    }

    @Test
    public void serverErrorThenRevisitLoadsAgain() {
        signIn();
        standIn.server().failAll(true);
        openTab();
        // Waits until a log message containing IndexPersonalPresenter-user appears; it is the only
        // sign of the failed load that the test checks.
        StandInRule.waitFor(() -> ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("IndexPersonalPresenter-user")));
        assertEquals(View.GONE, text(R.id.tv_personal_user_name).getVisibility());
        // With no data loaded, the favourite row starts nothing.
        assertNull(click(R.id.linear_personal_favorite));

        standIn.server().failAll(false);
        // The pause and resume must retry the load once failAll is off. The test waits for both
        // the name and the version text before clicking.
        controller.pause().resume();
        StandInRule.waitFor(() -> text(R.id.tv_personal_user_name).getVisibility() == View.VISIBLE);
        StandInRule.waitFor(() -> text(R.id.tv_personal_version_name_remind_pro).length() > 0);
        assertEquals(standIn.server().baseUrl() + "page/link?code=20005", click(R.id.linear_personal_favorite).getDataString());
    }
}
