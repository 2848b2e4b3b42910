/*
 * Gson fills the fields by name, including the private item, and Serializable lets a bean travel
 * in fragment arguments and intents.
 */
package com.alsavo.commons.v2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A component: a page of it holds its rows as children, and each row holds one item.
 */
public class DDComponentBean implements Serializable {
    public String id;
    public List<DDComponentBean> children;
    private DDContentBean item;

    public DDContentBean getItem() {
        return item;
    }
}
