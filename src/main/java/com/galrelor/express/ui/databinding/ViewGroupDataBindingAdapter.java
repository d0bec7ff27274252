package com.galrelor.express.ui.databinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewGroupDataBindingAdapter {

    /**
     * Enables or disables every view inside the group, at any depth. The group itself keeps its
     * state.
     */
    public static void setChildEnabled(ViewGroup viewGroup, boolean enabled) {
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            View child = viewGroup.getChildAt(i);
            child.setEnabled(enabled);
            if (child instanceof ViewGroup) {
                setChildEnabled((ViewGroup) child, enabled);
            }
        }
    }
}
