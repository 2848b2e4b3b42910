/*
 * Serializable so the module, together with its component, can be put in fragment arguments.
 */
package com.alsavo.commons.config;

import com.alsavo.commons.v2.bean.DDComponentBean;

import java.io.Serializable;

/**
 * One module of the app: its view config's id and the component whose items it lists.
 */
public class DDModule implements Serializable {
    public String view_id;
    /**
     * When true, the container shows no title bar and no top offset.
     */
    public boolean isTop;
    public int uiPaddingBottom;
    public DDComponentBean component;
}
