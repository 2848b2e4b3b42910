/*
 * Wraps the private "dd_navigator" shared preferences. getSp reaches them through the application
 * context, so DDApplication.onCreate must have run first.
 */
package com.alsavo.baseui.context;

import android.content.Context;
import android.content.SharedPreferences;

import com.alsavo.base.context.DDApplication;

/**
 * The navigator's preferences, such as the links that have been opened.
 */
public class DDNavigatorSharePreference {

    private static final String NAME = "dd_navigator";

    private final SharedPreferences mSp;

    private DDNavigatorSharePreference(SharedPreferences sp) {
        mSp = sp;
    }

    public static DDNavigatorSharePreference getSp() {
        // Each call makes a new wrapper, but Android returns the same SharedPreferences object for
        // the same name, so all wrappers see the same data.
        return new DDNavigatorSharePreference(DDApplication.getApp().getSharedPreferences(NAME, Context.MODE_PRIVATE));
    }

    public void save(String key, boolean value) {
        // apply updates memory at once and writes to disk in the background.
        mSp.edit().putBoolean(key, value).apply();
    }
}
