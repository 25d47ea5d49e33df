package com.lanrozo.shoppingguide.util;

import android.content.Context;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app716086.R;
import com.lanrozo.shoppingguide.util.common.DensityUtil;

/**
 * Fades the title bar's background in as the page scrolls down.
 */
public class TitleScrollUtil {

    /**
     * Scrolled distance over which the background goes from transparent to opaque.
     */
    private static final int FADE_DP = 120;

    public static void updateTitle(Context context, int y, int oldY, LinearLayout titleBase) {
        if (context == null || titleBase == null || y == oldY) {
            return;
        }
        // Alpha grows linearly over FADE_DP. At density 2 that is 240 px, so y 120 gives 127. A
        // negative y counts as 0, and 240 px or more stays at 255.
        int alpha = Math.min(255, Math.max(0, y) * 255 / DensityUtil.dpToPx(FADE_DP));
        int color = context.getResources().getColor(R.color.color_goods_detail_name_lab);
        // Keeps the colour's RGB and replaces its alpha.
        titleBase.setBackgroundColor((alpha << 24) | (color & 0xFFFFFF));
    }
}
