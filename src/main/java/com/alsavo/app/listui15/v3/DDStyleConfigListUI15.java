/*
 * Holds the style settings for the list item 15 layout as parsed by Gson, and maps them onto the
 * shared component config. Each title field accepts two JSON keys: a camel-case name and an
 * alternate one with a "title_" prefix. getMappingComponentCfg copies the values into a fresh
 * DDText and the item heights, then returns the result of the base mapping.
 */
package com.alsavo.app.listui15.v3;

import android.content.Context;

import com.alsavo.commons.config.DDComponentCfg;
import com.alsavo.commons.config.DDText;
import com.alsavo.commons.v3.attribute.DDColor;
import com.alsavo.commons.v3.config.DDComponentStyle;
import com.google.gson.annotations.SerializedName;

public class DDStyleConfigListUI15 extends DDComponentStyle {
	/**
	 * For these fields, Gson reads the key given in value or any key listed in alternate. The
	 * title offsets use the bare keys "hOffset" and "vOffset" as their main names.
	 */
	@SerializedName(value = "isTitleVisiable", alternate = "title_isVisiable")
	public boolean isTitleVisiable;
	@SerializedName(value = "titleTextSize", alternate = "title_textSize")
	public int titleTextSize;
	@SerializedName(value = "titleTextColor", alternate = "title_textColor")
	public DDColor titleTextColor;
	@SerializedName(value = "titleTextBg", alternate = "title_textBgColor")
	public DDColor titleTextBg;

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

    /**
     * These fields have no annotation, so Gson matches them by their field names.
     */
    public int itemMaxHeight;
    public int itemMinHeight;

	@Override
	public DDComponentCfg getMappingComponentCfg(Context context) {
		// A new DDText is created on every call, so any title settings already stored in
		// componentCfg are replaced, not merged.
		componentCfg.title = new DDText();
		componentCfg.title.isVisiable = isTitleVisiable;
		componentCfg.title.textSize = titleTextSize;
		// Each DDColor is turned into the config's color form by parseColor2Color, which is used
		// the same way for the background and shadow colors.
		componentCfg.title.textColor = parseColor2Color(titleTextColor);
		componentCfg.title.textBgColor = parseColor2Color(titleTextBg);

		componentCfg.title.lineNum = titleLineNum;
		componentCfg.title.lineSpace = titleLineSpace;
		componentCfg.title.bold = titleTextIsBold;

		componentCfg.title.shadowEffect = titleShadowEffect;
		componentCfg.title.shadowColor = parseColor2Color(titleShadowColor);
		// The config stores the shadow direction as a string, so the int is converted with
		// String.valueOf. For example, 2 becomes "2".
		componentCfg.title.shadowDirection = String.valueOf(titleShadowDirection);
		componentCfg.title.shadowRadius = titleShadowRadius;
		componentCfg.title.hOffset = titleHOffset;
		componentCfg.title.vOffset = titleVOffset;

        componentCfg.itemMaxHeight = itemMaxHeight;
        componentCfg.itemMinHeight = itemMinHeight;
		// The subclass fills componentCfg first and returns the base mapping's result, which is
		// the object handed back to callers.
		return super.getMappingComponentCfg(context);
	}
}
