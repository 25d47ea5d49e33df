/*
 * Displays a pull-to-refresh goods list in a home tab and hands every view the page needs to a
 * presenter. ButterKnife fills the view fields in onCreateView; CollectPresenterImpl receives this
 * fragment as its CollectView and reaches those views through the getters at the end, including
 * the checkbox rows, counters and delete control. setupView starts the first load, and the
 * presenter loads again each time the tab becomes visible or the user pulls to refresh. On
 * becoming visible the fragment also opens the login screen for a signed-out user, at most once
 * per instance.
 */
package com.lanrozo.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.favorite.CollectView;
import com.lanrozo.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.lanrozo.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.lanrozo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.util.common.UserUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;

/**
 * 首页-收藏
 */
public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, CollectView {

    // collect
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearRightBack;
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    /**
     * Bound to the id swipe_target; the presenter gets this list and mSwipeToLoadLayout through
     * getRecyclerGoodsList and getSwipeToLoadLayout.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    // float
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    // error
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    // loading
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    // login
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;

    /**
     * Set to the page name in setupView; until then onVisible would record the page statistic
     * under the placeholder "Title".
     */
    private String title = "Title";
    /**
     * Created in initPresenter and used by setupView, onVisible and onRefresh, so initPresenter
     * must run before any of them or they throw NullPointerException.
     */
    private CollectPresenter presenter;
    /**
     * Assigned a new instance in createLayout each time the layout is inflated.
     */
    protected d.h.b_2 adapter;
    /**
     * Set after the first check whether or not the user is logged in, so the login screen opens at
     * most once for this fragment instance.
     */
    private boolean loginPromptShown = false;

    /**
     * Example: a signed-out user opening the tab launches UserLoginActivity; returning without
     * logging in does not launch it again, because the flag is already true.
     */
    private void checkLogin() {
        if (!loginPromptShown) {
            if (!UserUtil.isLoggedIn(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginPromptShown = true;
            } else {
                loginPromptShown = true;
            }
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * Android recreates fragments through a public no-argument constructor, so arguments go
     * through newInstance and setArguments instead of constructor parameters.
     */
    public IndexCollectFragment() {
        // Required empty public constructor
    }

    /**
     * The tag string travels in the arguments Bundle under key "tag", which survives fragment
     * recreation.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding the returned view fills every @Bind field; a missing id fails here.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Relies on the fields bound in onCreateView and on presenter from initPresenter; the refresh
     * listener must be set before any pull so that onRefresh can reach the presenter.
     */
    @Override
    protected void setupView() {
        isViewCreated = true;
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // title
        title = "我的收藏";
        tvGoodsListTitle.setText(title);
        // get data
        presenter.init();
        presenter.loadData(70002);
        // checkReady
        checkReady();
    }

    @Override
    protected void checkReady() {
        // Proceeds only when isReady and isViewCreated are both already true; setupView sets
        // isViewCreated just before calling this.
        if (!isReady || !isViewCreated) {
            return;
        }
        try {
            isReady = true;
        } catch (Exception e) {
            LogUtil.error("IndexFragments-error-->" + e.toString());
        }
    }

    @Override
    protected void createLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view to the container
        // itself; the result is stored in the inherited rootView field.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        adapter = new d.h.b_2();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Acts only when the tab is actually shown to the user: it reloads, runs the once-only
        // login check, then records a page view under title.
        if (isUserVisible) {
            presenter.loadData(70001);
            LogUtil.debug("IndexPersonalFragment-onVisible->");
            checkLogin();
            PageStatUtil.recordPage(getContext(), title);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isUserVisible) {
            LogUtil.debug("IndexPersonalFragment-onInvisible->");
        }
    }

    /**
     * Called by mSwipeToLoadLayout once setupView registers this fragment as its listener; it
     * reloads with the same code as onVisible.
     */
    @Override
    public void onRefresh() {
        presenter.loadData(70001);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super clears every bound field, so presenter calls to the getters after
        // this point return null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isUserVisible) {
        }
        LogUtil.debug("IndexPersonalFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexPersonalFragment-onPause->");
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, so the presenter can reach the getters below.
        presenter = new CollectPresenterImpl(this);
    }

    /**
     * Returns null when the fragment is not attached to an activity.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * These getters return the bound fields directly, so they are null before onCreateView binds
     * and after onDestroyView unbinds.
     */
    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }
}
