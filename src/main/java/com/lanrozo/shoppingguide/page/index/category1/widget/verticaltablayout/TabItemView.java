/*
 * Declares a checkable FrameLayout base for tab items; subclasses supply the checked state.
 */
package com.lanrozo.shoppingguide.page.index.category1.widget.verticaltablayout;

import android.content.Context;
import android.widget.Checkable;
import android.widget.FrameLayout;

public abstract  class TabItemView extends FrameLayout implements Checkable {
    public TabItemView(Context context) {
        super(context);
    }
}
