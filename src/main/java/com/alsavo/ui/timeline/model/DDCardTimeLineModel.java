/*
 * Holds the timeline card styling read from JSON. parseModel picks the entry for one view id out
 * of the config object and maps it onto this class by field name, so field names must match the
 * JSON keys. Numeric settings are kept as raw strings and turned into an int or float through
 * DDStringUtils on every getter call. Colors, keys and image references come back as stored. Three
 * nested beans carry the four-sided spacing, the timeline indicator images and the cell
 * background.
 */
package com.alsavo.ui.timeline.model;

import com.alsavo.base.utils.DDJsonUtils;
import com.alsavo.base.utils.DDStringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DDCardTimeLineModel {

    private String view;

    /**
     * Margins and paddings are MPBean objects whose four sides are parsed to int when read.
     */
    private MPBean cell_margin;


    private String label_key;
    private MPBean cell_padding;
    private String subtitle_text_size;
    private String title_key;
    private String subtitle_text_color;
    private String title_text_color;
    private String indicator_width_height;
    private String indexpic_radios;
    private String lable_size;
    private String indexpic_hwscale;
    private MPBean title_margin;
    private String title_text_size;
    private String lable_color;
    private MPBean divider_margin;
    private String divider_height;
    private String timeline_color;
    private boolean indexpic_hasmask;
    private CellBgBean cell_bg;
    private String divider_color;
    private String timeline_width;
    private String subtitle_key;
    private String timeline_margin_left;
    private String indexpic_mask_color;
    private MPBean subtitle_margin;
    private TimelineIndicatorBean timeline_indicator;

    public static DDCardTimeLineModel parseModel(String id, String config) throws JSONException {
        // A config that is not a JSON object throws JSONException, which the caller catches.
        JSONObject jsonObject = new JSONObject(config);
        // A missing id does not throw here: optString returns an empty string, and that string is
        // handed to parseBean.
        String viewConfig = jsonObject.optString(id);
        return DDJsonUtils.parseBean(viewConfig, DDCardTimeLineModel.class);
    }

    public MPBean getCell_margin() {
        return cell_margin;
    }

    public String getLabel_key() {
        return label_key;
    }

    public MPBean getCell_padding() {
        return cell_padding;
    }

    /**
     * The raw string is converted on each call; no parsed value is cached.
     */
    public int getSubtitle_text_size() {
        return DDStringUtils.parseInt(subtitle_text_size);
    }

    public String getTitle_key() {
        return title_key;
    }

    public String getSubtitle_text_color() {
        return subtitle_text_color;

    }

    public String getTitle_text_color() {
        return title_text_color;
    }

    public int getIndicator_width_height() {
        return DDStringUtils.parseInt(indicator_width_height);
    }

    public int getIndexpic_radios() {
        return DDStringUtils.parseInt(indexpic_radios);
    }

    public int getLable_size() {
        return DDStringUtils.parseInt(lable_size);
    }

    /**
     * This is the only setting parsed as a float rather than an int.
     */
    public float getIndexpic_hwscale() {
        return DDStringUtils.parseFloat(indexpic_hwscale);
    }

    public MPBean getTitle_margin() {
        return title_margin;
    }

    public int getTitle_text_size() {
        return DDStringUtils.parseInt(title_text_size);
    }

    public String getLable_color() {
        return lable_color;
    }

    public MPBean getDivider_margin() {
        return divider_margin;
    }

    public int getDivider_height() {
        return DDStringUtils.parseInt(divider_height);
    }

    public String getTimeline_color() {
        return timeline_color;
    }

    /**
     * This is stored as a boolean rather than a string, so no conversion is done.
     */
    public boolean isIndexpic_hasmask() {
        return indexpic_hasmask;
    }

    public CellBgBean getCell_bg() {
        return cell_bg;
    }

    public String getDivider_color() {
        return divider_color;
    }

    public int getTimeline_width() {
        return DDStringUtils.parseInt(timeline_width);
    }

    public String getSubtitle_key() {
        return subtitle_key;
    }

    public int getTimeline_margin_left() {
        return DDStringUtils.parseInt(timeline_margin_left);
    }

    public String getIndexpic_mask_color() {
        return indexpic_mask_color;
    }

    public MPBean getSubtitle_margin() {
        return subtitle_margin;
    }

    public TimelineIndicatorBean getTimeline_indicator() {
        return timeline_indicator;
    }

    /**
     * Four sides stored as strings and parsed to int by each getter; used for every margin and
     * padding setting.
     */
    public static class MPBean {
        private String top;
        private String right;
        private String bottom;
        private String left;

        public int getTop() {
            return DDStringUtils.parseInt(top);
        }

        public int getRight() {
            return DDStringUtils.parseInt(right);
        }

        public int getBottom() {
            return DDStringUtils.parseInt(bottom);
        }

        public int getLeft() {
            return DDStringUtils.parseInt(left);
        }
    }

    /**
     * Two image references for the timeline indicator, returned unchanged.
     */
    public static class TimelineIndicatorBean {

        private String image;
        private String img_url;

        public String getImage() {
            return image;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    /**
     * Cell background: a color, an image reference with a repeat flag, and an is_image flag. Both
     * flags are plain booleans.
     */
    public static class CellBgBean {

        private String color;
        private String image;
        private boolean repeat;
        private String img_url;
        private boolean is_image;

        public String getColor() {
            return color;
        }

        public String getImage() {
            return image;
        }

        public boolean isRepeat() {
            return repeat;
        }

        public String getImg_url() {
            return img_url;
        }

        public boolean isIs_image() {
            return is_image;
        }
    }


    /**
     * Returns the view entry as stored, without conversion.
     */
    public String getView() {
        return view;
    }

}
