/*
 * A bean with one int field; style is 0 until it is set.
 */
package com.alsavo.commons.config;

/**
 * A list item's entry animation.
 */
public class DDAnimation {
    public int style;
}
