/*
 * Converts dp and sp sizes into whole pixels for the context's screen.
 */
package com.selviro.lib.util;

import android.content.Context;
import android.util.TypedValue;

public final class DisplayUtil {

    private DisplayUtil() {
    }

    public static int dpToPx(Context context, float dp) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 is 27.5, which gives 28.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
