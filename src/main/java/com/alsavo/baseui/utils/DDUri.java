/*
 * Sends an ACTION_VIEW intent for a URL; startActivity throws ActivityNotFoundException when no
 * app handles it.
 */
package com.alsavo.baseui.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens links in the app that handles them.
 */
public class DDUri {

    public static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
