/*
 * Shows the round marker at the top of a timeline column, sized and loaded from a
 * DDCardTimeLineModel. generateDefault supplies the LinearLayout.LayoutParams that
 * setIndicatorModel edits in place. In preview mode the image comes from a preview resource file
 * named in the model; otherwise it comes from a bundled drawable looked up by name. Either way it
 * is cropped to a circle.
 */
package com.alsavo.ui.timeline.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alsavo.base.context.DDApplication;
import com.alsavo.base.image.CropCircleTransformation;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.base.log.DDLog;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.commons.config.DDConfig;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;

import java.io.File;

public class TimeLineIndicator extends ImageView {
    private static final boolean DEBUG = false;
    private static final String TAG = "TimeLineIndicator";
    
    /**
     * The marker is content-sized and centered in its vertical column until setIndicatorModel
     * gives it a fixed square size.
     */
    public static TimeLineIndicator generateDefault(Context context){
        TimeLineIndicator ti = new TimeLineIndicator(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
        		LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        ti.setLayoutParams(lp);
        return ti;
    }
    
    public TimeLineIndicator(Context context) {
        super(context);
    }

    public TimeLineIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorModel(DDCardTimeLineModel cardTimeLineModel){
        int width = cardTimeLineModel.getIndicator_width_height();
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
        // Width and height get the same converted value, so the marker is square and the circle
        // crop fills it.
        lp.width = lp.height = DDScreenUtils.dpToPx(width);
        
        DDCardTimeLineModel.TimelineIndicatorBean timelineIndicatorBean = cardTimeLineModel.getTimeline_indicator();
        String imageName = timelineIndicatorBean.getImage();
        // Preview builds load a file found by image name and app guid, passing the model's URL
        // too. If the app config or its info is missing, nothing is loaded and the old image
        // stays.
        if (DDApplication.isPreview()) {
        	if (DDConfig.appConfig != null && 
					DDConfig.appConfig.appInfo != null) {
				File imgFile = DDApplication.getPreResFile(imageName, DDConfig.appConfig.appInfo.guid);
				DDImageLoader.loadFile(getContext(), timelineIndicatorBean.getImg_url(), this, imgFile, new CropCircleTransformation(getContext()));
			}
		}else{
            // Drawable names carry no extension, so everything from the first dot on is dropped;
            // for example, marker.png becomes marker. getImage must not return null here, since
            // contains would throw.
            if (imageName.contains(".")) {
                imageName = imageName.split("\\.")[0];
            }
            final int resId = DDApplication.getDrawableResId(imageName);
            // A non-positive id is treated as not found: only a warning is logged and the current
            // image is kept.
            if (resId > 0) {
				DDImageLoader.loadImage(getContext(), resId, this, new CropCircleTransformation(getContext()));
			}else{
				DDLog.w(TAG, "indicator drawable = null");
			}
		}
        
    }
    
}
