/*
 * Starts DDDetailActivity with the row bean as a serializable extra.
 */
package com.alsavo.commons.control;

import android.content.Context;
import android.content.Intent;

import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDComponentBean;

/**
 * Opens the windows that rows lead to.
 */
public class DDController {

    /**
     * Opens the detail window of the row's item.
     */
    public static void switchWindow(Context context, DDComponentBean bean, DDModule module) {
        Intent intent = new Intent(context, DDDetailActivity.class);
        // The whole bean is serialized into the intent, including any children it holds.
        intent.putExtra(DDDetailActivity.EXTRA_BEAN, bean);
        context.startActivity(intent);
    }
}
