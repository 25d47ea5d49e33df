/*
 * Presenter for the rush-buy host view. loadData resets the header and bottom container, requests
 * the rounds on an IO thread and handles the answer on the main thread. On success it builds tab
 * titles, sets a new pager adapter with one IndexDdqNewListFragment per round, opens the last
 * round whose status is 1 and binds the indicator. On failure it shows the bottom container with a
 * retry that calls loadData again.
 */
package com.lanrozo.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.lanrozo.shoppingguide.model.RushBuyRoundBean;
import com.lanrozo.shoppingguide.network.ApiCallback;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.ddq.IndexDdqHostView;
import com.lanrozo.shoppingguide.page.index.ddq.IndexDdqNewListFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads the rush-buy rounds; one list page per round, opened on the round under way.
 */
public class DdqPresenterImpl implements DdqPresenter {

    private final IndexDdqHostView view;

    public DdqPresenterImpl(IndexDdqHostView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // Set before every request, so a retry also hides the container shown by an earlier
        // failure.
        view.getHeaderLayout().setVisibility(View.VISIBLE);
        view.getBottomContainer().setVisibility(View.GONE);
        Map<String, Object> request_map = new HashMap<>();
        // The route goes in as the r parameter, encoded by RequestSigner; buildParams then turns
        // the map into the request parameters using the host activity.
        request_map.put("r", RequestSigner.encodeParam("ddq/rounds"));
        // Runs the request on the IO scheduler and delivers the callback on the main thread, so
        // showRounds and showError may touch views.
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchDdqRounds(RequestSigner.buildParams(request_map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<List<RushBuyRoundBean>>() {
                    @Override
                    public void onData(List<RushBuyRoundBean> data) {
                        showRounds(data);
                    }

                    @Override
                    public void onFail() {
                        showError();
                    }
                });
    }

    private void showRounds(final List<RushBuyRoundBean> rounds) {
        // A null pager stops the update, and the received rounds are dropped.
        if (view.getViewPager() == null) {
            return;
        }
        view.getHeaderLayout().setVisibility(View.GONE);
        List<String> titles = new ArrayList<>();
        // Ends as the last index with status 1, or 0 if there is none. For statuses 2, 1, 1, 0,
        // the pager opens page 2.
        int current = 0;
        for (int i = 0; i < rounds.size(); i++) {
            titles.add(rounds.get(i).getRound_show());
            if (rounds.get(i).getStatus() == 1) {
                current = i;
            }
        }
        // A new adapter on each success, built on the view's child fragment manager; getItem reads
        // from the rounds list captured here.
        view.getViewPager().setAdapter(new FragmentPagerAdapter(view.getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IndexDdqNewListFragment.newInstance(rounds.get(position));
            }

            @Override
            public int getCount() {
                return rounds.size();
            }
        });
        // The current item is set before the indicator is bound; the indicator gets the same pager
        // and the titles in round order.
        view.getViewPager().setCurrentItem(current);
        view.getIndicatorView().setViewPager(view.getViewPager(), titles);
    }

    private void showError() {
        // Same guard as showRounds: without a pager, the error state is not shown.
        if (view.getViewPager() == null) {
            return;
        }
        view.getHeaderLayout().setVisibility(View.GONE);
        view.getBottomContainer().setVisibility(View.VISIBLE);
        // Replaces the retry listener on each failure; a tap calls loadData and restarts the whole
        // cycle.
        view.getActionButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }
}
