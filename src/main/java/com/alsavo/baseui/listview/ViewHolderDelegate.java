/*
 * The adapter calls getItemView only when no recycled row view exists.
 */
package com.alsavo.baseui.listview;

/**
 * Makes the rows of a list.
 */
public interface ViewHolderDelegate {
    ViewHolder getItemView();
}
