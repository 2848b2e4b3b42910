/*
 * A string map that Gson fills straight from a JSON object, with typed reads on top.
 */
package com.alsavo.commons.v2.bean;

import android.text.TextUtils;

import com.alsavo.commons.bean.DDImage;

import java.util.HashMap;

/**
 * An item's values by key: title, brief, date, url, cover ...
 */
public class DDContentBean extends HashMap<String, String> {

    public String getValue(String key) {
        return get(key);
    }

    /**
     * The cover picture, null when the item has none.
     */
    public DDImage getCover() {
        String cover = get("cover");
        // A missing cover and an empty cover both give null, so callers check only for null.
        return TextUtils.isEmpty(cover) ? null : new DDImage(cover);
    }
}
