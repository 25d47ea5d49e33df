/*
 * Pages through one 9.9 category's goods. init creates the adapter and the scroll listener, and it
 * must run before updateFloatBtn or loadGoods, because both read the adapter. loadGoods sends
 * goods/list with the category id, max_price 9.9, the page number and a page size of 20; page 1
 * replaces the adapter's data and later pages are appended. The loading and hasMore flags gate the
 * scroll listener, so only one request runs at a time and paging stops after a page that returns
 * fewer than 20 goods. While the list scrolls, the shared float buttons show the position and the
 * total, and they switch between the count and the to-top button as scrolling stops and starts.
 */
package com.lanrozo.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.network.ApiCallback;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.nine.IndexNineNewListView;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads one 9.9 tab's goods page by page (r=goods/list with the tab's cid and max_price 9.9); the
 * next page loads when the last row comes into view. Drives the shared float buttons while the
 * list scrolls.
 */
public class IndexNineNewListPresenter {

    /**
     * Sent as page_size. An answer shorter than this is taken as the last page.
     */
    private static final int PAGE_SIZE = 20;

    private final IndexNineNewListView view;
    private RecGoodsListAdapter adapter;
    /**
     * The last page that loaded successfully, or 0 before any answer. A scroll to the end asks for
     * currentPage + 1, so a failed page is requested again.
     */
    private int currentPage = 0;
    /**
     * True from the start of a request until onData or showError, so the scroll listener does not
     * send duplicates while a page is in flight.
     */
    private boolean loading;
    /**
     * Starts true so that the first scroll can page; after that it is set from the size of each
     * answer.
     */
    private boolean hasMore = true;

    public IndexNineNewListPresenter(IndexNineNewListView view) {
        this.view = view;
    }

    public void init() {
        // Starts empty; the first page's data fills it through setData.
        adapter = new RecGoodsListAdapter(view.getHostActivity(), new ArrayList<NormGoodsBean>());
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                // Reads the goods at the clicked adapter position, so the position must still
                // index the current data.
                bean.setId(adapter.getItem(position).getId());
                GoodsIntentUtil.startGoodsDetail(view.getHostActivity(), bean);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // While the list moves the count shows; once it stops, the count gives way to the
                // to-top button.
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                view.getFloatNumLayout().setVisibility(idle ? View.GONE : View.VISIBLE);
                view.getFloatToTopLayout().setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updateFloatBtn();
                // For example, with 20 goods loaded, a last visible index of 19 meets 20 - 1 and
                // requests page 2, but only when no request is running and the previous page was
                // full.
                if (!loading && hasMore && view.getLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadGoods(currentPage + 1);
                }
            }
        });
    }

    /**
     * The float buttons show once the first row has scrolled away: the position of the last
     * visible row of all rows, and a button back to the top.
     */
    public void updateFloatBtn() {
        // The last visible index is zero-based, so it is shown plus one. Index 7 of 40 goods reads
        // "8" over "40".
        int last = view.getLayoutManager().findLastVisibleItemPosition();
        // The base appears once the first visible index passes 1, so from index 2 onward.
        view.getFloatBtnLayout().setVisibility(view.getLayoutManager().findFirstVisibleItemPosition() > 1 ? View.VISIBLE : View.GONE);
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_current)).setText(String.valueOf(last + 1));
        ((TextView) view.getFloatNumLayout().findViewById(R.id.tv_float_btn_num_total)).setText(String.valueOf(adapter.getItemCount()));
        // The listener is replaced on every call, which happens on each scroll event and each time
        // the page is shown.
        view.getFloatToTopLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getRecyclerView().scrollToPosition(0);
            }
        });
    }

    /**
     * Page 1 replaces the list and shows the loading layout, and its failure the reload layout; a
     * later page is added to the end, and its failure lets the next scroll try again.
     */
    public void loadGoods(final int page) {
        // Set before anything else so that a scroll event during the request cannot start a second
        // one.
        loading = true;
        // Only the first page covers the list with the loading layout and clears an earlier reload
        // layout; later pages load behind the visible list.
        if (page == 1) {
            view.getLoadingLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadLayout().setVisibility(View.GONE);
        }
        Map<String, Object> request_map = new HashMap<>();
        // Each value is encoded with encodeParam before buildParams assembles the request with the
        // activity.
        request_map.put("r", RequestSigner.encodeParam("goods/list"));
        request_map.put("cid", RequestSigner.encodeParam(String.valueOf(view.getCid())));
        request_map.put("max_price", RequestSigner.encodeParam("9.9"));
        request_map.put("page", RequestSigner.encodeParam(String.valueOf(page)));
        request_map.put("page_size", RequestSigner.encodeParam(String.valueOf(PAGE_SIZE)));
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchGoodsList(RequestSigner.buildParams(request_map, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<List<NormGoodsBean>>() {
                    @Override
                    public void onData(List<NormGoodsBean> data) {
                        loading = false;
                        view.getLoadingLayout().setVisibility(View.GONE);
                        currentPage = page;
                        // For example, 20 goods keep hasMore true and 13 set it false, after which
                        // the scroll listener stops requesting.
                        hasMore = data.size() >= PAGE_SIZE;
                        if (page == 1) {
                            // Page 1 replaces rather than appends, so reloading the first page
                            // after a failure does not duplicate goods.
                            adapter.setData(data);
                        } else {
                            adapter.addData(data);
                        }
                    }

                    @Override
                    public void onFail() {
                        showError(page);
                    }
                });
    }

    private void showError(int page) {
        // Clears the flag so the next scroll to the end tries again; currentPage is unchanged, so
        // it asks for the same page.
        loading = false;
        view.getLoadingLayout().setVisibility(View.GONE);
        if (page == 1) {
            // Only a failed first page shows the reload layout; its button restarts from page 1,
            // while a failed later page stays silent.
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadGoods(1);
                }
            });
        }
    }
}
