/*
 * Pixel helpers based on the system display metrics.
 */
package com.alsavo.baseui.utils;

import android.content.res.Resources;

/**
 * Screen size and dp to px.
 */
public class DDScreenUtils {

    /** The screen's width in px. */
    public static final int WIDTH = Resources.getSystem().getDisplayMetrics().widthPixels;

    public static int dpToPx(int dp) {
        // Rounds to the nearest px: at density 2.625, 16 dp gives 42.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
