/*
 * Drives one category's ranking page: a goods list from the server, a reload control for failures,
 * and the float buttons that track the scroll position. initList must run before loadGoods,
 * because the answer callbacks fill the adapter that initList creates. loadGoods builds a
 * goods/list request with the view's cid and sort 1, runs it on an IO thread, and hands the answer
 * to showGoods or showError on the main thread. Scrolling reports the first visible position to
 * updateCurrentPosition, which toggles the float buttons, updates the count text and takes over
 * their to-top click.
 */
package com.lanrozo.shoppingguide.page.rank.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.rank.SnapUpListView;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.functions.Action1;

/**
 * Loads one category's goods ranked by sales into its list; the activity's float buttons show the position once
 * the list is scrolled down, and take it back to the top.
 */
public class SnapUpListPresenter implements SnapUpListContract {

    /** First visible position from which the float buttons show. */
    private static final int FLOAT_BTN_POSITION = 5;

    private final SnapUpListView view;
    /**
     * Created in initList and null until then; updateCurrentPosition allows for that by showing a
     * total of 0.
     */
    private RecGoodsListAdapter adapter;

    public SnapUpListPresenter(SnapUpListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        adapter = new RecGoodsListAdapter(view.getHostActivity(), new ArrayList<NormGoodsBean>());
        // Asks the adapter to show each item's rank number.
        adapter.setShowRank(true);
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IntentGoodsDetailBean intentGoodsDetailBean = new IntentGoodsDetailBean();
                // The item is looked up through the adapter when it is clicked, so it matches the
                // data most recently set.
                intentGoodsDetailBean.setId(adapter.getItem(position).getId());
                GoodsIntentUtil.startGoodsDetail(view.getHostActivity(), intentGoodsDetailBean);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Every scroll event, in either direction, reports the first visible item. For
                // example, when item 7 is first, the float buttons show and the current number
                // reads 8.
                updateCurrentPosition(view.getLayoutManager().findFirstVisibleItemPosition());
            }
        });
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A reload passes 70004, which is the code loadGoods checks before showing the
                // loading layout.
                loadGoods(70004);
            }
        });
    }

    @Override
    public void loadGoods(int code) {
        // Only code 70004 shows the loading layout; with any other code it is left as it is. Both
        // answer paths hide it and stop the swipe refresh.
        if (code == 70004) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
        }
        // The error layout is hidden before each request, so a retry does not keep showing the
        // last failure.
        view.getErrorReloadLayout().setVisibility(View.GONE);
        Map<String, Object> request_map = new HashMap<>();
        request_map.put("r", RequestSigner.encodeParam("goods/list"));
        request_map.put("cid", RequestSigner.encodeParam(String.valueOf(view.getCid())));
        request_map.put("sort", RequestSigner.encodeParam("1"));
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchGoodsList(RequestSigner.buildParams(request_map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(BaseResponse<List<NormGoodsBean>> response) {
                        // Status 1 counts as success; any other status gives the same error state
                        // as a network failure.
                        if (response.getStatus() == 1) {
                            showGoods(response.getData());
                        } else {
                            showError();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError();
                    }
                });
    }

    private void showGoods(List<NormGoodsBean> list) {
        // The view may be gone by the time the answer arrives.
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        adapter.setData(list);
        // The empty layout is decided from the adapter's count after setData, so a category with
        // no goods shows it instead of a blank list.
        view.getEmptyBaseLayout().setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    private void showError() {
        if (view.getLoadingLayout() == null) {
            return;
        }
        view.getLoadingLayout().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The empty layout is hidden so that only the reload layout shows on failure.
        view.getEmptyBaseLayout().setVisibility(View.GONE);
        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
    }

    @Override
    public void updateCurrentPosition(int position) {
        RelativeLayout floatBtn = view.getFloatBtnLayout();
        // Without a float button layout nothing is updated and the to-top click is not taken over.
        if (floatBtn == null) {
            return;
        }
        // With a threshold of 5, first positions 0 to 4 hide the buttons and positions 5 and above
        // show them.
        floatBtn.setVisibility(position >= FLOAT_BTN_POSITION ? View.VISIBLE : View.GONE);
        // The shown number counts from 1, so first visible position 0 reads 1.
        view.getNumCurrentText().setText(String.valueOf(position + 1));
        view.getNumTotalText().setText(String.valueOf(adapter == null ? 0 : adapter.getItemCount()));
        // The float buttons are shared by all pages: the page that reports last owns the to-top click.
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Jumps to the top without animation, then reports position 0 directly, which
                // hides the float buttons and sets the current number to 1.
                view.getRecyclerView().scrollToPosition(0);
                updateCurrentPosition(0);
            }
        });
    }
}
