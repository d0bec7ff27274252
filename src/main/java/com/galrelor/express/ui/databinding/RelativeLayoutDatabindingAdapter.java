/*
 * Binding setters that add or remove one RelativeLayout parent-alignment rule on a view; each
 * public setter passes its rule constant to one shared helper.
 */
package com.galrelor.express.ui.databinding;

import android.view.View;
import android.widget.RelativeLayout;

public class RelativeLayoutDatabindingAdapter {

    /**
     * Views whose layout params are not RelativeLayout.LayoutParams are left untouched. Enabling
     * adds the rule and disabling removes it. The params are then set back on the view so it lays
     * out again with the new rule.
     */
    private static void adjustViewAlignment(View view, boolean enabled, int alignment) {
        if (view.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
            if (enabled) {
                params.addRule(alignment);
            } else {
                params.removeRule(alignment);
            }
            view.setLayoutParams(params);
        }
    }

    public static void alignParentBottom(View view, boolean enabled) {
        adjustViewAlignment(view, enabled, RelativeLayout.ALIGN_PARENT_BOTTOM);
    }

    public static void alignParentEnd(View view, boolean
            enabled) {
        adjustViewAlignment(view, enabled, RelativeLayout.ALIGN_PARENT_END);
    }

    public static void alignParentLeft(View view, boolean enabled) {
        adjustViewAlignment(view, enabled, RelativeLayout.ALIGN_PARENT_LEFT);
    }

    public static void alignParentRight(View view, boolean enabled) {
        adjustViewAlignment(view, enabled, RelativeLayout.ALIGN_PARENT_RIGHT);
    }

    public static void alignParentStart(View view, boolean enabled) {
        adjustViewAlignment(view, enabled, RelativeLayout.ALIGN_PARENT_START);
    }

    public static void alignParentTop(View view, boolean enabled) {
        adjustViewAlignment(view, enabled, RelativeLayout.ALIGN_PARENT_TOP);
    }
}
