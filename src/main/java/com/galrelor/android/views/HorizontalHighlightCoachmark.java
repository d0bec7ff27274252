/*
 * A full-size overlay that moves a highlight bar over a chosen view and swallows touches while it
 * is visible. Every constructor calls init, which inflates the layout and caches the shade, bar
 * and text views that highlightView and setCoachmarkText rely on. Touches on the visible overlay
 * go to the optional callback instead of reaching the views beneath.
 */
package com.galrelor.android.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.android.util.TaskCallback;

import org.jetbrains.annotations.NotNull;

public class HorizontalHighlightCoachmark extends FrameLayout {

    private View topShade;
    private View horizontalBar;
    private TextView tv_coachmark;
    private TaskCallback<Void> onTouchCallback;

    public HorizontalHighlightCoachmark(Context context) {
        super(context);
        init(LayoutInflater.from(context));
    }

    public HorizontalHighlightCoachmark(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(LayoutInflater.from(context));
    }

    public HorizontalHighlightCoachmark(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(LayoutInflater.from(context));
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HorizontalHighlightCoachmark(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(LayoutInflater.from(context));
    }

    /**
     * Sizes the bar to the target view's height and places it at the target's vertical position
     * relative to this overlay, and a null view changes nothing. Positions and height are read
     * from the current layout of both views.
     */
    public void highlightView(View view) {
        if (view == null) {
            return;
        }

        //determine y offset by subtracting y loc for view from root coord.
        int viewY;
        int[] viewLocOnScreen = new int[2];
        view.getLocationOnScreen(viewLocOnScreen);
        viewY = viewLocOnScreen[1];

        int[] thisViewLocOnScreen = new int[2];
        this.getLocationOnScreen(thisViewLocOnScreen);
        int thisViewY = thisViewLocOnScreen[1];

        // Example: a target at screen y 500 and the overlay at y 120 give an offset of 380 px.
        viewY -= thisViewY;

        //update/move the highlighting bar based on the view.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, view.getHeight());
        layoutParams.topMargin = viewY;
        horizontalBar.setLayoutParams(layoutParams);
        layoutParams = (RelativeLayout.LayoutParams) topShade.getLayoutParams();
        // The top shade keeps its existing RelativeLayout params, and only its bottom margin
        // changes, to the negated offset.
        layoutParams.bottomMargin = 0 - viewY;
        topShade.setLayoutParams(layoutParams);
    }

    protected void init(LayoutInflater inflater) {
        inflater.inflate(R.layout.horizontal_highlight_coachmark, this, true);
        topShade = findViewById(R.id.coachmark_top_shade);
        horizontalBar = findViewById(R.id.highlight_coachmark_horizontal_bar);
        tv_coachmark = (TextView) findViewById(R.id.highlight_coachmark_text);
    }

    @Override
    public boolean onTouchEvent(@NotNull MotionEvent event) {
        // While the overlay is visible, every touch is consumed whether or not a callback is set;
        // when it is hidden, default handling applies.
        if (getVisibility() == View.VISIBLE) {
            if (onTouchCallback != null) {
                onTouchCallback.onTaskComplete();
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setCoachmarkText(String text) {
        tv_coachmark.setText(text);
        // A null text hides the label entirely instead of showing it empty.
        tv_coachmark.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    public void setOnTouchCallback(TaskCallback<Void> onTouchCallback) {
        this.onTouchCallback = onTouchCallback;
    }
}
