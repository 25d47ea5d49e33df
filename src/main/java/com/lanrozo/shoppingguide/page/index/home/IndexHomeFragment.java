/*
 * Builds the home tab of the index screen: a tab strip and ViewPager of goods categories, a search
 * bar and footprint button, an error/reload area, a draggable floating ad and a drop-down grid for
 * picking a category. findViews stores the pager, pop-up and floating-button views in static
 * fields, while ButterKnife fills the annotated instance fields in a(). A static HomeDataCache,
 * created in initController with this fragment as its view provider, loads tabs, pager and ad.
 * Static methods such as reloadTabs, handlePushJump and consumeBackKey let other screens act on
 * the same pager and pop-up, and togglePop with popState keeps the drop-down grid and its arrow
 * animation in step.
 */
package com.lanrozo.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.data.cache.CurrentCidStore;
import com.lanrozo.shoppingguide.model.db.Today_Classify;
import com.lanrozo.shoppingguide.page.footprint.BrowseGoodsActivity;
import com.lanrozo.shoppingguide.page.index.aindex.IndexActivity;
import com.lanrozo.shoppingguide.page.index.home.data.HomeDataCache;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.ui.widget.DragFloatView;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.ui.widget.MyGridView;
import com.lanrozo.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.util.common.DensityUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the IndexHomeViewProvider that HomeDataCache reads its views from, and as the click
 * listener for the search bar and footprint button.
 */
public class IndexHomeFragment extends BaseChildFragment implements View.OnClickListener, IndexHomeViewProvider {


    /**
     * Set by handlePushJump when a push jump is pending and the pop-up exists. Cleared again in
     * f().
     */
    public static boolean fromPush = false;
    // 标签数据缓存
    private static HomeDataCache tabController;
    /**
     * Found inside the layout that setupViews inflates into the tab frame, not bound by
     * ButterKnife.
     */
    private CustomTabLayout tabLayout;

    // 顶部按钮相关
    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearTitleSearchBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvTitleSearchDesc;
    @Bind(R.id.linear_title_foot)
    LinearLayout linearTitleFoot;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    // 标签相关
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.linear_tab_pick)
    LinearLayout linear_tab_pick;
    @Bind(R.id.tv_tab_pick)
    TextView tv_tab_pick;

    /**
     * Shown while the category pop-up is open and hidden as its dismiss animation starts.
     */
    private static TextView todayChoseType;

    // viewpager
    public static HackyViewPager viewPager;

    // 错误提醒显示相关
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    // 首页广告,可拖动的悬浮 view
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;

    // 分类下拉框相关
    private static LinearLayout todayPopLayout;
    private static ImageView todayDeployImage;
    private static MyGridView todayDeployGrid;
    private static Animation deployAnimation;
    private static Animation popAnimation;
    private static Animation popDismissAnimation;
    private static LinearLayout titleTodayNewLayout;
    /**
     * 1 while the category pop-up is shown and 0 otherwise. The deploy button's click handler
     * reads it to decide whether to open or close.
     */
    private static int popState;
    private static View popCloseView;
    private VisibilityListener visibilityListener;
    private static TextView floatBtnNumCurrent;
    private static TextView floatBtnNumTotal;

    private static LinearLayout floatBtnNumLayout;
    private static LinearLayout floatToTopLayout;
    private static RelativeLayout floatButtonLayout;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    //顶部分割提示线
    private static View cutLine;

    //顶部分割线
    public static View getCutLine() {
        // These static getters hand out views from the most recent findViews call, so they return
        // null until a fragment has inflated its layout.
        return cutLine;
    }

    public static RelativeLayout getFloatButtonLayout() {
        return floatButtonLayout;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return floatBtnNumLayout;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    /**
     * Delegates to the shared HomeDataCache, so initController must have run first or this throws
     * on the null controller.
     */
    public static void refreshTodayList() {
        tabController.refreshTabs();
    }

    /**
     * Rebuilds the tab list and then the pager from freshly loaded tab data, using the same load,
     * refresh, pager order as setupViews.
     */
    public static void reloadTabs() {
        tabController.loadTabs();
        tabController.refreshTabs();
        tabController.refreshTabs();
        tabController.setupPager();
    }


    /**
     * Acts only if the pop-up layout has been found and IndexActivity has flagged a pending push
     * jump. It closes the pop-up, finds the tab whose cid equals the stored current cid and
     * scrolls the pager there, falling back to page 0 when nothing matches or the list is empty.
     */
    public static void handlePushJump() {
        fromPush = todayPopLayout != null && IndexActivity.needPushJump;
        if (fromPush) {
            togglePop(false);
            List<Today_Classify> todayClassifyList = new ArrayList<>();
            todayClassifyList = HomeDataCache.todayClassifyList;
            LogUtil.log("push-todayClassifyList-->" + (todayClassifyList != null ? todayClassifyList.size() : 0));
            int currentPage = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                int index = 0;
                String currentCid = CurrentCidStore.getCid();
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    String singleCid = todayClassifyList.get(i).getCid() + "";
                    // The cid is compared as a string, and a later match overwrites an earlier
                    // one. Example: cids 3, 7, 7 with stored cid "7" end on page 2.
                    if (singleCid.equals(currentCid)) {
                        index = i;
                        currentPage = index;
                    }
                }
            }
            LogUtil.log("push-currentPage-->" + currentPage);
            // Clearing the flag before moving the pager keeps a later call from repeating the same
            // jump.
            IndexActivity.needPushJump = false;
            viewPager.setCurrentItem(currentPage, true);
        }
    }

    /**
     * Closes the pop-up first so the grid does not stay over the page being switched to.
     */
    private void selectPage(int position) {
        togglePop(false);
        viewPager.setCurrentItem(position, true);
    }

    // 处理返回键的显示
    public static boolean consumeBackKey(int keyCode, KeyEvent event) {
        // For the back key, the key is reported consumed only when it closes an open pop-up. Any
        // other key code also returns true as the code stands.
        boolean downEventConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (todayPopLayout.isShown()) {
                // 关闭对应的布局
                togglePop(false);
            } else {
                downEventConsumed = false;
            }
        }
        return downEventConsumed;
    }


    // 监听 GridView 的点击事件
    private void setupGridClick() {
        // Lets the controller fill the grid before the click listener is attached. This runs on
        // every opening of the pop-up.
        tabController.setupPopGrid();
        todayDeployGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // The grid position is used directly as the pager page, so the grid must list
                // categories in the same order as the pager.
                floatButtonLayout.setVisibility(View.GONE);
            }
        });
    }

    // 点击搜索
    private void openSearch() {
        // Records a statistics event before leaving, then closes the pop-up and lets the
        // controller open search.
        StatPageTracker.onEvent(activity, "linear_click_index_to_search", "index_to_search");
        togglePop(false);
        tabController.toSearch();
    }

    // 点击足迹
    private void openBrowseHistory() {
        StatPageTracker.onEvent(activity, "linear_click_index_to_foot", "index_to_foot");
        togglePop(false);
        Intent intent = new Intent(getContext(), BrowseGoodsActivity.class);
        activity.startActivity(intent);

    }

    /**
     * Stores the tag name under the argument key "tag" so it survives fragment re-creation.
     */
    public static IndexHomeFragment newInstance(String tagName) {
        Bundle args = new Bundle();
        args.putString("tag", tagName);
        IndexHomeFragment fragment = new IndexHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换悬浮 pop 的显示动画
     *
     * @param show 如果为 true,展示 pop ,否则隐藏
     */
    private static void togglePop(boolean show) {
        // Opening rotates the arrow 0 to 180 degrees, shows the layout and animates the grid in,
        // and hides the back-to-top button. Closing runs only if the layout is on screen, so
        // repeated close calls do nothing.
        if (show) {

            // deployAnimation is never null here, because the deploy button's click handler
            // assigns it before calling togglePop(true).
            deployAnimation.reset();
            deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            todayDeployImage.startAnimation(deployAnimation);

            todayPopLayout.setVisibility(View.VISIBLE);

            popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            todayDeployGrid.startAnimation(popAnimation);

            todayChoseType.setVisibility(View.VISIBLE);

            popState = 1;

            //隐藏首页返回顶部按钮
            floatButtonLayout.setVisibility(View.GONE);

        } else {
            if (todayPopLayout.isShown()) {
                deployAnimation.reset();
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                todayDeployImage.startAnimation(deployAnimation);

                popAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                todayDeployGrid.startAnimation(popAnimation);

                popDismissAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);

                // The listener is attached after the grid animation has started. The layout is set
                // to GONE only when the dismiss animation ends, so it stays visible until then.
                popAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        todayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        popCloseView.setClickable(true);
                        todayPopLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                // popState drops to 0 at once rather than after the animation, so a quick second
                // tap on the deploy button opens the pop-up again.
                popState = 0;
            }
        }
    }

    /**
     * Calls the parent implementation, then only writes a log line.
     */
    @Override
    public void G_() {
        super.G_();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public void initController() {
        // The controller is static and is replaced each time this runs, so the static helpers
        // always act on the latest fragment's views.
        tabController = new HomeDataCache(this);
    }

    @Override
    protected void onPreload() {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts statistics page tracking and records the visit. The matching onPageEnd in
        // onInvisible is guarded by isPageStarted.
        StatPageTracker.onPageStart(getClass().getSimpleName() + "_首页");
        PageStatUtil.record(getContext(), "首页");
        LogUtil.log("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        if (isPageStarted) {
            StatPageTracker.onPageEnd();
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public MyGridView getTodayDeployGrid() {
        return todayDeployGrid;
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds the @Bind fields against the view the parent returns. These bound views are what
        // setupViews later dereferences.
        View parentView = super.a(inflater, container, savedInstanceState);
        butterknife.ButterKnife.bind(this, parentView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return parentView;
    }

    @Override
    public TextView getTitleSearchDesc() {
        return tvTitleSearchDesc;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    public ImageView getFloatImage() {
        return imageFloatContent;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    @Override
    public View getCutLineIndicator() {
        return viewCutLineIndicator;
    }

    /**
     * Relies on findViews having filled the static views, such as viewPager and popCloseView, and
     * on initController having created the controller.
     */
    @Override
    protected void setupViews() {
        tab.addView(LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);

        tabLayout.setTextSizes(14f, 14f);

        // 标签初始滚动偏移
        int FRONT_OFFSET = -DensityUtil.dpToPx(28.0);
        tabLayout.setScrollOffset(FRONT_OFFSET);

        // 启动标签加载
        tabController.loadTabs();
        tabController.refreshTabs();
        tabController.setupPager();
        tabController.loadFloatAd();

        linearTitleSearchBac.setOnClickListener(this);
        linearTitleFoot.setOnClickListener(this);

        // Resets the shared pop-up state, because the static field may still hold 1 from an
        // earlier fragment instance.
        popState = 0;
        popCloseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });

        todayPopLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePop(false);
            }
        });


        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Assigning the animation here guarantees that the reset call inside
                // togglePop(true) has an object to work on.
                deployAnimation = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                todayDeployImage.setAnimation(deployAnimation);

                if (popState == 0) {
                    // Refreshes the grid and its listener on every opening, so the pop-up reflects
                    // the current tab list.
                    setupGridClick();

                    togglePop(true);
                } else if (popState == 1) {
                    togglePop(false);

                    viewPager.setFocusable(false);
                }

            }
        });

        // Viewpager 的 pageSelected 的监听事件
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

                // Page 0 belongs to the fixed pick tab outside the scrolling strip, so its label
                // is recoloured to show whether it is the current page.
                if (position == 0) {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_goods_detail_name_lab));
                } else {
                    tv_tab_pick.setTextColor(getActivity().getResources().getColor(R.color.color_big_title));
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        linear_tab_pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before selecting page 0, so the strip
                // and the pick tab line up.
                tabLayout.scrollTo(0, 0);
                selectPage(0);
            }
        });

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void findViews(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call overwrites the static view fields with views from this new layout, replacing
        // references held from an earlier instance.
        rootView = inflater.inflate(R.layout.fragment_index_home, container, false);

        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);

        todayPopLayout = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        todayDeployImage = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        todayDeployGrid = (MyGridView) rootView.findViewById(R.id.grid_today_deploy_pop);

        todayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);

        popCloseView = rootView.findViewById(R.id.view_pop_close);

        floatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatButtonLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        titleTodayNewLayout = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);

        cutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }


    /**
     * Unbinds the ButterKnife fields, resets the stored current cid to "-1" and clears fromPush,
     * so a later push jump does not match a stale category.
     */
    @Override
    public void f() {
        super.f();
        butterknife.ButterKnife.unbind(this);
        // 重置当前分类 id
        CurrentCidStore.setCid("-1");
        fromPush = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getFloatCloseLayout() {
        return linearFloatClose;
    }

    @Override
    public void onClick(View view) {

        // Only the search bar and footprint button register this listener, so other ids fall
        // through to default.
        switch (view.getId()) {

            case R.id.linear_title_search_bac:
                openSearch();
                break;
            case R.id.linear_title_foot:
                openBrowseHistory();
                break;
            default:
                break;
        }
    }

    /**
     * Reports the fragment becoming visible (true) or hidden (false). It is called from onVisible
     * and onInvisible only when a listener is set.
     */
    public interface VisibilityListener {
        void onVisibilityChanged(boolean isVisibleToUser);
    }


}
