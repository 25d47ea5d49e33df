/*
 * Fetches the home modules and the pick goods as one zipped request on an IO thread, then, on the
 * main thread, ends the pull-refresh and hands both results to a grid adapter. The first answer to
 * reach show creates that adapter and installs two things: a span lookup that gives module rows
 * span size 2 and goods span size 1, and a scroll listener that feeds the first visible position
 * to FloatButtons. Later answers reuse the same adapter and listeners and only replace its data.
 */
package com.lanrozo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.network.ApiService;
import com.lanrozo.shoppingguide.page.index.home.RecyclerPageViews;
import com.lanrozo.shoppingguide.page.index.home.adapter.RecHomePickAdapter;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePickGoods;
import com.lanrozo.shoppingguide.page.index.home.data.HomeDataCache;
import com.lanrozo.shoppingguide.util.common.LogUtil;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * The home "pick" page: the home modules and the pick goods (two to a row, the modules across),
 * requested together; the answer ends the pull-refresh.
 */
public class NewsArrivalPresenterImpl implements NewsArrivalPresenter {

    private final RecyclerPageViews view;
    /**
     * Created lazily in show, so while it is null no answer has been shown and neither the span
     * lookup nor the scroll listener is installed.
     */
    private RecHomePickAdapter adapter;

    public NewsArrivalPresenterImpl(RecyclerPageViews view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        // FloatButtons gets the title text as the current-position text, the subtitle text as the
        // total and the header layout as the to-top button. For example, position 4 shows the base
        // and the text "5", since the base needs a position above 3.
        FloatButtons.update(view.getRecyclerView(), position, view.getFloatButtonLayout(), view.getTitleText(),
                view.getSubtitleText(), view.getHeaderLayout(), view.getDividerView());
    }

    @Override
    public void requestData() {
        ApiService api = HomeDataCache.api();
        // zip emits only after both requests answer, pairing their data into one Object[] with the
        // modules at index 0 and the goods at index 1. If either request errors, the error
        // callback runs and nothing is shown.
        Observable.zip(api.fetchHomeModules(HomeDataCache.params(view.getHostActivity(), "home/modules")),
                api.fetchHomePickGoods(HomeDataCache.params(view.getHostActivity(), "home/pick-goods")),
                new Func2<BaseResponse<List<HomePageModulesListBean>>, BaseResponse<HomePickGoods>, Object[]>() {
                    @Override
                    public Object[] call(BaseResponse<List<HomePageModulesListBean>> modules, BaseResponse<HomePickGoods> goods) {
                        return new Object[]{modules.getData(), goods.getData()};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Object[]>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public void call(Object[] answer) {
                        // With no swipe layout the page's views are not available, so the answer
                        // is dropped before any view is touched.
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        view.getSwipeLayout().setRefreshing(false);
                        // The refresh indicator stops even when a half is missing, but the list
                        // keeps its old content unless both halves carry data.
                        if (answer[0] != null && answer[1] != null) {
                            show((List<HomePageModulesListBean>) answer[0], (HomePickGoods) answer[1]);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        LogUtil.e("NewsArrivalPresenterImpl--requestData-->" + throwable);
                        if (view.getSwipeLayout() != null) {
                            view.getSwipeLayout().setRefreshing(false);
                        }
                    }
                });
    }

    private void show(List<HomePageModulesListBean> modules, HomePickGoods pickGoods) {
        // Only the first shown answer builds the adapter; installing the listeners again would
        // stack a second scroll listener on the list.
        if (adapter == null) {
            adapter = new RecHomePickAdapter(view.getHostActivity());
            view.getGridLayoutManager().setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The grid asks this for each position. A module spans 2 and a goods item
                    // spans 1, so goods sit side by side while modules stand alone in a row.
                    return adapter.isModule(position) ? 2 : 1;
                }
            });
            view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Runs on every scroll event. If the first visible index is 5, the current
                    // text reads "6" and the float base shows.
                    updatePosition(view.getGridLayoutManager().findFirstVisibleItemPosition());
                }
            });
        }
        adapter.setData(modules, pickGoods);
        // Attaches the adapter only the first time; later answers only call setData on the adapter
        // that is already attached.
        if (view.getRecyclerView().getAdapter() == null) {
            view.getRecyclerView().setAdapter(adapter);
        }
    }
}
