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
import java.util.LinkedHashMap;
import java.util.List;

/**
 * A row whose last child, the surface, slides sideways to show the bottom view added for the drag
 * edge. LayDown keeps the bottom view in place under the surface; PullOut moves it along with the
 * surface.
 */
public class SwipeLayout extends FrameLayout {

    public enum DragEdge {Left, Right}

    public enum ShowMode {LayDown, PullOut}

    public enum Status {Open, Close, Middle}

    public interface SwipeListener {
        void onStartOpen(@NonNull SwipeLayout swipeLayout);

        void onOpen(@NonNull SwipeLayout swipeLayout);

        void onStartClose(@NonNull SwipeLayout swipeLayout);

        void onClose(@NonNull SwipeLayout swipeLayout);

        void onUpdate(@NonNull SwipeLayout swipeLayout, int left, int top);

        void onHandRelease(@NonNull SwipeLayout swipeLayout, float xvel, float yvel);
    }

    private final ViewDragHelper dragHelper;
    private final LinkedHashMap<DragEdge, View> dragEdges = new LinkedHashMap<>();
    private final List<SwipeListener> swipeListeners = new ArrayList<>();
    private DragEdge currentDragEdge = DragEdge.Right;
    private ShowMode showMode = ShowMode.PullOut;
    private boolean swipeEnabled = true;
    /** How far the surface stands from its closed place. */
    private int surfaceOffset;
    private Status lastStatus = Status.Close;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        dragHelper = ViewDragHelper.create(this, new DragCallback());
    }

    public void addDrag(DragEdge dragEdge, View child) {
        if (child.getParent() != this) {
            addView(child, 0);
        }
        dragEdges.put(dragEdge, child);
        currentDragEdge = dragEdge;
        requestLayout();
    }

    public void addSwipeListener(SwipeListener listener) {
        swipeListeners.add(listener);
    }

    public void removeSwipeListener(SwipeListener listener) {
        swipeListeners.remove(listener);
    }

    public void setShowMode(ShowMode mode) {
        showMode = mode;
        requestLayout();
    }

    public ShowMode getShowMode() {
        return showMode;
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    public View getSurfaceView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
    }

    public View getCurrentBottomView() {
        return dragEdges.get(currentDragEdge);
    }

    public int getDragDistance() {
        View bottom = getCurrentBottomView();
        return bottom == null ? 0 : bottom.getMeasuredWidth();
    }

    private int openOffset() {
        return currentDragEdge == DragEdge.Left ? getDragDistance() : -getDragDistance();
    }

    public Status getOpenStatus() {
        if (surfaceOffset == 0) {
            return Status.Close;
        }
        return surfaceOffset == openOffset() ? Status.Open : Status.Middle;
    }

    public void open(boolean smooth, boolean notify) {
        moveSurface(openOffset(), smooth, notify);
    }

    public void close(boolean smooth, boolean notify) {
        moveSurface(0, smooth, notify);
    }

    private void moveSurface(int offset, boolean smooth, boolean notify) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (smooth) {
            dragHelper.smoothSlideViewTo(surface, getPaddingLeft() + offset, surface.getTop());
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            surfaceOffset = offset;
            requestLayout();
            dispatchSwipeEvent(notify);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View surface = getSurfaceView();
        if (surface == null) {
            return;
        }
        if (getOpenStatus() != Status.Close && lastStatus == Status.Open) {
            surfaceOffset = openOffset();
        }
        int l = getPaddingLeft() + surfaceOffset;
        int t = getPaddingTop();
        surface.layout(l, t, l + surface.getMeasuredWidth(), t + surface.getMeasuredHeight());
        for (View child : dragEdges.values()) {
            child.layout(getWidth(), t, getWidth() + child.getMeasuredWidth(), t + child.getMeasuredHeight());
        }
        layoutBottomView();
    }

    private void layoutBottomView() {
        View surface = getSurfaceView();
        View bottom = getCurrentBottomView();
        if (surface == null || bottom == null) {
            return;
        }
        int w = bottom.getMeasuredWidth();
        int t = getPaddingTop();
        int l;
        if (currentDragEdge == DragEdge.Left) {
            l = showMode == ShowMode.LayDown ? getPaddingLeft() : surface.getLeft() - w;
        } else {
            l = showMode == ShowMode.LayDown ? getWidth() - getPaddingRight() - w : surface.getRight();
        }
        bottom.layout(l, t, l + w, t + bottom.getMeasuredHeight());
    }

    private void dispatchSwipeEvent(boolean notify) {
        Status status = getOpenStatus();
        if (notify && !swipeListeners.isEmpty()) {
            View surface = getSurfaceView();
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                if (status == Status.Middle && lastStatus == Status.Close) {
                    listener.onStartOpen(this);
                } else if (status == Status.Middle && lastStatus == Status.Open) {
                    listener.onStartClose(this);
                }
                listener.onUpdate(this, surface.getLeft() - getPaddingLeft(), surface.getTop() - getPaddingTop());
                if (status == Status.Close) {
                    listener.onClose(this);
                } else if (status == Status.Open) {
                    listener.onOpen(this);
                }
            }
        }
        lastStatus = status;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return swipeEnabled && getCurrentBottomView() != null && dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!swipeEnabled || getCurrentBottomView() == null) {
            return super.onTouchEvent(event);
        }
        dragHelper.processTouchEvent(event);
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private class DragCallback extends ViewDragHelper.Callback {
        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            return swipeEnabled && child == getSurfaceView();
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            return getDragDistance();
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
            int min = getPaddingLeft() + Math.min(0, openOffset());
            int max = getPaddingLeft() + Math.max(0, openOffset());
            return Math.max(min, Math.min(max, left));
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            return getPaddingTop();
        }

        @Override
        public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
            surfaceOffset = left - getPaddingLeft();
            layoutBottomView();
            dispatchSwipeEvent(true);
            invalidate();
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
            for (SwipeListener listener : new ArrayList<>(swipeListeners)) {
                listener.onHandRelease(SwipeLayout.this, xvel, yvel);
            }
            float towardsOpen = currentDragEdge == DragEdge.Left ? xvel : -xvel;
            boolean open = towardsOpen > 0 || (towardsOpen == 0 && Math.abs(surfaceOffset) > getDragDistance() / 2);
            dragHelper.settleCapturedViewAt(getPaddingLeft() + (open ? openOffset() : 0), getPaddingTop());
            ViewCompat.postInvalidateOnAnimation(SwipeLayout.this);
        }
    }
}
