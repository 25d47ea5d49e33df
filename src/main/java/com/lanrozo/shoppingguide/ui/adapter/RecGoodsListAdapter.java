/*
 * RecyclerView adapter over its own list of NormGoodsBean. The list is filled through setData or
 * addData, and each change redraws every row. Check state is kept per goods id, not per position.
 * It is shown only while edit mode is on, and switching the mode clears it. onBindViewHolder
 * formats every string from string resources and then hands them, with the click listener, to
 * GoodsVH.bind, which fills the shared fields and sets the click.
 */
package com.lanrozo.shoppingguide.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.NormGoodsBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The goods rows of a goods list: picture, title, coupon, price, original price and sold count; optionally the
 * rank number, or a check box per row in edit mode.
 */
public class RecGoodsListAdapter extends RecyclerView.Adapter<RecGoodsListAdapter.GoodsVH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Activity activity;
    /**
     * The caller's items are copied in, so later changes to the passed list show only after
     * another setData or addData.
     */
    private final List<NormGoodsBean> list = new ArrayList<>();
    /**
     * A set of ids, so rows that share an id are always checked and unchecked together.
     */
    private final Set<String> checkedIds = new HashSet<>();
    private OnItemClickListener onItemClickListener;
    private boolean showRank;
    private boolean editMode;

    public RecGoodsListAdapter(Activity activity, List<NormGoodsBean> list) {
        this.activity = activity;
        setData(list);
    }

    /**
     * A null list leaves the adapter empty, because addData skips null.
     */
    public void setData(List<NormGoodsBean> data) {
        list.clear();
        addData(data);
    }

    /**
     * Null adds nothing, but a full redraw is still requested.
     */
    public void addData(List<NormGoodsBean> data) {
        if (data != null) {
            list.addAll(data);
        }
        notifyDataSetChanged();
    }

    public NormGoodsBean getItem(int position) {
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setShowRank(boolean showRank) {
        this.showRank = showRank;
        notifyDataSetChanged();
    }

    /**
     * Every mode change drops all checks, so each edit session starts with nothing checked.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        checkedIds.clear();
        notifyDataSetChanged();
    }

    /**
     * Reads the id of the goods at this position; a position outside the list makes list.get
     * throw.
     */
    public boolean isChecked(int position) {
        return checkedIds.contains(list.get(position).getId());
    }

    public void setChecked(int position, boolean checked) {
        if (checked) {
            checkedIds.add(list.get(position).getId());
        } else {
            checkedIds.remove(list.get(position).getId());
        }
        // Rebinds only this row, and its check box then reads the set again.
        notifyItemChanged(position);
    }

    public List<String> getCheckedIds() {
        // A copy, so callers can't change the adapter's set; its order follows the HashSet, not
        // the list.
        return new ArrayList<>(checkedIds);
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsVH(LayoutInflater.from(activity).inflate(R.layout.item_rec_goods_list, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        NormGoodsBean goods = list.get(position);
        holder.tvRank.setVisibility(showRank ? View.VISIBLE : View.GONE);
        // The rank is 1-based: position 0 shows 1 and position 9 shows 10.
        holder.tvRank.setText(String.valueOf(position + 1));
        holder.checkbox.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Set on every bind, even outside edit mode, so a recycled holder never keeps another
        // row's check.
        holder.checkbox.setChecked(checkedIds.contains(goods.getId()));
        holder.tvOriginalPrice.setText(activity.getString(R.string.goods_original_price, goods.getOriginal_price()));
        // An overdue value of 1 puts the invalid text in the coupon slot in place of the coupon
        // value.
        holder.bind(activity, goods.getTitle(), goods.getImage(), goods.getOverdue() == 1
                        ? activity.getString(R.string.goods_invalid)
                        : activity.getString(R.string.goods_coupon, goods.getCoupon_value()),
                activity.getString(R.string.goods_price, goods.getPrice()),
                activity.getString(R.string.goods_sell_num, goods.getSell_num()), onItemClickListener);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /** A goods row of item_rec_goods_list; other goods lists bind their rows through it too. */
    public static class GoodsVH extends RecyclerView.ViewHolder {
        final CheckBox checkbox;
        final TextView tvRank;
        final ImageView imgPic;
        final TextView tvTitle;
        final TextView tvCoupon;
        final TextView tvPrice;
        final TextView tvOriginalPrice;
        final TextView tvSellNum;

        public GoodsVH(View itemView) {
            super(itemView);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox_goods);
            tvRank = (TextView) itemView.findViewById(R.id.tv_goods_rank);
            imgPic = (ImageView) itemView.findViewById(R.id.img_goods_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_goods_title);
            tvCoupon = (TextView) itemView.findViewById(R.id.tv_goods_coupon);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_goods_price);
            tvOriginalPrice = (TextView) itemView.findViewById(R.id.tv_goods_original_price);
            tvSellNum = (TextView) itemView.findViewById(R.id.tv_goods_sell_num);
        }

        /**
         * Fills the title, coupon, price, sold count and picture; the rank, check box and original
         * price are left to the caller.
         */
        public void bind(Activity activity, String title, String image, String coupon, String price, String sellNum,
                         final OnItemClickListener onItemClickListener) {
            tvTitle.setText(title);
            tvCoupon.setText(coupon);
            tvPrice.setText(price);
            tvSellNum.setText(sellNum);
            // Uses the application context, so the image request follows the application's
            // lifecycle rather than the activity's.
            Glide.with(activity.getApplicationContext()).load(image).into(imgPic);
            // Each bind sets a new click listener. The position is read at click time, so it is
            // current after rows move, but it can be NO_POSITION (-1) while the row is being
            // removed.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, getAdapterPosition());
                    }
                }
            });
        }
    }
}
