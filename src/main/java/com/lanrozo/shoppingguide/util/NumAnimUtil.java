/*
 * Animates a text view's number from 0 up to value over duration milliseconds, writing each frame
 * through NumberUtil.formatMoney, so a value of 12.5 ends as "12.50".
 */
package com.lanrozo.shoppingguide.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.lanrozo.shoppingguide.util.format.NumberUtil;

/**
 * Counts a money amount up from zero in a text view.
 */
public class NumAnimUtil {

    public static void animateNumber(final TextView textView, float value, long duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, value);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // The cast holds because ofFloat makes the animator produce Float values.
                textView.setText(NumberUtil.formatMoney((Float) animation.getAnimatedValue()));
            }
        });
        animator.start();
    }
}
