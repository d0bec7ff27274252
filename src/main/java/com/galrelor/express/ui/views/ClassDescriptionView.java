/*
 * Fills four text lines from a Class: staff name, class name, duration and date. Constructors only
 * keep the context; the layout is inflated on the first setClass call and reused by later ones.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Class;

/**
 * Shows a class's staff name, class name, duration and date.
 */

public class ClassDescriptionView extends LinearLayout {

    private Class mClass;

    private Context mContext;

    public ClassDescriptionView(Context context) {
        super(context);
        mContext = context;
    }

    public ClassDescriptionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public ClassDescriptionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @TargetApi(21)
    public ClassDescriptionView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
    }

    private void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // The line_one check keeps repeated setClass calls from inflating a second copy of the
        // layout into this view.
        if (findViewById(R.id.line_one) == null) {
            inflater.inflate(R.layout.view_class_description, this, true);
        }
        TextView lineOne = (TextView) findViewById(R.id.line_one);
        TextView lineTwo = (TextView) findViewById(R.id.line_two);
        TextView lineThree = (TextView) findViewById(R.id.line_three);
        TextView lineFour = (TextView) findViewById(R.id.line_four);

        // mClass must be set and have a staff member, since its name is read without a null check.
        lineOne.setText(mClass.getStaff().getName());
        lineTwo.setText(mClass.getName());
        lineThree.setText(mClass.getDurationString());
        lineFour.setText(mClass.getDateString());
    }

    /**
     * Each call replaces the shown class and rewrites all four lines.
     */
    public void setClass(Class clazz) {
        this.mClass = clazz;
        initView();
    }
}
