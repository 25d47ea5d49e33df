/*
 * Binds every row to one shared layout and picks which views to show from item_type, so there is a
 * single view type. The click listener captures the bound row and calls jump, which starts an
 * activity from the held Activity.
 */
package com.lanrozo.shoppingguide.page.index.category1.adapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.model.db.Goods_Search_Hot_New;
import com.lanrozo.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.lanrozo.shoppingguide.page.search.GoodsSearchProActivity;
import com.lanrozo.shoppingguide.util.common.DensityUtil;

import java.util.List;

/**
 * The rows of one super-category page: item_type 4 shows the title, 2 the banner image, 1 a
 * sub-category's icon and name. A click follows the row's jump: a search opens the search screen
 * with jump_value as the word, a link opens jump_value.
 */
public class CategoryLevel2ListAdapter extends RecyclerView.Adapter<CategoryLevel2ListAdapter.ItemViewHolder> {

    /**
     * Values of jump_type; jump ignores anything else.
     */
    private static final int JUMP_SEARCH = 1;
    private static final int JUMP_LINK = 2;

    private final Activity activity;
    private final List<CategoryLevel2> list;

    public CategoryLevel2ListAdapter(Activity activity, List<CategoryLevel2> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No getItemViewType override, so holders are recycled across row types; onBindViewHolder
        // must therefore set every view's state each time.
        return new ItemViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_category_level2, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CategoryLevel2 item = list.get(position);
        int type = item.getItem_type();
        // Visibility is set both ways because a recycled holder may carry the state of an earlier
        // row: the title is hidden only for banners, the picture only for titles.
        holder.tvTitle.setVisibility(type == 2 ? View.GONE : View.VISIBLE);
        holder.tvTitle.setText(item.getTitle());
        holder.imgPic.setVisibility(type == 4 ? View.GONE : View.VISIBLE);
        // Title rows skip the image load because their picture is hidden.
        if (type != 4) {
            // Height is given in dp and converted to px: 90 for a banner, 50 for a sub-category
            // icon. The layout params object is changed in place.
            holder.imgPic.getLayoutParams().height = DensityUtil.dpToPx(type == 2 ? 90 : 50);
            // Using the application context ties the load to the app instead of the activity.
            Glide.with(activity.getApplicationContext()).load(item.getPic()).into(holder.imgPic);
        }
        // A new listener on each bind captures this row's item, so a recycled holder jumps for the
        // row it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jump(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * For a search, jump_value becomes both the name and the describe of a Goods_Search_Hot_New,
     * passed under "intent_search_data_from". For a link, jump_value is parsed as a Uri and opened
     * with ACTION_VIEW.
     */
    private void jump(CategoryLevel2 item) {
        if (item.getJump_type() == JUMP_SEARCH) {
            Goods_Search_Hot_New word = new Goods_Search_Hot_New();
            word.setName(item.getJump_value());
            word.setDescribe(item.getJump_value());
            Intent intent = new Intent(activity, GoodsSearchProActivity.class);
            intent.putExtra("intent_search_data_from", word);
            activity.startActivity(intent);
        } else if (item.getJump_type() == JUMP_LINK) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getJump_value())));
        }
    }

    /**
     * Looks up the two child views once per inflated row.
     */
    static class ItemViewHolder extends RecyclerView.ViewHolder {
        final ImageView imgPic;
        final TextView tvTitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            imgPic = (ImageView) itemView.findViewById(R.id.img_category_level2_pic);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_category_level2_title);
        }
    }
}
