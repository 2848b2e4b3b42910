/*
 * Base of list rows. Subclasses build their view and call setContentView. The adapter's setData
 * stores the row bean and its item, so getUrl and subclass code can read the item's values.
 */
package com.alsavo.baseui.container;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v2.bean.DDContentBean;

/**
 * A row of a component's list, bound to one DDComponentBean and its item.
 */
public class DDComponentBase extends ViewHolder {

    protected Context mContext;
    protected DDModule mModule;
    protected DDComponentBean mComponentBean;
    protected DDContentBean mContentBean;
    /** The row's "new" badge; null in rows that have none. */
    protected ImageView iv_new;

    public DDComponentBase(Context context, DDModule module, DDListConfig listConfig) {
        mContext = context;
        mModule = module;
    }

    protected void setContentView(View view) {
        // Stores the view in holder, which the adapter tags and returns as the row.
        holder = view;
    }

    @Override
    public void setData(int position, Object data) {
        mComponentBean = (DDComponentBean) data;
        // Runs on every rebind, so these fields always describe the row the view currently shows.
        mContentBean = mComponentBean.getItem();
    }

    /**
     * The item's link, null when it has none.
     */
    protected String getUrl() {
        // Valid only after setData has run.
        return mContentBean.getValue("url");
    }
}
