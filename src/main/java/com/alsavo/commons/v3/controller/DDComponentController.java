/*
 * Reads config files from the app's assets by base name.
 */
package com.alsavo.commons.v3.controller;

import android.content.Context;

import com.alsavo.base.utils.DDIOUtils;

import java.io.IOException;

/**
 * Reads the config files bundled in assets.
 */
public class DDComponentController {

    /**
     * The text of assets/name.json, null when it is missing.
     */
    public static String getConfigByFileName(Context context, String name) {
        try {
            return DDIOUtils.readText(context.getAssets().open(name + ".json"));
        } catch (IOException e) {
            // AssetManager.open throws FileNotFoundException, an IOException, for a missing file.
            // Any read failure therefore gives null, and parseBean then also returns null.
            return null;
        }
    }
}
