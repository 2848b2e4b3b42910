/*
 * Lays out the timeline column beside a card, with the indicator on top and the vertical line
 * below it in a vertical LinearLayout. setTimeLineModel styles both children from the model and
 * then sets the column's own left margin and width.
 */
package com.alsavo.ui.timeline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;

public class TimeLineRootView extends LinearLayout {
    private static final String TAG = "TimeLineRootView";
    
    private TimeLineIndicator mTimeLineIndicator;
    private TimeLineView mTimeLineView;
    
    public static TimeLineRootView generateDefault(Context context){
        TimeLineRootView timeLineRootView = new TimeLineRootView(context);
        // Full parent height lets the line below the indicator stretch down the column; the width
        // is later replaced by the model's timeline width.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        timeLineRootView.setLayoutParams(lp);
        return timeLineRootView;
    }
    
    public TimeLineRootView(Context context) {
        super(context);
        init();
    }

    public TimeLineRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init(){
        setOrientation(VERTICAL);
        // The column is set to the line's width, so an indicator wider than that would be cut off
        // at the column's edges without this.
        setClipChildren(false);
        mTimeLineIndicator = TimeLineIndicator.generateDefault(getContext());
        mTimeLineView = TimeLineView.generateDefault(getContext());
        addView(mTimeLineIndicator);
        addView(mTimeLineView);
        
    }
    
    /**
     * Needs LinearLayout.LayoutParams on this view, as generateDefault provides. The children are
     * styled first, then setLayoutParams applies the converted left margin and width. The width
     * comes from the same model value TimeLineView uses, so the column is exactly as wide as the
     * line.
     */
    public void setTimeLineModel(DDCardTimeLineModel ddCardTimeLineModel){
        mTimeLineView.update(ddCardTimeLineModel);
        mTimeLineIndicator.setIndicatorModel(ddCardTimeLineModel);
        int leftMargin = ddCardTimeLineModel.getTimeline_margin_left();
        
        int width = ddCardTimeLineModel.getTimeline_width();
        
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.leftMargin = getAdapterSize(leftMargin);
        lp.width = getAdapterSize(width);
        setLayoutParams(lp);
    
    }
    
    private int getAdapterSize(int size){
        return DDScreenUtils.dpToPx(size);
    }
    
}
