/*
 * Draws a cursor bitmap at a given point on a drawing window and fades it after a spell without
 * movement. drawCursor lazily loads the image, records the position, restarts the fade countdown
 * and requests a redraw. onDraw then paints the bitmap there unless the window is hidden. The
 * countdown runs on the Handler created in init, and cancelTimer clears both it and any running
 * animation, so each new position starts the wait again.
 */
package net.selrofen.android;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.Animation;

import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

@Instrumented
class CursorView extends ScreenDrawingWindow {
    /**
     * Milliseconds between the last drawCursor call and the start of the fade; the next field is
     * the duration handed to fade.
     */
    private long CURSOR_FADE_DELAY = 3000L;
    private long CURSOR_FADE_DURATION = 2000L;
    Point position = new Point(0, 0);
    Bitmap pointer = null;
    private Handler cursorHandler = null;

    public CursorView(Context context) {
        super(context);
    }

    public CursorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CursorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void cancelTimer() {
        // The listener is detached before cancel so that cancelling does not call back into it.
        Animation anim = getAnimation();
        if (anim != null) {
            anim.setAnimationListener(null);
            anim.cancel();
        }
        if (cursorHandler != null) {
            // Passing null removes every pending post on this handler, including a scheduled fade.
            cursorHandler.removeCallbacksAndMessages(null);
        }
    }

    public void drawCursor(Point position) {
        // This is a reference comparison: passing the same Point object again returns early, but a
        // new Point with equal coordinates still goes on to redraw.
        if (this.position == position) return;
        if (pointer == null) {
            Drawable d = ContextCompat.getDrawable(getContext(), R.drawable.glance_ic_glance_agent_cursor);
            if (d != null) {
                if (d instanceof VectorDrawable) {
                    // Vector drawables are rasterized at their intrinsic size onto an ARGB_8888
                    // bitmap; other drawables are decoded directly from the resource.
                    Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    d.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                    d.draw(canvas);
                    pointer = bitmap;
                } else {
                    pointer = BitmapFactoryInstrumentation.decodeResource(getContext().getResources(), R.drawable.glance_ic_glance_agent_cursor);
                }
            }
        }

        this.position = position;

        cancelTimer();
        // cursorHandler is null until init has run, and in that case no fade is ever scheduled.
        if (cursorHandler != null) {
            cursorHandler.postDelayed(() -> fade(CURSOR_FADE_DURATION, 0L), CURSOR_FADE_DELAY);
        }
        invalidate();
    }

    @Override
    protected void init(AttributeSet attrs, int defStyle) {
        super.init(attrs, defStyle);
        cursorHandler = new Handler();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (getHidden()) return;

        if (pointer != null) {
            canvas.drawBitmap(pointer, position.x, position.y, paint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        // No redraw is requested here, so the new bitmap appears on the next invalidate. It also
        // stops drawCursor from loading the default image.
        pointer = bitmap;
    }
}
