package com.lanrozo.shoppingguide.util.system;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Any view in the window can close the keyboard, because only its window token is used.
 */
public class KeyboardUtil {

    /**
     * Hides the soft keyboard of the view's window; flags as InputMethodManager.hideSoftInputFromWindow takes them.
     */
    public static void hideKeyboard(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            // Whether the keyboard was actually hidden is not reported.
            manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
        }
    }
}
