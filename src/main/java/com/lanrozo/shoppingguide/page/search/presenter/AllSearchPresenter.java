/*
 * Runs the all-network search page. loadData hooks both the keyboard action and the search icon to
 * one handler, which reads the trimmed keyword. A keyword that is not blank is wrapped in a search
 * word and saved to the local search history. It is then opened as a search web page in whichever
 * app handles a view intent for that URL.
 */
package com.lanrozo.shoppingguide.page.search.presenter;

import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.model.db.SearchHistoryDbHelper;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.page.search.AllSearchView;
import com.lanrozo.shoppingguide.util.system.KeyboardUtil;

/**
 * 全网搜索：关键字存入搜索历史，在商城的搜索网页中打开
 */
public class AllSearchPresenter implements IAllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenter(AllSearchView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        view.getEdtSearchKeyword().setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action, whatever its id, starts a search and is reported as consumed.
                searchTyped();
                return true;
            }
        });
        view.getLinearRightIconSearchAll().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchTyped();
            }
        });
    }

    private void searchTyped() {
        String keyword = view.getEdtSearchKeyword().getText().toString().trim();
        // Whitespace-only input does nothing, because it trims to length 0.
        if (keyword.length() > 0) {
            Goods_Search_Hot_New searchWord = new Goods_Search_Hot_New();
            searchWord.setAct(1);
            searchWord.setName(keyword);
            searchWord.setDescribe(keyword);
            search(searchWord);
        }
    }

    @Override
    public void search(Goods_Search_Hot_New searchWord) {
        // History is written before the page opens, so the word is kept even if no app handles the
        // link.
        saveKeyword(searchWord);
        KeyboardUtil.hideKeyboard(view.getEdtSearchKeyword(), 0);
        // The keyword is percent-encoded with Uri.encode, so a b becomes a%20b in the query.
        String url = ApiClientFactory.baseUrl("http://api.shopguide.example/") + "page/search?keyword="
                + Uri.encode(searchWord.getName());
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public void saveKeyword(Goods_Search_Hot_New searchWord) {
        new SearchHistoryDbHelper(view.getHostActivity()).add(searchWord.getName());
    }
}
