/*
 * Shows a non-touchable popup beside an anchor view that announces new features, either as a text
 * bubble listing them or as a small circle holding a count. setFeatures registers each name with
 * the NewFeatureEngine and ReductiveDesignEngine singletons. showFeatures then filters the names
 * through those engines in buildMessage, measures the text with a StaticLayout, places the popup
 * on the side of the anchor with more room and starts a dismiss timer on a background
 * HandlerThread. When the timer fires, the popup either hides the features and dismisses, or
 * morphs into the circle and slides to the circle position; transformToBubble reverses the morph.
 * getPopupX and getPopupY cache mPopupX and mPopupY, which getCircleX and getCircleY read, so
 * popup coordinates must be computed first.
 */
package com.galrelor.express.ui.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.arch.engines.bll.NewFeatureEngine;
import com.galrelor.express.arch.engines.bll.ReductiveDesignEngine;
import com.galrelor.express.ui.animations.PathMorphAnimation;
import com.galrelor.express.ui.animations.PopupTranslateAnimation;
import com.galrelor.express.ui.factories.BubbleMorphDrawableFactory;

import java.util.ArrayList;

public class FeatureAlertPopup extends PopupWindow {

    /**
     * Passed both as the morph duration and as the slide duration given to movePopup.
     */
    public static final int TRANSFORM_ANIMATION_DURATION = 500;

    private Context mContext;
    /**
     * True places the popup to the left or right of the anchor; false places it above or below.
     */
    private boolean mIsLeftRight;
    /**
     * In left/right mode a positive X offset pulls the popup toward the anchor on either side; in
     * above/below mode it is a plain horizontal shift. The Y offset behaves the same way on the
     * other axis.
     */
    private int mViewOffsetX;
    private int mViewOffsetY;
    private int mCircleOffsetX;
    private int mCircleOffsetY;
    /**
     * Chosen by isAboveAnchor and isLeftOfAnchor when shown, and re-evaluated in update.
     */
    private boolean mAbove = false;
    private boolean mLeftOf = false;
    private boolean isCircle = false;

    private BubbleDrawable mBackground;
    private BubbleMorphDrawableFactory mMorphDrawableFactory;
    private PathMorphAnimation mAnimation;
    private PopupTranslateAnimation mTranslateAnim;
    private final TextView mMsg;
    private Handler mHandler;
    private Runnable mDismissRunnable;
    private ArrayList<String> mFeatures;
    /**
     * In milliseconds; 0 turns the automatic timeout off.
     */
    private int mDismissTimeout = 5000;
    private int mDefaultWidthInPixels;
    private View mAnchor;
    private boolean mOneShot;

    /**
     * Measured {width, height} pairs. mCircleSize starts as the size of "1", so the circle math
     * has a value before the first count view is built.
     */
    private int[] mPopupSize;
    private int[] mCircleSize;
    private int[] mAnchorPosition;
    private int mPopupX;
    private int mCircleX;
    private int mPopupY;
    private int mCircleY;
    private boolean mShowNew = true;
    private boolean mLockTransform;
    /**
     * Horizontal padding taken from the bubble drawable and added to the text view in bubble form.
     * mPaddingRemoved records that it was taken back off, so it is never subtracted twice.
     */
    private int[] mMarkerPadding;
    private boolean mPaddingRemoved;
    private boolean mIncludeFeatureNames = true;
    private boolean mShowToAll;

    private String mMessage;
    private ArrayList<String> mFinalFeatures;

    public FeatureAlertPopup(Context context) {
        // Created with no content view; the text view is set as content below.
        super(null, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Touches pass to the window behind the popup.
        setTouchable(false);

        mContext = context;
        mAnchorPosition = new int[2];
        mMsg = (TextView) LayoutInflater.from(context).inflate(R.layout.textview_hint, null);
        mMsg.setTextColor(mContext.getResources().getColor(R.color.white_100));
        mBackground = new BubbleDrawable(mContext, mContext.getResources().getColor(R.color.colorAccent), mContext.getResources().getColor(R.color.white_60));
        mMorphDrawableFactory = new BubbleMorphDrawableFactory(mContext, mContext.getResources().getColor(R.color.colorAccent), mContext.getResources().getColor(R.color.white_60));
        // Routed to the overridden setBackground, so the bubble is drawn as the text view's own
        // background. This relies on mMsg being assigned above.
        setBackground(mBackground);
        int padding = (int) context.getResources().getDimension(R.dimen.feature_popup_padding);
        mMsg.setPadding(padding, padding, padding, padding);
        mMsg.setGravity(Gravity.CENTER);
        setContentView(mMsg);

        mDefaultWidthInPixels = context.getResources().getDimensionPixelSize(R
                .dimen.feature_popup_default_width);

        mCircleSize = getSize("1", mMsg);
        // The popup may extend past the screen edges, so the position getters clamp to the visible
        // frame themselves.
        setClippingEnabled(false);

        // Work from the timer thread (see getTimerHandler) that touches views is posted back to
        // the UI thread.
        mDismissRunnable = () -> {
            if (isShowing()) {
                if (mOneShot) {
                    dismissFeatures();
                } else {
                    transformToCircle();
                }
            }
        };
        mFinalFeatures = new ArrayList<>();

        // The on-screen position and size are only known after layout, so the marker is realigned
        // with the anchor's centre each time the text view lays out.
        mMsg.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            calculateMarkerOffset();
            getContentView().requestLayout();
        });
    }

    public FeatureAlertPopup setFeatures(ArrayList<String> featureNames) {
        return setFeatures(featureNames, true);
    }

    public void showFeatures() {
        showFeatures(mAnchor, mIsLeftRight);
    }

    public FeatureAlertPopup setFeatures(ArrayList<String> featureNames, boolean includeFeatureNames) {
        mFeatures = featureNames;
        mIncludeFeatureNames = includeFeatureNames;
        //Client is specifying features they wish to show for

        for (String name : mFeatures != null ? mFeatures : new ArrayList<String>()) {
            NewFeatureEngine.getInstance().updateShow(name.replace(" ", ""), mShowToAll);
            ReductiveDesignEngine.getInstance().setLevelIncrement(name.replace(" ", ""), 1).setMaxLevel(name.replace(" ", ""), 2);
        }

        // A null or empty list closes a popup that is already showing.
        if (mFeatures == null || mFeatures.isEmpty()) {
            if (isShowing()) {
                dismiss();
            }
        }

        return this;
    }

    public void showFeatures(boolean isLeftRight) {
        showFeatures(mAnchor, isLeftRight);
    }

    /**
     * Nothing is shown when no feature passes the engine check. The side is chosen before
     * chooseSize because the measured size includes the drawable padding read after fixDirection
     * sets the marker.
     */
    public void showFeatures(View anchor, boolean isLeftRight) {
        mAnchor = anchor;
        mIsLeftRight = isLeftRight;
        updateAnchorPosition();
        buildMessage(false);
        if (mFinalFeatures.size() > 0) {
            this.setFocusable(false);
            if (mIsLeftRight) {
                mLeftOf = isLeftOfAnchor();
                fixDirection();
            } else {
                mAbove = isAboveAnchor();
                fixDirection();
            }
            if (!mIncludeFeatureNames) {
                mMessage = "";
            }
            chooseSize(this, mMessage, (TextView) getContentView());
            ((TextView) getContentView()).setText(mMessage);
            // getWidth and getHeight, which the position getters use, already hold the sizes that
            // chooseSize just set.
            showAtLocation(mAnchor, Gravity.NO_GRAVITY, isCircle ? getCircleX() : getPopupX(), isCircle ? getCircleY() : getPopupY());
            startDismissTimeout();
        }
    }

    /**
     * levelCheck starts above any expected level and tracks the lowest current level among the
     * shown features. Each new minimum's feature gets updateLevel. Example: A at level 1 and B at
     * level 2, both shown. A lowers levelCheck to 1 and is updated; B is not below 1 and is
     * skipped. With mShowNew set, the message is "New (2)".
     */
    private void buildMessage(boolean convertToCounter) {
        mFinalFeatures.clear();
        int levelCheck = 1000;
        for (String featureName : mFeatures) {
            if (NewFeatureEngine.getInstance().shouldShow(featureName.replace(" ", ""), mShowToAll))  {
                mFinalFeatures.add(featureName);
                if (ReductiveDesignEngine.getInstance().getCurrentLevel(featureName.replace(" ", "")) < levelCheck) {
                    levelCheck = ReductiveDesignEngine.getInstance().getCurrentLevel(featureName.replace(" ", ""));
                    ReductiveDesignEngine.getInstance().updateLevel(featureName.replace(" ", ""));
                }
            }
        }
        // If no feature passes, mMessage keeps its previous value.
        if (mFinalFeatures.size() > 0) {
            if (convertToCounter) {
                mMessage = "" + mFinalFeatures.size();
            } else {
                if (levelCheck == 1) {
                    if (mShowNew) {
                        if (mFinalFeatures.size() > 1) {
                            mMessage = "New (" + mFinalFeatures.size() + ")";
                        } else {
                            mMessage = "New!";
                        }
                    } else {
                        mMessage = "" + mFinalFeatures.size();
                    }
                } else {
                    if (mShowNew) {
                        mMessage = "New!";
                    } else {
                        mMessage = "";
                    }
                    // Appends the feature names after "New!" or the empty prefix.
                    makeMessage(mFinalFeatures);
                }
            }
        }
    }

    private void calculateMarkerOffset() {
        mBackground.setMarkerOffset(getMarkerOffset());
    }

    /**
     * Any marker padding added earlier is removed first. In bubble form the current padding is
     * then re-added; in circle form it stays off. Example: base left padding 16 and marker padding
     * 10 give 26 in bubble form and 16 again in circle form. A showing popup is resized with
     * update; otherwise the stored width and height are set for the next show.
     */
    private void chooseSize(PopupWindow popupWindow, CharSequence text, TextView textView) {
        if (mMarkerPadding != null && !mPaddingRemoved) {
            textView.setPadding(textView.getPaddingLeft() - mMarkerPadding[0], textView.getPaddingTop(), textView.getPaddingRight() - mMarkerPadding[2], textView.getPaddingBottom());
            mPaddingRemoved = true;
        }
        if (!isCircle) {
            mMarkerPadding = mBackground.getPadding();
            textView.setPadding(textView.getPaddingLeft() + mMarkerPadding[0], textView.getPaddingTop(), textView.getPaddingRight() + mMarkerPadding[2], textView.getPaddingBottom());
            mPaddingRemoved = false;
        }
        int[] size = getSize(text, textView);
        if (isShowing()) {
            popupWindow.update(size[0], size[1]);
        } else {
            popupWindow.setWidth(size[0]);
            popupWindow.setHeight(size[1]);
        }
    }

    private void fixDirection() {
        if (mIsLeftRight) {
            mBackground.setMarkerPosition(mLeftOf ? 4 : 1);
        } else {
            mBackground.setMarkerPosition(mAbove ? 8 : 2);
        }
    }

    /**
     * Returns the distance along the active axis from the popup's centre, shifted by the view
     * offset, to the anchor's centre. Example: anchor x 100 and width 40 give centre 120; text
     * view x 80 and popup width 100 give centre 130; with offset 0 the result is -10, a marker 10
     * px before centre.
     */
    private int getMarkerOffset() {
        int[] measuredLocation = new int[2];
        mMsg.getLocationOnScreen(measuredLocation);
        updateAnchorPosition();
        if (mIsLeftRight) {
            return mAnchorPosition[1] + mAnchor.getHeight() / 2 - (measuredLocation[1] + getHeight() / 2 + mViewOffsetY);
        } else {
            return mAnchorPosition[0] + mAnchor.getWidth() / 2 - (measuredLocation[0] + getWidth() / 2 + mViewOffsetX);
        }
    }

    /**
     * The text is laid out wrapped at the default width. The width is the widest line rounded up
     * plus the horizontal padding, and the height is the layout height plus the vertical padding.
     * Short text therefore gives a popup narrower than the default width.
     */
    private int[] getSize(CharSequence text, TextView textView) {

        int xsize = textView.getPaddingLeft() + textView.getPaddingRight();
        int ysize = textView.getPaddingTop() + textView.getPaddingBottom();

        StaticLayout sl = new StaticLayout(text, textView.getPaint(),
                mDefaultWidthInPixels, Layout.Alignment.ALIGN_CENTER,
                1, 0, true);

        float maxWidth = 0;
        for (int i = 0; i < sl.getLineCount(); i++) {
            maxWidth = Math.max(maxWidth, sl.getLineWidth(i));
        }

        xsize += (int) Math.ceil(maxWidth);
        ysize += sl.getHeight();

        return new int[]{xsize, ysize};
    }

    private void setCountView() {
        // isCircle is set before chooseSize, which reads it to decide whether marker padding
        // applies.
        isCircle = true;
        buildMessage(true);
        mMsg.setText(mMessage);
        chooseSize(this, mMessage, mMsg);
        mCircleSize = getSize(mMessage, mMsg);
    }

    private void setWordView() {
        isCircle = false;
        buildMessage(false);
        mMsg.setText(mMessage);
        chooseSize(this, mMessage, mMsg);
        mPopupSize = getSize(mMessage, mMsg);
    }

    /**
     * Example: prefix "New!" with ["A", "B"] builds "New! A & B &", and cutting at the last " &"
     * gives "New! A & B".
     */
    private void makeMessage(ArrayList<String> features) {
        for (String str : features) {
            mMessage += " " + str + " &";
        }
        mMessage = mMessage.substring(0, mMessage.lastIndexOf( " &"));
    }

    private void startDismissTimeout() {
        if (mDismissTimeout != 0) {
            getTimerHandler().postDelayed(mDismissRunnable, mDismissTimeout);
        }
    }

    /**
     * Timer thread for the dismiss timeout and the movePopup animation ticks, started on first use.
     */
    private Handler getTimerHandler() {
        // The thread starts lazily. dismiss quits it and clears mHandler, so a later timeout or
        // move starts a fresh one.
        if (mHandler == null) {
            HandlerThread thread = new HandlerThread("FeaturePopup");
            thread.start();
            mHandler = new Handler(thread.getLooper());
        }
        return mHandler;
    }

    private void updateAnchorPosition() {
        if (mAnchor != null) {
            mAnchor.getLocationOnScreen(mAnchorPosition);
        }
    }

    /**
     * Quits the timer looper. The next timeout or move starts a new one.
     */
    @Override
    public void dismiss() {
        if (mHandler != null) {
            mHandler.getLooper().getThread().interrupt();
            mHandler.getLooper().quit();
            mHandler = null;
        }
        super.dismiss();
    }

    public void dismissFeatures() {
        // Callers may be on the timer thread, so the work is posted to the main looper. Every
        // feature in the list is marked as not to show in NewFeatureEngine.
        Handler uiHandler = new Handler(mContext.getMainLooper());
        uiHandler.post(() -> {
            hideAllFeatures();
            if (isShowing()) {
                dismiss();
            }
        });
    }

    /**
     * In left/right mode the point starts at the popup's right edge. When the popup is left of the
     * anchor, it moves further by the anchor width plus twice the X offset; otherwise it is the
     * popup's left edge. The circle is then centred on that point. In above/below mode cx is the
     * anchor's centre as seen through the marker offset. Left of the anchor's centre, it becomes
     * anchorX + 2*(cx - anchorX) - circleWidth/2; otherwise it is the anchor's right edge.
     * Example: anchor 100 to 140 with cx 110 gives 120 - circleWidth/2.
     */
    public int getCircleX() {
        Rect displayFrame = new Rect();
        mAnchor.getWindowVisibleDisplayFrame(displayFrame);
        int cx;
        if (mIsLeftRight) {
            cx = mPopupX + getWidth();

            cx = mLeftOf ? cx + (mAnchor.getWidth() + 2 * mViewOffsetX) : mPopupX;
            cx -= mCircleSize[0] / 2;
            cx += mCircleOffsetX;
        } else {
            cx = mPopupX + getWidth() / 2 + getMarkerOffset();

            int min = mAnchorPosition[0] + mAnchor.getWidth();
            if (cx < mAnchorPosition[0] + mAnchor.getWidth() / 2) {
                min = mAnchorPosition[0] + (cx - mAnchorPosition[0]) * 2;
                min -= mCircleSize[0] / 2;
            }
            cx = min;
            cx += mCircleOffsetX;
        }

        // Only the right edge is clamped, keeping the whole circle inside the visible frame on
        // that side.
        mCircleX = Math.min(cx, displayFrame.right - mCircleSize[0]);
        return  mCircleX;
    }

    /**
     * In left/right mode cy is the marker's point on the anchor. At or above the anchor's centre,
     * it snaps to the anchor top; below it, cy becomes bottom - 2*(bottom - cy) - circleHeight/2.
     * Example: anchor 200 to 250 with cy 240 gives 230 - circleHeight/2. In above/below mode cy
     * uses the popup's bottom edge when above, or a point above the popup top when below, and is
     * then centred on it.
     */
    public int getCircleY() {
        Rect displayFrame = new Rect();
        mAnchor.getWindowVisibleDisplayFrame(displayFrame);
        int cy;
        if (mIsLeftRight) {
            cy = mPopupY + getHeight() / 2 + getMarkerOffset();
            int max = mAnchorPosition[1] + mAnchor.getHeight();
            if (cy <= mAnchorPosition[1] + mAnchor.getHeight() / 2) {
                cy = mAnchorPosition[1];
            } else {
                max = max - (max - cy) * 2;
                max -= mCircleSize[1] / 2;
                cy = max;
            }
            cy += mCircleOffsetY;
        } else {
            cy = mPopupY + getHeight();
            cy = mAbove ? cy : mPopupY - (mAnchor.getHeight() - (2 * mViewOffsetY));
            cy -= mCircleSize[1] / 2;
            cy += mCircleOffsetY;
        }
        mCircleY = Math.min(cy, displayFrame.bottom - mCircleSize[1]);
        return mCircleY;
    }

    /**
     * In left/right mode the popup's right edge meets the anchor's left edge, or its left edge
     * meets the anchor's right edge; in above/below mode it is centred on the anchor. Example:
     * anchor x 300, width 40 and popup width 120 give 260. With a frame right edge of 350 this
     * clamps to 230.
     */
    public int getPopupX() {
        Rect displayFrame = new Rect();
        mAnchor.getWindowVisibleDisplayFrame(displayFrame);
        int px;
        if (mIsLeftRight) {
            px = mAnchorPosition[0] + (mLeftOf ? -getWidth() + mViewOffsetX : mAnchor.getWidth() - mViewOffsetX);
        } else {
            px = mAnchorPosition[0] + (mAnchor.getWidth() - getWidth()) / 2 + mViewOffsetX;
        }
        if (px < displayFrame.left) {
            px = displayFrame.left;
        } else if (px > displayFrame.right - getWidth()) {
            px = displayFrame.right - getWidth();
        }
        // Cached for getCircleX and getCircleY.
        mPopupX = px;
        return px;
    }

    public int getPopupY() {
        Rect displayFrame = new Rect();
        mAnchor.getWindowVisibleDisplayFrame(displayFrame);
        int py;
        if (mIsLeftRight) {
            py = mAnchorPosition[1] + (mAnchor.getHeight() - getHeight()) / 2 + mViewOffsetY;
        } else {
            py = mAnchorPosition[1] + (mAbove ? -getHeight() + mViewOffsetY : mAnchor.getHeight() - mViewOffsetY);
        }
        if (py < displayFrame.top) {
            py = displayFrame.top;
        } else if (py > displayFrame.bottom - getHeight()) {
            py = displayFrame.bottom - getHeight();
        }
        mPopupY = py;
        return py;
    }

    /**
     * Walks the full registered list, not just the features that passed the last filter.
     */
    public FeatureAlertPopup hideAllFeatures() {
        for (String featureName : mFeatures) {
            NewFeatureEngine.getInstance().setShow(featureName.replace(" ", ""), false);
        }
        return this;
    }

    /**
     * Compares the room below the anchor with the room above, each reduced by the Y offset.
     * Example: frame 0 to 1000 and anchor y 700 with height 50 give 250 below and 700 above, so
     * the popup goes above. A tie places it below.
     */
    @Override
    public boolean isAboveAnchor() {
        Rect displayFrame = new Rect();
        int[] anchorPosition = new int[2];
        mAnchor.getWindowVisibleDisplayFrame(displayFrame);
        mAnchor.getLocationOnScreen(anchorPosition);
        return displayFrame.bottom - anchorPosition[1] - mAnchor.getHeight() - mViewOffsetY < anchorPosition[1] - mViewOffsetY - displayFrame.top;
    }

    public boolean isCircle() {
        return isCircle;
    }

    /**
     * Same rule on the horizontal axis; a tie places the popup to the right.
     */
    public boolean isLeftOfAnchor() {
        Rect displayFrame = new Rect();
        int[] anchorPosition = new int[2];
        mAnchor.getWindowVisibleDisplayFrame(displayFrame);
        mAnchor.getLocationOnScreen(anchorPosition);
        return displayFrame.right - anchorPosition[0] - mAnchor.getWidth() - mViewOffsetX < anchorPosition[0] - mViewOffsetX - displayFrame.left;
    }

    /**
     * The animation is not attached to a view, so the timer thread advances it by calling
     * getTransformation every 30 ms. Ticks stop once it reports no more frames or the popup is no
     * longer showing.
     */
    public FeatureAlertPopup movePopup(int destinationX, int destinationY, int duration) {
        mTranslateAnim = new PopupTranslateAnimation(mContext, this, destinationX, destinationY);
        mTranslateAnim.setDuration(duration);
        mTranslateAnim.setFillAfter(true);
        mTranslateAnim.startNow();
        Handler handler = getTimerHandler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isShowing() && mTranslateAnim.getTransformation(AnimationUtils.currentAnimationTimeMillis(), null))
                    handler.postDelayed(this, 30);
            }
        }, 30);
        return this;
    }

    public FeatureAlertPopup setAnchor(View anchor) {
        mAnchor = anchor;
        updateAnchorPosition();
        return this;
    }

    /**
     * Sets the background on the text view rather than on the popup window.
     */
    public void setBackground(Drawable background) {
        mMsg.setBackground(background);
    }

    public FeatureAlertPopup setCircleOffsetX(int offset) {
        mCircleOffsetX = offset;
        return this;
    }

    public FeatureAlertPopup setCircleOffsetY(int offset) {
        mCircleOffsetY = offset;
        return this;
    }

    public FeatureAlertPopup setDismissTimeout(int timeout) {
        mDismissTimeout = timeout;
        return this;
    }

    public FeatureAlertPopup setIsLeftRight(boolean isLeftRight) {
        mIsLeftRight = isLeftRight;
        return this;
    }

    /**
     * When set, the morph is refused both at its start and in its completion callback, in either
     * direction.
     */
    public FeatureAlertPopup setLockTransform(boolean lockTransform) {
        mLockTransform = lockTransform;
        return this;
    }

    public FeatureAlertPopup setOneShot(boolean oneShot) {
        mOneShot = oneShot;
        return this;
    }

    public FeatureAlertPopup setPopupOffsetX(int offset) {
        mViewOffsetX = offset;
        return this;
    }

    public FeatureAlertPopup setPopupOffsetY(int offset) {
        mViewOffsetY = offset;
        return this;
    }

    public FeatureAlertPopup setShowNew(boolean showNew) {
        mShowNew = showNew;
        return this;
    }

    public FeatureAlertPopup setShowToAll(boolean showToAll) {
        mShowToAll = showToAll;
        return this;
    }

    /**
     * Runs on the UI thread because the timer thread may call it. The text is blanked to " " while
     * the morph drawable replaces the background, and the popup slides to the bubble position at
     * the same time.
     */
    public FeatureAlertPopup transformToBubble() {
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(() -> {
            if (isShowing() && !mLockTransform) {
                mMsg.setText(" ");
                mAnimation = new PathMorphAnimation(mBackground.getCirclePath(), mBackground.getPath(), TRANSFORM_ANIMATION_DURATION, mMorphDrawableFactory, () -> {
                    // Showing and the lock are checked again, since either may change while the
                    // morph runs. The bubble drawable and the word view are restored only if the
                    // popup is still up.
                    if (isShowing() && !mLockTransform) {
                        activity.runOnUiThread(() -> {
                            if (isShowing()) {
                                mBackground.setBubble();
                                setBackground(mBackground);
                                setWordView();
                            }
                        });
                    }
                });
                setBackground(mAnimation);
                mAnimation.start();
                updateAnchorPosition();
                movePopup(getPopupX(), getPopupY(), TRANSFORM_ANIMATION_DURATION);
            }
        });
        return this;
    }

    /**
     * Mirror of transformToBubble: it morphs to the circle path, slides to the circle position and
     * ends by building the count view.
     */
    public FeatureAlertPopup transformToCircle() {
        Activity activity = (Activity) mContext;
        activity.runOnUiThread(() -> {
            if (isShowing() && !mLockTransform) {
                mMsg.setText(" ");
                mAnimation = new PathMorphAnimation(mBackground.getPath(), mBackground.getCirclePath(), TRANSFORM_ANIMATION_DURATION, mMorphDrawableFactory, () -> {
                    if (isShowing() && !mLockTransform) {
                        activity.runOnUiThread(() -> {
                            if (isShowing()) {
                                mBackground.setCircle();
                                setBackground(mBackground);
                                setCountView();
                            }
                        });
                    }
                });
                setBackground(mAnimation);
                mAnimation.start();
                updateAnchorPosition();
                movePopup(getCircleX(), getCircleY(), TRANSFORM_ANIMATION_DURATION);
            }
        });
        return this;
    }

    @Override
    public void update(int x, int y, int width, int height, boolean force) {
        super.update(x, y, width, height, force);
        // && binds tighter than ||, so the side is rechecked only on the active axis. If the
        // anchor now has more room on the other side, the marker is flipped to match.
        if (!mIsLeftRight && mAbove != isAboveAnchor() || mIsLeftRight && mLeftOf != isLeftOfAnchor()) {
            mAbove = isAboveAnchor();
            mLeftOf = isLeftOfAnchor();
            fixDirection();
        }
    }
}
