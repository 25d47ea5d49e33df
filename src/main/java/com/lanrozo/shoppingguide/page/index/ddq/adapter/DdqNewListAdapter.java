/*
 * Lists one rush-buy round's goods by reusing RecGoodsListAdapter's GoodsVH and item layout, so
 * these rows look and click like that adapter's rows. Each bind formats coupon, price and sold
 * count through string resources and passes them, along with the click listener, to GoodsVH.bind.
 */
package com.lanrozo.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.lanrozo.shoppingguide.ui.adapter.RecGoodsListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of a rush-buy round: picture, title, coupon, price and sold count.
 */
public class DdqNewListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsVH> {

    private final Activity activity;
    /**
     * Owned by the adapter: setData copies items in, so later changes to the caller's list are not
     * seen.
     */
    private final List<DdqNewListBean> list = new ArrayList<>();
    private RecGoodsListAdapter.OnItemClickListener onItemClickListener;

    public DdqNewListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DdqNewListBean> data) {
        list.clear();
        // Null clears the list and leaves the adapter empty.
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public DdqNewListBean getItem(int position) {
        // The position must be between 0 and getItemCount() - 1, or list.get throws
        // IndexOutOfBoundsException.
        return list.get(position);
    }

    /**
     * The listener is passed to GoodsVH.bind on each bind, so rows bound before this call were
     * given the earlier value.
     */
    public void setOnItemClickListener(RecGoodsListAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public RecGoodsListAdapter.GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecGoodsListAdapter.GoodsVH(
                LayoutInflater.from(activity).inflate(R.layout.item_rec_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecGoodsListAdapter.GoodsVH holder, int position) {
        DdqNewListBean goods = list.get(position);
        // Each resource string takes one argument, the raw field value.
        holder.bind(activity, goods.getTitle(), goods.getImage(),
                activity.getString(R.string.ddq_goods_coupon, goods.getCoupon_value()),
                activity.getString(R.string.ddq_goods_price, goods.getPrice()),
                activity.getString(R.string.ddq_goods_sell_num, goods.getSell_num()), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
