/*
 * Shows a paged list of timeline cards. The content view builds a pull-to-refresh list whose load
 * callback calls requestData, and whose adapter makes one DDCardTimeLineView per item. Once the
 * view exists, the JSON config for this view is parsed into a DDCardTimeLineModel that every item
 * view shares, and only then is the first page fetched. Each result, cached or from the network,
 * goes to the adapter and advances the inherited page counter.
 */
package com.alsavo.ui.timeline;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.alsavo.base.http.v2.res.NetCode;
import com.alsavo.base.http.v2.res.ObjectRCB;
import com.alsavo.base.log.DDLog;
import com.alsavo.baseui.container.DDComponentAdapter;
import com.alsavo.baseui.container.DDContainerBase;
import com.alsavo.baseui.dialog.DDToast;
import com.alsavo.baseui.listview.DataLoadListener;
import com.alsavo.baseui.listview.ListViewLayout;
import com.alsavo.baseui.listview.ViewHolder;
import com.alsavo.baseui.listview.ViewHolderDelegate;
import com.alsavo.baseui.listview.XListView;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.v2.bean.DDComponentBean;
import com.alsavo.commons.v3.controller.DDComponentController;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;

import org.json.JSONException;

public class DDCardTimeLineContainer extends DDContainerBase {

    /**
     * Owns the list, its loading and failure states, and the refresh and load-more triggers.
     */
    private ListViewLayout mListViewLayout;

    private DDComponentAdapter mTimeLineAdapter;

    /**
     * Stays null until onViewCreated parses the config; each item view reads it once, when the
     * view is created.
     */
    private DDCardTimeLineModel mDDCardTimeLineModel;

    @Override
    protected boolean isBelowActionBar() {
        return false;
    }

    @Override
    protected boolean isNewComponent() {
        return true;
    }

    @Override
    protected View getContentView(LayoutInflater inflater) {
        mListViewLayout = new ListViewLayout(getContext());
        mListViewLayout.setListLoadCall(new DataLoadListener<ListViewLayout>() {

            @Override
            public void onLoadData(ListViewLayout listView, boolean isRefresh) {
                // Refresh and load-more both come through here; the flag decides whether paging
                // starts over.
                requestData(isRefresh);
            }
        });
        XListView listView = mListViewLayout.getListView();
        // The top padding clears whatever sits above the list: the fixed parent view's height when
        // it is positive, else the action bar's height. It is zero when the module is marked as
        // top.
        int topPadding = father_fixed_viewHeight > 0 ? father_fixed_viewHeight : actionBar.getBarHeight();
        listView.setPadding(module.isTop ? 0 : topPadding, DDScreenUtils.dpToPx(module.uiPaddingBottom));
        listView.setDivider(null);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        mTimeLineAdapter = new DDComponentAdapter(new ViewHolderDelegate() {
            @Override
            public ViewHolder getItemView() {
                // Data loading starts only after the model is set, so items built here get the
                // parsed model rather than null.
                DDCardTimeLineView cardTimeLineView = new DDCardTimeLineView(getContext(), module, listConfig);
                cardTimeLineView.setTimeLineModel(mDDCardTimeLineModel);
                return cardTimeLineView;
            }
        });
        listView.setAdapter(mTimeLineAdapter);
        return mListViewLayout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // If parsing fails, a toast is shown and nothing is fetched, so the list stays empty.
        DDCardTimeLineModel ddCardTimeLineModel = getCardTimeLineModelFromJson();
        if (ddCardTimeLineModel == null) {
            DDToast.showToast(getContext(), "配置文件解析出错");
        } else {
            mDDCardTimeLineModel = ddCardTimeLineModel;
            requestData(true);
        }
    }

    /**
     * 获取时间轴的model
     */
    @Nullable
    private DDCardTimeLineModel getCardTimeLineModelFromJson() {
        DDCardTimeLineModel ddCardTimeLineModel = null;
        // The config is looked up by the module's view id. An empty config and a JSON error both
        // end in a null return.
        String config = DDComponentController.getConfigByFileName(mContext, module.view_id);
        try {
            if (!TextUtils.isEmpty(config)) {
                ddCardTimeLineModel = DDCardTimeLineModel.parseModel(module.view_id, config);
            } else {
                DDLog.e("CardTimeLine - 配置解析错误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ddCardTimeLineModel;
    }

    private void requestData(final boolean isRefresh) {
        // A refresh always asks for page 1. A load-more asks for the stored page, which already
        // points at the next page not yet loaded.
        final int page = isRefresh ? 1 : this.page;
        loadComponentData(String.valueOf(component.id), component, null, page, size, new ObjectRCB<DDComponentBean>() {
            @Override
            public void onSuccess(DDComponentBean t) {
                doResult(t);
            }

            @Override
            public void onError(NetCode code) {
                // The page counter is left alone, so a retry asks for the same page again.
                DDToast.showToast(mContext, code.msg);
                mListViewLayout.showFailure();
            }

            @Override
            public void onCache(DDComponentBean t) {
                // Cached data takes the same path as a network result.
                doResult(t);
            }

            void doResult(DDComponentBean bean) {
                // Results are dropped when the activity is gone or the bean is null, and the page
                // counter is left untouched.
                if (!activityIsNULL() && bean != null) {
                    if (isRefresh) {
                        // A refresh has just loaded page 1, so the next load-more must ask for 2.
                        // Loading page 2 then moves the counter to 3.
                        DDCardTimeLineContainer.this.page = 2;
                    } else {
                        DDCardTimeLineContainer.this.page++;
                    }
                    mTimeLineAdapter.appendData(bean, isRefresh);
                    mListViewLayout.showData(true);
                }
            }
        });
    }

    private String getContainerType() {
        return "time_line_container";
    }
}
