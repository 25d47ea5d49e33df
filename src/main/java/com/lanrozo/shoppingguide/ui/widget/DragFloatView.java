/*
 * Frame layout that moves itself by translation when dragged. onInterceptTouchEvent takes the
 * gesture from the children once the finger passes the touch slop. After that, onTouchEvent shifts
 * the view by each move's delta, and both methods share downX and downY as the last pointer
 * position.
 */
package com.lanrozo.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A floating container the user can drag around; taps still reach its children.
 */
public class DragFloatView extends FrameLayout {

    private float downX;
    private float downY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getRawX();
            downY = event.getRawY();
            dragging = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            // Raw screen coordinates, because the view moves under the finger. Example: with a
            // slop of 8, a move of 10px on either axis starts the drag.
            dragging = Math.abs(event.getRawX() - downX) > slop || Math.abs(event.getRawY() - downY) > slop;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setTranslationX(getTranslationX() + event.getRawX() - downX);
            setTranslationY(getTranslationY() + event.getRawY() - downY);
            // The reference moves with each step, so every delta is added only once.
            downX = event.getRawX();
            downY = event.getRawY();
        }
        // Claims every event, so the rest of the gesture stays with this view.
        return true;
    }
}
