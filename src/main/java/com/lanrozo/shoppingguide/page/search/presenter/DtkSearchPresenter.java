/*
 * Runs the in-site search page: hot words, categories, local history and related-word suggestions.
 * Every path ends in search(), which opens GoodsSearchResultActivity with the chosen word.
 * loadHotSearch must be called first, because it also wires the search box: the text watcher asks
 * for related words, and the keyboard action, search icon and related-list clicks start a search.
 * Server calls share one client and pass through params() and request(), which add the encoded
 * route, run the call on an IO thread and deliver answers on the main thread. lastSearch, shared
 * by search() and loadRelativeWords(), keeps suggestions from appearing for a word just searched.
 */
package com.lanrozo.shoppingguide.page.search.presenter;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.BaseResponse;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.model.db.SearchHistoryDbHelper;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.ApiService;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.page.search.DtkSearchView;
import com.lanrozo.shoppingguide.page.search.GoodsSearchResultActivity;
import com.lanrozo.shoppingguide.util.common.LogUtil;
import com.lanrozo.shoppingguide.util.system.KeyboardUtil;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 站内搜索：热门搜索词、搜索分类、搜索历史、联想词，搜索结果在 GoodsSearchResultActivity 中列出
 */
public class DtkSearchPresenter implements IDtkSearchPresenter {

    private final DtkSearchView view;
    /**
     * A single client per presenter, reused for the hot-word, category and related-word requests.
     */
    private final ApiService api = ApiClientFactory.create("http://api.shopguide.example/");
    /**
     * The word last searched. search() sets it, and loadRelativeWords clears it once the box text
     * differs; otherwise it is null.
     */
    private String lastSearch;

    public DtkSearchPresenter(DtkSearchView view) {
        this.view = view;
    }

    @Override
    public void loadHotSearch() {
        // The page's first load also sets up its search box.
        initSearchBox();
        // No keyword is sent for the hot list. The status is not checked, and a null list becomes
        // empty, which hides the section.
        request(api.fetchHotSearch(params("search/hot", null)), new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
            @Override
            public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                showTags(view.getFlowlayoutSearchHot(), view.getLinearHotList(), names(response.getData()));
            }
        });
    }

    @Override
    public void loadSearchCategory() {
        // Same flow as the hot list, but it fills the category section.
        request(api.fetchSearchCategory(params("search/category", null)), new Action1<BaseResponse<List<Goods_Search_Hot_New>>>() {
            @Override
            public void call(BaseResponse<List<Goods_Search_Hot_New>> response) {
                showTags(view.getFlowlayoutSearchCategory(), view.getLinearCategoryList(), names(response.getData()));
            }
        });
    }

    @Override
    public void refreshSearchHistory() {
        // History comes from the local database rather than the server, so it can be redrawn right
        // after each search or clear.
        showTags(view.getFlowlayoutSearchHistory(), view.getLinearHistoryList(),
                new SearchHistoryDbHelper(view.getHostActivity()).list());
        // The clear handler is attached again on every refresh. It empties the table and redraws,
        // which hides the section once the list is empty.
        view.getLinearClearHistory().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new SearchHistoryDbHelper(view.getHostActivity()).clear();
                refreshSearchHistory();
            }
        });
    }

    @Override
    public void search(Goods_Search_Hot_New searchWord) {
        String name = searchWord.getName();
        // Set before setText below. setText fires the text watcher, loadRelativeWords sees the
        // same word and keeps lastSearch, and the suggestion answer for it is then dropped.
        lastSearch = name;
        view.getEdtSearchKeyword().setText(name);
        view.getEdtSearchKeyword().setSelection(name.length());
        // Closes any open suggestion panel before the results screen opens.
        view.getLayoutSearchWordRelative().setVisibility(View.GONE);
        KeyboardUtil.hideKeyboard(view.getEdtSearchKeyword(), 0);
        // Every search is saved to history before the results open, and the history tags are
        // redrawn at once.
        new SearchHistoryDbHelper(view.getHostActivity()).add(name);
        refreshSearchHistory();
        Intent intent = new Intent(view.getHostActivity(), GoodsSearchResultActivity.class);
        intent.putExtra(GoodsSearchResultActivity.INTENT_KEYWORD, name);
        view.getHostActivity().startActivity(intent);
    }

    private void initSearchBox() {
        // 首页传入的关键词显示在搜索框中
        Goods_Search_Hot_New from = (Goods_Search_Hot_New) view.getActivityIntent()
                .getSerializableExtra("intent_search_data_from");
        // The word passed from the home page only becomes the box's hint; the box stays empty and
        // no search starts.
        if (from != null) {
            view.getEdtSearchKeyword().setHint(from.getName());
        }
        view.getEdtSearchKeyword().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including the setText in search(), asks for related words for the
                // trimmed text.
                loadRelativeWords(s.toString().trim());
            }
        });
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action searches the typed text and is reported as consumed.
                searchTyped();
                return true;
            }
        });
        view.getLinearRightIconSearch().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
        view.getListRelativeSearchWord().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Related-list items are plain strings, so each is wrapped into a search word
                // before searching.
                search(word((String) parent.getItemAtPosition(position)));
            }
        });
    }

    private void searchTyped() {
        String keyword = view.getEdtSearchKeyword().getText().toString().trim();
        // Whitespace-only input trims to empty and is ignored.
        if (keyword.length() > 0) {
            search(word(keyword));
        }
    }

    /**
     * 联想词：只显示仍与搜索框一致、且不是刚搜索过（搜索框中未改动）的词的结果
     */
    private void loadRelativeWords(final String keyword) {
        // Editing away from the searched word forgets it. For example, after searching shoes,
        // typing shoe clears lastSearch, so typing shoes again shows suggestions.
        if (!keyword.equals(lastSearch)) {
            lastSearch = null;
        }
        // Empty text hides the suggestions and sends no request.
        if (keyword.length() == 0) {
            view.getLayoutSearchWordRelative().setVisibility(View.GONE);
            return;
        }
        request(api.fetchSearchRelated(params("search/related", keyword)), new Action1<BaseResponse<List<String>>>() {
            @Override
            public void call(BaseResponse<List<String>> response) {
                // Answers can arrive out of order. An answer is dropped if its keyword no longer
                // matches the trimmed box text or equals the word just searched. For example, when
                // a and ab are typed quickly, a late answer for a is ignored because the box reads
                // ab.
                if (view.getListRelativeSearchWord() == null || response.getData() == null
                        || keyword.equals(lastSearch)
                        || !keyword.equals(view.getEdtSearchKeyword().getText().toString().trim())) {
                    return;
                }
                // Each answer gets a new ArrayAdapter that replaces the previous suggestions; an
                // empty list hides the panel.
                view.getListRelativeSearchWord().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                        android.R.layout.simple_list_item_1, response.getData()));
                view.getLayoutSearchWordRelative()
                        .setVisibility(response.getData().isEmpty() ? View.GONE : View.VISIBLE);
            }
        });
    }

    private void showTags(TagFlowLayout flowLayout, LinearLayout listLayout, final List<String> words) {
        // Without a flow layout the section, its tags and its clicks are left untouched.
        if (flowLayout == null) {
            return;
        }
        // The section container is hidden when there are no words.
        listLayout.setVisibility(words.isEmpty() ? View.GONE : View.VISIBLE);
        flowLayout.setAdapter(new TagAdapter<String>(words) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                TextView tag = (TextView) LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_search_tag, parent, false);
                tag.setText(s);
                return tag;
            }
        });
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View v, int position, FlowLayout parent) {
                // words is captured for each call, so a click maps to the list this adapter was
                // built from.
                search(word(words.get(position)));
                return true;
            }
        });
    }

    /**
     * Converts server items to their names in the same order; a null list gives an empty list, so
     * showTags can hide the section.
     */
    private static List<String> names(List<Goods_Search_Hot_New> list) {
        List<String> names = new ArrayList<>();
        if (list != null) {
            for (Goods_Search_Hot_New item : list) {
                names.add(item.getName());
            }
        }
        return names;
    }

    /**
     * Builds the search word used by every trigger here: name and describe both hold the text, and
     * act is 1.
     */
    private static Goods_Search_Hot_New word(String name) {
        Goods_Search_Hot_New searchWord = new Goods_Search_Hot_New();
        searchWord.setAct(1);
        searchWord.setName(name);
        searchWord.setDescribe(name);
        return searchWord;
    }

    /**
     * The encoded route always goes under r, and the encoded keyword goes under keyword only when
     * one is given. buildParams then produces the final map using the host activity.
     */
    private Map<String, String> params(String route, String keyword) {
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam(route));
        if (keyword != null) {
            map.put("keyword", RequestSigner.encodeParam(keyword));
        }
        return RequestSigner.buildParams(map, view.getHostActivity());
    }

    /**
     * Shared path for server calls: answers reach onAnswer on the main thread, and errors are only
     * logged, so a failed load leaves its section as it was.
     */
    private <T> void request(Observable<BaseResponse<T>> call, final Action1<BaseResponse<T>> onAnswer) {
        call.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onAnswer, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable e) {
                        LogUtil.e("DtkSearchPresenter-request->" + e);
                    }
                });
    }
}
