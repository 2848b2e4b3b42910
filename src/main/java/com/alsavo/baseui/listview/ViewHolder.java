/*
 * Subclasses must set holder to their row view before the adapter returns it.
 */
package com.alsavo.baseui.listview;

import android.view.View;

/**
 * A list row: its view and how data is bound to it.
 */
public abstract class ViewHolder {

    public View holder;

    public abstract void setData(int position, Object data);
}
