/*
 * One timeline list item: a horizontal row with a timeline column on the left and a card on the
 * right. setTimeLineModel gives both the same shared model, and the card is refilled on each
 * setData. A click opens the item's url or, when there is none, hands the item to the controller
 * to switch windows.
 */
package com.alsavo.ui.timeline;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDNavigatorSharePreference;
import com.alsavo.baseui.utils.DDUri;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;
import com.alsavo.commons.control.DDController;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;
import com.alsavo.ui.timeline.widget.CardRootView;
import com.alsavo.ui.timeline.widget.TimeLineRootView;

public class DDCardTimeLineView extends DDComponentBase {
    private TimeLineRootView mTimeLineRootView;

    private CardRootView mCardRootView;

    public DDCardTimeLineView(Context context, DDModule module, DDListConfig listConfig) {
        super(context, module, listConfig);
        init();
    }

    private void init() {
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.HORIZONTAL);
        // Turning off clipping lets the two columns draw past the row's bounds.
        root.setClipChildren(false);
        mTimeLineRootView = TimeLineRootView.generateDefault(mContext);
        root.addView(mTimeLineRootView);
        mCardRootView = CardRootView.generateDefault(mContext);
        root.addView(mCardRootView);
        setContentView(root);
        setClickEvent();
    }

    private void setClickEvent() {
        holder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks before any data is bound, or on a bean without an item, do nothing.
                if (mComponentBean != null && mComponentBean.getItem() != null) {
                    String url = getUrl();
                    if (TextUtils.isEmpty(url)) {
                        // With no url, the controller gets the whole bean and module.
                        DDController.switchWindow(mContext, mComponentBean, mModule);
                    } else {
                        // Before the url opens, it is saved with false in the navigator
                        // preferences and a visible new badge is hidden.
                        DDNavigatorSharePreference.getSp().save(url, false);
                        if (iv_new != null && iv_new.getVisibility() == View.VISIBLE) {
                            iv_new.setVisibility(View.GONE);
                        }
                        DDUri.open(mContext, url);
                    }
                }
            }
        });
    }

    @Override
    public void setData(int position, Object data) {
        // The base call must run first because it sets mContentBean, which the card then renders.
        super.setData(position, data);
        mCardRootView.setData(mContentBean);
    }

    public void setTimeLineModel(DDCardTimeLineModel ddCardTimeLineModel){
        mTimeLineRootView.setTimeLineModel(ddCardTimeLineModel);
        mCardRootView.setTimeLineModel(ddCardTimeLineModel);
    }
}
