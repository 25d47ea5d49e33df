/*
 * Hosts a tabbed page with a view pager, a recycler indicator, loading and error layouts and a
 * collapsible app bar, and hands those views to a DdqPresenterImpl through the IndexDdqHostView
 * getters. initViews inflates the layout and stores the floating-button views, coordinator and app
 * bar in static fields. initListener then tracks the app bar offset, marks the fragment prepared
 * and calls lazyLoad, which asks the presenter to load only when the page is visible and prepared
 * and the pager has no adapter yet. onResume and onPause report page start and end to the
 * statistics services under one page title.
 */
package com.lanrozo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.ddq.presenter.DdqPresenter;
import com.lanrozo.shoppingguide.page.index.ddq.presenter.DdqPresenterImpl;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqHostView {
    /**
     * Latest vertical offset from the app bar: 0 when fully expanded, more negative as it
     * collapses; being static, it is shared by every instance and readable without one.
     */
    public static int scrollOffset = 0;
    /**
     * Each initViews call overwrites these static references, so with several instances they point
     * at the views of the most recently inflated one.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;
    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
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

    private static RelativeLayout relativeFloatBtn;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;

    private DdqPresenter presenter;

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }


    @Override
    public LinearLayout getBottomContainer() {
        return linearErrorReload;
    }

    @Override
    public Button getActionButton() {
        return btnErrorReload;
    }

    /**
     * Stores the given string in the arguments under the key "tag"; using the empty constructor
     * plus arguments lets Android recreate the fragment with the same value.
     */
    public static IndexDdqNewFragment newInstance(String str) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", str);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    protected void lazyLoad() {
        // A call made before initListener sets isPrepared does nothing, and once the pager has an
        // adapter, later calls skip the load.
        if (isVisibleToUser && isPrepared) {
            try {
                if (viewpager != null && viewpager.getAdapter() == null) {
                    // 加载信息
                    presenter.loadData();
                }
            } catch (Exception e) {
                // Any exception during the load is only logged, so the page stays as it was and
                // the next lazyLoad with no adapter tries again.
                LogUtil.log("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatService.onPageStart(getActivity(), "咚咚抢");
        StatPageTracker.onPageStart(getClass().getSimpleName() + "_咚咚抢");
        PageStatUtil.recordPageView(getContext(), "咚咚抢");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The end calls depend on the inherited isPageStarted flag, while onResume reports page
        // start every time.
        if (isPageStarted) {
            StatService.onPageEnd(getActivity(), "咚咚抢");
            StatPageTracker.onPageEnd();
        }
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    /**
     * Returns true for every key except back (key code 4).
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent keyEvent) {
        if (keyCode != 4) {
            return true;
        }
        return false;
    }

    @Override
    protected void initViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before initListener, which dereferences the static appBarLayout assigned here.
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = (CoordinatorLayout) rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = (AppBarLayout) rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initListener() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                scrollOffset = offset;
            }
        });
        // Setting isPrepared before calling lazyLoad lets a fragment that is already visible start
        // loading as soon as its listener is attached.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void f() {
        // Runs the superclass step first, then ButterKnife.unbind clears the eight bound fields
        // through the binder's unbind.
        super.f();
        ButterKnife.unbind(this);
    }

    @Override
    public RelativeLayout getEmptyLayout() {
        // The presenter's empty layout is the tab background, and getHeaderLayout below returns
        // the loading layout.
        return relativeTabBac;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public RecyclerIndicatorView getIndicatorView() {
        return recIndicator;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return linearLoading;
    }

}
