/*
 * Lets the user slide the last child, the surface, along one axis to uncover a view fixed to that
 * edge; a ViewDragHelper drives the movement. Drags, settle animations and open or close calls all
 * end in the offset field. onLayout reapplies offset to the surface after FrameLayout places it,
 * and getOpenStatus reads it as Close, Middle or Open. Listeners get onUpdate on each step and a
 * status callback only when the status changes, unless the slide was started with notify false.
 * Touch handling stays off until an edge view is added.
 */
package com.lorrenor.express.swiper.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * A row that the user swipes aside to reveal the view(s) under it. The last child is the surface;
 * each view passed to {@link #addDrag} lies under it at its edge, and the surface slides off that
 * edge by the hidden view's width (Left/Right) or height (Top/Bottom). A release past half the way,
 * or a fling, opens it; otherwise it closes.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge { Left, Top, Right, Bottom }

    /** LayDown: the hidden view stays put under the surface. PullOut: it slides in with the surface. */
    public enum ShowMode { LayDown, PullOut }

    public enum Status { Middle, Open, Close }

    public interface SwipeListener {
        void onStartOpen(@NonNull SwipeLayout layout);

        void onOpen(@NonNull SwipeLayout layout);

        void onStartClose(@NonNull SwipeLayout layout);

        void onClose(@NonNull SwipeLayout layout);

        void onUpdate(@NonNull SwipeLayout layout, int leftOffset, int topOffset);

        void onHandRelease(@NonNull SwipeLayout layout, float xvel, float yvel);
    }

    /** Answers true for a touch that must not start a swipe. */
    public interface SwipeDenier {
        boolean shouldDenySwipe(MotionEvent ev);
    }

    private final ViewDragHelper dragHelper;
    private final Map<DragEdge, View> dragEdges = new EnumMap<>(DragEdge.class);
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private final List<SwipeDenier> swipeDeniers = new ArrayList<>();
    /**
     * The default is Right, but the first edge passed to addDrag replaces it.
     */
    private DragEdge currentDragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    /** How far the surface is out of place: x for Left/Right, y for Top/Bottom. */
    private int offset;
    /**
     * Holds the last status sent to listeners. dispatchStatus compares against it so that each
     * transition is reported once.
     */
    private Status reportedStatus = Status.Close;
    /** True while a slide asked to run without notifying listeners is settling. */
    private boolean silentSlide;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge dragEdge, View child) {
        // Only the first edge becomes current. Adding the same edge again replaces its view in the
        // map.
        if (dragEdges.isEmpty()) {
            currentDragEdge = dragEdge;
        }
        dragEdges.put(dragEdge, child);
        requestLayout();
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void addSwipeDenier(SwipeDenier denier) {
        swipeDeniers.add(denier);
    }

    public void clearSwipeDeniers() {
        swipeDeniers.clear();
    }

    public Status getOpenStatus() {
        // An offset of 0 reads as Close. Open needs the full drag distance: with a hidden view 200
        // px wide, only an offset of 200 or -200 counts.
        if (offset == 0) return Status.Close;
        return Math.abs(offset) == dragDistance() ? Status.Open : Status.Middle;
    }

    public void open() {
        open(true, true);
    }

    public void open(boolean smooth, boolean notify) {
        slideTo(openOffset(), smooth, notify);
    }

    public void close() {
        close(true, true);
    }

    public void close(boolean smooth, boolean notify) {
        slideTo(0, smooth, notify);
    }

    public void toggle() {
        if (getOpenStatus() == Status.Open) close(); else open();
    }

    private View surface() {
        return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
    }

    private boolean horizontal() {
        return currentDragEdge == DragEdge.Left || currentDragEdge == DragEdge.Right;
    }

    private int dragDistance() {
        View hidden = dragEdges.get(currentDragEdge);
        if (hidden == null) return 0;
        // Uses measured sizes, so this returns 0 before the first measure pass.
        return horizontal() ? hidden.getMeasuredWidth() : hidden.getMeasuredHeight();
    }

    /** Left and Top open with the surface moving forward (+), Right and Bottom backward (-). */
    private int openOffset() {
        return (currentDragEdge == DragEdge.Left || currentDragEdge == DragEdge.Top) ? dragDistance() : -dragDistance();
    }

    private int clamp(int value) {
        int open = openOffset();
        // Keeps value between 0 and the open offset, whatever the sign of the open offset.
        // Example: a Right edge 200 px wide gives open = -200, so -250 becomes -200 and 50 becomes
        // 0.
        return Math.max(Math.min(0, open), Math.min(Math.max(0, open), value));
    }

    private void slideTo(int target, boolean smooth, boolean notify) {
        View surface = surface();
        if (surface == null) return;
        // The flag is cleared when the user starts a drag, so the user's own drags notify
        // listeners.
        silentSlide = !notify;
        // smoothSlideViewTo returns false when the surface is already at the target, and the code
        // then falls through to the immediate path. Otherwise the animation runs through
        // computeScroll and onViewPositionChanged.
        if (smooth && dragHelper.smoothSlideViewTo(surface,
                getPaddingLeft() + (horizontal() ? target : 0), getPaddingTop() + (horizontal() ? 0 : target))) {
            ViewCompat.postInvalidateOnAnimation(this);
            return;
        }
        // The surface moves in onLayout, which shifts it by the new offset.
        offset = target;
        requestLayout();
        if (notify) {
            dispatchStatus();
        } else {
            // The known status is updated without callbacks, so the next notifying change does not
            // report this one.
            reportedStatus = getOpenStatus();
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // FrameLayout first places every child normally; the surface is then shifted by offset.
        // This keeps an open row open across relayouts.
        super.onLayout(changed, left, top, right, bottom);
        View surface = surface();
        if (surface == null) return;
        // The offset is clamped again because a new measure, or a change of edge, can shrink the
        // drag distance below the stored offset.
        offset = clamp(offset);
        int dx = horizontal() ? offset : 0;
        int dy = horizontal() ? 0 : offset;
        surface.offsetLeftAndRight(dx);
        surface.offsetTopAndBottom(dy);
        layoutHidden();
    }

    /** Puts each hidden view at its edge; with PullOut it rides just beside the surface. */
    private void layoutHidden() {
        View surface = surface();
        int width = getWidth(), height = getHeight();
        for (Map.Entry<DragEdge, View> entry : dragEdges.entrySet()) {
            View hidden = entry.getValue();
            int w = hidden.getMeasuredWidth(), h = hidden.getMeasuredHeight();
            int l, t;
            switch (entry.getKey()) {
                case Left:
                    // Under PullOut, the hidden view's right side sits against the surface's left
                    // side, so it moves in with the surface. Under LayDown, it stays pinned at the
                    // padded edge beneath the surface.
                    l = showMode == ShowMode.PullOut ? surface.getLeft() - w : getPaddingLeft();
                    t = getPaddingTop();
                    break;
                case Right:
                    l = showMode == ShowMode.PullOut ? surface.getRight() : width - getPaddingRight() - w;
                    t = getPaddingTop();
                    break;
                case Top:
                    l = getPaddingLeft();
                    t = showMode == ShowMode.PullOut ? surface.getTop() - h : getPaddingTop();
                    break;
                default:
                    l = getPaddingLeft();
                    t = showMode == ShowMode.PullOut ? surface.getBottom() : height - getPaddingBottom() - h;
                    break;
            }
            hidden.layout(l, t, l + w, t + h);
        }
    }

    private void dispatchStatus() {
        Status status = getOpenStatus();
        // No callback fires when the status is unchanged, such as each step of a drag that stays
        // in Middle.
        if (status == reportedStatus) return;
        // Loops over a copy so that a listener can add or remove listeners inside its own
        // callback.
        for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
            if (status == Status.Middle) {
                // Middle after Close starts an opening, and Middle after Open starts a closing. A
                // jump straight from Close to Open sends only onOpen.
                if (reportedStatus == Status.Close) listener.onStartOpen(this); else listener.onStartClose(this);
            } else if (status == Status.Open) {
                listener.onOpen(this);
            } else {
                listener.onClose(this);
            }
        }
        reportedStatus = status;
    }

    private boolean isSwipeDenied(MotionEvent ev) {
        for (SwipeDenier denier : swipeDeniers) {
            if (denier.shouldDenySwipe(ev)) return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false leaves the touch to the children. The deniers are asked again on each
        // event.
        if (!swipeEnabled || dragEdges.isEmpty() || isSwipeDenied(ev)) {
            return false;
        }
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || dragEdges.isEmpty() || isSwipeDenied(event)) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        // Once swiping is allowed, every event is consumed so that the helper sees the whole
        // gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // Advances the settle animation one frame at a time. Each frame moves the surface and
        // calls onViewPositionChanged.
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the surface can be grabbed; the hidden views never move under a finger.
            return child == surface();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A range of 0 on the other axis keeps ViewDragHelper from starting a drag along that
            // axis.
            return horizontal() ? dragDistance() : 0;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return horizontal() ? 0 : dragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            // Converts the position to an offset from the left padding, clamps it and converts it
            // back. On a vertical edge, the surface stays at the left padding.
            return horizontal() ? getPaddingLeft() + clamp(left - getPaddingLeft()) : getPaddingLeft();
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return horizontal() ? getPaddingTop() : getPaddingTop() + clamp(top - getPaddingTop());
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            // Every dragged or animated step sets offset here. This is the same field that
            // onLayout and getOpenStatus read.
            offset = horizontal() ? left - getPaddingLeft() : top - getPaddingTop();
            if (showMode == ShowMode.PullOut) {
                // Under LayDown the hidden view does not move, so only PullOut needs it laid out
                // again on each step.
                layoutHidden();
            }
            if (silentSlide) {
                // A silent slide updates the known status without calling onUpdate or any status
                // callback.
                reportedStatus = getOpenStatus();
                invalidate();
                return;
            }
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onUpdate(SwipeLayout.this, left - getPaddingLeft(), top - getPaddingTop());
            }
            dispatchStatus();
            invalidate();
        }

        @Override
        public void onViewDragStateChanged(int state) {
            if (state == ViewDragHelper.STATE_DRAGGING) {
                // A user's drag notifies listeners even if a silent slide was still settling when
                // the finger landed.
                silentSlide = false;
            }
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float velocity = horizontal() ? xvel : yvel;
            int open = openOffset();
            // A fling toward the open offset opens the row, and any other non-zero velocity closes
            // it. With no velocity, the position decides. Example with a Right edge 200 px wide:
            // xvel -500 opens, xvel 300 closes, and a still release at offset -120 opens because
            // 120 > 100.
            boolean flungOpen = velocity != 0 && Math.signum(velocity) == Math.signum(open);
            boolean flungClosed = velocity != 0 && !flungOpen;
            boolean opens = !flungClosed && (flungOpen || Math.abs(offset) > Math.abs(open) / 2);
            // The slide notifies, so a release that changes the status ends in onOpen or onClose.
            slideTo(opens ? open : 0, true, true);
        }
    }
}
