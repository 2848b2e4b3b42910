/*
 * Reads the row bean that DDController put under EXTRA_BEAN and shows its item's title in a plain
 * TextView that fills the window.
 */
package com.alsavo.commons.control;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alsavo.commons.v2.bean.DDComponentBean;

/**
 * The detail window of an item: shows its title.
 */
public class DDDetailActivity extends Activity {

    /**
     * Package-private, shared with DDController in the same package.
     */
    static final String EXTRA_BEAN = "bean";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DDComponentBean bean = (DDComponentBean) getIntent().getSerializableExtra(EXTRA_BEAN);
        // Requires the extra and an item; a missing title leaves the text empty.
        String title = bean.getItem().getValue("title");
        TextView textView = new TextView(this);
        textView.setText(title);
        setContentView(textView);
    }
}
