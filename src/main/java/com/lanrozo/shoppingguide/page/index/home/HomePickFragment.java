/*
 * Shows the home page's pick list as a two-column grid with pull-to-refresh and a no-network
 * reload panel. ButterKnife binds the views in onCreateView, initView reads the page name and sets
 * up the grid, and lazyLoad asks NewsArrivalPresenterImpl for data once the page is both prepared
 * and visible. The presenter reaches this fragment's views and IndexHomeFragment's shared floating
 * controls through the getters. Pulling to refresh also reloads the home list and makes the
 * hosting IndexActivity refresh its data and config.
 */
package com.lanrozo.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;
import com.lanrozo.shoppingguide.page.index.home.presenter.NewsArrivalPresenter;
import com.lanrozo.shoppingguide.page.index.home.presenter.NewsArrivalPresenterImpl;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.recycler.HomeSpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatPageTracker;

/**
 * 今日上新 > 精选
 */
public class HomePickFragment extends BaseFragment implements OnRefreshListener, ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, RecyclerPageViews {

    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    // 无网络页面-左侧图标、提示、重新加载按钮
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    // 无网络页面-重新加载布局
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    private GridLayoutManager layoutManager;
    /**
     * isShowTop turns true in lazyLoad and onVisible and false in onInvisible, and isTimerStarted
     * turns true in lazyLoad; both are written to the log by the lifecycle callbacks.
     */
    private boolean isTimerStarted = false;
    private boolean isShowTop = false;
    private boolean isDataRequested = false;
    private NewsArrivalPresenter presenter;
    /**
     * Read from the "page_name" argument in initView and used only as the PageStatUtil label in
     * onVisible.
     */
    private String pageName;

    // 创建实例，并通过参数传递页面名称
    public static HomePickFragment newInstance(String tempPageName) {
        Bundle args = new Bundle();
        // The name travels in the arguments Bundle, which Android restores when it re-creates the
        // fragment; a null name stays null.
        args.putString("page_name", tempPageName);
        HomePickFragment fragment = new HomePickFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("IndexTodayNewsArrivalFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isTimerStarted);
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("IndexTodayNewsArrivalFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isTimerStarted);
        super.onInvisible();
        isShowTop = false;
        // Statistics end only if the base class marks the page as started and an activity is
        // attached; StatService gets the same "首页" label that onVisible starts with.
        if (isPageStarted && mActivity != null) {
            StatPageTracker.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), "首页");
        }
    }

    /**
     * 页面可见且视图已准备好时加载列表
     */
    @Override
    protected void lazyLoad() {
        // 不可见或视图未准备好时不加载
        if (!isVisible || !isPrepared) {
            return;
        }
        // Position 1 is reported on every load, before the branch below.
        presenter.updatePosition(1);

        // These flags are set before the adapter check, so they turn true on every visible load,
        // including returns to an existing list.
        isTimerStarted = true;
        isDataRequested = true;
        isShowTop = true;

        // No adapter means nothing has loaded yet, so the presenter requests data; otherwise it
        // only receives the first visible position, e.g. 8 after a scroll.
        if (recyclerNewsArrival.getAdapter() == null) {
            presenter.requestData();
        } else {
            presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        // Needs arguments from newInstance; without them getArguments() is null and this line
        // throws.
        pageName = getArguments().getString("page_name");

        recyclerNewsArrival.setHasFixedSize(true);
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerNewsArrival.setLayoutManager(layoutManager);
        recyclerNewsArrival.addItemDecoration(new HomeSpaceItemDecoration(getActivity().getApplicationContext(), 5));

        // Must be true before lazyLoad, whose guard returns early otherwise.
        isPrepared = true;
        lazyLoad();

        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initPresenter() {
        presenter = new NewsArrivalPresenterImpl(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getFloatButtonLayout() {
        // The floating controls come from IndexHomeFragment's static getters, not from this
        // fragment's layout.
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getBottomLayout() {
        return IndexHomeFragment.getFloatBtnNumLayout();
    }

    @Override
    public TextView getTitleText() {
        return IndexHomeFragment.getFloatBtnNumCurrent();
    }

    @Override
    public TextView getSubtitleText() {
        return IndexHomeFragment.getFloatBtnNumTotal();
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInitState) {
        View view = super.onCreateView(inflater, container, savedInitState);
        // Fills the @Bind fields from the view returned by super.onCreateView; they are null
        // before this.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 页面可见时开始统计
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("IndexTodayNewsArrivalFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isTimerStarted);
        // Without an attached activity, neither the flag nor the statistics start, which matches
        // the activity check in onInvisible.
        if (mActivity != null) {
            isShowTop = true;
            StatPageTracker.onPageStart("首页列表_精选");
            StatService.onPageStart(mActivity.getApplicationContext(), "首页");
            PageStatUtil.trackPage(getContext(), pageName);
        }
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_today_news_arrival, container, false);
    }

    @Override
    public void f() {
        super.f();
        // Unbinding nulls the six view fields through the view binder, so the fragment must not
        // touch them after this call.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // 刷新首页
        IndexHomeFragment.refreshTodayList();
        // Besides the home list refresh above and its own request, a refresh asks the host to
        // reload; the cast below requires the host to be an IndexActivity, and getActivity() must
        // not be null.
        presenter.requestData();
        IndexActivity indexActivity = (IndexActivity) getActivity();
        indexActivity.refreshIndexData();
        indexActivity.refreshIndexConfig();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("IndexTodayNewsArrivalFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + isShowTop + "_" + isTimerStarted);
    }

    @Override
    public void onPageScrollStateChanged(int value) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int value) {

    }

    @Override
    public void refreshList() {
        // Reloads IndexHomeFragment's tabs rather than only this list.
        IndexHomeFragment.reloadTabs();
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

}
