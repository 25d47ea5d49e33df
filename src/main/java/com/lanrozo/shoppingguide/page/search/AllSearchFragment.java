/*
 * Hosts the whole-network search screen: it inflates fragment_search_all, binds its views through
 * ButterKnife and hands the search work to an AllSearchPresenter, which reads the views back
 * through the AllSearchView getters. On onStart, and again in G_ while resumed is true, it
 * compares the clipboard text with the cached temporary keyword and offers a dialog to save a new
 * keyword to history. lazyLoad runs presenter.loadData only when visibleToUser and
 * viewsInitialized are both true. initViews sets viewsInitialized and then calls lazyLoad. resumed
 * is set in onStart and cleared in onInvisible, and f releases the bound views.
 */
package com.lanrozo.shoppingguide.page.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.cache.local.SearchKeywordCache;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.search.presenter.AllSearchPresenter;
import com.lanrozo.shoppingguide.page.search.presenter.IAllSearchPresenter;
import com.lanrozo.shoppingguide.ui.fragment.base.BaseFragment;
import com.lanrozo.shoppingguide.ui.widget.CleanableEditText;
import com.lanrozo.shoppingguide.ui.widget.dialog.CommonDialog;
import com.lanrozo.shoppingguide.util.system.ClipboardUtil;
import com.lanrozo.shoppingguide.util.system.KeyboardUtil;
import com.xckj.stat.sdk.agent.StatPageTracker;

/**
 * 全网搜索界面
 *
 */
public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, AllSearchView {
    /**
     * Passed to StatPageTracker.onPageStart as the page name.
     */
    private static String TAG = AllSearchFragment.class.getSimpleName();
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
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;
    /**
     * True from onStart until onInvisible; G_ repeats the clipboard check only inside that window.
     */
    private boolean resumed = false;
    /**
     * Assigned in createPresenter. The save dialog checks it for null, but lazyLoad and search
     * call it directly, so createPresenter must run before them.
     */
    private IAllSearchPresenter presenter;

    /**
     * 搜索界面关键字同步
     */
    private void syncSearchKeyword() {
        // equals is called on the cached value before any null check, so getTempKeyword must
        // return a non-null string.
        String searchKeywordTemp = SearchKeywordCache
                .getTempKeyword();
        String searchWord = ClipboardUtil.getText();
        // Example: the cache holds "shoes". If the clipboard also holds "shoes", nothing happens.
        // If it holds "bag", the dialog opens and the cache becomes "bag", whatever the user
        // picks, so the same clipboard text prompts only once. A null or empty clipboard is
        // skipped.
        if (!searchKeywordTemp.equals(searchWord) && searchWord != null && !searchWord.equals("")) {
            //显示是否存储的弹窗
            showSaveKeywordDialog(searchWord);
            //记录本次关键字
            SearchKeywordCache.setTempKeyword(searchWord);
        }
    }

    /**
     * Stores key under "category_tag" in the arguments; nothing in this class reads it back.
     */
    public static AllSearchFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("category_tag", key);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * @param keyword 要保存到历史中的关键字
     */
    private void showSaveKeywordDialog(final String keyword) {
        // The dialog builder needs the host activity. Without one, no dialog appears, but
        // syncSearchKeyword still caches the keyword.
        if (activity != null) {
            String message = "" + keyword + "";
            SpannableString spannableString = new SpannableString(message);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            // The colour span runs from index 6 up to two characters before the end of the
            // message.
            spannableString.setSpan(foregroundColorSpan, 6, message.length() - 2,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // CommonDialog.Builder collects the message and both buttons; create().show() at the
            // end builds and displays the dialog.
            CommonDialog.Builder dialog = new CommonDialog.Builder(activity);
            dialog.setMessage(spannableString);
            dialog.setPositiveButton("",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            //保存这次的关键字到历史记录中
                            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
                            // Built exactly as in search: act 1, with the keyword as both name and
                            // describe.
                            goodsSearchHotNew.setAct(1);
                            goodsSearchHotNew.setName(keyword);
                            goodsSearchHotNew.setDescribe(keyword);
                            if (presenter != null) {
                                presenter.saveKeyword(goodsSearchHotNew);
                            }
                        }
                    });

            // Declining only closes the dialog. The keyword is already cached, so this clipboard
            // text will not prompt again.
            dialog.setNegativeButton("",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            dialog.create().show();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Repeats the clipboard check only after onStart and before onInvisible; at any other time the
     * call only delegates to the base class.
     */
    @Override
    public void G_() {
        super.G_();
        if (resumed) {
            syncSearchKeyword();
        }
    }

    /**
     * Closes the tracked page when statPageTracked is set. Clearing resumed stops G_ from
     * rechecking the clipboard until the next onStart.
     */
    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (statPageTracked) {
            StatPageTracker.onPageEnd();
        }
        resumed = false;
    }

    /**
     * There is no loaded flag here, so every call made while both flags are true reloads the data.
     */
    @Override
    protected void lazyLoad() {
        if (visibleToUser && viewsInitialized) {
            presenter.loadData();
        }
    }

    /**
     * The back button hides the keyboard for the edit box, when it is bound, before finishing the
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

        // Setting the flag and then calling lazyLoad lets a fragment that is already visible load
        // its data now.
        viewsInitialized = true;
        lazyLoad();
    }

    @Override
    public void createPresenter() {
        // The fragment passes itself as the view, so the presenter works through the getters
        // below.
        presenter = new AllSearchPresenter(this);
    }

    /**
     * Returns the edit box text trimmed, or an empty result when the field is unbound, either
     * before bind or after f.
     */
    public String getSearchKeyword() {
        if (edtSearchKeyword != null) {
            return ("" + edtSearchKeyword.getText().toString()).trim();
        }
        return "";
    }

    /**
     * These getters return null once f has unbound the views.
     */
    @Override
    public Activity getHostActivity() {
        return activity;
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
    public LinearLayout getLinearRightIconSearchAll() {
        return linearRightIconSearchAll;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Fills every @Bind field from the created view; nothing may touch those fields before
        // this call.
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
        // attachToRoot is false, so container only supplies layout parameters and the base class
        // decides where contentView goes.
        contentView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The clipboard check runs before resumed becomes true, so it happens here whether or not
        // G_ follows.
        syncSearchKeyword();
        resumed = true;
        StatPageTracker.onPageStart(TAG);
    }

    public void search(String searchKeyword) {
        // Null and empty keywords are ignored, and the views stay unchanged.
        if (searchKeyword != null && !searchKeyword.equals("") && searchKeyword.length() > 0) {
            Goods_Search_Hot_New goodsSearchHotNew = new Goods_Search_Hot_New();
            goodsSearchHotNew.setAct(1);
            goodsSearchHotNew.setName(searchKeyword);
            goodsSearchHotNew.setDescribe(searchKeyword);
            // Example: for "bag", both keyword views show "bag", the cursor moves to index 3 after
            // the last character, and the presenter receives an entry named "bag".
            edtSearchKeyword.setText(searchKeyword);
            tvSearchKeyword.setText(searchKeyword);
            edtSearchKeyword.setSelection(searchKeyword.length());
            presenter.search(goodsSearchHotNew);
        }
    }

    /**
     * Unbinds after the base class's own work; from then on the view fields are null.
     */
    @Override
    public void f() {
        super.f();
        //解除绑定
        ButterKnife.unbind(this);
    }
}
