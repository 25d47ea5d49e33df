package com.lanrozo.shoppingguide.util.common;

import android.content.res.Resources;

/**
 * dp to px with the screen density. The util.tool DensityUtil import points here.
 */
public class DensityUtil {

    public static int dpToPx(double dp) {
        // Uses the system display metrics rather than a Context's and rounds to the nearest px.
        // For example, 10 dp at density 1.75 gives 18.
        return (int) Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
