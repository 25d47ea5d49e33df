/*
 * Shows one rush-buy round's goods as a vertical pull-to-refresh list and hands its views to a
 * presenter that loads and displays the data. The round arrives through newInstance's arguments
 * and is read back while inflating. initView sets up the list, marks the fragment prepared and
 * triggers lazyLoad, which loads once and later only syncs the scroll position. A touch listener
 * on the swipe layout ties downward drags to the parent fragment's app bar through that parent's
 * static members, and the getters give the presenter both this fragment's views and the parent's.
 */
package com.lanrozo.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.RushBuyRoundBean;
import com.lanrozo.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenter;
import com.lanrozo.shoppingguide.page.index.ddq.presenter.IndexDdqNewListPresenterImpl;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.lanrozo.shoppingguide.util.PageStatUtil;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, IndexDdqNewListView {

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * inflateLayout replaces this with the round from the arguments. The default instance only
     * serves calls made before that.
     */
    private RushBuyRoundBean rushBuyRound = new RushBuyRoundBean();
    private int currentPage = 0;
    /**
     * This is static, so every instance shares it. s() sets it to 1 and G_() sets it back to 0, so
     * it holds the result of whichever of those calls ran last on any list fragment.
     */
    public static int resumed = 0;
    /**
     * Set by createPresenter. lazyLoad and onRefresh dereference it without a check, so they rely
     * on that call having run.
     */
    private IndexDdqNewListPresenter presenter;
    /**
     * Built in initView and read by lazyLoad's reshow branch.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Stores the round as a Serializable under "rushBuyRound". inflateLayout reads that key with
     * no null check, so the fragment must be created here and not with the bare constructor.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean round) {
        Bundle args = new Bundle();
        args.putSerializable("rushBuyRound", round);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // last raw touch position, used to compute the vertical drag offset
    int lastTouchX = 0;
    /**
     * Written on ACTION_DOWN and ACTION_MOVE, so each move measures from the gesture's own last
     * position.
     */
    int lastTouchY = 0;

    @Override
    public void G_() {
        super.G_();
        resumed = 0;
    }

    @Override
    protected void onFirstShow() {
        super.onFirstShow();
        if (isShowing && null != rushBuyRound.getRound_show()) {
        }
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. initView sets isPrepared just before calling here, so any earlier
        // call does nothing.
        if (isVisible && isPrepared) {
            // Set before branching so a first load starts from position 1. The reshow branch then
            // overwrites it.
            presenter.setCurrentPosition(1);
            // No adapter yet means first load: init the presenter and fetch with 70004. Otherwise
            // it only passes the layout manager's findFirstVisibleItemPosition() result to the presenter.
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an activity nothing loads and the adapter stays null, so the next
                // qualifying lazyLoad tries the first load again.
                if (mActivity != null) {
                    presenter.init();
                    presenter.loadData(70004);
                }
            } else {
                // A later reshow just passes the layout manager's findFirstVisibleItemPosition() result to the presenter,
                // with no reload.
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.fragment_index_ddq_new_list, container, false);
        // getArguments() is dereferenced directly, so a fragment built without arguments fails
        // here.
        rushBuyRound = (RushBuyRoundBean) getArguments().getSerializable("rushBuyRound");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding happens after super returns, so the eight annotated fields point into this view.
        // They are null until then.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(),
                10018, 15));
        // Set after the layout manager exists and before lazyLoad, whose guard checks this flag.
        isPrepared = true;
        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw coordinates measure the drag in screen space, so they do not depend on the
                // swipe layout's own position.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        lastTouchX = x;
                        lastTouchY = y;
                        break;
                    case MotionEvent.ACTION_MOVE: {
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // Only downward drags act here. Example: a touch goes down at y=400 and
                        // moves to y=430, giving offsetY=30. If the parent's scrollOffset is -50,
                        // the app bar expands and refresh is disabled; at 0, refresh is enabled.
                        // Upward moves and purely horizontal moves leave the refresh setting as it
                        // was.
                        if (offsetY > 0) {
                            // While the parent's scrollOffset is negative, the drag first calls
                            // setExpanded(true, true) on the parent's app bar and turns refresh off; refresh
                            // comes back only when the offset is not negative.
                            if (IndexDdqNewFragment.scrollOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.log("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    }
                    default:
                        break;
                }
                // Returning false leaves the event unconsumed, so the swipe layout still runs its
                // own touch handling.
                return false;
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void s() {
        super.s();
        resumed = 1;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh loads with 70001, not the 70004 that lazyLoad uses for the first load.
        presenter.loadData(70001);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void f() {
        super.f();
        // Runs after super.f(). From then on every bound view field is null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void trackPageShow() {
        super.trackPageShow();
        // Reported only while the fragment is showing and the round has a round_show value. The
        // label is a fixed string.
        if (isShowing && null != rushBuyRound.getRound_show()) {
            PageStatUtil.onPageShow(getContext(), "\u549a\u549a\u62a2");
        }
    }

    @Override
    public void createPresenter() {
        // The presenter receives this fragment as its view and reaches every widget through the
        // getters below.
        presenter = new IndexDdqNewListPresenterImpl(this);
    }

    @Override
    public Activity getCurrentActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRushBuyRound() {
        return rushBuyRound;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getParentEmptyLayout() {
        // The parent-prefixed getters return static accessors of IndexDdqNewFragment, not this
        // fragment's views. This one hands over what getRelativeFloatBtn returns as the parent
        // empty layout.
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getParentLoadingLayout() {
        // Hands over what getLinearFloatBtnNum returns as the parent loading layout.
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getParentErrorLayout() {
        // Hands over what getLinearFloatBtnToTop returns as the parent error layout.
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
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
