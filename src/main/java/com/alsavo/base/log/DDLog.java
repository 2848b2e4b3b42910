/*
 * Thin wrappers over android.util.Log; e and w without a tag log under the tag "DDLog".
 */
package com.alsavo.base.log;

import android.util.Log;

/**
 * The app's log, on android.util.Log.
 */
public class DDLog {

    private static final String TAG = "DDLog";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void w(String msg) {
        Log.w(TAG, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    /**
     * The parts are joined into one message.
     */
    public static void d(String tag, Object... parts) {
        // Parts are joined with no separator, and a null part shows as "null": d("T", "a", 1) logs
        // "a1".
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        Log.d(tag, sb.toString());
    }
}
