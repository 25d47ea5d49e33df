package com.lanrozo.shoppingguide.util.system;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Reads the clipboard through the application context given to init.
 */
public class ClipboardUtil {

    private static Context appContext;

    /**
     * Must be called before getText. Only the application context is kept.
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /**
     * The clipboard's text, or null when it holds none.
     */
    public static String getText() {
        // Returns null before init has run.
        if (appContext == null) {
            return null;
        }
        ClipboardManager manager = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager == null ? null : manager.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // Only the first item's text is read. A clip whose first item has no text gives null.
        return clip.getItemAt(0).getText().toString();
    }
}
