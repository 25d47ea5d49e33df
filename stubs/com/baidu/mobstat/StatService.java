// Stand-in for the Baidu Mobile Stat SDK's StatService (not served by any registry): keeps and logs what is reported.
package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatService {
    /** Everything reported so far, oldest first, e.g. "onPageStart 我的页面". */
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<>());

    private static void record(String entry) {
        RECORDS.add(entry);
        Log.d("StatService", entry);
    }

    public static void onPageStart(Context context, String pageName) {
        record("onPageStart " + pageName);
    }

    public static void onPageEnd(Context context, String pageName) {
        record("onPageEnd " + pageName);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }
}
