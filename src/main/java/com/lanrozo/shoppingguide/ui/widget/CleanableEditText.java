/*
 * Edit text that shows a clear icon as its right compound drawable only while it holds text, and
 * empties itself when a touch ends over that icon. A text watcher keeps the icon in step with the
 * text, and onTouchEvent handles the tap.
 */
package com.lanrozo.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.dataoke.shoppingguide.app716086.R;

/**
 * An edit text with a clear button at its right end while it holds text; a tap on the button empties it.
 */
public class CleanableEditText extends EditText {

    private final Drawable clearDrawable;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clearDrawable = context.getDrawable(R.drawable.ic_edit_clear);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                Drawable[] drawables = getCompoundDrawables();
                // Keeps the left, top and bottom drawables; index 2, the right one, becomes the
                // icon when the length is above 0 and null otherwise.
                setCompoundDrawablesWithIntrinsicBounds(drawables[0], drawables[1],
                        s.length() > 0 ? clearDrawable : null, drawables[3]);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the up event counts, and only while the icon is shown; the hit zone runs from
        // getWidth() minus getTotalPaddingRight() to the right edge, padding included.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() >= getWidth() - getTotalPaddingRight()) {
            // This fires afterTextChanged, which removes the icon again.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
