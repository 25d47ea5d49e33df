/*
 * Requests the 9.9 page with route nine/page and, on the main thread, fills the view: a
 * four-column grid of navigation entries and a pager with one IndexNineNewListFragment per goods
 * tab. The tab strip is then bound to that pager. The code passed to loadData only decides whether
 * the loading layout shows; refresh passes 70001 and the reload button passes 70002. Success and
 * failure both hide the loading layout and stop the pull-refresh, and both return without touching
 * anything once the view pager is null.
 */
package com.lanrozo.shoppingguide.page.index.nine.presenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.lanrozo.shoppingguide.network.ApiCallback;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.nine.IndexNineNewListFragment;
import com.lanrozo.shoppingguide.page.index.nine.IndexNineView;
import com.lanrozo.shoppingguide.page.index.nine.adapter.NineNavigationAdapter;
import com.lanrozo.shoppingguide.page.index.nine.bean.NineNewDataBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches the 9.9 page (r=nine/page). The entries fill the navigation recycler, and each goods tab
 * becomes a title in the tab strip and a list page in the pager.
 */
public class IndexNineNewPresenter implements IndexNinePresenter {

    private final IndexNineView view;

    public IndexNineNewPresenter(IndexNineView view) {
        this.view = view;
    }

    /**
     * 70001 is a pull-refresh, which shows its own indicator; any other code shows the loading
     * layout until the answer comes.
     */
    @Override
    public void loadData(final int code) {
        Activity activity = view.getHostActivity();
        if (code != 70001) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // Hidden on every load, so a retry clears the error shown by the previous failure.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> request_map = new HashMap<>();
        request_map.put("r", RequestSigner.encodeParam("nine/page"));
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchNinePage(RequestSigner.buildParams(request_map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<NineNewDataBean>() {
                    @Override
                    public void onData(NineNewDataBean data) {
                        showPage(data);
                    }

                    @Override
                    public void onFail() {
                        showError();
                    }
                });
    }

    @Override
    public void refresh() {
        loadData(70001);
    }

    private void showPage(NineNewDataBean data) {
        // The views are gone once the fragment's view is destroyed.
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        // Stops the pull-refresh indicator whether or not one was running.
        view.getSwipeLayout().setRefreshing(false);
        // Each answer sets a new layout manager and adapter, so a refresh rebuilds the navigation
        // grid from the latest entries.
        view.getNavigationRecycler().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 4));
        view.getNavigationRecycler().setAdapter(new NineNavigationAdapter(view.getHostActivity(), data.getNavigation()));

        // Final so the pager adapter keeps this answer's tab list; the count, titles and pages all
        // come from it.
        final List<NineNewDataBean.TabBean> tabs = data.getTabs();
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets the cid of the tab at its position, which the list fragment then
                // uses in its goods request.
                return IndexNineNewListFragment.newInstance(tabs.get(position).getCid());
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
        // The tab strip builds its tabs from the adapter just set.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    private void showError() {
        if (view.getViewPager() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // A failed load replaces the content with the reload layout. Its button retries with
        // 70002, which is not 70001, so the loading layout shows during the retry.
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData(70002);
            }
        });
    }
}
