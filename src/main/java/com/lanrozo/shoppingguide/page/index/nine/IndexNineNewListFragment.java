/*
 * Shows one 9.9 category's goods in a two-column grid, taking its category id from the arguments
 * that newInstance stores. createPresenter builds the presenter, inflateLayout finds the views and
 * reads the cid, and initView sets up the grid, marks the page prepared and calls lazyLoad, which
 * needs the presenter and the views from the other two. lazyLoad requests page 1 only while the
 * page is visible and prepared and the list has no adapter yet, and then points the shared float
 * buttons at this list. The float-button getters return views that IndexNineNewFragment holds as
 * statics, so every tab page drives the same buttons.
 */
package com.lanrozo.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.nine.presenter.IndexNineNewListPresenter;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lanrozo.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * List page for one 9.9 goods tab: the goods of its category at 9.9 or less, two to a row. It owns
 * the list and its loading and reload views, and takes the float buttons from IndexNineNewFragment's
 * statics.
 */
public class IndexNineNewListFragment extends BaseFragment implements IndexNineNewListView {

    BetterRecyclerView recyclerGoodsList;
    LinearLayout linearLoading;
    LinearLayout linearErrorReload;
    Button btnErrorReload;

    private int cid;
    private GridLayoutManager layoutManager;
    private IndexNineNewListPresenter presenter;

    /**
     * The cid travels in the arguments bundle rather than in a field, so it is still there when
     * the system recreates the fragment from its arguments.
     */
    public static IndexNineNewListFragment newInstance(int cid) {
        Bundle args = new Bundle();
        args.putInt("cid", cid);
        IndexNineNewListFragment fragment = new IndexNineNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createPresenter() {
        presenter = new IndexNineNewListPresenter(this);
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_nine_new_list, container, false);
        recyclerGoodsList = (BetterRecyclerView) mRootView.findViewById(R.id.recycler_nine_new_goods);
        linearLoading = (LinearLayout) mRootView.findViewById(R.id.linear_loading);
        linearErrorReload = (LinearLayout) mRootView.findViewById(R.id.linear_error_reload);
        btnErrorReload = (Button) mRootView.findViewById(R.id.btn_error_reload);
        // getArguments is set only when the fragment comes from newInstance, which is what makes
        // this read work.
        cid = getArguments().getInt("cid");
    }

    @Override
    protected void initView() {
        layoutManager = new GridLayoutManager(mActivity, 2);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), 10005, 5));
        // Until this flag is set, lazyLoad returns at its guard without touching the list, so a
        // visibility change that arrives before the views exist is harmless.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Each time the page is shown the float buttons follow it; the goods load on the first show.
     */
    @Override
    protected void lazyLoad() {
        if (isVisible && isPrepared) {
            // presenter.init is what sets the adapter, so a null adapter means this page has never
            // loaded. Later shows skip both init and the request.
            if (recyclerGoodsList.getAdapter() == null) {
                presenter.init();
                presenter.loadGoods(1);
            }
            // Runs on every show, not only the first, because all tabs share the float buttons; it
            // rewrites their counts and their to-top click for this page's list.
            presenter.updateFloatBtn();
        }
    }

    @Override
    public int getCid() {
        return cid;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        return IndexNineNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNewFragment.getFloatBtnNumLayout();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexNineNewFragment.getFloatBtnToTopLayout();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }
}
