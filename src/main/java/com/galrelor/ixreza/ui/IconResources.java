/*
 * Gathers four R.drawable button image ids into static constants so callers share one reference
 * point.
 */
package com.galrelor.ixreza.ui;

import com.galrelor.ixreza.R;

public abstract class IconResources {
    public static final int iconBack = R.drawable.button_back;
    public static final int iconClose = R.drawable.button_close;
    public static final int iconEdit = R.drawable.button_edit;
    public static final int iconDelete = R.drawable.button_delete;
}
