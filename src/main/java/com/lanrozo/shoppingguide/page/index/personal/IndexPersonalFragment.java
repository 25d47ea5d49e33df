/*
 * Drives the personal page: it inflates fragment_index_personal_new, binds its widgets, routes row
 * taps to a presenter and reports page visibility to two statistics services. The fragment creates
 * IndexPersonalPresenterImpl with itself as IndexPersonalView, and the presenter reaches the
 * screen through the getters here. Setup order matters: the presenter must exist before initViews,
 * which wires listeners, calls presenter.init, then marks the fragment prepared and tries
 * loadData, which only proceeds once isPrepared and isVisibleToUser are both true. Each time the
 * page becomes visible it refreshes, starts page statistics and runs a login check that acts at
 * most once per fragment instance.
 */
package com.lanrozo.shoppingguide.page.index.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lanrozo.shoppingguide.page.personal.setting.UserSettingActivity;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.ui.widget.NotifyingScrollView;
import com.lanrozo.shoppingguide.util.common.UserUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.TitleScrollUtil;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.page.index.personal.presenter.IndexPersonalPresenter;
import com.lanrozo.shoppingguide.page.index.personal.presenter.IndexPersonalPresenterImpl;
import com.xckj.stat.sdk.agent.StatPageTracker;

/**
 * 首页-个人中心
 */

public class IndexPersonalFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalView {

    /**
     * Created in initPresenter and used by initViews, loadData, onVisible and onClick without null
     * checks, so initPresenter has to run before any of them.
     */
    private IndexPersonalPresenter presenter;
    /**
     * Latch for checkLogin: starts false and becomes true after the first check whether or not the
     * user was logged in, so the login screen opens at most once per fragment instance.
     */
    private boolean loginPrompted = false;

    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.tv_personal_user_name)
    TextView tv_personal_user_name;
    @Bind(R.id.linear_personal_save_money_base)
    LinearLayout linear_personal_save_money_base;
    @Bind(R.id.tv_personal_save_money_value)
    TextView tv_personal_save_money_value;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linearToMyOrder;
    @Bind(R.id.linear_to_my_car)
    LinearLayout linearToMyCar;
    @Bind(R.id.linear_personal_favorite)
    LinearLayout linear_personal_favorite;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_help)
    LinearLayout linear_personal_help;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    /**
     * Old and Pro widgets form two update sections of the same shape; taps on their update rows go
     * to presenter.updateOld and presenter.updatePro respectively.
     */
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;
    /**
     * Bound to R.id.linear_download_status, not an id ending in _pro, despite the field name.
     */
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;

    /**
     * The getters below implement IndexPersonalView by returning the bound fields as they are, so
     * the presenter gets null if it calls them before binding or after unbind. The interface's
     * getActivity is satisfied by the inherited getActivity.
     */
    @Override
    public TextView getSaveMoneyValueView() {
        return tv_personal_save_money_value;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public TextView getVersionNameOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getVersionNameNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public ImageView getUserLogoView() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterView() {
        return tv_personal_login_register;
    }

    @Override
    public TextView getUserNameView() {
        return tv_personal_user_name;
    }

    @Override
    public LinearLayout getSaveMoneyBaseView() {
        return linear_personal_save_money_base;
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public TextView getVersionNameRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public LinearLayout getVersionNameProLayout() {
        return linearVersionNamePro;
    }

    @Override
    public TextView getVersionNameRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public TextView getVersionNameProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionNameNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public TextView getDownloadStatusTextView() {
        return tv_personal_app_update_download_status;
    }

    /**
     * Dereferences scrollPersonal, so it must run after binding; initViews calls it after
     * presenter.init.
     */
    private void initScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.ScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int canScrollVertical_oldX, int canScrollVertical_oldy) {
                // Passes the new vertical offset y and the previous one, canScrollVertical_oldy,
                // to TitleScrollUtil together with the title bar layout, so the title bar can
                // react on each scroll step; x is not passed on.
                TitleScrollUtil.updateTitle(getContext(), y, canScrollVertical_oldy, linear_personal_title_base);
            }
        });
    }

    /**
     * Called from onVisible each time the page shows. Example: the first visible call while logged
     * out starts UserLoginActivity and sets the latch, and the next call does nothing even if the
     * user is still logged out. If the first check finds the user logged in, the latch is set too,
     * so a later logout never prompts from here.
     */
    private void checkLogin() {
        if (!loginPrompted) {
            if (!UserUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPrompted = true;
            } else {
                loginPrompted = true;
            }
        }
    }

    /**
     * Uses getActivity() without a null check, so it assumes the fragment is attached when
     * settings is tapped; this row bypasses the presenter.
     */
    private void openSetting() {
        Intent intent = new Intent(getActivity(), UserSettingActivity.class);
        getActivity().startActivity(intent);
    }

    /**
     * 判断是否按下了 返回键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Result is the inverse of a back-key match: KEYCODE_BACK gives false, and any other key
        // code, such as KEYCODE_MENU, gives true.
        boolean resultK = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            resultK = false;
        } else {
            resultK = true;
        }
        return resultK;
    }

    public static IndexPersonalFragment newInstance(String args) {
        Bundle bundle = new Bundle();
        // Stored under the key "tag"; a null args is stored as null.
        bundle.putString("tag", args);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    // Fragment resume callback
    @Override
    public void G_() {
        super.G_();
        if (isViewCreated) {

        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter works through the getters above; must
        // run before initViews.
        presenter = new IndexPersonalPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Both flags must be true. initViews sets isPrepared and then calls here, so if the page
        // is not yet visible that call does nothing. Any exception from presenter.loadData is
        // logged rather than propagated.
        if (isVisibleToUser && isPrepared) {
            try {
                presenter.loadData();
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Skipped until isViewCreated is true. Order: presenter refresh, then statistics start,
        // then the login check, then the page-visible report.
        if (isViewCreated) {
            presenter.refresh();
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            StatService.onPageStart(getActivity(), "我的页面");
            // getClass().getSimpleName() yields "IndexPersonalFragment", so the tracker page name
            // is "IndexPersonalFragment_我的页面".
            StatPageTracker.onPageStart(getClass().getSimpleName() + "_我的页面");
            checkLogin();
            PageStatUtil.onPageVisible(getContext(), "我的");
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
            // Closes the sessions opened in onVisible under the same StatService page name; an
            // exception from either statistics call is logged at debug level instead of escaping
            // the visibility callback.
            try {
                StatService.onPageEnd(getActivity(), "我的页面");
                StatPageTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.debug("IndexPersonalFragment-->" + e.toString());
            }
        }
    }

    // Fragment create-view callback
    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        // Has to follow super.a because it needs the returned view as the search root; if that
        // view lacks any bound id, the binder throws from here.
        ButterKnife.bind(this, view);
        return view;
    }

    // Fragment destroy-view callback
    @Override
    public void f() {
        super.f();
        // Runs after super.f, so the fields stay set for the duration of that call and are null
        // from here on.
        ButterKnife.unbind(this);
    }

    /**
     * Order matters: click listeners and presenter.init come first, then the scroll listener, and
     * isPrepared is set only just before loadData, so the guarded load cannot proceed before
     * presenter.init has run.
     */
    @Override
    protected void initViews() {
        // Twelve rows share this fragment as their listener; onClick tells them apart by view id,
        // so a row added here also needs a case there, or its taps do nothing.
        linear_personal_to_setting.setOnClickListener(this);
        linearToMyOrder.setOnClickListener(this);
        linearToMyCar.setOnClickListener(this);
        linear_personal_favorite.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linear_personal_help.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        presenter.init();

        initScrollListener();
        isPrepared = true;
        loadData();
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates with attachToRoot false and stores the result in rootView, a field inherited
        // from the base class.
        rootView = inflater.inflate(R.layout.fragment_index_personal_new, container, false);
    }

    @Override
    public void onClick(View v) {
        // Most rows hand a fixed numeric code to presenter.openLinkPage or openShoppingPage; for
        // example, a tap on linear_personal_favorite sends 20005 and one on linear_to_my_car sends
        // 30001. Ids with no case are ignored.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSetting();
                break;
            case R.id.linear_personal_favorite:
                presenter.openLinkPage(20005);
                break;
            case R.id.linear_personal_foot:
                presenter.openLinkPage(20006);
                break;

            case R.id.linear_personal_suggestion:
                presenter.openLinkPage(20007);
                break;
            case R.id.linear_personal_service:
                presenter.openLinkPage(20008);
                break;
            case R.id.linear_personal_help:
                presenter.openLinkPage(20010);
                break;
            case R.id.linear_personal_share:
                presenter.share();
                break;
            case R.id.linear_personal_update_old:
                presenter.updateOld();
                break;
            case R.id.linear_personal_update_pro:
                presenter.updatePro();
                break;
            case R.id.linear_personal_about_us:
                presenter.openLinkPage(20009);
                break;

            case R.id.linear_to_my_order:
                presenter.openShoppingPage(30002);
                break;
            case R.id.linear_to_my_car:
                presenter.openShoppingPage(30001);
                break;
        }
    }

    // Fragment pause callback
    @Override
    public void s() {
        super.s();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }
}
