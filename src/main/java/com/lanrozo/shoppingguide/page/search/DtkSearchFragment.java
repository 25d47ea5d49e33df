/*
 * Hosts a search screen that inflates fragment_search_dtk, binds its views through ButterKnife and
 * gives a DtkSearchPresenter access to them through the DtkSearchView getters. Hot searches and
 * search categories load at most once: lazyLoad needs visibility and initialized views, and then
 * sets dataLoaded so later calls skip the load. Search history is refreshed each time G_ runs.
 * search writes the keyword into both keyword views before passing an entry to the presenter. Page
 * tracking starts in onStart and ends in onInvisible when statPageTracked is set, and f releases
 * the bound views.
 */
package com.lanrozo.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.search.presenter.DtkSearchPresenter;
import com.lanrozo.shoppingguide.page.search.presenter.IDtkSearchPresenter;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.ui.widget.CleanableEditText;
import com.lanrozo.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DtkSearchView {
    /**
     * Passed to StatPageTracker.onPageStart as the page name.
     */
    private static String TAG = DtkSearchFragment.class.getSimpleName();
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;

    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;

    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;
    /**
     * Assigned in createPresenter. G_, lazyLoad and search call it without a null check, so
     * createPresenter must run first.
     */
    private IDtkSearchPresenter presenter;
    /**
     * Becomes true after the first load, and nothing here resets it.
     */
    private boolean dataLoaded = false;

    public static DtkSearchFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("category_tag", key);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Unlike lazyLoad, the history refresh has no gate, so every call reloads it.
     */
    @Override
    public void G_() {
        super.G_();
        presenter.refreshSearchHistory();
    }


    /**
     * Only ends page tracking; this fragment keeps no resumed flag.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statPageTracked) {
            StatPageTracker.onPageEnd();
        }
    }
    @Override
    protected void lazyLoad() {
        // Example: the first call made while visible and initialized loads both lists and sets
        // dataLoaded. Any later call, even in the same state, does nothing.
        if (visibleToUser && viewsInitialized && !dataLoaded) {
            presenter.loadHotSearch();
            presenter.loadSearchCategory();
            dataLoaded = true;
        }
    }

    /**
     * The back button hides the keyboard for the edit box, when it is bound, then finishes the
     * host activity.
     */
    @Override
    protected void initViews() {
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideKeyboard(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });
        // Setting the flag before calling lazyLoad lets a fragment that is already visible load
        // its hot and category lists now.
        viewsInitialized = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        presenter = new DtkSearchPresenter(this);
    }

    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    /**
     * Reads the host activity's intent, so activity must be non-null when the presenter calls
     * this.
     */
    @Override
    public Intent getActivityIntent() {
        return activity.getIntent();
    }

    @Override
    public CleanableEditText getEdtSearchKeyword() {
        return edtSearchKeyword;
    }

    @Override
    public LinearLayout getLinearSearchTvBac() {
        return linearSearchTvBac;
    }

    @Override
    public TextView getTvSearchKeyword() {
        return tvSearchKeyword;
    }

    @Override
    public LinearLayout getLinearRightIconSearch() {
        return linearRightIconSearch;
    }

    @Override
    public LinearLayout getLinearHotList() {
        return linearHotList;
    }

    @Override
    public LinearLayout getLinearCategoryList() {
        return linearCategoryList;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @Bind fields from the created view; the getters return them from here until f
        // unbinds them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Required by OnItemClickListener; does nothing.
     */
    @Override
    public void onItemClick(int curIndex) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Required by OnRefreshListener; does nothing.
     */
    @Override
    public void onRefresh() {
    }

    @Override
    public void s() {
        super.s();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters.
        contentView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }


    @Override
    public LinearLayout getLinearHistoryList() {
        return linearHistoryList;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHot() {
        return flowlayoutSearchHot;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchCategory() {
        return flowlayoutSearchCategory;
    }

    @Override
    public TagFlowLayout getFlowlayoutSearchHistory() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getLinearClearHistory() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getLayoutSearchWordRelative() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getListRelativeSearchWord() {
        return list_relative_search_word;
    }


    @Override
    public void onStart() {
        super.onStart();
        // Only starts page tracking; unlike AllSearchFragment, no clipboard check happens here.
        StatPageTracker.onPageStart(TAG);
    }

    public void search(String searchKeyword) {
        // Null and empty keywords are ignored.
        if (searchKeyword != null && !searchKeyword.equals("") && searchKeyword.length() > 0) {
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(searchKeyword);
            goodsSearchHotNew.setDescribe(searchKeyword);
            edtSearchKeyword.setText(searchKeyword);
            tvSearchKeyword.setText(searchKeyword);
            // Example: for "bag", the cursor moves to index 3, after the last character, before
            // the presenter receives an entry with act 1 and "bag" as both name and describe.
            edtSearchKeyword.setSelection(searchKeyword.length());
            presenter.search(goodsSearchHotNew);
        }
    }

    /**
     * Unbinds after the base class's own work; the view fields are null afterwards.
     */
    @Override
    public void f() {
        super.f();
        //解除绑定
        ButterKnife.unbind(this);
    }


}
