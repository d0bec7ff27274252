/*
 * Image view that wraps every image it is given in a FillableDrawable and animates that drawable's
 * fill between a current and a final percent. An animation thread steps mCurrentPercent one unit
 * at a time and posts each value as a message's what to mHandler, whose handleMessage applies it
 * through setPercentage. Callers set the milliseconds, current percent and final percent before
 * animateImage. setPercentage and setDeadzonePercentage cast the held drawable, so an image must
 * first be set and wrapped.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class FillableImageView extends AppCompatImageView {
    private Drawable mDrawable;
    /**
     * The no-argument Handler constructor binds to the looper of the thread that creates it, which
     * is where setPercentage then runs.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            setPercentage(msg.what);
        }
    };
    private int mCurrentPercent = 0;
    private int mFinalPercentage = 0;
    private int mMilliseconds = 0;

    public FillableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void animateEmpty() {
        // The total time is divided across the steps. For example, 1000 ms from 80 down to 30
        // gives 50 steps of 20 ms each. The divisor is zero when the two percents are equal.
        final int sleepTime = mMilliseconds / (mCurrentPercent - mFinalPercentage);
        new Thread() {
            public void run() {

                try {

                    while (mCurrentPercent > mFinalPercentage) {
                        Thread.sleep(sleepTime);
                        // The condition is re-checked under the view's lock, because another
                        // animation thread may have moved mCurrentPercent during the sleep.
                        synchronized (FillableImageView.this) {
                            if (mCurrentPercent <= mFinalPercentage)
                                break;
                            mCurrentPercent--;
                            mHandler.sendMessage(mHandler.obtainMessage(mCurrentPercent));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }.start();
        // The field is replaced after the thread starts, and the thread reads mHandler on each
        // step, so later messages may reach this new handler on the caller's looper.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                setPercentage(msg.what);
            }
        };
    }

    public void animateFill() {
        // Same timing as animateEmpty with the steps counted upward. For example, 500 ms from 0 to
        // 100 gives 5 ms per step.
        final int sleepTime = mMilliseconds / (mFinalPercentage - mCurrentPercent);
        new Thread() {
            public void run() {

                try {

                    while (mCurrentPercent < mFinalPercentage) {
                        Thread.sleep(sleepTime);
                        synchronized (FillableImageView.this) {
                            if (mCurrentPercent >= mFinalPercentage)
                                break;
                            mCurrentPercent++;
                            mHandler.sendMessage(mHandler.obtainMessage(mCurrentPercent));
                        }
                    }
                } catch (Exception e) {
                }
            }
        }.start();
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                setPercentage(msg.what);
            }
        };
    }

    /**
     * Does nothing when the two percents are equal, which keeps both animate methods away from a
     * zero divisor.
     */
    public synchronized void animateImage() {
        if (mCurrentPercent < mFinalPercentage)
            animateFill();
        else if (mCurrentPercent > mFinalPercentage)
            animateEmpty();

    }

    /**
     * Jumps straight to the final percent through the handler without changing mCurrentPercent. A
     * later animateImage therefore still starts from the old value.
     */
    public void drawFill() {

        try {
            mHandler.sendMessage(mHandler.obtainMessage(mFinalPercentage));
        } catch (Exception e) {
        }
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                setPercentage(msg.what);
            }
        };
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    public void setAnimationMilliseconds(int Milliseconds) {
        mMilliseconds = Milliseconds;
    }

    /**
     * Does not redraw; this value only sets where the next animation starts.
     */
    public void setCurrentPercent(int CurrentPercent) {
        mCurrentPercent = CurrentPercent;
    }

    public void setDeadzonePercentage(int percent) {
        ((FillableDrawable) mDrawable).setDeadzonePercentage(percent);
    }

    public void setFinalPercentage(int Percentage) {
        mFinalPercentage = Percentage;
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        if (bm != null) {
            mDrawable = new FillableDrawable(bm);
        } else {
            mDrawable = null;
        }

        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        if (drawable != null) {
            // fromDrawable can return a TransitionDrawable or the unconverted input, and
            // setPercentage requires a FillableDrawable.
            mDrawable = FillableDrawable.fromDrawable(drawable);
        } else {
            mDrawable = null;
        }

        super.setImageDrawable(mDrawable);
    }

    @Override
    public void setImageResource(int resId) {
        // Loads the resource first, so getDrawable below returns what was just inflated.
        super.setImageResource(resId);
        // Wraps the drawable that super loaded unless it is already fillable, so resource images
        // become fillable as well.
        if (!(getDrawable() instanceof FillableDrawable))
            setImageDrawable(getDrawable());
    }

    /**
     * Precondition: the image must have been wrapped as a FillableDrawable.
     */
    public void setPercentage(int percent) {
        ((FillableDrawable) mDrawable).setPercentage(percent);
    }
}
