package com.lanrozo.shoppingguide.page.index.ddq.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.page.index.ddq.bean.DdqNewListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods rows of a rush-buy round: picture, title, coupon, price and sold count.
 */
public class DdqNewListAdapter extends RecyclerView.Adapter<DdqNewListAdapter.GoodsVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    private final List<DdqNewListBean> list = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public DdqNewListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setData(List<DdqNewListBean> data) {
        list.clear();
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public DdqNewListBean getItem(int position) {
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_rec_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final GoodsVH holder, int position) {
        DdqNewListBean goods = list.get(position);
        holder.tvTitle.setText(goods.getTitle());
        holder.tvCoupon.setText(activity.getString(R.string.ddq_goods_coupon, goods.getCoupon_value()));
        holder.tvPrice.setText(activity.getString(R.string.ddq_goods_price, goods.getPrice()));
        holder.tvSellNum.setText(activity.getString(R.string.ddq_goods_sell_num, goods.getSell_num()));
        Glide.with(activity.getApplicationContext()).load(goods.getImage()).into(holder.imgPic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class GoodsVH extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final TextView tvTitle;
        final TextView tvCoupon;
        final TextView tvPrice;
        final TextView tvSellNum;

        GoodsVH(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvSellNum = (TextView) itemView.findViewById(R.id.tv_goods_sell_num);
        }
    }
}
