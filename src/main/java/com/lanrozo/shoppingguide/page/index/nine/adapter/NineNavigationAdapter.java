/*
 * Binds the 9.9 page's navigation entries, one row per element of the list given at construction.
 * Each row shows the entry's title and loads its icon with Glide through the application context.
 * A click parses the entry's jump string as a URI and starts an ACTION_VIEW activity for it. A
 * null list counts as empty.
 */
package com.lanrozo.shoppingguide.page.index.nine.adapter;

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
import com.lanrozo.shoppingguide.page.index.nine.bean.NineNewDataBean;

import java.util.List;

/**
 * The 9.9 page's navigation entries: icon and title; a click opens the entry's jump link.
 */
public class NineNavigationAdapter extends RecyclerView.Adapter<NineNavigationAdapter.NavigationVH> {

    private final Activity activity;
    private final List<NineNewDataBean.NavigationBean> list;

    public NineNavigationAdapter(Activity activity, List<NineNewDataBean.NavigationBean> list) {
        this.activity = activity;
        this.list = list;
    }

    @Override
    public NavigationVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching it, because RecyclerView adds the row
        // itself.
        return new NavigationVH(LayoutInflater.from(activity).inflate(R.layout.item_nine_new_navigation, parent, false));
    }

    @Override
    public void onBindViewHolder(NavigationVH holder, int position) {
        // Final so that the click listener captures the entry bound at this moment; binding the
        // holder again replaces the listener with one for the new entry.
        final NineNewDataBean.NavigationBean navigation = list.get(position);
        holder.tvTitle.setText(navigation.getTitle());
        Glide.with(activity.getApplicationContext()).load(navigation.getIcon()).into(holder.imgIcon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Which activity answers depends on the jump link's scheme. If nothing can handle
                // it, startActivity throws ActivityNotFoundException.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(navigation.getJump())));
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so no bind ever reads from it.
        return list == null ? 0 : list.size();
    }

    static class NavigationVH extends RecyclerView.ViewHolder {
        final ImageView imgIcon;
        final TextView tvTitle;

        NavigationVH(View itemView) {
            super(itemView);
            imgIcon = (ImageView) itemView.findViewById(R.id.img_nine_navigation_icon);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_nine_navigation_title);
        }
    }
}
