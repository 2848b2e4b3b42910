/*
 * Builds a list item that shows a title and a cover image, with an image view for a play icon. The
 * image takes the full item width, and its height follows the config's width-to-height ratio.
 * initViewStyle inflates the layout once and lays out the image area. setData fills the title and
 * loads the cover, but only when the base class reports that the content needs an update.
 */
package com.alsavo.app.listui6;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.context.DDUIApplication;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

public class ItemView6 extends DDComponentBase {

	@InjectByName
	private DDTextView tv_title;
	@InjectByName
	private ImageView ic_play;

    private int picWidth;
    private int picHeight;

	public ItemView6(Context context, DDModule module, DDListConfig listConfig) {
		super(context, module, listConfig);
        // Layout setup runs right after the base constructor, so the fields below are ready before
        // any setData call.
        initViewStyle();
    }

    @Override
    protected void initViewStyle() {
        DDListConfig listConfig = mListConfig;
        // The layout is inflated and bound only the first time. Later calls to initViewStyle reuse
        // the same holder and only apply the sizes again.
        if (holder == null) {
            holder = DDUIApplication
                    .getView(mContext, R.layout.item_6);
            Injection.init2(this, holder);
        }
        initView();
        tv_title.init(listConfig.title);
        // The image width is getWidth() less both margins and both item paddings, each converted
        // with to320.
        picWidth = getWidth()
                - DDScreenUtils.to320(listConfig.marginLeft)
                - DDScreenUtils.to320(listConfig.marginRight)
                - DDScreenUtils.to320(listConfig.itemPaddingLeft)
                - DDScreenUtils.to320(listConfig.itemPaddingRight);
        // Height follows the ratio and is truncated. For example, 600 * 0.5625 = 337.5 gives 337.
        // This reads indexPic directly, so the config must have an indexPic here.
        picHeight = (int) (picWidth * listConfig.indexPic.whScale);
        // The cast requires indexpic_layout to sit in a LinearLayout. The image area fills the
        // width and uses the computed height.
        LinearLayout.LayoutParams picParams = (LinearLayout.LayoutParams) indexpic_layout
                .getLayoutParams();
        picParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
        picParams.height = picHeight;
        picParams.gravity = Gravity.CENTER;
        indexpic_layout.setLayoutParams(picParams);
        initCornerViews(picWidth, picHeight, getWidth()
                - DDScreenUtils.to320(listConfig.marginLeft)
                - DDScreenUtils.to320(listConfig.marginRight), 0);
	}

	@Override
	public void setData(int position, Object obj) {
        super.setData(position, obj);
        // When the base class reports no content update is needed, the title and image are left as
        // they were.
        if (!needsUpdateDependsOnContentBean())
            return;
		tv_title.setValue(getTitle());

        DDImage image = getCover();
		// Unlike the layout code, this path handles a null indexPic and uses radius 0. The radius
		// is converted with to320.
		Transformation<Bitmap> transform = DDImageLoader
				.getCornerTransform(
						mContext,
						mListConfig.indexPic == null ? 0
								: DDScreenUtils
										.to320(mListConfig.indexPic.leftTopRadius));
        String url = image == null ? "" : image.getImageUrl(picWidth,
                picHeight);
        DDImageLoader.loadImage(mContext, url, iv_indexpic, transform);
	}
}
