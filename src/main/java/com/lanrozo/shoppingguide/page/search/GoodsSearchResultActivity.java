/*
 * Lists the goods the server returns for a keyword passed in the launching intent, and shows that
 * keyword in the title bar. onCreate wires the back, reload and item clicks, sets up a vertical
 * list, and makes the first request. loadData builds a goods/list request carrying the keyword and
 * handles the answer on the main thread through an ApiCallback. Data fills the adapter and toggles
 * the empty view; a failure shows the reload layout, whose button repeats the same request.
 */
package com.lanrozo.shoppingguide.page.search;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.network.ApiCallback;
import com.lanrozo.shoppingguide.network.ApiClientFactory;
import com.lanrozo.shoppingguide.network.RequestSigner;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 搜索结果：标题含有关键字的商品，点击打开商品详情
 */
public class GoodsSearchResultActivity extends Activity {

    /**
     * Intent extra key for the keyword. DtkSearchPresenter puts the searched word under it, and
     * both the title and every request read it back from the intent.
     */
    public static final String INTENT_KEYWORD = "intent_search_keyword";
    private RecGoodsListAdapter adapter;
    /**
     * Looked up once in onCreate so the callbacks in loadData can toggle them; they are set before
     * the first loadData call.
     */
    private View reloadLayout;
    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search_result);
        ((TextView) findViewById(R.id.tv_search_keyword)).setText(getIntent().getStringExtra(INTENT_KEYWORD));
        reloadLayout = findViewById(R.id.linear_reload);
        emptyView = findViewById(R.id.tv_search_result_empty);
        findViewById(R.id.linear_left_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.btn_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        adapter = new RecGoodsListAdapter(this, new ArrayList<NormGoodsBean>());
        adapter.setOnItemClickListener(new RecGoodsListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
                // The item is looked up by position when clicked, and only its id is passed to the
                // detail screen.
                bean.setId(adapter.getItem(position).getId());
                GoodsIntentUtil.startGoodsDetail(GoodsSearchResultActivity.this, bean);
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_search_result);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // The first load starts after the adapter is attached, so the answer has a list to fill.
        loadData();
    }

    private void loadData() {
        // Hidden at the start of each attempt; only onFail shows it again.
        reloadLayout.setVisibility(View.GONE);
        Map<String, Object> map = new HashMap<>();
        map.put("r", RequestSigner.encodeParam("goods/list"));
        // The keyword is read from the intent on every call, so a reload repeats the first query
        // exactly.
        map.put("keyword", RequestSigner.encodeParam(getIntent().getStringExtra(INTENT_KEYWORD)));
        ApiClientFactory.create("http://api.shopguide.example/")
                .fetchGoodsList(RequestSigner.buildParams(map, this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiCallback<List<NormGoodsBean>>() {
                    @Override
                    public void onData(List<NormGoodsBean> data) {
                        adapter.setData(data);
                        // An empty answer shows the empty text over an empty list; a later
                        // non-empty answer, such as after a reload, hides it again.
                        emptyView.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFail() {
                        // On failure the list and the empty view keep their last state, and only
                        // the reload layout is shown.
                        reloadLayout.setVisibility(View.VISIBLE);
                    }
                });
    }
}
