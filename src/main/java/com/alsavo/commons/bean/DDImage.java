/*
 * Builds sized picture URLs from one base URL.
 */
package com.alsavo.commons.bean;

/**
 * A picture on the content server.
 */
public class DDImage {

    private final String url;

    public DDImage(String url) {
        this.url = url;
    }

    /**
     * The picture's URL for a width and height in px.
     */
    public String getImageUrl(int width, int height) {
        return url + (url.contains("?") ? "&" : "?") + "w=" + width + "&h=" + height;
    }
}
