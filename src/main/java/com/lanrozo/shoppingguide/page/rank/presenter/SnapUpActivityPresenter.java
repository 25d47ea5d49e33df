/*
 * Fetches the rank categories from the server and turns them into the rank screen's pager, with
 * one ranking page and one tab for each category. init encodes the categories route and builds the
 * request parameters with the host activity. It runs the request on an IO thread and handles the
 * answer on the main thread. A status of 1 with a non-null list builds a FragmentPagerAdapter over
 * that list and binds the tab layout to the pager. Errors are only logged, so after a failure the
 * pager keeps whatever adapter it had.
 */
package com.lanrozo.shoppingguide.page.rank.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.rank.SnapUpActivityView;
import com.lanrozo.shoppingguide.page.rank.SnapUpListFragment;
import com.lanrozo.shoppingguide.page.rank.bean.RankCategoryBean;
import com.lanrozo.shoppingguide.util.common.LogUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Loads the rank categories and makes one tab and one ranking page per category.
 */
public class SnapUpActivityPresenter implements SnapUpActivityContract {

    /**
     * Supplies the activity, pager and tab layout this presenter fills; the activity is also
     * passed to the request builder.
     */
    private final SnapUpActivityView view;

    public SnapUpActivityPresenter(SnapUpActivityView view) {
        this.view = view;
    }

    @Override
    public void init() {
        Map<String, Object> request_map = new HashMap<>();
        request_map.put("r", RequestSigner.encodeParam("rank/categories"));
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchRankCategories(RequestSigner.buildParams(request_map, view.getBaseActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<RankCategoryBean>>>() {
                    @Override
                    public void call(BaseResponse<List<RankCategoryBean>> response) {
                        // Any other status, or a null list, leaves the screen unchanged.
                        if (response.getStatus() == 1 && response.getData() != null) {
                            showCategories(response.getData());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.error("SnapUpActivityPresenter_init--->" + throwable);
                    }
                });
    }

    private void showCategories(final List<RankCategoryBean> categories) {
        // The answer arrives asynchronously; if the activity is finishing by then, no adapter is
        // set.
        if (view.getBaseActivity().isFinishing()) {
            return;
        }
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getBaseActivity().getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page is built from the cid at its position, so page order and tab order
                // both follow the order of the server's list.
                return SnapUpListFragment.newInstance(categories.get(position).getCid());
            }

            @Override
            public int getCount() {
                return categories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return categories.get(position).getName();
            }
        });
        // The tab layout is attached only after the pager has its adapter.
        view.getTabLayout().setViewPager(view.getViewPager());
    }
}
