/*
 * Shows one goods category on the home page as a two-column grid, with pull-to-refresh, an
 * ordering bar, a no-network reload panel and a loading panel. ButterKnife binds the views in
 * onCreateView, initRootView reads the category id and name from the arguments, and initView
 * configures the grid and triggers lazyLoad. Loading and list logic live in
 * CategoryListPresenterImpl, which gets this fragment as its view interface. The presenter reaches
 * the bound views and IndexHomeFragment's shared floating controls through the getters. The
 * visibility callbacks start and end page statistics under the category name.
 */
package com.lanrozo.shoppingguide.page.index.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.home.presenter.CategoryListPresenter;
import com.lanrozo.shoppingguide.page.index.home.presenter.CategoryListPresenterImpl;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.recycler.SpaceItemDecoration;
import com.xckj.stat.sdk.agent.StatPageTracker;

/**
 * 今日上新 > 品类页面
 *
 */
public class HomeCategoryFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, GoodsListViews {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;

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
    // 加载动画布局
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    /**
     * Created in initView; lazyLoad reads its first visible position, so it is null until initView
     * has run.
     */
    private GridLayoutManager layoutManager;
    /**
     * Created in initPresenter; lazyLoad and onRefresh call it without a null check, so it must
     * exist before either runs.
     */
    private CategoryListPresenter presenter;
    IndexHomeFragment homeFragment = new IndexHomeFragment();

    /**
     * 本 Fragment 对应分类ID
     */
    private String categoryId = "";
    /**
     * 本 Fragment 对应分类名称
     */
    private String categoryName = "";

    /**
     * 创建实例，并通过参数传递分类ID、分类名称
     */
    public static HomeCategoryFragment newInstance(String categoryNameParam, int categoryIndex) {
        // Values go into the arguments Bundle, which Android restores when it re-creates the
        // fragment. For example, newInstance("Shoes", 3) stores "3" and "Shoes". Concatenating
        // with "" turns a null name into the text "null", which then passes the empty check in
        // initRootView.
        Bundle args = new Bundle();
        args.putString("category_id", categoryIndex + "");
        args.putString("category_name", categoryNameParam + "");
        HomeCategoryFragment fragment = new HomeCategoryFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Sends onPageEnd only when the base class marks the page as started; the StatService
        // label is the same category name that onVisible used to start it.
        if (isPageStarted) {
            StatPageTracker.onPageEnd();
            StatService.onPageEnd(mActivity.getApplicationContext(), categoryName);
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
        // Position 1 is reported first on every load; when the adapter already exists, a second
        // call then reports the grid's first visible item, e.g. 12 after the user has scrolled
        // down.
        presenter.updatePosition(1);

        // A missing adapter means the list was never set up, so the presenter builds the adapter,
        // attaches its listeners and requests data with code 70002, a different code from the
        // 70001 sent by onRefresh.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initAdapter();
            presenter.initListeners();
            presenter.requestData(70002);
        } else {
            presenter.updatePosition(layoutManager.findFirstVisibleItemPosition());
        }
    }

    @Override
    protected void initView() {
        // 设置 RecyclerView
        recyclerGoodsList.setHasFixedSize(true);
        // Two items per row; lazyLoad relies on this manager for the first visible position.
        layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        // 设置下拉刷新
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // 标记视图已准备好
        isPrepared = true;
        // 获取数据
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new CategoryListPresenterImpl(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getTagName() {
        return categoryId;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return layoutManager;
    }

    /**
     * The floating button panel, its counters, the back-to-top layout and the cut line are fetched
     * from IndexHomeFragment's static getters rather than from this fragment's layout.
     */
    @Override
    public RelativeLayout getFloatButtonLayout() {
        return IndexHomeFragment.getFloatButtonLayout();
    }

    @Override
    public LinearLayout getFilterLayout() {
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
    public LinearLayout getOrderLayout() {
        // Hands the presenter the loading-animation panel bound from linear_loading.
        return linearLoading;
    }

    @Override
    public LinearLayout getFooterLayout() {
        return IndexHomeFragment.getFloatToTopLayout();
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        // Hands the presenter the no-network reload panel bound from linear_error_reload.
        return linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public View getDividerView() {
        return IndexHomeFragment.getCutLine();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInitState) {
        // Binding fills the @Bind fields from the view that super.onCreateView returned; they stay
        // null until this runs.
        View view = super.onCreateView(inflater, container, savedInitState);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 页面可见时开始统计
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // The tracker label carries the "首页列表_" prefix, while StatService gets the bare category
        // name, which onInvisible repeats when ending the page.
        StatPageTracker.onPageStart("首页列表_" + categoryName);
        StatService.onPageStart(mActivity.getApplicationContext(), categoryName);
        PageStatUtil.trackPage(getContext(), categoryName);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() is null if the fragment was not made by newInstance, so the reads below
        // would throw; empty values keep the "" defaults.
        rootView = inflater.inflate(R.layout.fragment_toady_category, container, false);
        // 获取分类ID
        String tempCategoryID = getArguments().getString("category_id");
        if (!TextUtils.isEmpty(tempCategoryID)) {
            categoryId = tempCategoryID;
        }
        // 获取分类名称
        String tempCategoryName = getArguments().getString("category_name");
        if (!TextUtils.isEmpty(tempCategoryName)) {
            categoryName = tempCategoryName;
        }
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryID-->" + categoryId);
        LogUtil.log("IndexTodayCategoryFragment_initRootView--categoryName-->" + categoryName);
    }

    @Override
    public void f() {
        super.f();
        // After the superclass step, unbinding nulls every view field through the view binder, so
        // no view may be touched from this fragment afterwards.
        ButterKnife.unbind(this);
    }

    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Pull-to-refresh asks the presenter for data with code 70001, unlike the 70002 used for
        // the first load.
        presenter.requestData(70001);
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
