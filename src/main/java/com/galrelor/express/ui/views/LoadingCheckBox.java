/*
 * Checkbox whose tap plays a chain of animated button drawables: a click animation, a
 * start-loading animation, then a loading animation. The chain stops only when stopLoading plays a
 * stop animation and applies the requested checked state. Each stage starts an AnimationDrawable
 * and hands it to checkIfAnimationDone, which polls it on mHandler every TIME_BETWEEN_CHECKS ms
 * and runs the next stage once it is on its first or last frame. mIsLoading makes clicks and
 * toggles ignored until setChecked runs, and isStopping stops setChecked from restoring the
 * default drawable while a stop is pending.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.TintTypedArray;
import androidx.core.content.ContextCompat;

import com.galrelor.express.R;

public class LoadingCheckBox extends AppCompatCheckBox {

    private static final int TIME_BETWEEN_CHECKS = 25; //ms
    /**
     * Only the button attribute is read, so index 0 of the typed array is that drawable.
     */
    private static final int[] TINT_ATTRS = {
            android.R.attr.button
    };

    private boolean mIsLoading;
    /**
     * Created without a looper argument, so it posts to the looper of the thread that constructs
     * the view.
     */
    private Handler mHandler = new Handler();
    private Drawable mCurrentDrawable;

    private Drawable mDefaultDrawable;
    private Drawable mClickOnDrawable;
    private Drawable mClickOffDrawable;
    private Drawable mStartOnDrawable;
    private Drawable mStartOffDrawable;
    private Drawable mLoadOnDrawable;
    private Drawable mLoadOffDrawable;
    private Drawable mStopOnDrawable;
    private Drawable mStopOffDrawable;
    private boolean isStopping;

    public LoadingCheckBox(Context context) {
        this(context, null);
    }

    public LoadingCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.checkboxStyle);
    }

    public LoadingCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // read the default button drawable from the style
        TintTypedArray typedArray =
                TintTypedArray.obtainStyledAttributes(getContext(), attrs, TINT_ATTRS, defStyleAttr, 0);
        // May be null, in which case setChecked leaves the current button drawable in place.
        mDefaultDrawable = typedArray.getDrawable(0);
        typedArray.recycle();

        mClickOnDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_click_on);
        mClickOffDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_click_off);
        mStartOnDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_start_loading_on);
        mStartOffDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_start_loading_off);
        mLoadOnDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_loading_on);
        mLoadOffDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_loading_off);
        mStopOnDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_stop_loading_on);
        mStopOffDrawable = ContextCompat.getDrawable(context, R.drawable.btn_check_stop_loading_off);

        setButtonDrawable(mDefaultDrawable);
    }

    /**
     * Reposts itself until the animation shows its first or last frame, then stops it and runs
     * done. A null animation or callback schedules nothing.
     */
    private void checkIfAnimationDone(final AnimationDrawable anim, final Runnable done) {
        if (anim != null && done != null) {
            mHandler.postDelayed(() -> {
                if (anim.getCurrent() == anim.getFrame(0) || anim.getCurrent() == anim.getFrame(anim.getNumberOfFrames() - 1)) {
                    anim.stop();
                    done.run();
                } else {
                    checkIfAnimationDone(anim, done);
                }
            }, TIME_BETWEEN_CHECKS);
        }
    }

    private void runLoading() {
        if (isChecked()) {
            setDrawable(mLoadOnDrawable);
        } else {
            setDrawable(mLoadOffDrawable);
        }
        ((AnimationDrawable) mCurrentDrawable).start();
    }

    /**
     * The on or off stop drawable is picked from the current checked state. The checked argument
     * is applied only once the stop animation has finished.
     */
    private void runStopLoading(final boolean checked) {
        if (isChecked()) {
            setDrawable(mStopOnDrawable);
        } else {
            setDrawable(mStopOffDrawable);
        }
        ((AnimationDrawable) mCurrentDrawable).start();
        checkIfAnimationDone((AnimationDrawable) mCurrentDrawable, () -> {
            // Cleared before setChecked so that setChecked restores the default drawable.
            isStopping = false;
            setChecked(checked);
        });
    }

    private void setDrawable(Drawable d) {
        mCurrentDrawable = d;
        setButtonDrawable(d);
    }

    /**
     * Reposts itself on each handler pass while a click or start drawable is current, because that
     * animation may still be running. It then waits for a loading cycle to end before playing the
     * stop animation, or applies the checked state at once if no loading drawable is current.
     */
    private void waitToStop(final boolean checked) {
        mHandler.post(() -> {
            if (mCurrentDrawable != mClickOnDrawable && mCurrentDrawable != mClickOffDrawable
                    && mCurrentDrawable != mStartOnDrawable && mCurrentDrawable != mStartOffDrawable) {
                if (mCurrentDrawable != mLoadOnDrawable && mCurrentDrawable != mLoadOffDrawable) {
                    isStopping = false;
                    setChecked(checked);
                } else {
                    checkIfAnimationDone((AnimationDrawable) mCurrentDrawable, () -> runStopLoading(checked));
                }
            } else {
                waitToStop(checked);
            }
        });
    }

    public boolean isLoading() {
        return mIsLoading;
    }

    @Override
    public boolean performClick() {
        // While loading, clicks are swallowed and report false.
        return !isLoading() && super.performClick();

    }

    @Override
    public void setChecked(boolean checked) {
        // Any setChecked call ends loading, including calls made by the stop chain.
        mIsLoading = false;
        if (mDefaultDrawable != null && !isStopping) {
            setButtonDrawable(mDefaultDrawable);
        }
        super.setChecked(checked);

    }

    /**
     * Plays the start animation, then hands over to runLoading once it ends.
     */
    public void startLoading() {
        if (isChecked()) {
            setDrawable(mStartOnDrawable);
        } else {
            setDrawable(mStartOffDrawable);
        }
        ((AnimationDrawable) mCurrentDrawable).start();
        checkIfAnimationDone((AnimationDrawable) mCurrentDrawable, this::runLoading);
    }

    public void stopLoading() {
        stopLoading(isChecked());
    }

    public void stopLoading(boolean checked) {
        // Set before the wait so that setChecked calls made during the stop chain keep the
        // animation drawables.
        isStopping = true;
        waitToStop(checked);
    }

    @Override
    public void toggle() {
        // Does not flip the checked state itself; the final state comes only from a later
        // stopLoading call, and until then the loading animation keeps running.
        if (!isLoading()) {
            mIsLoading = true;
            if (isChecked()) {
                setDrawable(mClickOnDrawable);
            } else {
                setDrawable(mClickOffDrawable);
            }
            ((AnimationDrawable) mCurrentDrawable).start();
            checkIfAnimationDone((AnimationDrawable) mCurrentDrawable, this::startLoading);
        }
    }
}
