/*
 * Shows text cut to a set number of lines with an end ellipsis, and lets a click switch between
 * that and the full text. The expanded state is not stored; isExpanded derives it from whether the
 * current layout shows an ellipsis, through ViewUtil.isEllipsized. setExpanded changes the line
 * limit, tells the listener and requests a new layout.
 */
package com.galrelor.android.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class SimpleExpandableTextView extends AppCompatTextView
{
    private static final int DEFAULT_MAX_LINES = 3;

    private int numCollapsedMaxLines = DEFAULT_MAX_LINES;
    private Function1<Boolean, Unit> onExpandedChangeListener;

    public SimpleExpandableTextView(Context context)
    {
        super(context);
        init();
    }

    public SimpleExpandableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public SimpleExpandableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        init();
    }

    private void init()
    {
        // Keeps a line limit set in XML, but Integer.MAX_VALUE, which means no limit, falls back
        // to 3.
        setNumCollapsedMaxLines(getMaxLines() != Integer.MAX_VALUE && getMaxLines() >= 0
                               ? getMaxLines()
                               : DEFAULT_MAX_LINES);

        setEllipsize(TextUtils.TruncateAt.END);
        setMaxLines(numCollapsedMaxLines);

        setOnClickListener(new OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                toggleExpanded();
            }
        });
    }

    public boolean isExpanded()
    {
        // Before the first layout this reports collapsed. Text short enough to fit is reported as
        // expanded, so a click then applies the collapsed limit.
        return !ViewUtil.isEllipsized(this);
    }

    public void setExpanded(boolean expanded)
    {
        setMaxLines(expanded ? Integer.MAX_VALUE : numCollapsedMaxLines);
        if (onExpandedChangeListener != null)
        {
            // The listener is called even when the state does not actually change.
            onExpandedChangeListener.invoke(expanded);
        }
        requestLayout();
    }

    public void setNumCollapsedMaxLines(int numCollapsedMaxLines)
    {
        // Only stores the value; it applies at the next collapse, except in init, which applies it
        // right away.
        this.numCollapsedMaxLines = numCollapsedMaxLines;
    }

    public void setOnExpandedChangeListener(Function1<Boolean, Unit> onExpandedChangeListener)
    {
        this.onExpandedChangeListener = onExpandedChangeListener;
    }

    public void toggleExpanded()
    {
        setExpanded(!isExpanded());
    }
}
