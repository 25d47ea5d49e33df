/*
 * Fragment showing a navigation list, a tab strip and a view pager, with a loading view and an
 * error view with a reload button. inflateView inflates the layout and puts the swipe layout,
 * coordinator layout and app bar into static fields. initViews then adds the tab strip, wires
 * pull-to-refresh to the app bar offset, looks up the floating-button views, marks the page
 * prepared and tries to load. Data work goes to IndexNineNewPresenter, which gets this fragment as
 * IndexNineView and reaches the views through its getters. Because several view references are
 * static, each newly inflated instance replaces them for all instances.
 */
package com.lanrozo.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.nine.presenter.IndexNineNewPresenter;
import com.lanrozo.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, IndexNineView {
    /**
     * These fields are filled by the generated ViewBinder and set back to null by
     * ButterKnife.unbind in f().
     */
    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;//指示器
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    /**
     * Not bound by ButterKnife: it is found inside the tab layout inflated in initViews, so it is
     * null before that.
     */
    private CustomTabLayout customTabLayout;

    /**
     * Created in initPresenter; loadDataIfNeeded and onRefresh both call it, so initPresenter has
     * to run before either.
     */
    IndexNinePresenter presenter;

    public static SwipeToLoadLayout swipeLayout;
    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout floatBtnNumLayout, floatBtnToTopLayout;
    private static TextView floatBtnNumCurrent, floatBtnNumTotal;

    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Last offset the app bar reported: 0 while fully expanded and negative once collapsed.
     */
    public static int verticalOffset = 0;

    /**
     * These static getters return null until initViews has looked up the floating-button views.
     */
    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnToTopLayout() {
        return floatBtnToTopLayout;
    }

    /**
     * 监听back键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other code; event is not read.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    public static IndexNineNewFragment newInstance(String nineTag) {
        // The tag goes into the arguments Bundle, which Android restores when it re-creates the
        // fragment.
        Bundle args = new Bundle();
        args.putString("tag", nineTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStartFragment() {
        super.onStartFragment();
    }

    @Override
    public void onResumeFragment() {
        super.onResumeFragment();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexNineNewPresenter(this);
    }

    @Override
    protected void loadDataIfNeeded() {
        // Both flags are required; isPrepared becomes true only at the end of initViews.
        if (isVisibleToUser && isPrepared) {
            // Any exception from the check or the load is caught and dropped, so a failure leaves
            // the page unloaded without reaching the caller.
            try {
                // A null adapter is the only case that loads, so showing the page again after an
                // adapter exists does not reload.
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(70002);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected void onFragmentShow() {
        super.onFragmentShow();
        StatPageTracker.onPageStart(getClass().getSimpleName() + "_九块九");
        PageStatUtil.onPageShow(getContext(), "9块9");
    }

    @Override
    protected void onFragmentHide() {
        super.onFragmentHide();
        // The page timing ends only when hasShown is set.
        if (hasShown) {
            StatPageTracker.onPageEnd();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * These getters let the presenter reach the fragment's views through IndexNineView.
     */
    @Override
    public RecyclerView getNavigationRecycler() {
        return recyclerNineNewNavigation;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        // Inflated with attachToRoot false and then added by hand, so customTabLayout can be found
        // only after this line.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        customTabLayout = (CustomTabLayout) indicatorBase.findViewById(R.id.custom_smart_text_tab);
        customTabLayout.setTextSizes(14, 14);//设置tab的字号
        customTabLayout.setScrollOffset(5);
        // Refresh starts off; the offset listener below enables it once the app bar reports an
        // offset of 0 or more.
        swipeLayout.setOnRefreshListener(this);
        swipeLayout.setRefreshEnabled(false);

        // Looked up under rootView by id rather than through ButterKnife, and stored in static
        // fields for the static getters.
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // Example: a fully expanded bar reports 0, which enables refresh, while a bar
                // collapsed by 120 pixels reports -120, which disables it.
                verticalOffset = i;
                if (verticalOffset >= 0) {
                    swipeLayout.setRefreshEnabled(true);
                } else {
                    swipeLayout.setRefreshEnabled(false);
                }
            }
        });


        // Must be set before the call below, or loadDataIfNeeded would return without loading.
        isPrepared = true;
        loadDataIfNeeded();
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The three static fields are assigned here, before initViews uses swipeLayout and
        // appBarLayout.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        swipeLayout = (SwipeToLoadLayout) rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void f() {
        super.f();
        // Releases only the ButterKnife-bound fields; the static fields and customTabLayout keep
        // their references.
        ButterKnife.unbind(this);
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    public void onRefresh() {
        // Reached when the user pulls swipeLayout, which is enabled only while the app bar offset
        // is 0 or more.
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return swipeLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
