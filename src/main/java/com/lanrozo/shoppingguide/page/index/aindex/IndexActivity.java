/*
 * Hosts seven tab fragments in a HackyViewPager over a bar of text tabs, with page i matching tab
 * i. onCreate records a push category in CurrentCidStore and needPushJump before the tabs are
 * built. It then fills the pager and bar, highlights tab 0, and starts two requests whose answers
 * go into HomeDataCache. Key-down events go first to the current page's handler; only if it
 * returns false does the default handling run.
 */
package com.lanrozo.shoppingguide.page.index.aindex;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.personal.IndexPersonalFragment;
import com.lanrozo.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.lanrozo.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.lanrozo.shoppingguide.data.cache.CurrentCidStore;
import com.lanrozo.shoppingguide.model.AppConfigBean;
import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.index.home.IndexHomeFragment;
import com.lanrozo.shoppingguide.page.index.home.data.HomeDataCache;
import com.lanrozo.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.lanrozo.shoppingguide.page.index.category1.IndexCategoryPro1Fg;
import com.lanrozo.shoppingguide.page.index.editor.IndexEditorSayFragment;
import com.lanrozo.shoppingguide.ui.widget.HackyViewPager;
import com.lanrozo.shoppingguide.util.common.LogUtil;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The launcher: the index tabs in a pager over a bottom tab bar. The shown tab gets the back key first.
 */
public class IndexActivity extends FragmentActivity {

    /**
     * Set when the app is started from a push that names a category; the home tab clears it once it has jumped.
     */
    public static boolean needPushJump;

    /** The extra of a push: the id of the category the home tab should show. */
    public static final String EXTRA_PUSH_CID = "intent_push_cid";

    /** A tab's static back-key handler: true when it consumed the key. */
    public interface BackKeyHandler {
        /**
         * Receives every key-down the activity gets, not only back. Returning false passes the key
         * on to the activity.
         */
        boolean onKey(int keyCode, KeyEvent event);
    }

    /**
     * Parallel lists indexed by page position. addTab appends to both together, and a tab without
     * a handler holds null.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<BackKeyHandler> backKeyHandlers = new ArrayList<>();
    private HackyViewPager viewPager;
    private LinearLayout tabBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        viewPager = (HackyViewPager) findViewById(R.id.viewpager_index);
        tabBar = (LinearLayout) findViewById(R.id.linear_index_tab_bar);
        // Only a push intent carries this extra. Otherwise CurrentCidStore keeps its current value
        // ("-1" unless set) and needPushJump is left alone.
        String pushCid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (pushCid != null) {
            CurrentCidStore.setCid(pushCid);
            needPushJump = true;
        }
        initTabs();
        // Runs after initTabs so the size is 7. The pager keeps that many pages on each side of
        // the current one, so no tab page is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the bar's highlight in step when the page changes by swipe as well as by
                // tap.
                markTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // The adapter serves the fragments built in initTabs, by the same index as the tab bar.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // The page listener does not fire for the starting page, so the first tab is highlighted
        // here.
        markTab(0);
        refreshIndexData();
        refreshIndexConfig();
    }

    /** Reloads the hot search words; the search boxes show the one whose assign is 1. */
    public void refreshIndexData() {
        // An answer with data replaces the static HomeDataCache.hotSearchList and asks the home
        // tab to redraw. An answer with null data, or an error, leaves the previous list in place;
        // errors are only logged.
        HomeDataCache.api().fetchHotSearch(HomeDataCache.params(this, "search/hot"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
                    @Override
                    public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                        if (response.getData() != null) {
                            HomeDataCache.hotSearchList = response.getData();
                            IndexHomeFragment.refreshTodayList();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("IndexActivity--refreshIndexData-->" + throwable);
                    }
                });
    }

    /** Reloads the app config (float ad, links, share text, versions); the home tab shows its float ad. */
    public void refreshIndexConfig() {
        // Same pattern: non-null data goes to HomeDataCache.setAppConfig, and errors are only
        // logged.
        HomeDataCache.api().fetchAppConfig(HomeDataCache.params(this, "app/config"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<AppConfigBean>>() {
                    @Override
                    public void call(BaseResponse<AppConfigBean> response) {
                        if (response.getData() != null) {
                            HomeDataCache.setAppConfig(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("IndexActivity--refreshIndexConfig-->" + throwable);
                    }
                });
    }

    /** One line per tab, the home tab first. */
    private void initTabs() {
        // The order of these calls sets both the page index and the tab position, with home at 0.
        // The editor and collect tabs pass null, so their keys go straight to the activity.
        addTab(R.string.tab_home, IndexHomeFragment.newInstance(getString(R.string.tab_home)), IndexHomeFragment::consumeBackKey);
        addTab(R.string.tab_category, IndexCategoryPro1Fg.newInstance(), IndexCategoryPro1Fg::isNotBackKey);
        addTab(R.string.tab_ddq, IndexDdqNewFragment.newInstance("ddq"), IndexDdqNewFragment::isNotBackKey);
        addTab(R.string.tab_nine, IndexNineNewFragment.newInstance("nine"), IndexNineNewFragment::isNotBackKey);
        addTab(R.string.tab_editor, IndexEditorSayFragment.newInstance("editor"), null);
        addTab(R.string.tab_collect, IndexCollectFragment.newInstance("collect"), null);
        addTab(R.string.tab_personal, IndexPersonalFragment.newInstance("personal"), IndexPersonalFragment::isNotBackKey);
    }

    private void addTab(int titleRes, Fragment fragment, BackKeyHandler backKeyHandler) {
        // The size before the add is this tab's index, so the third call captures 2 for its click
        // listener.
        final int position = fragments.size();
        fragments.add(fragment);
        backKeyHandlers.add(backKeyHandler);
        TextView item = new TextView(this);
        item.setText(titleRes);
        item.setGravity(Gravity.CENTER);
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(position);
            }
        });
        // Zero width with weight 1 gives every tab an equal share of the bar: one seventh each.
        tabBar.addView(item, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
    }

    private void markTab(int position) {
        for (int i = 0; i < tabBar.getChildCount(); i++) {
            TextView item = (TextView) tabBar.getChildAt(i);
            item.setSelected(i == position);
            // The selected tab is drawn red and the others grey.
            item.setTextColor(i == position ? Color.parseColor("#FF4A4A") : Color.parseColor("#666666"));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The current page index selects the handler from the parallel list. The empty check
        // covers a call before any tab exists.
        BackKeyHandler backKeyHandler = fragments.isEmpty() ? null : backKeyHandlers.get(viewPager.getCurrentItem());
        if (backKeyHandler != null && backKeyHandler.onKey(keyCode, event)) {
            // A consumed key skips the activity's default handling, such as finishing on back.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
