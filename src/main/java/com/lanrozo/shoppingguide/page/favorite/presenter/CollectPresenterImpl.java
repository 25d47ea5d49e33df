/*
 * Keeps the favourites list in step with the server. loadData fetches collect/list into a
 * RecGoodsListAdapter, and delete sends the checked ids to collect/delete, then reloads. init must
 * run before loadData because it sets activity and adapter. Each list request takes a sequence
 * number, and an answer only touches the views if it is the newest and the view still returns a
 * recycler. editMode is the one switch that the item clicks, the bottom bar and the manage button
 * all read.
 */
package com.lanrozo.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.ApiService;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.favorite.CollectView;
import com.lanrozo.shoppingguide.page.personal.login.UserLoginActivity;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.common.UserUtil;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The favourites of the signed-in user: a goods list that "manage" switches into edit mode, where the
 * bottom bar selects all or the invalid ones (offer ended) and deletes the selected on the server.
 */
public class CollectPresenterImpl implements CollectPresenter {

    private CollectView view;
    private Activity activity;
    private RecGoodsListAdapter adapter;
    private LinearLayoutManager layoutManager;
    private View relativeFloatBtn;
    private TextView tvFloatBtnNumCurrent;
    private TextView tvFloatBtnNumTotal;
    /**
     * Changed only by setEditMode, so the field and the adapter's mode stay the same.
     */
    private boolean editMode;
    // Only the answer to the latest list request is shown (the first display sends two).
    private int requestSeq;

    /**
     * Only stores the view; nothing else is usable until init has run.
     */
    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        activity = view.getHostActivity();
        // Final so the to-top listener can scroll it.
        final RecyclerView recycler = view.getRecyclerGoodsList();
        layoutManager = new LinearLayoutManager(activity);
        recycler.setLayoutManager(layoutManager);
        adapter = new RecGoodsListAdapter(activity, new ArrayList<NormGoodsBean>());
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                NormGoodsBean goods = adapter.getItem(position);
                // In edit mode a tap only flips that row's check. Outside edit mode, a goods with
                // overdue 1 does nothing; any other opens its detail page with only the id set.
                if (editMode) {
                    adapter.setChecked(position, !adapter.isChecked(position));
                } else if (goods.getOverdue() != 1) {
                    IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                    bean.setId(goods.getId());
                    GoodsIntentUtil.startGoodsDetail(activity, bean);
                }
            }
        });
        // Reloads with 70002, so the loading layout shows again while retrying.
        view.getBtnErrorReload().setOnClickListener(v -> loadData(70002));
        view.getLinearNotLogin().findViewById(R.id.btn_to_login).setOnClickListener(
                v -> activity.startActivity(new Intent(activity, UserLoginActivity.class)));
        view.getLinearCollectManage().setOnClickListener(v -> setEditMode(!editMode));
        // The click has already toggled the box, so isChecked is the new state.
        view.getCheckboxCollectAll().setOnClickListener(v -> check(view.getCheckboxCollectAll().isChecked(), false));
        view.getCheckboxCollectInvalid().setOnClickListener(v -> check(view.getCheckboxCollectInvalid().isChecked(), true));
        view.getLinearCollectDelete().setOnClickListener(v -> delete());
        // The float buttons sit beside the pull layout and follow the list's position.
        View parent = (View) view.getSwipeToLoadLayout().getParent();
        relativeFloatBtn = parent.findViewById(R.id.relative_float_btn);
        tvFloatBtnNumCurrent = (TextView) parent.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) parent.findViewById(R.id.tv_float_btn_num_total);
        parent.findViewById(R.id.linear_float_btn_to_top).setOnClickListener(v -> {
            recycler.scrollToPosition(0);
            relativeFloatBtn.setVisibility(View.GONE);
        });
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The float button appears once the first row has scrolled off. The counter reads
                // last visible position + 1 over the item count: with rows 3 to 7 visible among
                // 20, it shows 8 and 20.
                relativeFloatBtn.setVisibility(layoutManager.findFirstVisibleItemPosition() > 0 ? View.VISIBLE : View.GONE);
                tvFloatBtnNumCurrent.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                tvFloatBtnNumTotal.setText(String.valueOf(adapter.getItemCount()));
            }
        });
        // Starts outside edit mode, with the bar hidden and the manage text set.
        setEditMode(false);
    }

    @Override
    public void loadData(int code) {
        LogUtil.debug("CollectPresenterImpl-loadData->" + code);
        // Without login no request is sent. The login layout shows, the manage button hides, edit
        // mode ends, the list empties and any pull-refresh spinner stops.
        boolean login = UserUtil.isLoggedIn(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        view.getLinearCollectManage().setVisibility(login ? View.VISIBLE : View.GONE);
        if (!login) {
            setEditMode(false);
            adapter.setData(null);
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        // Hides a previous error before retrying.
        view.getLinearErrorReload().setVisibility(View.GONE);
        if (code == 70002) {
            view.getTvLoadingMessage().setText(R.string.collect_loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        // Two calls get 1 and 2. An answer to 1 that arrives after call 2 has started is dropped,
        // even if 2 has not answered yet.
        final int seq = ++requestSeq;
        api().fetchCollectList(RequestSigner.buildParams(params("collect/list"), activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (seq != requestSeq || view.getRecyclerGoodsList() == null) {
                        return;
                    }
                    // A status other than 1, or missing data, shows the error layout and leaves
                    // the old list in place.
                    if (response.getStatus() != 1 || response.getData() == null) {
                        showError();
                        return;
                    }
                    List<NormGoodsBean> list = response.getData();
                    // Counts the ended offers: a list with overdue values 0, 1, 1 gives 3 in all
                    // and 2 invalid.
                    int invalid = 0;
                    for (NormGoodsBean goods : list) {
                        invalid += goods.getOverdue() == 1 ? 1 : 0;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    adapter.setData(list);
                    view.getTvCollectAllNum().setText(String.valueOf(list.size()));
                    view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
                    // Both bar boxes are cleared after each load.
                    view.getCheckboxCollectAll().setChecked(false);
                    view.getCheckboxCollectInvalid().setChecked(false);
                }, error -> {
                    LogUtil.error("CollectPresenterImpl-loadData->" + error);
                    // Only the newest request may show the error, the same rule as for answers.
                    if (seq == requestSeq && view.getRecyclerGoodsList() != null) {
                        showError();
                    }
                });
    }

    private void showError() {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        view.getLinearErrorReload().setVisibility(View.VISIBLE);
    }

    /**
     * Every call clears both bar boxes, even when the mode stays the same.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        adapter.setEditMode(edit);
        view.getTvCollectManage().setText(edit ? R.string.collect_done : R.string.collect_manage);
        int visibility = edit ? View.VISIBLE : View.GONE;
        view.getLinearAllBase().setVisibility(visibility);
        view.getLinearInvalidBase().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    /** Checks all rows, or just the invalid ones; the other box of the bar is cleared. */
    private void check(boolean checked, boolean invalidOnly) {
        (invalidOnly ? view.getCheckboxCollectAll() : view.getCheckboxCollectInvalid()).setChecked(false);
        // With 5 rows, 2 of them overdue, ticking "invalid" checks those 2 and unchecks the other
        // 3. Unticking either box unchecks all 5.
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.setChecked(i, checked && (!invalidOnly || adapter.getItem(i).getOverdue() == 1));
        }
    }

    private void delete() {
        List<String> ids = adapter.getCheckedIds();
        // Nothing is sent when no row is checked.
        if (ids.isEmpty()) {
            return;
        }
        Map<String, Object> map = params("collect/delete");
        // The ids are joined with commas and the joined string is Base64-encoded: ids 12 and 15
        // become the encoding of "12,15".
        map.put("ids", RequestSigner.encodeParam(TextUtils.join(",", ids)));
        api().fetchCollectDelete(RequestSigner.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    if (view.getRecyclerGoodsList() == null) {
                        return;
                    }
                    // A failed delete shows the error layout. The list and its checks stay as they
                    // were.
                    if (response.getStatus() != 1) {
                        showError();
                        return;
                    }
                    // Re-applying the same mode clears the bar boxes. The reload passes 70001, so
                    // the list refreshes without the loading layout.
                    setEditMode(editMode);
                    loadData(70001);
                }, error -> {
                    LogUtil.error("CollectPresenterImpl-delete->" + error);
                    if (view.getRecyclerGoodsList() != null) {
                        showError();
                    }
                });
    }

    /**
     * Each value is Base64-encoded here before buildParams adds time and sign, so the sign is
     * computed over the encoded values.
     */
    private Map<String, Object> params(String route) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam(route));
        map.put("user_id", RequestSigner.encodeParam(UserUtil.getUserId(activity)));
        map.put("token", RequestSigner.encodeParam(UserUtil.getToken(activity)));
        return map;
    }

    /**
     * Builds a new Retrofit service on each call. The shopguide.api system property, when set,
     * replaces this URL.
     */
    private static ApiService api() {
        return ApiClientFactory.create("http://api.shopguide.example/");
    }
}
