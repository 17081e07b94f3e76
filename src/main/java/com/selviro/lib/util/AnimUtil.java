package com.selviro.lib.util;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

public final class AnimUtil {

    private AnimUtil() {
    }

    /**
     * Shakes the view sideways to draw the eye to it (an unticked agreement box).
     */
    public static void jitterView(View view) {
        float d = view.getResources().getDisplayMetrics().density * 6;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationX", 0, -d, d, -d, d, -d / 2, d / 2, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Turns the view about its centre without end, one turn every seconds seconds.
     */
    public static void startRotateAnimation(View view, float seconds) {
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration((long) (seconds * 1000));
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.startAnimation(rotate);
    }
}
