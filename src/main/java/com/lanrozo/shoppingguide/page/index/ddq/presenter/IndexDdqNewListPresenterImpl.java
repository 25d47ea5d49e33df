/*
 * Loads the goods of one rush-buy round into a list and keeps a float button in step with the
 * scroll position. init must run before loadData, because it creates the adapter that showGoods
 * fills. init also sends item taps to the goods detail page, scroll events to setCurrentPosition
 * and reload taps to loadData(70004). loadData signs a request carrying the round, runs it on the
 * io scheduler and passes the answer to showGoods or showError on the main thread. Both callbacks
 * return at once when getLoadingLayout returns null, so in that case the layouts are left
 * untouched.
 */
package com.lanrozo.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.network.ApiCallback;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.ddq.IndexDdqNewListView;
import com.lanrozo.shoppingguide.page.index.ddq.adapter.DdqNewListAdapter;
import com.lanrozo.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.lanrozo.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one round's goods into its list; the parent's float buttons show once the list is scrolled down.
 */
public class IndexDdqNewListPresenterImpl implements IndexDdqNewListPresenter {

    /** First visible position from which the back-to-top button shows. */
    private static final int FLOAT_BTN_POSITION = 5;

    private final IndexDdqNewListView view;
    /**
     * Set by init and null before it; showGoods and item taps both dereference it.
     */
    private DdqNewListAdapter adapter;

    public IndexDdqNewListPresenterImpl(IndexDdqNewListView view) {
        this.view = view;
    }

    @Override
    public void init() {
        adapter = new DdqNewListAdapter(view.getCurrentActivity());
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap reads the tapped row's goods_id from the adapter and opens the detail page
                // with only that id set.
                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                intentGoodsDetailBean.setId(adapter.getItem(position).getGoods_id());
                GoodsIntentUtil.startGoodsDetail(view.getCurrentActivity(), intentGoodsDetailBean);
            }
        });
        view.getGoodsRecyclerView().setAdapter(adapter);
        view.getGoodsRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Reports the first visible row on every scroll event, so the float button follows
                // the list as it moves.
                setCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry goes through the same path as a code-70004 load, so the loading layout
                // shows again while the error layout hides.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int code) {
        // Only code 70004 shows the loading layout; any other code loads without it.
        if (code == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error layout is hidden before every request, so a retry does not keep the old error
        // on screen while it waits.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> request_map = new HashMap<>();
        // The route and the round are each encoded, and then buildParams signs the whole map using
        // the activity.
        request_map.put("r", RequestSigner.encodeParam("ddq/goods"));
        request_map.put("round", RequestSigner.encodeParam(view.getRushBuyRound().getRound()));
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchDdqGoods(RequestSigner.buildParams(request_map, view.getCurrentActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<DdqNewDataBean>() {
                    @Override
                    public void onData(DdqNewDataBean data) {
                        showGoods(data.getList());
                    }

                    @Override
                    public void onFail() {
                        showError();
                    }
                });
    }

    private void showGoods(List<DdqNewListBean> list) {
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // The list is replaced first, and the empty layout is then chosen from the adapter's count
        // after the swap: an empty answer shows it, and one or more goods hide it.
        adapter.setData(list);
        view.getEmptyBaseLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
        // The empty layout is hidden so it never shows together with the error layout; the adapter
        // keeps whatever list it already had.
        view.getEmptyBaseLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void setCurrentPosition(int position) {
        // The button toggled here comes from getParentEmptyLayout; when that is null the method
        // changes nothing.
        RelativeLayout floatBtn = view.getParentEmptyLayout();
        if (floatBtn == null) {
            return;
        }
        // Worked through: position 4 hides the button, while 5 or any later row shows it.
        floatBtn.setVisibility(position >= FLOAT_BTN_POSITION ? View.VISIBLE : View.GONE);
        // Tapping scrolls the list to row 0, expands the app bar with animation, then calls
        // setCurrentPosition(0) to hide the button at once instead of waiting for the next scroll
        // event.
        view.getParentErrorLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getGoodsRecyclerView().scrollToPosition(0);
                view.getAppBarLayout().setExpanded(true, true);
                setCurrentPosition(0);
            }
        });
    }
}
