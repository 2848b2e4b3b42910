/*
 * Builds one list item that shows a title over a cover image with a mask layer, sized from the
 * list config. The constructor inflates the layout, binds the annotated fields, and sizes the
 * image area and the mask. setData first runs the entrance animation, then fills the title and
 * loads the cover at the computed size. onItemScale, called by the scaling list, shrinks the title
 * and fades the mask in step with the item's scale.
 */
package com.alsavo.app.listui15;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.Transformation;
import com.alsavo.base.context.DDApplication;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.baseui.container.DDComponentBase;
import com.alsavo.baseui.listview.IScaleItemEvent;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.InjectByName;
import com.alsavo.baseui.utils.Injection;
import com.alsavo.baseui.widget.DDImageView;
import com.alsavo.baseui.widget.DDTextView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.config.DDListConfig;
import com.alsavo.commons.config.DDModule;

@SuppressWarnings("deprecation")
public class ItemView15 extends DDComponentBase implements IScaleItemEvent {

    @InjectByName
    private DDTextView tv_title;
    @InjectByName
    private DDImageView iv_indexpic;
    @InjectByName
    private DDImageView iv_mask;

    private int picWidth;
    private int picHeight;
    /**
     * The config's style number indexes this array. It has one entry, so every valid style
     * resolves to the same layout.
     */
    private int[] layoutIds = new int[]{R.layout.cmp_item_15_1};

    public ItemView15(Context context, DDModule module,
                      DDListConfig listConfig) {
        super(context, module, listConfig);
        int resId = layoutIds[0];
        // Fills in a style of "0" before getStyle reads it, so that a missing style selects the
        // first layout.
        if (mListConfig.style == null) {
            mListConfig.style = "0";
        }
        if (mListConfig.getStyle() >= 0
                && mListConfig.getStyle() < layoutIds.length) {
            resId = layoutIds[mListConfig.getStyle()];
        }

        holder = DDApplication.getView(mContext, resId);
        // Binds the @InjectByName fields from the inflated holder by their names. It must run
        // before any of those fields are used below.
        Injection.init2(this, holder);

        initView();
        tv_title.init(listConfig.title, TEXT_SCALE);

        if (indexpic_layout != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) indexpic_layout
                    .getLayoutParams();
            // The image width is the screen width less both item paddings and both margins, each
            // converted with to320. For example, with WIDTH 720 and four converted values of 20
            // each, picWidth = 720 - 80 = 640.
            picWidth = DDScreenUtils.WIDTH
                    - DDScreenUtils.to320(mListConfig.itemPaddingLeft)
                    - DDScreenUtils.to320(mListConfig.itemPaddingRight)
                    - DDScreenUtils.to320(mListConfig.marginLeft)
                    - DDScreenUtils.to320(mListConfig.marginRight);
            picHeight = DDScreenUtils
                    .to320(mListConfig.itemMaxHeight);

            indexpic_layout.setLayoutParams(layoutParams);
            if (iv_indexpic != null) {
                // The mask is given the image height so that it covers the cover picture. It only
                // gets a background when the config defines an indexPic mask.
                ViewGroup.LayoutParams layoutParams_shade = iv_mask
                        .getLayoutParams();
                layoutParams_shade.height = picHeight;
                iv_mask.setLayoutParams(layoutParams_shade);
                if (mListConfig.indexPic != null
                        && mListConfig.indexPic.mask != null) {
                    iv_mask.setBackgroundDrawable(mListConfig.indexPic.mask
                            .getDrawable(mContext));
                }
            }
        }
        // The corner views get the image size and the item width, which is the screen width less
        // the margins only, without the paddings.
        initCornerViews(picWidth, picHeight, DDScreenUtils.WIDTH
                - DDScreenUtils.to320(mListConfig.marginLeft)
                - DDScreenUtils.to320(mListConfig.marginRight), 0);
    }

    @Override
    public void setData(int position, Object data) {
        // The animation check runs before the base setData, using only the position.
        doItemAnimation(position);
        super.setData(position, data);
        tv_title.setValue(getTitle());

        DDImage image = getCover();
        // The corner radius comes from indexPic.leftTopRadius truncated to int, or 0 when there is
        // no indexPic.
        Transformation<Bitmap> transform = DDImageLoader
                .getCornerTransform(
                        mContext,
                        (int) (mListConfig.indexPic == null ? 0
                                : mListConfig.indexPic.leftTopRadius));
        // Without a cover, an empty URL is passed, so the same load call still runs for
        // iv_indexpic. Otherwise the URL is requested for picWidth by picHeight.
        String url = image == null ? "" : image.getImageUrl(picWidth,
                picHeight);
        DDImageLoader.loadImage(mContext, url, iv_indexpic, transform);
    }

    /**
     * This is static, so it is shared by every ItemView15. An item animates only when its position
     * is higher than the highest position already animated; scrolling back up never replays the
     * animation. Since it starts at 0, position 0 never animates.
     */
    private static int lastPosition;

    private void doItemAnimation(int position) {
        if (mListConfig.itemAnimation != null && position > lastPosition) {
            AnimManager.startAnim(holder, mListConfig.itemAnimation);
            lastPosition = position;
        }
    }

    private static final float TEXT_SCALE = 1.0f;

    @SuppressLint("NewApi")
    @Override
    public void onItemScale(float scale) {
        if (tv_title != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // Maps the list's scale onto half the range toward 1. For example, a scale of 0.6
                // gives (0.6 + 1) / 2 = 0.8. The SDK check guards setScaleX and setScaleY.
                scale = (scale * TEXT_SCALE + TEXT_SCALE) / 2.0f;
                tv_title.setScaleX(scale);
                tv_title.setScaleY(scale);
            }
        }
        if (iv_mask != null) {
            // When the title branch ran, scale here is the already averaged value. With 0.6 as
            // input, the mask alpha is 1 - 0.8 = 0.2, not 0.4.
            iv_mask.setAlpha(1 - scale);
        }
    }
}
