/*
 * A plain ListView with an extra padding setter for top and bottom.
 */
package com.alsavo.baseui.listview;

import android.content.Context;
import android.widget.ListView;

/**
 * The list of a ListViewLayout.
 */
public class XListView extends ListView {

    public XListView(Context context) {
        super(context);
    }

    /**
     * Sets the top and bottom padding, keeping the sides.
     */
    public void setPadding(int top, int bottom) {
        // setPadding(20, 0) keeps the left and right padding and sets the top to 20 px and the
        // bottom to 0.
        setPadding(getPaddingLeft(), top, getPaddingRight(), bottom);
    }
}
