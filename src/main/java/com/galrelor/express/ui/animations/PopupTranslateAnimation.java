/*
 * Moves a PopupWindow across the screen by calling update from an Animation's progress instead of
 * transforming a view. The start is the content view's screen location read once at construction.
 * The Context must be an Activity, since each step is cast to one and posted to its UI thread.
 */
package com.galrelor.express.ui.animations;

import android.app.Activity;
import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.PopupWindow;

public class PopupTranslateAnimation extends Animation {
    private float mStartX;
    private float mStartY;
    private float mEndX;
    private float mEndY;
    private final Context mContext;
    private PopupWindow mPopup;

    public PopupTranslateAnimation(Context context, PopupWindow popup, int toX, int toY) {
        mContext = context;
        mPopup = popup;
        mEndX = toX;
        mEndY = toY;
        setStartPositionAndSize();

    }

    private void setStartPositionAndSize() {
        int[] location = new int[2];
        mPopup.getContentView().getLocationOnScreen(location);
        mStartX = location[0];
        mStartY = location[1];
    }

    @Override
    protected void applyTransformation(float percentageComplete, Transformation transformation) {
        (((Activity) mContext)).runOnUiThread(() -> {
            // Linear interpolation: from x 100 to 300, progress 0.25 gives 150.
            int newX = (int) (mStartX + (mEndX - mStartX) * percentageComplete);
            int newY = (int) (mStartY + (mEndY - mStartY) * percentageComplete);
            mPopup.update(newX, newY, mPopup.getWidth(), mPopup.getHeight());
        });
    }
}
