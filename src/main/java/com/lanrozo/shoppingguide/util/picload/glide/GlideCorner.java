/*
 * A Glide bitmap transformation that draws the source picture into a new bitmap of the same size
 * as a rounded rectangle, and leaves the cut-off corners transparent.
 */
package com.lanrozo.shoppingguide.util.picload.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation that rounds the corners of a picture.
 */
public class GlideCorner extends BitmapTransformation {

    public enum Corner {
        ALL
    }

    private final int radius;

    public GlideCorner(Context context, int radius) {
        super(context);
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The output keeps the source's size, not outWidth and outHeight, and ARGB_8888 gives it
        // the alpha channel that the transparent corners need.
        Bitmap result = Bitmap.createBitmap(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawRoundRect(new RectF(0, 0, result.getWidth(), result.getHeight()), radius, radius, paint);
        return result;
    }

    @Override
    public String getId() {
        // This is Glide's cache key; putting radius in it stops pictures rounded with different
        // radii from sharing a cached result.
        return "GlideCorner" + radius;
    }
}
