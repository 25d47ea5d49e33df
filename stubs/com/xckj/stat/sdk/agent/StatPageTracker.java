// Stand-in for the xckj stat SDK's page tracker (not served by any registry): keeps and logs what is reported.
package com.xckj.stat.sdk.agent;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StatPageTracker {
    /** Everything reported so far, oldest first, e.g. "onPageStart IndexHomeFragment" or "onPageEnd". */
    public static final List<String> RECORDS = Collections.synchronizedList(new ArrayList<>());

    private static void record(String entry) {
        RECORDS.add(entry);
        Log.d("StatPageTracker", entry);
    }

    public static void onPageStart(String pageName) {
        record("onPageStart " + pageName);
    }

    public static void onPageEnd() {
        record("onPageEnd");
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("onEvent " + eventId + " " + label);
    }
}
