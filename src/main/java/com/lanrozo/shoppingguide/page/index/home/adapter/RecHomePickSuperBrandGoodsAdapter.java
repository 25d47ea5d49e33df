/*
 * Binds a list of module goods into rows of picture, title and price, and reports taps through an
 * optional listener. The list is kept by reference: setData swaps it and redraws every row, and
 * getItem reads from that same list, so a listener can map a tapped position back to its goods.
 * The list given to the constructor must not be null, because getItemCount reads its size.
 */
package com.lanrozo.shoppingguide.page.index.home.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.home.bean.HomePageModulesDataBean;
import com.lanrozo.shoppingguide.util.format.NumberUtil;
import com.lanrozo.shoppingguide.util.picload.PicLoadUtil;
import com.lanrozo.shoppingguide.util.picload.glide.GlideCorner;

import java.util.List;

/**
 * The horizontal goods row of a super-brand module: picture, title and price per goods.
 */
public class RecHomePickSuperBrandGoodsAdapter extends RecyclerView.Adapter<RecHomePickSuperBrandGoodsAdapter.GoodsVH> {

    private final Activity activity;
    /**
     * Read by getItem, bind and getItemCount alike, so all three always see the same list.
     */
    private List<HomePageModulesDataBean.NormGoodsBean> data;
    private OnItemClickListener listener;

    public RecHomePickSuperBrandGoodsAdapter(Activity activity, List<HomePageModulesDataBean.NormGoodsBean> data) {
        this.activity = activity;
        this.data = data;
    }

    public void setData(List<HomePageModulesDataBean.NormGoodsBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public HomePageModulesDataBean.NormGoodsBean getItem(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_rec_home_pick_super_brand_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, final int position) {
        HomePageModulesDataBean.NormGoodsBean goods = data.get(position);
        holder.title.setText(goods.getTitle());
        // The price is formatted by NumberUtil.formatMoney, not shown raw.
        holder.price.setText(NumberUtil.formatMoney(goods.getPrice()));
        // The picture loads through the application context with corner arguments 8 and 0 and
        // GlideCorner.Corner.ALL, into the holder's ImageView.
        PicLoadUtil.load(activity.getApplicationContext(), 8, 0, GlideCorner.Corner.ALL, goods.getImage(), holder.pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap does nothing; the position reported is the one this
                // row was bound with.
                if (listener != null) {
                    listener.onItemClick(view, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Finds its three views once, when the holder is created, so each bind only sets their
     * content.
     */
    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView pic;
        final TextView title;
        final TextView price;

        GoodsVH(View itemView) {
            super(itemView);
            pic = (ImageView) itemView.findViewById(R.id.img_super_brand_goods_pic);
            title = (TextView) itemView.findViewById(R.id.tv_super_brand_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_super_brand_goods_price);
        }
    }
}
