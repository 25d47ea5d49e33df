/*
 * Joins two sources in one RecyclerView: home modules fill positions 0 to modules.size() - 1, and
 * the goods of an inner RecGoodsListAdapter fill the rest. The inner adapter is not attached to
 * any list here; this adapter borrows its onCreateViewHolder and onBindViewHolder for goods rows,
 * moving each position down by the module count. setData replaces both sources at once and redraws
 * everything, which keeps that offset right.
 */
package com.lanrozo.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.IntentGoodsDetailBean;
import com.lanrozo.shoppingguide.model.NormGoodsBean;
import com.lanrozo.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleRecommendTitleNewVH;
import com.lanrozo.shoppingguide.page.index.home.adapter.vh.pick.HomeModuleSuperBrandVH;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesListBean;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePickGoods;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;
import com.lanrozo.shoppingguide.util.intent.GoodsIntentUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The home "pick" list: the home modules (one row each), then the pick goods in the rows of the
 * shared goods list adapter.
 */
public class RecHomePickAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Module rows use types 1 and 2, and every goods row uses 3, so goods holders are never mixed
     * up with module holders.
     */
    private static final int TYPE_SUPER_BRAND = 1;
    private static final int TYPE_RECOMMEND_TITLE = 2;
    private static final int TYPE_GOODS = 3;

    private final Activity activity;
    private final RecGoodsListAdapter goodsAdapter;
    private List<HomePageModulesListBean> modules = new ArrayList<>();
    /**
     * The pick goods' saving as text, handed to each recommend-title row; it is empty until
     * setData runs.
     */
    private String saving = "";

    public RecHomePickAdapter(Activity activity) {
        this.activity = activity;
        goodsAdapter = new RecGoodsListAdapter(activity, new ArrayList<NormGoodsBean>());
    }

    public void setData(List<HomePageModulesListBean> modules, HomePickGoods pickGoods) {
        this.modules = modules;
        // pickGoods must not be null; concatenating with "" turns the saving into text whatever
        // its type.
        saving = pickGoods.getSaving() + "";
        goodsAdapter.setData(pickGoods.getList());
        notifyDataSetChanged();
    }

    public boolean isModule(int position) {
        // With 3 modules, positions 0 to 2 are modules and positions from 3 on are goods.
        return position < modules.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (!isModule(position)) {
            return TYPE_GOODS;
        }
        // Any module type other than super_brand, null included, gets the recommend-title row,
        // because the literal's equals handles null.
        return "super_brand".equals(modules.get(position).getModule_type()) ? TYPE_SUPER_BRAND : TYPE_RECOMMEND_TITLE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (viewType == TYPE_SUPER_BRAND) {
            return new HomeModuleSuperBrandVH(inflater.inflate(R.layout.item_home_module_super_brand, parent, false), activity);
        }
        if (viewType == TYPE_RECOMMEND_TITLE) {
            return new HomeModuleRecommendTitleNewVH(inflater.inflate(R.layout.item_home_module_recommend_title, parent, false), activity);
        }
        // Goods rows use the holder the inner adapter builds for its view type 0.
        return goodsAdapter.onCreateViewHolder(parent, 0);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the view type, picks the binding, so any holder that is neither
        // module type falls to the goods branch.
        if (holder instanceof HomeModuleSuperBrandVH) {
            ((HomeModuleSuperBrandVH) holder).bindData(modules.get(position));
        } else if (holder instanceof HomeModuleRecommendTitleNewVH) {
            ((HomeModuleRecommendTitleNewVH) holder).bindData(modules.get(position), saving);
        } else {
            // With 3 modules, list position 5 binds goods item 2; the same index is captured for
            // the tap.
            final int goodsPosition = position - modules.size();
            ((RecyclerView.Adapter) goodsAdapter).onBindViewHolder(holder, goodsPosition);
            // This listener is set after the inner adapter's bind, so it replaces any listener
            // that bind put on the same itemView; a tap opens the detail page with from-type
            // 20011.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
                    detailBean.setId(goodsAdapter.getItem(goodsPosition).getId());
                    detailBean.setFromType(20011);
                    GoodsIntentUtil.startGoodsDetail(activity, detailBean);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // The count is the module count plus the goods count, so an empty goods list leaves only
        // the module rows.
        return modules.size() + goodsAdapter.getItemCount();
    }
}
