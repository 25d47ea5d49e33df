package com.lanrozo.shoppingguide.page.search;

import android.app.Activity;

/**
 * Minimal placeholder (super-category branch) so the super-category tab can open the search screen by
 * class name; the search screen's own class replaces it.
 */
public class GoodsSearchProActivity extends Activity {
}
