/*
 * The list passes itself, so one listener can serve several lists.
 */
package com.alsavo.baseui.listview;

/**
 * Asked for data: a refresh from the first page, or the next page.
 */
public interface DataLoadListener<T> {
    void onLoadData(T listView, boolean isRefresh);
}
