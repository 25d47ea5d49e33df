/*
 * Shows a two-level product category screen: a vertical tab strip of top-level categories beside a
 * vertical pager. Each page lists one category's title, banner and subcategories. When the
 * fragment is visible and its layout is ready, it refreshes the search hint from the home-page
 * cache. If the pager has no adapter yet, it also requests the category tree on an IO thread and
 * builds the tab and page lists on the main thread. Tab i and page i come from the same response
 * entry, so selecting either moves the other to the same position, while loading, content and
 * retry panels are switched around the request.
 */
package com.lanrozo.shoppingguide.page.index.category1;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.index.category.util.TextEmptyChecker;
import com.lanrozo.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.lanrozo.shoppingguide.page.index.category.bean.ResponseCategoryPro;
import com.lanrozo.shoppingguide.page.index.category1.adapter.CategoryLevel1TabAdapter;
import com.lanrozo.shoppingguide.page.index.category1.adapter.CategoryLevel2FgAdapter;
import com.lanrozo.shoppingguide.page.index.category1.bean.CategoryLevel1;
import com.lanrozo.shoppingguide.page.index.category1.bean.CategoryLevel2Base;
import com.lanrozo.shoppingguide.page.index.category1.widget.VerticalViewPager;
import com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout.TabItemView;
import com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout.VerticalTabLayout;
import com.lanrozo.shoppingguide.page.index.home.data.HomeDataCache;
import com.lanrozo.shoppingguide.page.search.GoodsSearchProActivity;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.lanrozo.shoppingguide.util.common.DensityUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 品类分类1界面
 */

public class IndexCategoryPro1Fg extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener {

    /**
     * Held statically, like viewPager, tabLayout and categoryAdapter, so the static setupTabs and
     * updateCategoryList can reach it. It is set in initView and used to start the search page and
     * to get the fragment manager for the pager adapter.
     */
    static FragmentActivity activity;

    @Bind(R.id.linear_title_search_bac)
    LinearLayout linearSearchKeywordBac;// 点击跳转搜索页 背景-父布局
    @Bind(R.id.tv_search_keyword)
    TextView tvSearch;// 点击跳转搜索页 关键字
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_category_base)
    LinearLayout linearCategoryBase;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;// 数据加载失败提示
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;// 数据加载失败 重新加载按钮
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;// 数据加载失败父布局 重新加载按钮


    /**
     * Found with findViewById in initView rather than bound by annotation. It must be set before
     * bindTabListeners or loadCategoryData run.
     */
    static VerticalViewPager viewPager;
    static VerticalTabLayout tabLayout;
    /**
     * Replaced by a new empty adapter on every loadCategoryData call. updateCategoryList writes
     * into whichever adapter is current at that moment.
     */
    static CategoryLevel2FgAdapter categoryAdapter;
    /**
     * Chosen by updateSearchHint and passed to the search page on click. The click handler
     * replaces it with a default keyword when its name is missing.
     */
    Goods_Search_Hot_New hotSearchWord;// 搜索关键词model

    /**
     * Attaches an empty arguments Bundle; nothing is read back from it.
     */
    public static IndexCategoryPro1Fg newInstance() {
        Bundle args = new Bundle();
        IndexCategoryPro1Fg fragment = new IndexCategoryPro1Fg();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initListener() {
        // Opens the search page and passes hotSearchWord under the key intent_search_data_from.
        linearSearchKeywordBac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(activity, GoodsSearchProActivity.class);
                Bundle bundle = new Bundle();
                // A null word, a null name or an empty name all count as missing. For example, if
                // updateSearchHint found no entry with assign 1, the fresh object it left behind
                // falls through to the default below.
                if (hotSearchWord != null && hotSearchWord.getName() != null && !hotSearchWord.getName().equals("")) {
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                } else {
                    // 如果没后台数据，取默认数据
                    hotSearchWord = new Goods_Search_Hot_New();
                    // The default is stored back into the field, so later clicks reuse the same
                    // object until updateSearchHint replaces it.
                    hotSearchWord.setDescribe("搜索");
                    hotSearchWord.setName("搜索");
                    hotSearchWord.setType(0);
                    hotSearchWord.setAssign(1);
                    bundle.putSerializable("intent_search_data_from", hotSearchWord);
                }
                intent.putExtras(bundle);
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getDescribe->" + hotSearchWord.getDescribe());
                LogUtil.debug("IndexTodayFgPresenter_intentSearchPage-intent--getName->" + hotSearchWord.getName());
                activity.startActivity(intent);
            }
        });
        // Relies on tabLayout and viewPager already having been set by initView.
        bindTabListeners();
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container; the tab strip and the pager are then looked
        // up directly from this root.
        rootView = inflater.inflate(R.layout.fragment_index_category_pro1, container, false);
        tabLayout = (VerticalTabLayout) rootView.findViewById(R.id.tab_layout_category_level1);
        viewPager = (VerticalViewPager) rootView.findViewById(R.id.vertical_viewpager_category_level1);
        activity = getActivity();
        // Marks the view as ready and tries to load at once. lazyLoad still does nothing unless
        // isVisible is also set.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.a(inflater, container, savedInstanceState);
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. Becoming visible before initView does nothing, and initView
        // while hidden does nothing either.
        if (isVisible && isPrepared) {
            updateSearchHint();
            try {
                // loadCategoryData installs an empty adapter immediately, so only the first
                // visible pass loads data. Later passes only refresh the search hint, and
                // reloading happens only through pull-to-refresh or the retry button.
                if (viewPager.getAdapter() == null) {
                    loadCategoryData();
                }
            } catch (Exception e) {
                // Exceptions are logged and swallowed, leaving the panels as they were.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    public void f() {
        super.f();
        // Clears the bound fields after the parent's own handling. Network callbacks still pending
        // then find null views and skip their updates.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Starts page tracking in two statistics services under the same page name.
        StatService.onPageStart(getActivity().getApplicationContext(), "超级分类");
        StatPageTracker.onPageStart(getClass().getSimpleName() + "超级分类");
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ending is skipped unless isPageStatStarted is set, and any failure while ending is
        // logged instead of thrown.
        if (isPageStatStarted) {
            try {
                StatService.onPageEnd(getActivity().getApplicationContext(), "超级分类");
                StatPageTracker.onPageEnd();
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }


    @Override
    public void G_() {
        super.G_();
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh runs the full load again, replacing both the pager adapter and the tab
        // adapter.
        loadCategoryData();
    }

    @Override
    public void onRefreshComplete() {

    }

    @Override
    public void onClick(View view) {
        view.getId();
    }

    /**
     * 绑定tab和viewPager监听
     */
    private void bindTabListeners() {
        // Tab selection drives the pager and page selection drives the tab strip. This only keeps
        // them in step because tab i and page i are built from the same response entry i.
        tabLayout.addOnTabSelectListener(new VerticalTabLayout.OnTabSelectListener() {
            @Override
            public void onTabSelected(TabItemView tab, int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselected(TabItemView tab, int position) {
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 加载首页类目栏目数据
     */
    private void loadCategoryData() {
        // The content panel is hidden with INVISIBLE, which keeps its layout space, until the
        // response arrives.
        linearLoading.setVisibility(View.VISIBLE);
        linearCategoryBase.setVisibility(View.INVISIBLE);

        // 初始化ViewPager数据
        List<CategoryLevel2Base> listCategoryLevel2Base = new ArrayList<>();
        // An empty adapter is installed before the request, so the pager already has an adapter
        // while loading. This also stops lazyLoad from starting a second load.
        categoryAdapter = new CategoryLevel2FgAdapter(activity.getSupportFragmentManager(), listCategoryLevel2Base);
        viewPager.setAdapter(categoryAdapter);
        // Vertical pages are separated by 80dp gaps painted white.
        viewPager.setPageMargin(DensityUtil.dpToPx(80.0));
        viewPager.setPageMarginDrawable(new ColorDrawable(activity.getResources().getColor(R.color.color_white)));

        // Hides the retry panel, in case this call came from the retry button.
        linearErrorReload.setVisibility(View.GONE);
        Map<String, Object> request_map = new HashMap<>();
        // Each parameter is encoded separately, then RequestSigner.buildParams combines the map
        // with the activity into the request arguments.
        request_map.put("r", RequestSigner.encodeParam("home/agg-class"));
        request_map.put("type", RequestSigner.encodeParam("0"));
        // The request runs on an IO thread and results are delivered on the main thread, so both
        // handlers below can touch views directly.
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchCategoryPro(RequestSigner.buildParams(request_map, getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1() {
                    // Turns each response entry into one tab and one page, using the same index
                    // for both. For example, an entry with a non-empty name, a banner and three
                    // subclasses becomes one tab and a page of five items: the title (type 4), the
                    // banner (type 2), then the three subclasses (type 1).
                    public void handleResponse(ResponseCategoryPro reCategoryPro) {
                        LogUtil.debug("IndexCategoryProFragment--call---->" + reCategoryPro.getStatus());
                        if (reCategoryPro != null) {
                            List<ResponseCategoryPro.DataBean> reCategoryData = reCategoryPro.getData();
                            List<CategoryLevel1> listCategoryLevel1 = new ArrayList<>();
                            List<CategoryLevel2Base> listCategoryLevel2Base = new ArrayList<>();
                            for (int i = 0; i < reCategoryData.size(); i++) {
                                ResponseCategoryPro.DataBean mData = reCategoryData.get(i);

                                /* 解析一级目录 */
                                CategoryLevel1 level1 = new CategoryLevel1();
                                level1.setC_id(mData.getCid());
                                level1.setTitle(mData.getName());
                                listCategoryLevel1.add(level1);

                                /* 解析二级目录 */
                                // Level2_title
                                String clevel2_title = mData.getName();
                                CategoryLevel2Base level2Base = new CategoryLevel2Base();
                                List<CategoryLevel2> listCategoryLevel2 = new ArrayList<>();
                                // With an empty name the page gets no id, no name and no title
                                // item. It is still added below, so page indexes stay aligned with
                                // tab indexes.
                                if (!TextEmptyChecker.isEmpty(clevel2_title)) {
                                    level2Base.setC_id(mData.getCid());
                                    level2Base.setC_name(clevel2_title);
                                    // 添加类目title
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    // Every item records the index i of the top-level entry it
                                    // belongs to.
                                    level2.setParentPosition(i);
                                    level2.setC_id(mData.getCid());
                                    level2.setItem_type(4);
                                    level2.setTitle(mData.getName());
                                    level2.setJump_type(mData.getJump_type());
                                    level2.setJump_value(mData.getJump_value());
                                    listCategoryLevel2.add(level2);
                                }
                                // Banner
                                String clevel2_banner = mData.getBanner();
                                if (!TextEmptyChecker.isEmpty(clevel2_banner)) {
                                    // 添加banner
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(mData.getCid());
                                    level2.setItem_type(2);
                                    level2.setTitle(mData.getName());
                                    level2.setPic(clevel2_banner);
                                    level2.setJump_type(mData.getJump_type());
                                    level2.setJump_value(mData.getJump_value());
                                    listCategoryLevel2.add(level2);
                                }

                                // Sub_class
                                List<ResponseCategoryPro.DataBean.SubClassBean> clevel2_subclass = new ArrayList<>();
                                clevel2_subclass = mData.getSub_class();
                                // Subclass items take their own name, icon and jump settings but
                                // keep the parent entry's id.
                                for (ResponseCategoryPro.DataBean.SubClassBean mSubClass : clevel2_subclass) {
                                    // 添加SubClass
                                    CategoryLevel2 level2 = new CategoryLevel2();
                                    level2.setParentPosition(i);
                                    level2.setC_id(mData.getCid());
                                    level2.setItem_type(1);
                                    level2.setTitle(mSubClass.getName());
                                    level2.setPic(mSubClass.getIcon());
                                    level2.setJump_type(mSubClass.getJump_type());
                                    level2.setJump_value(mSubClass.getJump_value());
                                    listCategoryLevel2.add(level2);
                                }
                                // 将每一页中的数据集合放到 levle2Base中
                                level2Base.setCategoryLevel2(listCategoryLevel2);
                                // 将封装有所有数据的 Level2Base对象 添加至整个 levl2Base
                                listCategoryLevel2Base.add(level2Base);
                            }
                            // 界面已解绑时不处理
                            if (linearLoading == null) {
                                return;
                            }
                            // 加载成功，隐藏loading，显示目录内容
                            linearLoading.setVisibility(View.GONE);
                            // The content panel is shown before the tabs and adapter data are set;
                            // both calls below run in the same main-thread pass.
                            linearCategoryBase.setVisibility(View.VISIBLE);

                            // setupTabs builds a new tab adapter each time. updateCategoryList
                            // fills the adapter installed at the start of this load, or a newer
                            // one if another load has started since then.
                            setupTabs(listCategoryLevel1);
                            updateCategoryList(listCategoryLevel2Base);
                        } else {
                            // Reached when the response is null.
                            showErrorView();
                        }
                    }

                    @Override
                    public void call(Object o) {
                        handleResponse((ResponseCategoryPro) o);
                    }
                }, new Action1() {
                    public void handleError(Throwable throwable) {
                        // Request and parsing failures both switch to the retry panel. The content
                        // panel stays INVISIBLE from the start of the load.
                        showErrorView();
                        LogUtil.debug("IndexCategoryProFragment_call---HTTP_ERROR->异常");
                        LogUtil.error("IndexCategoryProFragment_call---HTTP_ERROR->" + throwable.toString());
                        throwable.printStackTrace();
                    }

                    @Override
                    public void call(Object o) {
                        handleError((Throwable) o);
                    }
                });
    }


    /**
     * 数据加载失败，显示重新加载界面
     */
    private void showErrorView() {
        // 界面已解绑时不处理
        if (linearErrorReload != null) {
            // linearLoading is not checked separately because unbind clears it together with
            // linearErrorReload.
            linearLoading.setVisibility(View.GONE);
            linearErrorReload.setVisibility(View.VISIBLE);
            // Each failure sets a new listener, replacing the previous one; pressing the button
            // runs the whole load again.
            btnErrorReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    loadCategoryData();
                }
            });
        }
    }

    /***
     * 更新搜索文案提示
     */
    private void updateSearchHint() {
        // Skipped once the views are unbound.
        if (tvSearch != null) {
            // 从缓存中拿到首页存入的数据
            List<Goods_Search_Hot_New> hotSearchList;
            // Reads the list the home page cached; it is not fetched here.
            hotSearchList = HomeDataCache.hotSearchList;
            LogUtil.debug("IndexCategoryPro1Fg-hotSearchList-->" + hotSearchList.size());
            Goods_Search_Hot_New goodsHost;
            // 初始化赋值
            hotSearchWord = new Goods_Search_Hot_New();
            // 遍历列表，取 assign 为 1 的关键词
            for (Goods_Search_Hot_New aHotSearchList : hotSearchList) {
                goodsHost = aHotSearchList;
                if (goodsHost.getAssign() == 1) {
                    hotSearchWord = goodsHost;
                }
            }
            // Example: cached entries with assign values 0, 1, 1 and names a, b, c make the hint
            // show c.
            String s = hotSearchWord.getName();
            // 没有匹配的关键词时名称为空，显示默认文案
            if (!TextUtils.isEmpty(s)) {
                tvSearch.setText(s);
            } else {
                tvSearch.setText("搜索");
            }
        }
    }

    /**
     * 屏蔽back键
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other key code; the event itself
        // is not examined.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * Sets a 45dp tab height, then attaches a new tab adapter built from the given list. It uses
     * the static activity and tabLayout, so initView must have run first.
     */
    public static void setupTabs(List<CategoryLevel1> listTabCategory) {
        tabLayout.setTabHeight(DensityUtil.dpToPx(45f));
        CategoryLevel1TabAdapter adapterTab = new CategoryLevel1TabAdapter(activity, listTabCategory);
        tabLayout.setTabAdapter(adapterTab);
    }

    public static void updateCategoryList(List<CategoryLevel2Base> listCategoryLevel2Base) {

        // Does nothing until a load has created an adapter.
        if (categoryAdapter != null) {
            categoryAdapter.setData(listCategoryLevel2Base);
        }
    }
}
