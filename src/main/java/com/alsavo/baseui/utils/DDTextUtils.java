/*
 * Turns off the extra top and bottom font padding of every text view given.
 */
package com.alsavo.baseui.utils;

import android.widget.TextView;

/**
 * Text view settings.
 */
public class DDTextUtils {

    public static void excludeFontPadding(TextView[] textViews) {
        for (TextView textView : textViews) {
            textView.setIncludeFontPadding(false);
        }
    }
}
