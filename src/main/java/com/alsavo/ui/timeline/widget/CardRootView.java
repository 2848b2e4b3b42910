/*
 * Builds one timeline card as a vertical column of a cover image, title, subtitle, divider and
 * label, styled by a DDCardTimeLineModel and filled from a DDContentBean. The constructors only
 * create and add the five children. setTimeLineModel stores the model, and update() copies its
 * keys, background, paddings, margins, sizes, colors and text sizes onto them. setData must come
 * after setTimeLineModel, because it reads the three field keys and the cover size that update()
 * computes. Model lengths pass through getAdapterSize before use, and a color string that fails to
 * parse leaves the earlier color in place.
 */
package com.alsavo.ui.timeline.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.alsavo.base.image.DDImageLoader;
import com.alsavo.base.image.RoundedCornersTransformation;
import com.alsavo.base.log.DDLog;
import com.alsavo.baseui.utils.DDScreenUtils;
import com.alsavo.baseui.utils.DDTextUtils;
import com.alsavo.baseui.widget.DDImageView;
import com.alsavo.commons.bean.DDImage;
import com.alsavo.commons.v2.bean.DDContentBean;
import com.alsavo.ui.timeline.model.DDCardTimeLineModel;

public class CardRootView extends LinearLayout {
	private static final boolean DEBUG = false;
	private static final String TAG = "CardRootView";

	/**
	 * Null until setTimeLineModel; update() and every helper it calls dereference it without a
	 * check.
	 */
	private DDCardTimeLineModel mDDCardTimeLineModel;

	private DDImageView mIndexPicView;
	/**
	 * Kept in model units; setData converts it with getAdapterSize when it builds the
	 * rounded-corner transformation.
	 */
	private int mIndexPicRadius;
	private TextView mTitle;
	private TextView mSubTitle;
	private View mDivider;
	private TextView mLabel;
	/**
	 * Cover size in pixels, computed by updateIndexPic and reused by setData to request an image
	 * of that size; both stay 0 until a model is set.
	 */
	private float mIndexPicWidth;
	private float mIndexPicHeight;

	/**
	 * Keys looked up in each DDContentBean by setData; a null or empty key hides the matching text
	 * view.
	 */
	private String mTitleKey;
	private String mSubtitleKey;
	private String mLabelKey;
	// The background image request that may still set the background.
	private SimpleTarget<Bitmap> mBgTarget;

	/**
	 * Gives the card full parent width and content height. The update methods cast
	 * getLayoutParams() to LinearLayout.LayoutParams, so a card made another way needs params of
	 * that type before setTimeLineModel.
	 */
	public static CardRootView generateDefault(Context context) {
		CardRootView cardRootView = new CardRootView(context);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		cardRootView.setLayoutParams(lp);
		return cardRootView;
	}

	public CardRootView(Context context) {
		super(context);
		init();
	}

	public CardRootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	/**
	 * The order of the add calls fixes the top-to-bottom order on screen. Each text view is then
	 * limited to a single line that ends in an ellipsis when it is too long.
	 */
	private void init() {
		setOrientation(VERTICAL);
		addIndexPic();
		addTitle();
		addSubTitle();
		addDivider();
		addLabel();

		TextView[] textViews = {mTitle, mSubTitle, mLabel};
		DDTextUtils.excludeFontPadding(textViews);

		for (TextView textView : textViews) {
			textView.setSingleLine();
			textView.setMaxLines(1);
			textView.setEllipsize(TextUtils.TruncateAt.END);
		}

	}

	private void addIndexPic() {
		mIndexPicView = new DDImageView(getContext());
		this.addView(mIndexPicView);
	}

	private void addTitle() {
		mTitle = new TextView(getContext());
		this.addView(mTitle);
	}

	private void addSubTitle() {
		mSubTitle = new TextView(getContext());
		this.addView(mSubTitle);
	}

	/**
	 * The divider spans the full width; its wrap-content height is replaced by the model's divider
	 * height in updateDivider.
	 */
	private void addDivider() {
		mDivider = new View(getContext());
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.addView(mDivider, lp);
	}

	private void addLabel() {
		mLabel = new TextView(getContext());
		this.addView(mLabel);
	}

	/**
	 * Every child but the divider is added without params and gets these: content size, centered
	 * horizontally. They are LinearLayout.LayoutParams, which the casts in the update methods rely
	 * on.
	 */
	@Override
	protected LinearLayout.LayoutParams generateDefaultLayoutParams() {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		return lp;
	}

	public void setTimeLineModel(DDCardTimeLineModel ddCardTimeLineModel) {
		mDDCardTimeLineModel = ddCardTimeLineModel;
		update();
	}

	/**
	 * Keys are read first because setData depends on them. The following steps read only the model
	 * and each sets different properties, so their order does not change the result.
	 */
	private void update() {
		// get key
		mLabelKey = mDDCardTimeLineModel.getLabel_key();
		mTitleKey = mDDCardTimeLineModel.getTitle_key();
		mSubtitleKey = mDDCardTimeLineModel.getSubtitle_key();

		updateBackground();
		updateSelfSize();
		updateIndexPic();
		updateTitle();
		updateSubTitle();
		updateDivider();
		updateLabel();
	}

	/**
	 * Each side is converted separately. Padding applies inside the card, and the margins are
	 * written in place into the card's own layout params.
	 */
	private void updateSelfSize() {
		// update self padding
		int paddingLeft = getAdapterSize(mDDCardTimeLineModel.getCell_padding().getLeft());
		int paddingRight = getAdapterSize(mDDCardTimeLineModel.getCell_padding().getRight());
		int paddingTop = getAdapterSize(mDDCardTimeLineModel.getCell_padding().getTop());
		int paddingBottom = getAdapterSize(mDDCardTimeLineModel.getCell_padding().getBottom());
		setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
		// update self margin
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
		int leftMargin = getAdapterSize(mDDCardTimeLineModel.getCell_margin().getLeft());
		int rightMargin = getAdapterSize(mDDCardTimeLineModel.getCell_margin().getRight());
		int topMargin = getAdapterSize(mDDCardTimeLineModel.getCell_margin().getTop());
		int bottomMargin = getAdapterSize(mDDCardTimeLineModel.getCell_margin().getBottom());
		lp.leftMargin = leftMargin;
		lp.rightMargin = rightMargin;
		lp.topMargin = topMargin;
		lp.bottomMargin = bottomMargin;
	}

	private void updateIndexPic() {
		// update indexpic size
		int timeLineMarginLeft = getAdapterSize(mDDCardTimeLineModel.getTimeline_margin_left());
		int cellLeftMargin = getAdapterSize(mDDCardTimeLineModel.getCell_margin().getLeft());
		int cellRightMargin = getAdapterSize(mDDCardTimeLineModel.getCell_margin().getRight());

		int cellLeftPadding = getAdapterSize(mDDCardTimeLineModel.getCell_padding().getLeft());
		int cellRightPadding = getAdapterSize(mDDCardTimeLineModel.getCell_padding().getRight());
		// The cover fills the width left after the timeline's left margin and the card's side
		// margins and paddings. With a 1080 px screen, a 60 px timeline margin, 30 px margins and
		// 24 px paddings this is 1080 - 60 - 30 - 30 - 24 - 24 = 912 px; a height-to-width scale
		// of 0.5 then gives a height of 456 px.
		mIndexPicWidth = DDScreenUtils.WIDTH - timeLineMarginLeft - cellLeftMargin - cellRightMargin - cellLeftPadding - cellRightPadding;
		float hwscale = mDDCardTimeLineModel.getIndexpic_hwscale();
		mIndexPicHeight = mIndexPicWidth * hwscale;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mIndexPicView.getLayoutParams();
		// The float sizes are truncated to whole pixels here, and again in setData.
		lp.height = (int) mIndexPicHeight;
		lp.width = (int) mIndexPicWidth;
		// update indexpic mask
		if (mDDCardTimeLineModel.isIndexpic_hasmask()) {
			String color = mDDCardTimeLineModel.getIndexpic_mask_color();
			try {
				// Color.parseColor throws on an unknown or malformed string; the catch logs it and
				// leaves the mask as it was.
				mIndexPicView.setMaskBg(Color.parseColor(color));
			} catch (Exception e) {
				DDLog.w("caught unknown color when setMaskBg in CardRootView.java");
			}
		}
		DDLog.d(TAG, "index pic width >>>> ", mIndexPicWidth, "\n height >>>>", mIndexPicHeight);
		mIndexPicRadius = mDDCardTimeLineModel.getIndexpic_radios();
	}

	private void updateBackground() {
		// Clearing the field first means a bitmap still loading for an earlier model no longer
		// matches mBgTarget, so it cannot replace the color set in the else branch or a newer
		// image.
		mBgTarget = null;
		if (mDDCardTimeLineModel.getCell_bg().isIs_image()) {
			String imgUrl = mDDCardTimeLineModel.getCell_bg().getImg_url();
			DrawableTypeRequest<String> typeRequest = Glide.with(getContext()).load(imgUrl);
			// The bitmap arrives asynchronously, so the previous background stays until
			// onResourceReady runs. Only the latest request sets it; mBgTarget is assigned
			// before into() runs, because a cached bitmap can arrive inside that call.
			typeRequest.asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(mBgTarget = new SimpleTarget<Bitmap>() {
				@Override
				public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
					if (this == mBgTarget) {
						setBackground(new BitmapDrawable(resource));
					}
				}

			});
		} else {
			String color = mDDCardTimeLineModel.getCell_bg().getColor();
			try {
				// If parsing fails, the earlier background stays, whether it was an image or a
				// color.
				setBackgroundColor(Color.parseColor(color));
			} catch (Exception e) {
				DDLog.w("caught unknown color when setBackgroundColor in CardRootView.java");
			}
		}
	}

	private void updateTitle() {
		// update title color
		try {
			// A bad color string keeps the title's previous color, and the size and margins below
			// are still applied.
			mTitle.setTextColor(Color.parseColor(mDDCardTimeLineModel.getTitle_text_color()));
		} catch (Exception e) {
			DDLog.w("caught unknown color when title setTextColor in CardRootView.java");
		}
		// update title size
		mTitle.setTextSize(mDDCardTimeLineModel.getTitle_text_size());
		// update title margin
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mTitle.getLayoutParams();
		int leftMargin = getAdapterSize(mDDCardTimeLineModel.getTitle_margin().getLeft());
		int rightMargin = getAdapterSize(mDDCardTimeLineModel.getTitle_margin().getRight());
		int topMargin = getAdapterSize(mDDCardTimeLineModel.getTitle_margin().getTop());
		int bottomMargin = getAdapterSize(mDDCardTimeLineModel.getTitle_margin().getBottom());
		lp.leftMargin = leftMargin;
		lp.rightMargin = rightMargin;
		lp.topMargin = topMargin;
		lp.bottomMargin = bottomMargin;
	}

	private void updateSubTitle() {
		try {
			mSubTitle.setTextColor(Color.parseColor(mDDCardTimeLineModel.getSubtitle_text_color()));
		} catch (Exception e) {
			DDLog.w("caught unknown color when subtitle setTextColor in CardRootView.java");
		}
		mSubTitle.setTextSize(mDDCardTimeLineModel.getSubtitle_text_size());
		// update margin
		int leftMargin = getAdapterSize(mDDCardTimeLineModel.getSubtitle_margin().getLeft());
		int rightMargin = getAdapterSize(mDDCardTimeLineModel.getSubtitle_margin().getRight());
		int topMargin = getAdapterSize(mDDCardTimeLineModel.getSubtitle_margin().getTop());
		int bottomMargin = getAdapterSize(mDDCardTimeLineModel.getSubtitle_margin().getBottom());
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mSubTitle.getLayoutParams();
		lp.leftMargin = leftMargin;
		lp.rightMargin = rightMargin;
		lp.topMargin = topMargin;
		lp.bottomMargin = bottomMargin;
	}

	private void updateDivider() {
		// update divider color
		try {
			mDivider.setBackgroundColor(Color.parseColor(mDDCardTimeLineModel.getDivider_color()));
		} catch (Exception e) {
			DDLog.w("caught unknown color when divider setBackgroundColor in CardRootView.java");
		}
		// update divider size
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mDivider.getLayoutParams();
		int height = mDDCardTimeLineModel.getDivider_height();
		// The height is converted like the margins and replaces the divider's initial wrap-content
		// height.
		lp.height = getAdapterSize(height);
		// update divider margin
		int leftMargin = getAdapterSize(mDDCardTimeLineModel.getDivider_margin().getLeft());
		int rightMargin = getAdapterSize(mDDCardTimeLineModel.getDivider_margin().getRight());
		int topMargin = getAdapterSize(mDDCardTimeLineModel.getDivider_margin().getTop());
		int bottomMargin = getAdapterSize(mDDCardTimeLineModel.getDivider_margin().getBottom());

		lp.leftMargin = leftMargin;
		lp.rightMargin = rightMargin;
		lp.topMargin = topMargin;
		lp.bottomMargin = bottomMargin;
	}

	private void updateLabel() {
		try {
			// The model gives the label only a color and a size; its margins keep their defaults.
			mLabel.setTextColor(Color.parseColor(mDDCardTimeLineModel.getLable_color()));
		} catch (Exception e) {
			DDLog.w("caught unknown color when label setTextColor in CardRootView.java");
		}
		mLabel.setTextSize(mDDCardTimeLineModel.getLable_size());
	}

	/**
	 * Call after setTimeLineModel. An empty key makes its view INVISIBLE, which hides the text but
	 * keeps its space in the column; otherwise the view shows the value stored under that key in
	 * item.
	 */
	public void setData(DDContentBean item) {
		// load title
		if (TextUtils.isEmpty(mTitleKey)) {
			mTitle.setVisibility(View.INVISIBLE);
		} else {
			mTitle.setVisibility(View.VISIBLE);
			mTitle.setText(item.getValue(mTitleKey));
		}
		// load subtitle
		if (TextUtils.isEmpty(mSubtitleKey)) {
			mSubTitle.setVisibility(View.INVISIBLE);
		} else {
			mSubTitle.setVisibility(View.VISIBLE);
			mSubTitle.setText(item.getValue(mSubtitleKey));
		}
		// load label
		if (TextUtils.isEmpty(mLabelKey)) {
			mLabel.setVisibility(View.INVISIBLE);
		} else {
			mLabel.setVisibility(View.VISIBLE);
			mLabel.setText(item.getValue(mLabelKey));
		}
		// load indexpic imgurl
		DDImage ddImage = item.getCover();
		// A missing cover still reaches the loader, with an empty URL; otherwise the URL is
		// requested at the pixel size from updateIndexPic, for example 912 by 456.
		String imageUrl = ddImage == null ? "" : ddImage.getImageUrl((int) mIndexPicWidth, (int) mIndexPicHeight);
		RoundedCornersTransformation transformation = new RoundedCornersTransformation(getContext());
		// A new transformation is built on each call, so it always uses the radius of the current
		// model.
		transformation.setCornerRadius(getAdapterSize(mIndexPicRadius));
		DDImageLoader.loadImage(getContext(), imageUrl, mIndexPicView, transformation);
	}

	/**
	 * Every model length passes through here, converted by DDScreenUtils.dpToPx before it becomes
	 * a padding, margin or size.
	 */
	private int getAdapterSize(int size) {
		return DDScreenUtils.dpToPx(size);
	}

}
