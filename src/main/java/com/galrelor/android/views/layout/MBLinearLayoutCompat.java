package com.galrelor.android.views.layout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.LinearLayoutCompat;

/**
 * The app's LinearLayoutCompat, used as the root of list rows whose dividers (setShowDividers)
 * depend on the row's place in the list.
 */
public class MBLinearLayoutCompat extends LinearLayoutCompat {

    public MBLinearLayoutCompat(Context context) {
        super(context);
    }

    public MBLinearLayoutCompat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MBLinearLayoutCompat(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
