/*
 * Holds the style settings for the list item 6 layout as parsed by Gson, and maps them onto the
 * shared component config. It covers the same title fields as the other list style plus alignment,
 * fill color, margins, padding and a cursor color. getMappingComponentCfg builds a fresh DDText
 * from these fields, converts the numbers the config keeps as strings, and then returns the base
 * mapping.
 */
package com.alsavo.app.listui6.v3;

import android.content.Context;

import com.alsavo.commons.config.DDComponentCfg;
import com.alsavo.commons.config.DDText;
import com.alsavo.commons.v3.attribute.DDColor;
import com.alsavo.commons.v3.attribute.DDMargins;
import com.alsavo.commons.v3.config.DDComponentStyle;
import com.google.gson.annotations.SerializedName;

public class DDStyleConfigListUI6 extends DDComponentStyle {
	/**
	 * For these fields, Gson reads the key given in value or any key listed in alternate, such as
	 * "title_textColor" for titleTextColor.
	 */
	@SerializedName(value = "isTitleVisiable", alternate = "title_isVisiable")
	public boolean isTitleVisiable;
	@SerializedName(value = "titleTextColor", alternate = "title_textColor")
	public DDColor titleTextColor;
	@SerializedName(value = "titleTextBg", alternate = "title_textBgColor")
	public DDColor titleTextBg;
	@SerializedName(value = "titleTextFillColor", alternate = "title_textFillColor")
	public DDColor titleTextFillColor;
	@SerializedName(value = "titleTextSize", alternate = "title_textSize")
	public int titleTextSize;
	@SerializedName(value = "titleTextAlignment", alternate = "title_textAlignment")
	public int titleTextAlignment;

	@SerializedName(value = "titleLineNum", alternate = "title_lineNum")
	public int titleLineNum;
	@SerializedName(value = "titleLineSpace", alternate = "title_lineSpace")
	public float titleLineSpace;
	@SerializedName(value = "titleTextIsBold", alternate = "title_bold")
	public boolean titleTextIsBold;
	@SerializedName(value = "titleShadowEffect", alternate = "title_shadowEffect")
	public boolean titleShadowEffect;
	@SerializedName(value = "titleShadowColor", alternate = "title_shadowColor")
	public DDColor titleShadowColor;
	@SerializedName(value = "titleShadowDirection", alternate = "title_shadowDirection")
	public int titleShadowDirection;
	@SerializedName(value = "titleShadowRadius", alternate = "title_shadowRadius")
	public float titleShadowRadius;
	@SerializedName(value = "hOffset", alternate = "title_hOffset")
	public float titleHOffset;
	@SerializedName(value = "vOffset", alternate = "title_vOffset")
	public float titleVOffset;
	@SerializedName(value = "titleMargin", alternate = "title_margin")
	public DDMargins titleMargin;
	@SerializedName(value = "titlePadding", alternate = "title_padding")
	public DDMargins titlePadding;

	/**
	 * This field has no annotation, so it is read from the JSON key "cursorColor". It is copied to
	 * componentCfg at the top of the mapping.
	 */
	public DDColor cursorColor;

	@Override
	public DDComponentCfg getMappingComponentCfg(Context context) {
		componentCfg.cursorColor = parseColor2Color(cursorColor);
		// A new DDText replaces any title settings from an earlier call.
		componentCfg.title = new DDText();
		componentCfg.title.isVisiable = isTitleVisiable;
		// Alignment, shadow direction, margins and padding are stored in the config as strings.
		// For example, an alignment of 1 becomes "1".
		componentCfg.title.textAlignment = String.valueOf(titleTextAlignment);
		componentCfg.title.textSize = titleTextSize;
		componentCfg.title.textColor = parseColor2Color(titleTextColor);
		componentCfg.title.textFillColor = parseColor2Color(titleTextFillColor);
		componentCfg.title.textBgColor = parseColor2Color(titleTextBg);

		componentCfg.title.lineNum = titleLineNum;
		componentCfg.title.lineSpace = titleLineSpace;
		componentCfg.title.bold = titleTextIsBold;

		componentCfg.title.shadowEffect = titleShadowEffect;
		componentCfg.title.shadowColor = parseColor2Color(titleShadowColor);
		componentCfg.title.shadowDirection = String.valueOf(titleShadowDirection);
		componentCfg.title.shadowRadius = titleShadowRadius;
		componentCfg.title.hOffset = titleHOffset;
		componentCfg.title.vOffset = titleVOffset;
		// A missing margin object is replaced with a new DDMargins and stored back in the field,
		// so every later call reads that same object rather than null.
		if (titleMargin == null) {
			titleMargin = new DDMargins();
		}
		componentCfg.title.marginLeft = String.valueOf(titleMargin.left);
		componentCfg.title.marginTop = String.valueOf(titleMargin.top);
		componentCfg.title.marginRight = String.valueOf(titleMargin.right);
		componentCfg.title.marginBottom = String.valueOf(titleMargin.bottom);
		// Padding gets the same null handling as margins before its four sides are written out as
		// strings.
		if (titlePadding == null) {
			titlePadding = new DDMargins();
		}
		componentCfg.title.paddingLeft = String.valueOf(titlePadding.left);
		componentCfg.title.paddingTop = String.valueOf(titlePadding.top);
		componentCfg.title.paddingRight = String.valueOf(titlePadding.right);
		componentCfg.title.paddingBottom = String.valueOf(titlePadding.bottom);
		// The return value comes from the base mapping, called after componentCfg has been filled.
		return super.getMappingComponentCfg(context);
	}
}
