package com.lanrozo.shoppingguide.page.index.home.data;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.AppConfigBean;
import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.model.db.Today_Classify;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.ApiService;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.home.HomeCategoryFragment;
import com.lanrozo.shoppingguide.page.index.home.HomePickFragment;
import com.lanrozo.shoppingguide.page.index.home.IndexHomeFragment;
import com.lanrozo.shoppingguide.page.index.home.IndexHomeViewProvider;
import com.lanrozo.shoppingguide.page.search.GoodsSearchProActivity;
import com.lanrozo.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The home page's data: its category tabs (the first is the "pick" tab), the hot search words and
 * the app config that IndexActivity loads; and what the home fragment builds from them: the tab
 * strip, the pager, the drop-down grid, the search entry and the float ad.
 */
public class HomeDataCache {

    /**
     * Static, so it outlives one home page; each constructor clears it.
     */
    public static List<Today_Classify> todayClassifyList;
    /**
     * Starts empty, so hotWord finds nothing until the list is filled.
     */
    public static List<Goods_Search_Hot_New> hotSearchList = new ArrayList<>();
    private static AppConfigBean appConfig;
    /**
     * The latest cache made; setAppConfig shows the float ad through it.
     */
    private static HomeDataCache current;

    private final IndexHomeViewProvider provider;

    public HomeDataCache(IndexHomeViewProvider provider) {
        this.provider = provider;
        // The newest instance wins; an earlier page gets no more float ad updates.
        current = this;
        // Each home page loads its tabs afresh, so its pager is built once, from the answer.
        todayClassifyList = null;
    }

    public static ApiService api() {
        // Every request here and in the category lists uses this one base URL.
        return ApiClientFactory.create("http://api.shopguide.example/");
    }

    /**
     * The signed parameters of a request to route.
     */
    public static Map<String, String> params(Context context, String route) {
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam(route));
        // Only r is set; callers that need more fields build their own map, as the category list
        // does.
        return RequestSigner.buildParams(params, context);
    }

    /**
     * Keeps the config IndexActivity loaded and shows its float ad on the live home page.
     */
    public static void setAppConfig(AppConfigBean config) {
        appConfig = config;
        // Null before any home page exists. The config is still kept for a later loadFloatAd.
        if (current != null) {
            current.loadFloatAd();
        }
    }

    /**
     * Fetches the tabs; once they are in, the pager and the tab strip are rebuilt and a pending
     * push jump is handled. A failure shows the error layout, whose button loads again.
     */
    public void loadTabs() {
        api().fetchHomeTabs(params(provider.getHostActivity(), "home/tabs"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Today_Classify>>>() {
                    @Override
                    public void call(BaseResponse<List<Today_Classify>> response) {
                        // The answer can arrive after the page's views are gone; nothing is
                        // updated then.
                        if (provider.getErrorReloadLayout() == null) {
                            return;
                        }
                        // Only status 1 with data counts as success; anything else shows the error
                        // layout.
                        if (response.getStatus() != 1 || response.getData() == null) {
                            showError();
                            return;
                        }
                        // Set before setupPager, which reads this field.
                        todayClassifyList = response.getData();
                        provider.getErrorReloadLayout().setVisibility(View.GONE);
                        // The pager comes first, because refreshTabs binds the tab strip only once
                        // the pager has an adapter.
                        setupPager();
                        refreshTabs();
                        // Handled only on success, after the pager is rebuilt.
                        IndexHomeFragment.handlePushJump();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("HomeDataCache--loadTabs-->" + throwable);
                        showError();
                    }
                });
    }

    private void showError() {
        View errorLayout = provider.getErrorReloadLayout();
        if (errorLayout == null) {
            return;
        }
        errorLayout.setVisibility(View.VISIBLE);
        // Set on every error; a tap starts one new loadTabs.
        errorLayout.findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadTabs();
            }
        });
    }

    /**
     * Puts the tab names in the tab strip and the hot word in the search box.
     */
    public void refreshTabs() {
        Goods_Search_Hot_New hotWord = hotWord();
        // With no word marked assign 1, the search box keeps its text.
        if (hotWord != null && provider.getTitleSearchDesc() != null) {
            provider.getTitleSearchDesc().setText(hotWord.getName());
        }
        // Without an adapter the strip is left alone; loadTabs calls this again after setupPager.
        if (provider.getViewPager().getAdapter() != null) {
            provider.getTabLayout().setViewPager(provider.getViewPager());
        }
    }

    /**
     * Page 0 is the pick page, then one category page per further tab.
     */
    public void setupPager() {
        // The pager adapter keeps this reference even if a new cache clears the static field.
        final List<Today_Classify> tabs = todayClassifyList;
        // With null or empty tabs the pager keeps its old adapter.
        if (tabs == null || tabs.isEmpty()) {
            return;
        }
        provider.getViewPager().setAdapter(new FragmentPagerAdapter(provider.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Today_Classify tab = tabs.get(position);
                // The first tab always opens the pick page; its cid is not used.
                if (position == 0) {
                    return HomePickFragment.newInstance(tab.getName());
                }
                return HomeCategoryFragment.newInstance(tab.getName(), tab.getCid());
            }

            @Override
            public int getCount() {
                return tabs.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return tabs.get(position).getName();
            }
        });
    }

    public void setupPopGrid() {
        List<String> names = new ArrayList<>();
        // Before the tabs load, the grid is empty.
        if (todayClassifyList != null) {
            for (Today_Classify tab : todayClassifyList) {
                names.add(tab.getName());
            }
        }
        provider.getTodayDeployGrid().setAdapter(new ArrayAdapter<>(provider.getHostActivity(), R.layout.item_today_deploy_grid, names));
    }

    /**
     * Opens the search page with the hot word the search box shows.
     */
    public void toSearch() {
        Intent intent = new Intent(provider.getHostActivity(), GoodsSearchProActivity.class);
        // Null when no word is marked assign 1.
        intent.putExtra("intent_search_data_from", hotWord());
        provider.getHostActivity().startActivity(intent);
    }

    private static Goods_Search_Hot_New hotWord() {
        for (Goods_Search_Hot_New word : hotSearchList) {
            // The first word with assign 1 wins.
            if (word.getAssign() == 1) {
                return word;
            }
        }
        return null;
    }

    /**
     * Shows the config's float ad; a tap opens its link, the close button hides it.
     */
    public void loadFloatAd() {
        final View floatView = provider.getDragFloatView();
        final AppConfigBean.FloatAdBean floatAd = appConfig == null ? null : appConfig.getFloat_ad();
        if (floatView == null) {
            return;
        }
        // No ad or no image hides the float view, including an ad shown before.
        if (floatAd == null || TextUtils.isEmpty(floatAd.getImage())) {
            floatView.setVisibility(View.GONE);
            return;
        }
        final Activity activity = provider.getHostActivity();
        floatView.setVisibility(View.VISIBLE);
        // Loads with the application context rather than the activity.
        Glide.with(activity.getApplicationContext()).load(floatAd.getImage()).into(provider.getFloatImage());
        provider.getFloatImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(floatAd.getLink())));
            }
        });
        provider.getFloatCloseLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hides it only until the next loadFloatAd, which shows it again.
                floatView.setVisibility(View.GONE);
            }
        });
    }
}
