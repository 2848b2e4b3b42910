/*
 * A styled TextView used as the title bar. DDContainerBase uses getBarHeight for both the bar's
 * height and the content's top margin, so the two match.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;

/**
 * A plain bar that shows a title.
 */
public class DDActionBar extends TextView {

    public DDActionBar(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#3F51B5"));
        setTextColor(Color.WHITE);
        setTextSize(18);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(DDScreenUtils.dpToPx(16), 0, DDScreenUtils.dpToPx(16), 0);
    }

    public int getBarHeight() {
        // Converted on each call: 48 dp is 126 px at density 2.625.
        return DDScreenUtils.dpToPx(48);
    }
}
