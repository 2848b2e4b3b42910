/*
 * Draws the vertical timeline line as a plain View whose only content is its background color. Its
 * width and color come from the model, and its height follows the column.
 */
package com.alsavo.ui.timeline.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.alsavo.base.log.DDLog;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;

public class TimeLineView extends View {
    public static TimeLineView generateDefault(Context context){
        TimeLineView view = new TimeLineView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.MATCH_PARENT);
        // Centering keeps the line under the middle of the indicator when the column is wider than
        // the line.
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        view.setLayoutParams(lp);
        return view;
    }
    
    public TimeLineView(Context context) {
        super(context);
    }

    public TimeLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    /**
     * Edits the LinearLayout.LayoutParams from generateDefault in place, so the view must have
     * them before this call. A color that fails to parse keeps the previous background.
     */
    public void update(DDCardTimeLineModel ddCardTimeLineModel){
        int width = ddCardTimeLineModel.getTimeline_width();
        
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        lp.width = getAdapterSize(width);
        
        String color = ddCardTimeLineModel.getTimeline_color();
        try {
        	setBackgroundColor(Color.parseColor(color));
		} catch (Exception e) {
			DDLog.w("caught unknown color when TimeLineView setBackgroundColor");
		}
    }
    
    private int getAdapterSize(int size){
        return DDScreenUtils.dpToPx(size);
    }

}
