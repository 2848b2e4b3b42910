/*
 * Backs a list with the rows of a component. appendData adds the children of each loaded page, and
 * getView binds the row at a position into a ViewHolder from the delegate, reusing holders through
 * the row view's tag. Calls belong on the main thread, since they notify the list.
 */
package com.alsavo.baseui.container;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.listview.ViewHolderDelegate;
import com.alsavo.commons.v2.bean.DDComponentBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of a component's pages. Row views come from the delegate and are reused.
 */
public class DDComponentAdapter extends BaseAdapter {

    private final ViewHolderDelegate mDelegate;
    private final List<DDComponentBean> mRows = new ArrayList<>();

    public DDComponentAdapter(ViewHolderDelegate delegate) {
        mDelegate = delegate;
    }

    /**
     * A refresh replaces the rows with the page's children; otherwise they are appended.
     */
    public void appendData(DDComponentBean page, boolean isRefresh) {
        if (isRefresh) {
            mRows.clear();
        }
        // A page without children still notifies the list, so a refresh with no children empties
        // it.
        if (page.children != null) {
            mRows.addAll(page.children);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mRows.size();
    }

    @Override
    public DDComponentBean getItem(int position) {
        return mRows.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change across refreshes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = mDelegate.getItemView();
            // The tag ties the view back to its holder, so a recycled convertView can be rebound
            // without building a new row.
            viewHolder.holder.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.setData(position, getItem(position));
        return viewHolder.holder;
    }
}
