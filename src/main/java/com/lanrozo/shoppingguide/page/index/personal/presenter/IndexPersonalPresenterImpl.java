/*
 * Runs the personal page from two requests: user/info for the signed-in user and app/config for
 * the links, the share text and the two version entries. init reads the app's own version name,
 * shows it in both version rows and loads the config; loadData and refresh load the user, and
 * refresh asks for the config again only while none is stored. The link, shopping, share and
 * update actions read the stored config and do nothing while it is null. An update to a version
 * newer than the app's own enqueues a DownloadManager download and waits for its completion
 * broadcast to show done or failed.
 */
package com.lanrozo.shoppingguide.page.index.personal.presenter;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.AppConfigBean;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.personal.IndexPersonalView;
import com.lanrozo.shoppingguide.page.index.personal.bean.UserInfoBean;
import com.lanrozo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.common.UserUtil;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 个人中心-Presenter: the user's info, the app config's links, share and the two version rows.
 */
public class IndexPersonalPresenterImpl implements IndexPersonalPresenter {

    /**
     * Both the user/info and the app/config requests go to this base.
     */
    private static final String BASE_URL = "http://api.shopguide.example/";

    private final IndexPersonalView view;
    /**
     * Null until an app/config answer arrives with status 1 and data; every action that needs
     * links, share text or versions checks it first.
     */
    private AppConfigBean config;
    /**
     * Stays empty if the package lookup fails; isNewer compares the server's versions against this
     * value.
     */
    private String versionName = "";

    public IndexPersonalPresenterImpl(IndexPersonalView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Activity activity = view.getActivity();
        try {
            // The versionName of the app's own package, which both version rows show.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
            LogUtil.error("IndexPersonalPresenter-version-->" + e.toString());
        }
        view.getVersionNameOldView().setText(versionName);
        view.getVersionNameProView().setText(versionName);
        loadConfig();
    }

    @Override
    public void loadData() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        // A signed-out user gets the login entry straight away, with no request sent.
        if (!UserUtil.isLoggedIn(activity)) {
            showUser(null);
            return;
        }
        Map<String, Object> params = params("user/info");
        // The user id and token are encoded like the route before the parameters are built.
        params.put("user_id", RequestSigner.encodeParam(UserUtil.getUserId(activity)));
        params.put("token", RequestSigner.encodeParam(UserUtil.getToken(activity)));
        ApiClientFactory.create(BASE_URL)
                .fetchUserInfo(RequestSigner.buildParams(params, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // A token the server does not accept counts as signed out.
                    showUser(response.getStatus() == 1 ? response.getData() : null);
                }, e -> LogUtil.error("IndexPersonalPresenter-user-->" + e.toString()));
    }

    @Override
    public void refresh() {
        loadData();
        // A config that is already stored is kept; only a missing one is requested again.
        if (config == null) {
            loadConfig();
        }
    }

    @Override
    public void openLinkPage(int code) {
        if (config != null && config.getLinks() != null) {
            // The link is looked up by the code written as decimal text; when no url comes back,
            // openUrl opens nothing.
            openUrl(config.getLinks().get(String.valueOf(code)));
        }
    }

    @Override
    public void openShoppingPage(int code) {
        if (config != null) {
            // Code 30001 opens the cart url; any other code opens the order url.
            openUrl(code == 30001 ? config.getCart_url() : config.getOrder_url());
        }
    }

    @Override
    public void share() {
        Activity activity = view.getActivity();
        if (activity == null || config == null) {
            return;
        }
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        // The shared text is the share text and the share link joined by one space.
        send.putExtra(Intent.EXTRA_TEXT, config.getShare_text() + " " + config.getShare_link());
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.personal_share_title)));
    }

    @Override
    public void updateOld() {
        // With no config this passes null, and update returns without doing anything.
        update(config == null ? null : config.getVersion_old(), view.getVersionNameNotificationOldView());
    }

    @Override
    public void updatePro() {
        update(config == null ? null : config.getVersion_pro(), view.getVersionNameNotificationProView());
    }

    private void loadConfig() {
        Activity activity = view.getActivity();
        if (activity == null) {
            return;
        }
        ApiClientFactory.create(BASE_URL)
                .fetchAppConfig(RequestSigner.buildParams(params("app/config"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Only a successful answer with data replaces the config, so a failed refresh
                    // keeps the previous one.
                    if (response.getStatus() == 1 && response.getData() != null) {
                        config = response.getData();
                        showNewest(config.getVersion_old(), view.getVersionNameRemindOldView(), view.getVersionNameNotificationOldView());
                        showNewest(config.getVersion_pro(), view.getVersionNameRemindProView(), view.getVersionNameNotificationProView());
                    }
                }, e -> LogUtil.error("IndexPersonalPresenter-config-->" + e.toString()));
    }

    /**
     * Every request starts from a map that holds only the encoded route under "r".
     */
    private static Map<String, Object> params(String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam(route));
        return params;
    }

    private void showUser(UserInfoBean user) {
        final Activity activity = view.getActivity();
        // A missing user-name view means the page's views are not there, so nothing is shown.
        if (activity == null || view.getUserNameView() == null) {
            return;
        }
        boolean signedIn = user != null;
        // Signed in, the name and saved amount show and the login entry hides; signed out, it is
        // the other way round.
        view.getLoginRegisterView().setVisibility(signedIn ? View.GONE : View.VISIBLE);
        view.getUserNameView().setVisibility(signedIn ? View.VISIBLE : View.GONE);
        view.getSaveMoneyBaseView().setVisibility(signedIn ? View.VISIBLE : View.GONE);
        if (signedIn) {
            view.getUserNameView().setText(user.getName());
            view.getSaveMoneyValueView().setText(user.getSave_money());
            Glide.with(activity).load(user.getLogo()).into(view.getUserLogoView());
        } else {
            // The login entry opens the login activity and is wired only in the signed-out state.
            view.getLoginRegisterView().setOnClickListener(v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        }
    }

    private void showNewest(AppConfigBean.VersionBean newest, TextView remind, TextView notification) {
        // Returns when the remind view is missing or the config has no entry for this version.
        if (remind == null || newest == null) {
            return;
        }
        remind.setText(newest.getName());
        // A server version newer than the app's shows the "new" text; an equal or older one shows
        // "newest".
        notification.setText(isNewer(newest.getName()) ? R.string.personal_version_new : R.string.personal_version_newest);
    }

    private void update(AppConfigBean.VersionBean newest, TextView notification) {
        Activity activity = view.getActivity();
        if (activity == null || newest == null) {
            return;
        }
        // When the server version is not newer, the row just says newest and no download starts.
        if (!isNewer(newest.getName())) {
            notification.setText(R.string.personal_version_newest);
            return;
        }
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(newest.getUrl()));
        request.setTitle(activity.getString(R.string.app_name) + " " + newest.getName());
        // enqueue returns the download id that the receiver uses to pick out this download's
        // completion broadcast.
        final long id = manager.enqueue(request);
        showDownloadStatus(R.string.personal_download_running);
        // The receiver is registered on the application context and unregisters itself from the
        // same context.
        final Context app = activity.getApplicationContext();
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The completion broadcast comes for every DownloadManager download; those whose
                // id does not match are ignored.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != id) {
                    return;
                }
                // Unregisters before reading the status, so the receiver handles its own download
                // only once.
                app.unregisterReceiver(this);
                Cursor cursor = manager.query(new DownloadManager.Query().setFilterById(id));
                // Counts as done only when the query returns a row whose status is successful; a
                // missing row or any other status shows failed.
                boolean done = cursor.moveToFirst() && cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))
                        == DownloadManager.STATUS_SUCCESSFUL;
                cursor.close();
                showDownloadStatus(done ? R.string.personal_download_done : R.string.personal_download_failed);
            }
        };
        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        // From API 33 the receiver is registered with an explicit exported flag, since the
        // completion broadcast is sent by the system DownloadManager.
        if (Build.VERSION.SDK_INT >= 33) {
            app.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            app.registerReceiver(receiver, filter);
        }
    }

    private void showDownloadStatus(int text) {
        // Without the status view, no download status is shown at all.
        if (view.getDownloadStatusView() != null) {
            view.getDownloadStatusView().setVisibility(View.VISIBLE);
            view.getDownloadStatusTextView().setText(text);
        }
    }

    /**
     * True when the dotted version name is newer than the app's own version.
     */
    private boolean isNewer(String newest) {
        // Compares the dotted parts as integers from the left, and a missing part counts as 0. For
        // example, "1.10" against "1.9" gives 10 > 9, so it is newer, while "2.0" against "2" is
        // equal and returns false. A part that is not a number makes parseInt throw.
        String[] a = newest.split("\\.");
        String[] b = versionName.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i]) : 0;
            int y = i < b.length ? Integer.parseInt(b[i]) : 0;
            if (x != y) {
                return x > y;
            }
        }
        return false;
    }

    private void openUrl(String url) {
        Activity activity = view.getActivity();
        // A null url or a missing activity opens nothing.
        if (activity != null && url != null) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
