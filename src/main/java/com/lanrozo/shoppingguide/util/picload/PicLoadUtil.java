package com.lanrozo.shoppingguide.util.picload;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.lanrozo.shoppingguide.util.picload.glide.GlideCorner;

/**
 * Loads pictures with Glide.
 */
public class PicLoadUtil {

    /**
     * Loads url into imageView with its corners rounded by radius px (Corner.ALL is the only kind).
     */
    public static void load(Context context, int radius, int margin, GlideCorner.Corner corner, String url, ImageView imageView) {
        // Each call makes a new GlideCorner. Its id contains only radius, so loads with equal
        // radii share cached results.
        Glide.with(context).load(url).transform(new GlideCorner(context, radius)).into(imageView);
    }
}
