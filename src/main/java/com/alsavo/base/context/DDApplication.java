/*
 * Holds the application as a static context and, at start, parses the bundled app.json into
 * DDConfig.appConfig, which the rest of the code reads as global state. The static helpers work
 * only after onCreate has set sApp.
 */
package com.alsavo.base.context;

import android.app.Application;
import android.content.Context;

import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.commons.v3.controller.DDComponentController;

import java.io.File;

/**
 * The application: loads the app config from assets/app.json into DDConfig.appConfig.
 */
public class DDApplication extends Application {

    private static DDApplication sApp;

    @Override
    public void onCreate() {
        super.onCreate();
        sApp = this;
        // Leaves appConfig null when the file is missing or not valid JSON, because both helpers
        // return null in those cases.
        DDConfig.appConfig = DDJsonUtils.parseBean(DDComponentController.getConfigByFileName(this, "app"), DDConfig.AppConfig.class);
    }

    public static Context getApp() {
        return sApp;
    }

    /**
     * Preview mode is the app config's preview flag.
     */
    public static boolean isPreview() {
        return DDConfig.appConfig != null && DDConfig.appConfig.preview;
    }

    /**
     * A resource sent for the preview of app guid: files/preview/guid/name.
     */
    public static File getPreResFile(String name, String guid) {
        // For guid "g" and name "a.png" this is preview/g/a.png under the app's private files
        // directory.
        return new File(sApp.getFilesDir(), "preview/" + guid + "/" + name);
    }

    /**
     * The bundled drawable's id by name, 0 when there is none.
     */
    public static int getDrawableResId(String name) {
        // getIdentifier returns 0 for an unknown name, so callers must check the id before using
        // it.
        return sApp.getResources().getIdentifier(name, "drawable", sApp.getPackageName());
    }
}
