package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.galrelor.express.R;
import com.galrelor.express.ui.interfaces.CalendarTemplateViewInterface;
import com.galrelor.express.util.Utilities;
import com.galrelor.submarine.Submarine;

import java.util.Calendar;

/**
 * The ContinuousCalendarView is a custom View comprised of rows and columns which allows developers to set any View as
 * a cell and allows for horizontal scrolling while in collapsed mode and horizontal and vertical scrolling while in
 * expanded mode.
 */

public class ContinuousCalendarView extends View {

    protected int mViewStartX, mViewStartY; // Use for drawing lines and boxes aligned with start of actual view.
    protected int mViewWidth;
    protected int mViewHeight;

    protected int mCurrentMonth;

    protected int mDayHeaderHeight; // the height of the header containing the day name cells
    protected int mGridlineColor;
    protected int mBgColor;
    protected int mOverlayBgColor;
    protected int mSelectedColor;
    protected int mSelectedTextColor;
    protected int mTextColor;
    protected int mTodayColor;

    protected int mCollapsedHeight; // Height used in collapsed mode.
    protected int mExpandedHeight; // for xml layout_height="wrap_contents" (this can also be set to match_parent)

    protected int mNumberOfColumns; // Number of days to be shown.
    protected int mTotalNumberOfColumns;
    protected int mCellWidth;

    protected int mNumberOfRows; // Number of weeks/rows to be shown.
    protected int mTotalNumberOfRows;
    protected int mCellHeight;

    protected boolean mIsCollapsed;

    // Left edge and top edge of each column and row.
    private int[] mLeftEdges;
    private int[] mTopEdges;

    private Context mContext;

    private Paint mAlphaPaint;
    private int mCurrentOverlayAlpha;
    protected OverlayAlphaAnimation mOverlayAlphaAnimation;

    // Templates of the view
    protected View mTemplateCellView;
    protected View mTemplateDayHeaderView;
    protected View mTemplateOverlayView;

    // Used for drawing.
    private Bitmap mOverlayBitmap;
    private Canvas mOverlayCanvas;

    private Calendar mTempCalendar;
    private Rect tempDrawingRect;

    protected long mSelectedDate;
    protected long mFirstVisibleDate;
    protected int mScrollOffset; // Pixel offset of the current scroll within a cell.
    protected int mScrollDayOffset;

    protected GestureDetector mGestureDetector;
    protected boolean mScrolling;
    protected boolean mFling;
    protected Scroller mScroller;
    protected Handler mHandler;
    protected ContinueScroll mContinueScroll;

    private Runnable mSettleView;

    protected int mOverlayAlpha;
    protected int mOverlayAnimationDuration;

    // Callback
    private Runnable mOnViewSettledListener;
    private Runnable mOnClickListener;

    protected int mCollapsedPageFlingMax; // Number of pages for max fling in collapsed mode.
    protected int mExpandedPageFlingMax; // Number of pages for max fling in expanded mode.
    protected int mFlingVelocityScale;

    public ContinuousCalendarView(Context context) {
        super(context);

        mContext = context;

        init(context);
    }

    public ContinuousCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;

        init(context);
    }

    /**
     * Calculate the number of cells to be shown and the starting position of each cell (by pixels) for the calendar
     * based on the collapsed status.
     *
     * @return an integer array list which contains the starting position of each cell horizontally.
     */
    private int[] computeLeftEdge() {
        // One edge more than cells, so the last cell also has a right edge. Collapsed mode uses
        // the extra leading and trailing columns; shifting moves the first one off-screen to the
        // left.
        int[] edges = new int[(mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns) + 1];
        for (int i = 0; i < edges.length; i++) {
            edges[i] = computeLeftPosition(i);
        }

        if (mIsCollapsed) {
            shiftCells(edges);
        }

        return edges;
    }

    /**
     * Calculate the left position (by pixels) of each cell based on the collapsed status.
     *
     * @param column the column position
     * @return the starting pixel of the corresponding column
     */
    private int computeLeftPosition(int column) {
        int scrollOffset = mIsCollapsed ? mScrollOffset : 0;
        // Multiplying before dividing spreads rounding across columns: with a 1000 px width and 7
        // columns, column 3 starts at 428.
        return column * mViewWidth / mNumberOfColumns + scrollOffset;
    }

    /**
     * Calculate the number of cells to be shown and the starting position of each cell (by pixels) for the calendar
     * based on the collapsed status.
     *
     * @return an integer array list which contains the starting position of each cell vertically
     */
    private int[] computeTopEdge() {
        // Collapsed mode shows a single row, so it needs just two edges.
        int[] edges = new int[(mIsCollapsed ? 1 : mTotalNumberOfRows) + 1];

        for (int i = 0; i < edges.length; i++) {
            edges[i] = computeTopPosition(i);
        }

        if (!mIsCollapsed) {
            shiftCells(edges);
        }

        return edges;
    }

    private int computeTopPosition(int row) {
        int scrollOffset = mIsCollapsed ? 0 : mScrollOffset;

        // Rows share the expanded height minus the day header: 900 px height, 100 px header and 4
        // rows give 200 px rows, with row 1 starting at 300.
        return row * (mExpandedHeight - mDayHeaderHeight) / mNumberOfRows + mDayHeaderHeight + scrollOffset;
    }

    /**
     * Start a fling scroll. This is called by the gesture listener.
     *
     * @param e1        The first down motion event that started the fling
     * @param e2        The move motion event that triggered the current onFling
     * @param velocityX The velocity of this fling measured in pixels per second along the x axis
     * @param velocityY The velocity of this fling measured in pixels per second along the y axis
     */
    private void doFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        // A fling only acts while a drag is in progress, since mScrolling is set by doScroll.
        if (mScrolling) {
            int flingCellWidth = mViewWidth * mCollapsedPageFlingMax;
            int flingCellHeight = mExpandedHeight * mExpandedPageFlingMax;
            mFling = true;
            mScrollDayOffset = 0;

            if (mIsCollapsed) {
                // Only the sign of the fling velocity is used in collapsed mode. The scroll always
                // travels mCollapsedPageFlingMax view widths less the current partial offset, over
                // twice the scroller's default duration.
                int endX = velocityX < 0 ? -(flingCellWidth - Math.abs(mScrollOffset)) : flingCellWidth - Math.abs(mScrollOffset);
                mScroller.startScroll(mScrollOffset, 0, endX, 0, 250 * 2);
            } else {
                // Expanded flings are bounded to mExpandedPageFlingMax view heights, plus the
                // partial offset, in either direction.
                mScroller.fling(0, mScrollOffset, 0, (int) velocityY, 0, 0, -flingCellHeight - Math.abs(mScrollOffset), flingCellHeight + Math.abs(mScrollOffset));
            }

            mHandler.post(mContinueScroll);
        }
    }

    /**
     * Scrolls the content either horizontally in collapsed mode or horizontally and in vertically in expanded mode.
     *
     * @param e1        The first down motion event that started the scroll
     * @param e2        The move motion event that triggered the current onScroll
     * @param distanceX The distance along the x axis since the last onScroll
     * @param distanceY The distance along the y axis since the last onScroll
     */
    private void doScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        int offsetY = (int) getMovementY(e1, e2);
        int offsetX = (int) getMovementX(e1, e2);
        mScrolling = true;
        setViewScrollPosition(offsetX, offsetY);
    }

    /**
     * Process the selection change by determine it in collapsed or expanded status.
     *
     * @param e a motion event when a similar gesture ends
     */
    private void doSingleTapUp(MotionEvent e) {
        int x = (int) e.getX();
        int y = (int) e.getY();
        long newDate = getClickDate(x, y);
        // The selected date is updated before the click listener runs, so the listener reads the
        // new date.
        setSelectedDate(newDate);

        if (mOnClickListener != null) {
            mOnClickListener.run();
        }

        invalidate();
    }

    private void drawBackground(Canvas canvas) {
        canvas.drawColor(mBgColor);
    }

    private void drawCellViews(Canvas canvas) {
        if (!mIsCollapsed) {
            mOverlayCanvas.drawColor(mOverlayBgColor);
        }

        mTempCalendar.setTimeInMillis(mFirstVisibleDate);
        // The loop then advances one day per column, so in expanded mode each row spans exactly
        // mNumberOfColumns days and rows stay whole weeks for 7 columns.
        mTempCalendar.add(mIsCollapsed ? Calendar.DAY_OF_YEAR : Calendar.WEEK_OF_YEAR, -1); // Start one day (collapsed) or one week (expanded) before first visible date.

        for (int r = 0; r < (mIsCollapsed ? 1 : mTotalNumberOfRows); r++) {
            if (!mIsCollapsed && mTemplateOverlayView != null && isViewVisible(-1, r)) {
                ((CalendarTemplateViewInterface) mTemplateOverlayView).setViewData(mTempCalendar.getTimeInMillis(), mSelectedDate, mFirstVisibleDate, mCurrentMonth, mIsCollapsed);
                drawView(mOverlayCanvas, mTemplateOverlayView, 0, mViewWidth, mTopEdges[r], mTopEdges[r + 1]);
            }

            for (int c = 0; c < (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns); c++) {
                if (mTemplateCellView != null && isViewVisible(c, r)) {
                    ((CalendarTemplateViewInterface) mTemplateCellView).setViewData(mTempCalendar.getTimeInMillis(), mSelectedDate, mFirstVisibleDate, mCurrentMonth, mIsCollapsed);
                    tempDrawingRect.left = mLeftEdges[c];
                    tempDrawingRect.right = mLeftEdges[c + 1];

                    tempDrawingRect.top = mTopEdges[r];
                    // On a rotated phone each cell's bottom is raised by 12 dp, leaving a gap
                    // above the next row.
                    tempDrawingRect.bottom = mTopEdges[r + 1] - (Utilities.isRotatedPhone(mContext) ? (int) Utilities.convertDpToPixel(12.0F, mContext) : 0);

                    if (Submarine.isAlive()) {
                        Submarine.getInstance()
                                .logUpdate(this.getClass().getSimpleName(),
                                        String.valueOf(mTempCalendar.getTimeInMillis()),
                                        tempDrawingRect);
                    }
                    drawView(canvas, mTemplateCellView, tempDrawingRect.left, tempDrawingRect.right, tempDrawingRect.top, tempDrawingRect.bottom);
                }

                // The date advances for every column, drawn or not, so dates stay aligned with
                // their columns.
                mTempCalendar.add(Calendar.DAY_OF_YEAR, 1);
            }
        }
        if (Submarine.isAlive()) {
            Submarine.getInstance().ping(this.getClass().getSimpleName());
        }
    }

    /**
     * Draw the vertical separations and the day views of the day header.
     *
     * @param canvas the canvas to draw on
     * @param p      the paint used for the lines
     */
    private void drawDayHeader(Canvas canvas, Paint p) {
        Paint.Style prevStyle = p.getStyle();

        // Draw vertical gridlines.
        float[] pts = new float[4 * (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns) + 4];

        int ptIndex = 0;
        int x = 0;

        p.setColor(mGridlineColor);
        p.setStrokeWidth(1);
        p.setAntiAlias(false);

        // Each pass writes the line for the previous edge: the first line is at x = 0 and the last
        // uses mLeftEdges[n - 1]. pts holds 4 floats for each of the n + 1 passes.
        for (int c = 0; c <= (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns); c++) {
            // Draw separation between days.
            pts[ptIndex] = x;
            pts[ptIndex + 1] = 0;
            pts[ptIndex + 2] = x;
            pts[ptIndex + 3] = mDayHeaderHeight;
            ptIndex += 4;
            x = mLeftEdges[c];
        }

        // Draw lines.
        canvas.drawLines(pts, 0, ptIndex, p);

        // Restore settings to DayHeader drawing.
        p.setStyle(prevStyle);
        p.setAntiAlias(true);

        mTempCalendar.setTimeInMillis(mFirstVisibleDate);

        // Expanded mode has no leading column, so the header starts at mFirstVisibleDate itself.
        if (mIsCollapsed) {
            mTempCalendar.add(Calendar.DAY_OF_YEAR, -1); // In collapsed mode there is an extra column before the first visible date.
        }

        for (int c = 0; c < (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns); c++) {
            if (mTemplateDayHeaderView != null && isViewVisible(c, -1)) {
                ((CalendarTemplateViewInterface) mTemplateDayHeaderView).setViewData(mTempCalendar.getTimeInMillis(), mSelectedDate, mFirstVisibleDate, mCurrentMonth, mIsCollapsed);
                drawView(canvas, mTemplateDayHeaderView, mLeftEdges[c], mLeftEdges[c + 1], 0, mDayHeaderHeight);
            }

            mTempCalendar.add(Calendar.DAY_OF_YEAR, 1);
        }
    }

    /**
     * Draw the vertical and horizontal separations of the cell grid.
     *
     * @param canvas the canvas to draw on
     * @param p      the paint used for the lines
     */
    private void drawGridlines(Canvas canvas, Paint p) {
        Paint.Style prevStyle = p.getStyle();

        // Draw vertical gridlines.
        float[] pts = new float[4 * (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns) + 4];

        int ptIndex = 0;
        int x = 0;

        p.setColor(mGridlineColor);
        p.setStrokeWidth(1);
        p.setAntiAlias(false);
        for (int c = 0; c <= (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns); c++) {
            // Draw separation between days.
            pts[ptIndex] = x;
            pts[ptIndex + 1] = 0;
            pts[ptIndex + 2] = x;
            // Vertical lines run down to the bottom edge of the last row.
            pts[ptIndex + 3] = mTopEdges[mIsCollapsed ? 1 : mTotalNumberOfRows];
            ptIndex += 4;
            x = mLeftEdges[c];
        }

        canvas.drawLines(pts, 0, ptIndex, p);

        // Draw horizontal gridlines.
        pts = new float[4 * (mIsCollapsed ? 1 : mTotalNumberOfRows) + 4];

        ptIndex = 0;
        int y = 0;
        for (int r = 0; r <= (mIsCollapsed ? 1 : mTotalNumberOfRows); r++) {
            pts[ptIndex] = 0;
            pts[ptIndex + 1] = y;
            pts[ptIndex + 2] = mLeftEdges[mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns];
            pts[ptIndex + 3] = y;
            ptIndex += 4;
            y = mTopEdges[r];
        }

        canvas.drawLines(pts, 0, ptIndex, p);

        // Restore paint settings.
        p.setStyle(prevStyle);
        p.setAntiAlias(true);
    }

    /**
     * Draw a dimmed calendar grid over the calendar by the alpha of the overlay paint.
     *
     * @param canvas the canvas to draw on
     */
    private void drawOverlay(Canvas canvas) {
        // When a bitmap is drawn, only this paint's alpha matters, so it sets how strongly the
        // overlay shows.
        mAlphaPaint.setARGB(mCurrentOverlayAlpha, 255, 255, 255);
        canvas.drawBitmap(mOverlayBitmap, 0, 0, mAlphaPaint);
    }

    /**
     * Draw a view into a canvas within the given bounds.
     */
    private void drawView(Canvas canvas, View view, int dstLeft, int dstRight, int dstTop, int dstBottom) {
        if (view != null) {
            canvas.save();
            canvas.translate(dstLeft, dstTop);

            int cellWidth = dstRight - dstLeft;
            int cellHeight = dstBottom - dstTop;

            view.measure(View.MeasureSpec.makeMeasureSpec(cellWidth, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(cellHeight, View.MeasureSpec.EXACTLY));
            // Template views must be RelativeLayout subclasses or this cast throws. The view is
            // laid out at the origin and sized through setRight and setBottom, and the canvas
            // translation places it in the cell.
            RelativeLayout v = (RelativeLayout) view;
            v.layout(0, 0, 0, 0);

            v.setRight(cellWidth);
            v.setBottom(cellHeight);
            view.draw(canvas);
            canvas.restore();
        }
    }

    /**
     * Get the clicked position and return it in date which is used as the selected date.
     *
     * @param x horizontal position of the click
     * @param y vertical position of the click
     * @return the date at the clicked position
     */
    private long getClickDate(int x, int y) {
        int dayOffset = 0;
        int weekOffset = 0;

        mTempCalendar.setTimeInMillis(mFirstVisibleDate);

        // Maps a tap to a week and day offset from mFirstVisibleDate using the first edge to the
        // right of or below the tap. In expanded mode the top edges start one row early, so edge r
        // bounds visible row r-2; with a 100 px header, 200 px rows and no scroll the edges are
        // -100,100,300,500,..., and y = 350 first falls under 500 at r = 3, giving +1 week. If no
        // edge lies beyond the tap, the offset stays 0.
        for (int r = 0; r < (mIsCollapsed ? 2 : mTotalNumberOfRows); r++) {
            if (y < mTopEdges[r]) {
                weekOffset = r - (mIsCollapsed ? 1 : 2);
                break;
            }
        }

        // In collapsed mode the left edges start one cell early, hence c - 2; in expanded mode
        // they start at 0, hence c - 1. With 100 px columns and no scroll, x = 150 gives +1 day in
        // both modes.
        for (int c = 0; c < (mIsCollapsed ? mTotalNumberOfColumns : mNumberOfColumns + 1); c++) {
            if (x < mLeftEdges[c]) {
                dayOffset = c - (mIsCollapsed ? 2 : 1);
                break;
            }
        }

        mTempCalendar.add(Calendar.WEEK_OF_YEAR, weekOffset);
        mTempCalendar.add(Calendar.DAY_OF_YEAR, dayOffset);

        return mTempCalendar.getTimeInMillis();
    }

    /**
     * Calculate the horizontal movement for scrolling.
     */
    private float getMovementX(MotionEvent e1, MotionEvent e2) {
        return e2.getX() - e1.getX();
    }

    /**
     * Calculate the vertical movement for scrolling.
     */
    private float getMovementY(MotionEvent e1, MotionEvent e2) {
        return e2.getY() - e1.getY();
    }

    /**
     * Initial the ContinuousCalendar view by setting the basic parameter to the calendar and instantiating the
     * variables which are used to support scrolling actions.
     *
     * @param context the context of the view
     */
    private void init(Context context) {
        setNumberOfColumns(7); // How many days to display in a week.
        setNumberOfRows(4); // How many weeks to display.

        mIsCollapsed = false;

        setExpandedHeight(900);

        mViewStartX = mViewStartY = 0;

        mDayHeaderHeight = 100;

        TypedValue bgColor = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorBackground, bgColor, true);
        mBgColor = bgColor.data;

        mGridlineColor = context.getResources().getColor(R.color.listDivider);

        mOverlayBgColor = bgColor.data;
        setOverlayAlpha(90);
        mCurrentOverlayAlpha = 0;

        mOverlayAnimationDuration = 200;

        mAlphaPaint = new Paint();

        // Click listener and scrolling helpers
        mGestureDetector = new GestureDetector(context, new GestureListener());
        mScroller = new Scroller(context);
        mContinueScroll = new ContinueScroll();
        mOverlayAlphaAnimation = new OverlayAlphaAnimation();
        mSettleView = () -> ContinuousCalendarView.this.settleView();

        mCollapsedPageFlingMax = 1;
        mExpandedPageFlingMax = 6;
        mFlingVelocityScale = 2;

        // The date setters below use mTempCalendar, so it is created before them.
        mTempCalendar = Calendar.getInstance();
        // The DAY_OF_WEEK settings and the day-1 checks in this class assume Sunday starts the
        // week.
        mTempCalendar.setFirstDayOfWeek(Calendar.SUNDAY);

        setFirstVisibleDate(mTempCalendar.getTimeInMillis());
        setSelectedDate(mTempCalendar.getTimeInMillis());
        // The selected date is already at midnight, so the first visible date lands on that week's
        // Sunday at midnight.
        setFirstVisibleDateFromSelected();

        tempDrawingRect = new Rect();
    }

    /**
     * Check if a view at the specific cell position (column and row) is visible. Views on left and right without a
     * column number and above/below without row can set as -1.
     *
     * @param column the column position to check for visibility
     * @param row    the row position to check for visibility
     * @return whether the view at this position is visible or not
     */
    private boolean isViewVisible(int column, int row) {
        boolean visible = false;

        boolean horizontallyVisible = true;

        // Handle cases for left and right drawing areas which don't have column numbers.
        if (column >= 0) {
            // A cell counts as visible when any part lies inside the view horizontally and, for
            // rows, below the day header. Passing -1 skips that axis. Clipping in onDraw trims
            // partly hidden cells.
            horizontallyVisible = mLeftEdges[column] > mViewStartX || mLeftEdges[column + 1] > mViewStartX;
            horizontallyVisible = horizontallyVisible && (mLeftEdges[column] < mViewWidth || mLeftEdges[column + 1] < mViewWidth);
        }

        visible = horizontallyVisible;

        // Handle cases for top and bottom drawing areas which don't have row numbers.
        if (row >= 0) {
            visible = mTopEdges[row] > mViewStartY + mDayHeaderHeight || mTopEdges[row + 1] > mViewStartY + mDayHeaderHeight;
            visible = visible && (mTopEdges[row] < mViewHeight || mTopEdges[row + 1] < mViewHeight);

            // Not visible when vertically visible but horizontally hidden.
            if (visible && !horizontallyVisible) {
                visible = false;
            }
        }

        return visible;
    }

    /**
     * Reset calendar view to settle where it is on screen.
     */
    private void resetView() {
        // Cancels pending settle and scroll callbacks and forgets whole cells already applied, so
        // the next gesture starts fresh.
        mFling = false;
        mScrollDayOffset = 0;

        mHandler.removeCallbacks(mSettleView);
        mHandler.removeCallbacks(mContinueScroll);
    }

    /**
     * Sets the given date's time to midnight.
     *
     * @param calendar the calendar to modify
     */
    private void setDateToMidnight(Calendar calendar) {
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
    }

    /**
     * Update the first visible date based on the selected date that can show all the dates.
     */
    private void setFirstVisibleDateFromSelected() {
        mTempCalendar.setTimeInMillis(mSelectedDate);
        // With weeks starting on Sunday (set in init), day 1 is Sunday, so this moves back to the
        // start of the selected week.
        mTempCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        mFirstVisibleDate = mTempCalendar.getTimeInMillis();
    }

    /**
     * Update the posistion of the calendar by panning the view based on the value of <Code>offsetX</Code> and
     * <Code>offsetY</Code>.
     *
     * @param offsetX offset of horizontal panning
     * @param offsetY offset of vertical panning
     */
    private void setViewScrollPosition(int offsetX, int offsetY) {
        // Offsets are totals since the gesture began, not per-event deltas; mScrollDayOffset holds
        // the whole cells already applied to mFirstVisibleDate, so only the change in whole cells
        // moves the date. With 100 px cells, offsetX 250 moves the date back 2 days and leaves
        // mScrollOffset 50; a later offsetX 310 moves it back 1 more day and leaves 10. Positive
        // offsets move to earlier dates. Java division truncates toward zero, so -250 gives -2
        // cells and a -50 remainder. mCellWidth and mCellHeight are set in onDraw, so this runs
        // after a draw.
        if (mIsCollapsed) {
            int cellWidth = mCellWidth;

            mTempCalendar.setTimeInMillis(mFirstVisibleDate);
            mTempCalendar.add(Calendar.DAY_OF_YEAR, mScrollDayOffset - (offsetX / cellWidth));

            mFirstVisibleDate = mTempCalendar.getTimeInMillis();
            mScrollDayOffset = offsetX / cellWidth;
            mScrollOffset = offsetX % cellWidth;
        } else {
            int cellHeight = mCellHeight;

            mTempCalendar.setTimeInMillis(mFirstVisibleDate);
            mTempCalendar.add(Calendar.WEEK_OF_YEAR, mScrollDayOffset - (offsetY / cellHeight));

            mFirstVisibleDate = mTempCalendar.getTimeInMillis();
            mScrollDayOffset = offsetY / cellHeight;
            mScrollOffset = offsetY % cellHeight;
        }

        invalidate();
    }

    /**
     * Settle the calendar by scrolling the view to the nearest cell boundary. In collapsed mode it also scrolls so
     * the days start from the first day of the week.
     */
    private void settleView() {
        mHandler.removeCallbacks(mContinueScroll);
        int scrollX = mIsCollapsed ? mScrollOffset : 0;
        int scrollY = mIsCollapsed ? 0 : mScrollOffset;
        int destX = -(mScrollOffset % mCellWidth);
        int destY = -(mScrollOffset % mCellHeight);

        mTempCalendar.setTimeInMillis(mFirstVisibleDate);

        // Collapsed mode always settles on a week that starts on Sunday. It goes back to the
        // previous Sunday when that is less than half the view away, else forward to the next.
        // With 100 px cells and a 700 px view, Wednesday (day 4) gives 300 < 350, so it scrolls
        // +300 px back to Sunday; Thursday gives 400, so it scrolls -300 px to the next Sunday.
        if (mIsCollapsed && mTempCalendar.get(Calendar.DAY_OF_WEEK) != 1) {
            // ContinueScroll stops as soon as mScrolling is false, so it is set before posting.
            mScrolling = true;

            mScrollDayOffset = 0;
            // Scroll to the first day of week if collapse mode is on.
            int dayOffsetX = (mTempCalendar.get(Calendar.DAY_OF_WEEK) - 1) * mCellWidth;
            int finalX = destX + (dayOffsetX >= mViewWidth / 2 ? -(mViewWidth - dayOffsetX) : dayOffsetX);
            mScroller.startScroll(scrollX, 0, finalX, 0);
            mHandler.post(mContinueScroll);
        } else if (!mScrolling && (scrollX != 0 || scrollY != 0)) {
            mScrolling = true;
            mScrollDayOffset = 0;
            mScroller.startScroll(scrollX, scrollY, mIsCollapsed ? destX : 0, mIsCollapsed ? 0 : destY);
            mHandler.post(mContinueScroll);
        } else if (!mScrolling) {
            resetView();

            if (mOnViewSettledListener != null) {
                mOnViewSettledListener.run();
            }

            invalidate();
        }
    }

    /**
     * Shift all positions back by one cell size so an extra cell is drawn before the first visible one.
     *
     * @param positionArray the starting positions of the cells, modified in place
     */
    private void shiftCells(int[] positionArray) {
        // The shift is the first cell's size, which places one whole extra cell before the visible
        // area.
        int shift = positionArray[1] - positionArray[0];

        for (int idx = 0; idx < positionArray.length; idx++) {
            positionArray[idx] -= shift;
        }
    }

    private void updateCurrentMonth() {
        mTempCalendar.setTimeInMillis(mFirstVisibleDate);
        // The month comes from the Wednesday of the middle visible week. Wednesday is the middle
        // day of a Sunday-to-Saturday week, so its month holds at least 4 of that week's days.
        // With 4 rows this is the Wednesday 2 weeks after mFirstVisibleDate.
        mTempCalendar.add(Calendar.WEEK_OF_YEAR, mNumberOfRows / 2);
        mTempCalendar.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        mCurrentMonth = mTempCalendar.get(Calendar.MONTH);
    }

    public int getBgColor() {
        return mBgColor;
    }

    public int getCollapsedHeight() {
        return mCollapsedHeight;
    }

    public int getCollapsedPageFlingMax() {
        return mCollapsedPageFlingMax;
    }

    public int getCurrentMonth() {
        return mCurrentMonth;
    }

    public int getDayHeaderHeight() {
        return mDayHeaderHeight;
    }

    public int getExpandedHeight() {
        return mExpandedHeight;
    }

    public int getExpandedPageFlingMax() {
        return mExpandedPageFlingMax;
    }

    public long getFirstVisibleDate() {
        return mFirstVisibleDate;
    }

    public int getFlingVelocityScale() {
        return mFlingVelocityScale;
    }

    public int getGridlineColor() {
        return mGridlineColor;
    }

    public int getNumberOfColumns() {
        return mNumberOfColumns;
    }

    public int getNumberOfRows() {
        return mNumberOfRows;
    }

    public Runnable getOnClickListener() {
        return mOnClickListener;
    }

    public Runnable getOnViewSettledkListener() {
        return mOnViewSettledListener;
    }

    public int getOverlayAlpha() {
        // Converts the stored 0–255 alpha back to a percent, truncating: setOverlayAlpha(90)
        // stores 229, read back as 89.
        return (int) (((double) mOverlayAlpha / 255) * 100);
    }

    public int getOverlayAnimationDuration() {
        return mOverlayAnimationDuration;
    }

    public int getOverlayBgColor() {
        return mOverlayBgColor;
    }

    public int getSelectedColor() {
        return mSelectedColor;
    }

    public long getSelectedDate() {
        return mSelectedDate;
    }

    public int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    public View getTemplateCellView() {
        return mTemplateCellView;
    }

    public View getTemplateDayHeaderView() {
        return mTemplateDayHeaderView;
    }

    public View getTemplateOverlayView() {
        return mTemplateOverlayView;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getTodayColor() {
        return mTodayColor;
    }

    public long getViewEndDateInMillis() {
        mTempCalendar.setTimeInMillis(mFirstVisibleDate);

        if (!mIsCollapsed) {
            mTempCalendar.add(Calendar.WEEK_OF_YEAR, mNumberOfRows - 1);
        }

        // The end is the Saturday of the last visible week; collapsed mode shows only the first
        // week.
        mTempCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        return mTempCalendar.getTimeInMillis();
    }

    public long getViewStartDateInMillis() {
        return mFirstVisibleDate;
    }

    public boolean isCollapsed() {
        return mIsCollapsed;
    }

    @Override
    protected void onAttachedToWindow() {
        // getHandler is only non-null once the view is attached, and scrolling and touch handling
        // post to mHandler.
        if (mHandler == null) {
            mHandler = getHandler();
        }

        super.onAttachedToWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Paint p = new Paint();
        Rect r = new Rect();

        if (!mIsCollapsed) {
            updateCurrentMonth();
        }

        // Edges are rebuilt every frame from the current scroll offset, and the cell size comes
        // from the first two edges.
        mLeftEdges = computeLeftEdge();
        mTopEdges = computeTopEdge();

        mCellWidth = mLeftEdges[1] - mLeftEdges[0];
        mCellHeight = mTopEdges[1] - mTopEdges[0];

        canvas.translate(0, 0);

        // First draw background.
        r.left = 0;
        r.right = mViewWidth;
        r.top = 0;
        r.bottom = (mIsCollapsed ? mCollapsedHeight : mExpandedHeight) + mDayHeaderHeight;
        canvas.save();
        canvas.clipRect(r);
        drawBackground(canvas);
        canvas.restore();

        // Then draw the DayHeader.
        r.top = 0;
        // The header clip extends 1 px so the gridline at its bottom edge stays visible.
        r.bottom = mDayHeaderHeight + 1;
        canvas.save();
        canvas.clipRect(r);
        drawDayHeader(canvas, p);
        canvas.restore();

        // Then draw the cellViews.
        r.top = mDayHeaderHeight + 1;
        r.bottom = (mIsCollapsed ? mCollapsedHeight : mExpandedHeight) + mDayHeaderHeight;
        canvas.save();
        canvas.clipRect(r);
        drawCellViews(canvas);
        drawGridlines(canvas, p);

        // The overlay animation is posted while scrolling or flinging and also while a fade-out is
        // still running.
        if (!mIsCollapsed && (mScrolling || mFling || mCurrentOverlayAlpha > 0)) {
            mHandler.post(mOverlayAlphaAnimation);
            drawOverlay(canvas);
        }

        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        ViewGroup.LayoutParams params = getLayoutParams();
        if (params.width != ViewGroup.LayoutParams.MATCH_PARENT && params.width != ViewGroup.LayoutParams.FILL_PARENT) {
            mViewWidth = params.width;
        } else {
            mViewWidth = width;
        }

        if (params.height != ViewGroup.LayoutParams.MATCH_PARENT && params.height != ViewGroup.LayoutParams.FILL_PARENT) {
            // -2 is WRAP_CONTENT: the height then follows the collapsed or expanded height.
            if (params.height == -2) {
                mViewHeight = mIsCollapsed ? mCollapsedHeight : mExpandedHeight;
            } else {
                mViewHeight = params.height;
            }
        } else {
            mViewHeight = height;
        }

        // The overlay bitmap is only created in expanded mode and only when none exists.
        // toggleCollapse recycles it when collapsing, so the next measure in expanded mode
        // recreates it.
        if (!mIsCollapsed && mViewHeight > 0 && mViewWidth > 0 && mOverlayBitmap == null) {
            mOverlayBitmap = Bitmap.createBitmap(mViewWidth, mViewHeight, Bitmap.Config.RGB_565);
            mOverlayCanvas = new Canvas(mOverlayBitmap);
        }
        setMeasuredDimension(mViewWidth, mViewHeight);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Returning true for the down event keeps the rest of the gesture coming to this
                // view. It also cancels any pending settle or running scroll.
                resetView();
                return true;
            case MotionEvent.ACTION_UP:
                // After a fling, mScrolling stays set so ContinueScroll keeps driving the
                // scroller.
                if (mFling) {
                    return true;
                }

                mScrolling = false;
                // Settling waits 200 ms after the finger lifts.
                mHandler.postDelayed(mSettleView, 200);
        }

        return super.onTouchEvent(event);
    }

    /**
     * Refresh the ContinuousCalendar view and re-create all the views in it.
     */
    public void refreshView() {
        invalidate();
    }

    @Override
    public void scrollBy(int x, int y) {
        resetView();
        mScrolling = true;
        // The scroller starts at 0, matching setViewScrollPosition's offsets measured from the
        // current position.
        mScroller.startScroll(0, 0, x, y);
        mHandler.post(mContinueScroll);
    }

    public void setBgColor(int color) {
        mBgColor = color;
    }

    public void setCollapsedHeight(int collapsedHeight) {
        mCollapsedHeight = collapsedHeight;
        requestLayout();
    }

    public void setCollapsedPageFlingMax(int collapsedPageFlingMax) {
        mCollapsedPageFlingMax = collapsedPageFlingMax;
    }

    public void setDayHeaderHeight(int height) {
        mDayHeaderHeight = height;
    }

    public void setExpandedHeight(int expandedHeight) {
        mExpandedHeight = expandedHeight;
        requestLayout();
    }

    public void setExpandedPageFlingMax(int expandedPageFlingMax) {
        mExpandedPageFlingMax = expandedPageFlingMax;
    }

    public void setFirstVisibleDate(long date) {
        mTempCalendar.setTimeInMillis(date);
        setDateToMidnight(mTempCalendar);
        mFirstVisibleDate = mTempCalendar.getTimeInMillis();
    }

    public void setFirstVisibleDateBasedOnDate(long date) {
        mTempCalendar.setTimeInMillis(date);
        // Moves to the Sunday of the given date's week before truncating to midnight.
        mTempCalendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        setFirstVisibleDate(mTempCalendar.getTimeInMillis());
    }

    public void setFlingVelocityScale(int flingVelocityScale) {
        mFlingVelocityScale = flingVelocityScale;
    }

    public void setGridlineColor(int color) {
        mGridlineColor = color;
    }

    public void setIsCollapsed(boolean isCollapsed) {
        mIsCollapsed = isCollapsed;
    }

    public void setNumberOfColumns(int numberOfColumns) {
        mNumberOfColumns = numberOfColumns;
        // One extra cell on each side holds partly visible days while scrolling horizontally.
        mTotalNumberOfColumns = mNumberOfColumns + 2;
    }

    public void setNumberOfRows(int numberOfRows) {
        mNumberOfRows = numberOfRows;
        // One extra row above and below holds partly visible weeks while scrolling vertically.
        mTotalNumberOfRows = mNumberOfRows + 2;
    }

    public void setOnClickListener(Runnable onClickListener) {
        mOnClickListener = onClickListener;
    }

    public void setOnViewSettledListener(Runnable onViewSettledListener) {
        mOnViewSettledListener = onViewSettledListener;
    }

    public void setOverlayAlpha(int overlayAlpha) {
        // Percent to 0–255, truncated: 90 becomes 229.
        mOverlayAlpha = (int) (((double) overlayAlpha / 100) * 255);
    }

    public void setOverlayAnimationDuration(int overlayAnimationDuration) {
        mOverlayAnimationDuration = overlayAnimationDuration;
    }

    public void setOverlayBgColor(int overlayBgColor) {
        mOverlayBgColor = overlayBgColor;
    }

    public void setSelectedColor(int selectedColor) {
        mSelectedColor = selectedColor;
    }

    public void setSelectedDate(long selectedDate) {
        mTempCalendar.setTimeInMillis(selectedDate);
        setDateToMidnight(mTempCalendar);
        mSelectedDate = mTempCalendar.getTimeInMillis();
        // Selecting a date also sets the displayed month; in expanded mode onDraw recomputes it
        // from the visible weeks.
        mCurrentMonth = mTempCalendar.get(Calendar.MONTH);
    }

    public void setSelectedTextColor(int selectedTextColor) {
        mSelectedTextColor = selectedTextColor;
    }

    public void setTemplateCellView(View templateCellView) {
        // Views that do not implement CalendarTemplateViewInterface are dropped, and drawView
        // skips a null view.
        if (templateCellView instanceof CalendarTemplateViewInterface) {
            mTemplateCellView = templateCellView;
        } else {
            mTemplateCellView = null;
        }
    }

    public void setTemplateDayHeaderView(View templateDayHeaderView) {
        if (templateDayHeaderView instanceof CalendarTemplateViewInterface) {
            mTemplateDayHeaderView = templateDayHeaderView;
        } else {
            mTemplateDayHeaderView = null;
        }
    }

    public void setTemplateOverlayView(View templateOverlayView) {
        if (templateOverlayView instanceof CalendarTemplateViewInterface) {
            mTemplateOverlayView = templateOverlayView;
        } else {
            mTemplateOverlayView = null;
        }
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
    }

    public void setTodayColor(int todayColor) {
        mTodayColor = todayColor;
    }

    public void toggleCollapse(boolean isCollapsed) {
        mIsCollapsed = isCollapsed;

        if (mIsCollapsed && mOverlayBitmap != null) {
            mOverlayBitmap.recycle();
            mOverlayBitmap = null;
        }

        requestLayout();
        invalidate();
    }

    /**
     * This is the listener used to detect and process the gesture inputs on the calendar view. It could process the
     * fling event or move of inputs to retrieve the corresponding inputs for further processing, such as scrolling the
     * content or select a date.
     */
    class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            doFling(e1, e2, velocityX, velocityY);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            doScroll(e1, e2, distanceX, distanceY);
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            doSingleTapUp(e);

            return true;
        }
    }

    /**
     * A runnable task continues processing the scrolling until when the scrolling is just finished in the view.
     *
     */
    private class ContinueScroll implements Runnable {

        @Override
        public void run() {
            // Stepping stops when the scroller finishes or when mScrolling has been cleared;
            // settling then follows after 200 ms.
            mScrolling = mScrolling && mScroller.computeScrollOffset();

            if (!mScrolling) {
                mHandler.postDelayed(mSettleView, 200);
            } else {
                setViewScrollPosition(mScroller.getCurrX(), mScroller.getCurrY());
                mHandler.post(this);
            }
        }
    }

    /**
     * A runnable task continues processing the animation of showing the overlay that dim the calendar view.
     *
     */
    private class OverlayAlphaAnimation implements Runnable {
        long startTime = 0L;
        int elapsedTime;

        @Override
        public void run() {
            if (!mIsCollapsed) {
                if (startTime == 0L) {
                    startTime = System.currentTimeMillis();
                }

                elapsedTime = (int) (System.currentTimeMillis() - startTime + 1); // Add 1 to make sure elapsedTime > 0.

                if ((mScrolling || mFling) && mCurrentOverlayAlpha < mOverlayAlpha) {
                    // The alpha rises in proportion to elapsed time: with a 229 target and a 200
                    // ms duration, it is 114 after 100 ms. A fade-out runs the same curve
                    // downward.
                    mCurrentOverlayAlpha = (int) Math.min(mOverlayAlpha * ((double) elapsedTime / mOverlayAnimationDuration), mOverlayAlpha);
                } else if (!mScrolling && !mFling && mCurrentOverlayAlpha > 0) {
                    mCurrentOverlayAlpha = (int) (mOverlayAlpha - Math.min(mOverlayAlpha * ((double) elapsedTime / mOverlayAnimationDuration), mOverlayAlpha));
                } else {
                    // Once the target is reached, the timer resets so the next fade starts from
                    // zero elapsed time.
                    startTime = 0L;
                    elapsedTime = 0;

                    return;
                }

                mHandler.post(this);
                invalidate();
            }
        }
    }

}
