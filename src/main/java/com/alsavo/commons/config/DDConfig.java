/*
 * Global static holder of the parsed app config; Gson fills the nested classes by field name.
 */
package com.alsavo.commons.config;

import java.util.List;

/**
 * The app config, read from assets/app.json when the application starts.
 */
public class DDConfig {

    /**
     * Null until DDApplication.onCreate runs, and still null if app.json is missing or unparsable.
     */
    public static AppConfig appConfig;

    public static class AppConfig {
        public AppInfo appInfo;
        /** Base URL of the content API. */
        public String api;
        public boolean preview;
        public List<DDModule> modules;
    }

    public static class AppInfo {
        public String guid;
    }
}
