/*
 * An ImageView that adds setMaskBg.
 */
package com.alsavo.baseui.widget;

import android.content.Context;
import android.graphics.PorterDuff;
import android.widget.ImageView;

/**
 * An image view that can lay a colour over its picture.
 */
public class DDImageView extends ImageView {

    public DDImageView(Context context) {
        super(context);
    }

    public void setMaskBg(int color) {
        // SRC_ATOP paints the colour only where the picture is opaque, so its shape and
        // transparent areas are kept.
        setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }
}
