/*
 * Pages through one category's goods in a grid: requestData always starts again at page 1 and
 * replaces the list, while the scroll listener asks for the next page near the end and appends it.
 * The fields page, loading and hasMore carry the paging state between these calls. initAdapter
 * must run before initListeners and before any request, because the scroll listener and the answer
 * handler both use the adapter. A new sort order restarts at page 1.
 */
package com.lanrozo.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.index.home.GoodsListViews;
import com.lanrozo.shoppingguide.page.index.home.data.HomeDataCache;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.ui.widget.GoodsListOrderByView;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The goods grid of one home category (the page's tag name is the category id), sorted by the
 * server in the order the sort bar chose, a page at a time as the list reaches its end.
 */
public class CategoryListPresenterImpl implements CategoryListPresenter {

    /**
     * The page size asked of the server; a full page of 20 is also how hasMore is decided.
     */
    private static final int PAGE_SIZE = 20;

    private final GoodsListViews view;
    private RecGoodsListAdapter adapter;
    /**
     * The sort code from the order bar, sent as given; it is 0 until the user picks an order.
     */
    private int sort = 0;
    private int page = 1;
    /**
     * True from the start of a request until finish runs, so scrolling does not start a second
     * page load in the meantime.
     */
    private boolean loading;
    /**
     * False until a full page arrives, so the scroll listener asks for no page 2 before page 1 is
     * in.
     */
    private boolean hasMore;

    public CategoryListPresenterImpl(GoodsListViews view) {
        this.view = view;
    }

    @Override
    public void updatePosition(int position) {
        FloatButtons.update(view.getRecyclerView(), position, view.getFloatButtonLayout(), view.getTitleText(),
                view.getSubtitleText(), view.getFooterLayout(), view.getDividerView());
    }

    @Override
    public void initAdapter() {
        adapter = new RecGoodsListAdapter(view.getHostActivity(), new ArrayList<NormGoodsBean>());
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                // The tap sends the goods id with from-type 20011, the same as goods taps in the
                // home pick list.
                detailBean.setId(adapter.getItem(position).getId());
                detailBean.setFromType(20011);
                GoodsIntentUtil.startGoodsDetail(view.getHostActivity(), detailBean);
            }
        });
        view.getRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListeners() {
        view.getOrderByView().setOnOrderChangeListener(new GoodsListOrderByView.OnOrderChangeListener() {
            @Override
            public void onOrderChange(int newSort) {
                // The new order is stored before the reload, so the page-1 request already carries
                // it.
                sort = newSort;
                requestData(70002);
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestData(70002);
            }
        });
        view.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                updatePosition(view.getGridLayoutManager().findFirstVisibleItemPosition());
                // The next page is fetched once the last visible row is one of the final two; for
                // example, with 40 items loaded, page is 2 and reaching position 38 asks for page
                // 3.
                if (!loading && hasMore && view.getGridLayoutManager().findLastVisibleItemPosition() >= adapter.getItemCount() - 2) {
                    load(page + 1, 0);
                }
            }
        });
    }

    @Override
    public void requestData(int type) {
        // Always page 1. The scroll path calls load directly with type 0, which leaves the order
        // layout as it is.
        load(1, type);
    }

    private void load(final int nextPage, final int type) {
        loading = true;
        // The header layout is hidden at the start of every request and shown again only by
        // showError.
        view.getHeaderLayout().setVisibility(View.GONE);
        // Only a first load (70002) shows the order layout; finish hides it again.
        if (type == 70002) {
            view.getOrderLayout().setVisibility(View.VISIBLE);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("r", RequestSigner.encodeParam("goods/list"));
        params.put("cid", RequestSigner.encodeParam(view.getTagName()));
        // Sort, page and page size are turned into strings and encoded, just like the route and
        // category id.
        params.put("sort", RequestSigner.encodeParam(sort + ""));
        params.put("page", RequestSigner.encodeParam(nextPage + ""));
        params.put("page_size", RequestSigner.encodeParam(PAGE_SIZE + ""));
        HomeDataCache.api()
                .fetchGoodsList(RequestSigner.buildParams(params, view.getHostActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<BaseResponse<List<NormGoodsBean>>>() {
                    @Override
                    public void call(BaseResponse<List<NormGoodsBean>> response) {
                        // When getSwipeLayout returns null, the answer is ignored.
                        if (view.getSwipeLayout() == null) {
                            return;
                        }
                        // A status other than 1, or missing data, counts as a failure and is
                        // logged as an IllegalStateException that carries the status.
                        if (response.getStatus() != 1 || response.getData() == null) {
                            showError(new IllegalStateException("status " + response.getStatus()));
                            return;
                        }
                        List<NormGoodsBean> list = response.getData();
                        // Page 1 replaces the list and scrolls to the top; later pages are
                        // appended below.
                        if (nextPage == 1) {
                            adapter.setData(list);
                            view.getRecyclerView().scrollToPosition(0);
                        } else {
                            adapter.addData(list);
                        }
                        // page advances only on success, so if page 3 fails, the next scroll asks
                        // for page 3 again.
                        page = nextPage;
                        // For example, 20 items leaves hasMore true and 13 makes it false; a last
                        // page with exactly 20 items costs one more request, which returns fewer.
                        hasMore = list.size() == PAGE_SIZE;
                        finish();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        showError(throwable);
                    }
                });
    }

    private void showError(Throwable throwable) {
        LogUtil.e("CategoryListPresenterImpl--load-->" + throwable);
        if (view.getSwipeLayout() != null) {
            // Shown on error alongside whatever list is already loaded; finish then clears
            // loading, so scrolling can try again.
            view.getHeaderLayout().setVisibility(View.VISIBLE);
            finish();
        }
    }

    private void finish() {
        // Runs after a success and after any error handled with a swipe layout: it clears loading,
        // hides the order layout and stops the swipe indicator.
        loading = false;
        view.getOrderLayout().setVisibility(View.GONE);
        view.getSwipeLayout().setRefreshing(false);
    }
}
