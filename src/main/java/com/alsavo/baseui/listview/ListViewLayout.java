/*
 * Wraps an XListView with paging controls: the footer text asks the listener for the next page,
 * and the failure text asks for a refresh. The owner reports each load's outcome through showData
 * or showFailure, which decide what is visible. The layout never loads anything itself; all
 * loading goes through the DataLoadListener set with setListLoadCall.
 */
package com.alsavo.baseui.listview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alsavo.baseui.utils.DDScreenUtils;

/**
 * A list with a footer that loads the next page, and a text that retries when the first load
 * fails.
 */
public class ListViewLayout extends FrameLayout {

    private final XListView mListView;
    private final TextView mFooter;
    private final TextView mFailure;
    private DataLoadListener<ListViewLayout> mListener;

    public ListViewLayout(Context context) {
        super(context);
        mListView = new XListView(context);
        addView(mListView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Created once but added to the list only by showData, so it never shows before a page has
        // loaded.
        mFooter = newText("加载更多");
        mFooter.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                load(false);
            }
        });

        mFailure = newText("加载失败，点击重试");
        mFailure.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the reload, so the text does not stay over the list while the
                // refresh runs.
                mFailure.setVisibility(GONE);
                load(true);
            }
        });
        mFailure.setVisibility(GONE);
        // Added after the list and sized to match it, so when visible it covers the list.
        addView(mFailure, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private TextView newText(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setGravity(Gravity.CENTER);
        int padding = DDScreenUtils.dpToPx(16);
        textView.setPadding(padding, padding, padding, padding);
        return textView;
    }

    private void load(boolean isRefresh) {
        // Clicks made before a listener is set do nothing.
        if (mListener != null) {
            mListener.onLoadData(this, isRefresh);
        }
    }

    public void setListLoadCall(DataLoadListener<ListViewLayout> listener) {
        mListener = listener;
    }

    public XListView getListView() {
        return mListView;
    }

    /**
     * Shows the rows; hasMore shows the footer that loads the next page.
     */
    public void showData(boolean hasMore) {
        mFailure.setVisibility(GONE);
        // Removed first, so repeated calls never add the footer twice.
        mListView.removeFooterView(mFooter);
        if (hasMore) {
            mListView.addFooterView(mFooter);
        }
    }

    /**
     * With no rows yet, shows the text that loads the first page again. Rows already shown stay,
     * and the footer asks for the same page again.
     */
    public void showFailure() {
        // getCount includes footer views, so equality means there are no data rows. After a failed
        // first load the counts are 0 and 0; with 10 rows and the footer they are 11 and 1.
        if (mListView.getCount() == mListView.getFooterViewsCount()) {
            mFailure.setVisibility(VISIBLE);
        }
    }
}
