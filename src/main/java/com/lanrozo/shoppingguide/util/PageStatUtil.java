package com.lanrozo.shoppingguide.util;

import android.content.Context;

import com.baidu.mobstat.StatService;

/**
 * Records a page view with the analytics service. The screens call it under six names, all the
 * same record; PageUtil.onPageVisible is one of them.
 */
public class PageStatUtil {

    public static void recordPage(Context context, String pageName) {
        // All six names end in this one "page_view" event, labelled by pageName. The reports
        // cannot tell which name was called.
        StatService.onEvent(context, "page_view", pageName);
    }

    public static void onPageShow(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void record(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void trackPage(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void recordPageView(Context context, String pageName) {
        recordPage(context, pageName);
    }

    public static void onPageVisible(Context context, String pageName) {
        recordPage(context, pageName);
    }
}
