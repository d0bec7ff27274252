/*
 * Lays out and draws the scheduled events of a run of days on a scrollable hour grid, and turns
 * taps and flings into callbacks. The constructor takes its renderers from the dependency factory
 * and calls setSelected, which fixes mFirstJulianDay, the day of column 0. reloadEvents has the
 * loader fill mEvents, fetches the availability blocks and calls layoutEvents, which turns mEvents
 * into mLayouts. onDraw and onTap both read mLayouts, shifted by the scroll offset mViewStartY.
 * layoutEvents does nothing while the width is 0, so onSizeChanged runs it again once the view is
 * sized. Subclasses change the column mapping through the protected hooks.
 */
package com.galrelor.express.ui.views;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.format.DateUtils;
import android.text.format.Time;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ViewSwitcher;

import com.google.code.yadview.DayViewDependencyFactory;
import com.google.code.yadview.DayViewEventLoader;
import com.google.code.yadview.DayViewRenderer;
import com.google.code.yadview.DayViewResources;
import com.google.code.yadview.Event;
import com.google.code.yadview.EventLayout;
import com.google.code.yadview.EventRenderer;
import com.galrelor.express.overrides.yadview.AlternateEventRenderer;
import com.galrelor.express.overrides.yadview.DayEventGeometry;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.interfaces.DateSelectedCallback;
import com.galrelor.express.ui.misc.AvailabilityItem;
import com.galrelor.express.ui.misc.CalendarDataHandler;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.Utilities;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

/**
 * The schedule's time grid for one day (day view) or a week (seven columns). A page of the
 * fragment's ViewSwitcher, made by YadviewHarnessDayViewFactory: it loads the events of its days
 * through the factory's event loader, lays them out with the geometry and draws them with the
 * factory's renderers. Scrolling moves through the hours, a horizontal fling pages to the next or
 * previous days, and a tap opens the event under it or, on an empty slot, the availability actions.
 */
public class DayView extends View {

    /**
     * Told when a fling moves the view to other days.
     */
    public interface PageChangeListener {
        /**
         * Receives the day from the selected day moved by the number of days shown, normalized.
         */
        void onPageChanged(Time selectedDay);
    }

    /**
     * Converted to pixels once in the constructor, so the grid keeps the same density-independent
     * height on every screen.
     */
    private static final int HOUR_HEIGHT_DP = 64;

    protected final ViewSwitcher mViewSwitcher;
    protected final int mNumColumns;
    protected final DayViewEventLoader mEventLoader;
    protected final DayViewResources mResources;
    private final DayViewRenderer mDayViewRenderer;
    private final EventRenderer mEventRenderer;
    /**
     * Turns an event's day and minutes into a rectangle, using the hour height, gap, minimum
     * height and margin set in the constructor.
     */
    private final DayEventGeometry mGeometry = new DayEventGeometry();
    private final GestureDetector mGestureDetector;
    private final Paint mPaint = new Paint();
    private final Paint mEventPaint = new Paint();
    private final Paint mBorderPaint = new Paint();
    private final Paint mHourTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One label per hour of the day, formatted once in the constructor, so onDraw does no
     * formatting.
     */
    private final String[] mHourLabels = new String[24];

    /**
     * Filled by the event loader; layoutEvents only reads it, and getEvents hands out this same
     * list.
     */
    protected final ArrayList<Event> mEvents = new ArrayList<>();
    /**
     * Rebuilt from scratch by each layoutEvents call, and read by onDraw and onTap.
     */
    protected final ArrayList<EventLayout> mLayouts = new ArrayList<>();
    private List<AvailabilityItem> mAvailabilityItems = new ArrayList<>();
    protected final Time mSelectedDay = new Time();
    /**
     * Julian day shown in column 0; the other columns follow it one day each.
     */
    protected int mFirstJulianDay;
    protected final int mHoursWidth;
    protected final int mHourHeight;
    private final int mHourGap;
    /**
     * Vertical scroll offset in pixels from midnight. It stays -1 until the first onSizeChanged,
     * which picks the starting hour from it.
     */
    private int mViewStartY = -1;
    /**
     * The layout drawn highlighted. It is reset by setSelected and clearSelection, because a new
     * layout pass makes new layout objects.
     */
    private EventLayout mSelectedLayout;

    private CalendarActivity.AvailabilityClickListener mAvailabilityClick;
    private CalendarActivity.AvailabilityClickListener mUnavailabilityClick;
    private CalendarActivity.TodayArrowListener mArrowListener;
    protected DateSelectedCallback mDateSelectedCallback;
    private PageChangeListener mPageChangeListener;
    private Runnable mDeleteRefresh;
    private AvailabilityItem mActiveTime;

    /**
     * Redraws once a minute so the current-time line moves. It posts itself again each time until
     * its callbacks are removed.
     */
    private final Runnable mUpdateCurrentTime = new Runnable() {
        @Override
        public void run() {
            invalidate();
            postDelayed(this, DateUtils.MINUTE_IN_MILLIS);
        }
    };

    public DayView(Context context, ViewSwitcher viewSwitcher, int numColumns, DayViewEventLoader eventLoader,
                   DayViewResources resources, DayViewDependencyFactory dependencyFactory) {
        super(context);
        mViewSwitcher = viewSwitcher;
        mNumColumns = numColumns;
        mEventLoader = eventLoader;
        mResources = resources;
        mDayViewRenderer = dependencyFactory.buildDayViewRenderer();
        mEventRenderer = dependencyFactory.buildEventRenderer();
        mHoursWidth = resources.getMinHoursWidth();
        // For example, 64 dp on a screen with a density of 2.625 gives 168 px per hour.
        mHourHeight = (int) Utilities.convertDpToPixel(HOUR_HEIGHT_DP, context);
        mHourGap = resources.getHourGap();
        mGeometry.setHourHeight(mHourHeight);
        mGeometry.setHourGap(mHourGap);
        mGeometry.setMinEventHeight(resources.getMinEventHeight());
        mGeometry.setCellMargin(1);
        mHourTextPaint.setTextSize(resources.getHoursTextSize());
        mHourTextPaint.setColor(Color.GRAY);
        // Each label is the device's time format, 12- or 24-hour, applied to hour i of today.
        Calendar hour = Calendar.getInstance();
        CalendarUtils.setToMidnight(hour);
        for (int i = 0; i < 24; i++) {
            hour.set(Calendar.HOUR_OF_DAY, i);
            mHourLabels[i] = android.text.format.DateFormat.getTimeFormat(context).format(hour.getTime());
        }
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(resources.getEventRectStrokeWidth());
        mSelectedDay.setToNow();
        // Sets up mFirstJulianDay before any load, so the view starts on the current day or week.
        setSelected(mSelectedDay, false, false);
        // The detector gets every touch through onTouchEvent and calls back into GestureListener.
        mGestureDetector = new GestureDetector(context, new GestureListener());
        setClickable(true);
    }

    // region Visible days

    /**
     * Shows the days around the given one: that day alone, or its week when the view has seven
     * columns.
     */
    public void setSelected(Time time, boolean ignoreTime, boolean animateToday) {
        mSelectedDay.set(time);
        // normalize recomputes weekDay and the other derived fields after set, and the week start
        // below relies on weekDay.
        mSelectedDay.normalize(true);
        int julianDay = toJulianDay(mSelectedDay);
        if (getNumDays() == 7) {
            // Time counts weekDay from 0 (Sunday) and Calendar counts days from 1 (Sunday), hence
            // the -1; the +7 keeps the result non-negative. With weeks starting Monday (2 - 1 =
            // 1), Wednesday (3) gives (3 - 1 + 7) % 7 = 2, so the week starts two days earlier,
            // and Sunday (0) gives 6.
            int offset = (mSelectedDay.weekDay - (Calendar.getInstance().getFirstDayOfWeek() - 1) + 7) % 7;
            mFirstJulianDay = julianDay - offset;
        } else {
            mFirstJulianDay = julianDay;
        }
        mSelectedLayout = null;
        invalidate();
    }

    /**
     * -1 when the time lies before the visible days, 1 when after, 0 when it is shown.
     */
    public int compareToVisibleTimeRange(Time time) {
        // The visible range is half-open, from mFirstJulianDay up to but not including
        // mFirstJulianDay plus the number of days.
        int julianDay = toJulianDay(time);
        if (julianDay < mFirstJulianDay) {
            return -1;
        } else if (julianDay >= mFirstJulianDay + getNumDays()) {
            return 1;
        }
        return 0;
    }

    public int getNumDays() {
        return mNumColumns;
    }

    public int getFirstJulianDay() {
        return mFirstJulianDay;
    }

    public Time getSelectedTime() {
        // A copy, so callers cannot change this view's selected day.
        Time time = new Time();
        time.set(mSelectedDay);
        return time;
    }

    /**
     * Describes the shown days for accessibility, e.g. "Monday, March 4".
     */
    public void updateTitle() {
        long start = julianDayToMillis(mFirstJulianDay);
        // formatDateRange takes an end at midnight as the day before: the midnight after the last day.
        long end = julianDayToMillis(mFirstJulianDay + getNumDays());
        // Only the content description is set; nothing is drawn from this title.
        setContentDescription(DateUtils.formatDateRange(getContext(), start, end,
                DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_WEEKDAY));
    }

    public void restartCurrentTimeUpdates() {
        // Removed first so that repeated calls never leave two once-a-minute chains running.
        removeCallbacks(mUpdateCurrentTime);
        post(mUpdateCurrentTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the self-posting redraws, which would otherwise keep running after the view leaves
        // the window.
        removeCallbacks(mUpdateCurrentTime);
        super.onDetachedFromWindow();
    }

    // endregion

    // region Events

    /**
     * Loads the visible days' events and the availability blocks again and redraws.
     */
    public void reloadEvents() {
        // The loader fills mEvents for the visible days. Its callback then fetches the
        // availability blocks and lays everything out, so the layouts only change once the new
        // events are in.
        mEventLoader.loadEventsInBackground(getNumDays(), mEvents, mFirstJulianDay, () -> {
            Calendar start = CalendarUtils.convertJulianDayToCalendar(mFirstJulianDay);
            // The last visible day, inclusive, hence the -1.
            Calendar end = CalendarUtils.convertJulianDayToCalendar(mFirstJulianDay + getNumDays() - 1);
            mAvailabilityItems = CalendarDataHandler.getInstance(getContext()).getAvailabilityItems(start, end);
            layoutEvents();
            invalidate();
        }, null);
    }

    public List<Event> getEvents() {
        // The live list, not a copy.
        return mEvents;
    }

    public void clearSelection() {
        mSelectedLayout = null;
        invalidate();
    }

    /**
     * Fades the events of the schedule item in; they are drawn normally once the fade ends.
     */
    public void animateNewItem(String scheduleItemId) {
        // The renderer draws events flagged as new with the animated alpha. The flag is cleared
        // when the fade ends, after which they draw normally. Nothing animates when no event
        // matches.
        List<MBEvent> marked = markEvents(scheduleItemId, true);
        if (!marked.isEmpty()) {
            fade(0f, 1f, () -> {
                for (MBEvent event : marked) {
                    event.setIsNewEvent(false);
                }
            });
        }
    }

    /**
     * Fades the events of the schedule item out, then runs the delete refresh.
     */
    public void animateDeletedItem(String scheduleItemId) {
        List<MBEvent> marked = markEvents(scheduleItemId, false);
        // The fade runs even when no event matched, so the delete refresh always runs, about 400
        // ms later.
        fade(1f, 0f, () -> {
            if (mDeleteRefresh != null) {
                mDeleteRefresh.run();
            }
        });
        if (marked.isEmpty()) {
            invalidate();
        }
    }

    /**
     * Every event is cast to MBEvent. Events without a schedule item are skipped, and every event
     * whose item id equals scheduleItemId is flagged and returned.
     */
    private List<MBEvent> markEvents(String scheduleItemId, boolean asNew) {
        List<MBEvent> marked = new ArrayList<>();
        for (Event event : mEvents) {
            MBEvent mbEvent = (MBEvent) event;
            if (mbEvent.scheduleItem != null && scheduleItemId.equals(mbEvent.scheduleItem.getId())) {
                if (asNew) {
                    mbEvent.setIsNewEvent(true);
                } else {
                    mbEvent.setIsDeletedEvent(true);
                }
                marked.add(mbEvent);
            }
        }
        return marked;
    }

    private void fade(float from, float to, Runnable end) {
        ValueAnimator animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(400);
        animator.addUpdateListener(a -> {
            // The alpha reaches the renderer only when it is an AlternateEventRenderer; with any
            // other renderer the fade only causes redraws.
            if (mEventRenderer instanceof AlternateEventRenderer) {
                ((AlternateEventRenderer) mEventRenderer).setEventAlpha((float) a.getAnimatedValue());
            }
            invalidate();
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                // Runs before the final redraw, so that redraw already sees the cleared flags or
                // the refreshed data.
                end.run();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Which column group an event shares with the events it may overlap: its day here.
     */
    protected int getColumnGroup(Event event) {
        // Events with equal groups share a column's width when their times overlap. The
        // multi-staff subclass groups by staff instead.
        return event.getStartDay();
    }

    /**
     * Places the layout in column {@code column}, whose left edge is at {@code left}.
     */
    protected boolean computeEventRect(EventLayout layout, int column, int left, int cellWidth) {
        // Returns the geometry's answer for the day of this column. addRun tries the columns in
        // turn and keeps the layout at the first column where this is true.
        return mGeometry.computeEventRect(mFirstJulianDay + column, left, 0, cellWidth, 0, layout);
    }

    protected DayEventGeometry getGeometry() {
        return mGeometry;
    }

    /**
     * Overlapping events of one column group share its width: each takes the first sub-column free
     * at its start, and every event of an overlapping run is told how many sub-columns the run
     * needed.
     */
    protected void layoutEvents() {
        mLayouts.clear();
        // Without a width there are no cell widths to place events in; onSizeChanged lays out
        // again once the view is sized.
        if (getWidth() == 0) {
            return;
        }
        ArrayList<Event> sorted = new ArrayList<>(mEvents);
        // Sorted by day, then start, then longer event first (end descending). This way, of two
        // events that start together, the longer one takes the lower sub-column.
        Collections.sort(sorted, (a, b) -> a.getStartDay() != b.getStartDay()
                ? Integer.compare(a.getStartDay(), b.getStartDay())
                : a.getStartTime() != b.getStartTime() ? Integer.compare(a.getStartTime(), b.getStartTime())
                : Integer.compare(b.getEndTime(), a.getEndTime()));
        int cellWidth = getCellWidth();
        ArrayList<Event> run = new ArrayList<>();
        ArrayList<Integer> runColumns = new ArrayList<>();
        ArrayList<Integer> columnEnds = new ArrayList<>();
        for (int group : groupsOf(sorted)) {
            run.clear();
            runColumns.clear();
            columnEnds.clear();
            int runEnd = -1;
            for (Event event : sorted) {
                // All-day events get no timed layout, but the renderer still receives them through
                // prepareForEvents.
                if (getColumnGroup(event) != group || event.drawAsAllday()) {
                    continue;
                }
                // A run is a chain of overlapping events. An event that starts at or after the
                // latest end seen so far starts a new run, and the finished run is placed with its
                // own sub-column count. Example: A 9:00–10:00, B 9:30–11:00, C 10:00–10:30 and D
                // 11:00–12:00. A takes sub-column 0 and B takes 1. C reuses 0, since A ended at
                // 10:00. D starts at the run end of 11:00, so A, B and C are placed with 2
                // sub-columns and D starts a run of 1.
                if (event.getStartTime() >= runEnd && !run.isEmpty()) {
                    addRun(run, runColumns, columnEnds.size(), cellWidth);
                    run.clear();
                    runColumns.clear();
                    columnEnds.clear();
                    runEnd = -1;
                }
                int column = 0;
                // Finds the first sub-column whose last event ends at or before this start; when
                // none is free, the next line opens a new one.
                while (column < columnEnds.size() && columnEnds.get(column) > event.getStartTime()) {
                    column++;
                }
                if (column == columnEnds.size()) {
                    columnEnds.add(event.getEndTime());
                } else {
                    columnEnds.set(column, event.getEndTime());
                }
                run.add(event);
                runColumns.add(column);
                runEnd = Math.max(runEnd, event.getEndTime());
            }
            // Places the group's last run; an empty run adds nothing.
            addRun(run, runColumns, columnEnds.size(), cellWidth);
        }
        // The renderer receives every loaded event, all-day ones included, as a separate list.
        mEventRenderer.prepareForEvents(new ArrayList<>(mEvents));
    }

    /**
     * Distinct groups in order of first appearance in the sorted list.
     */
    private List<Integer> groupsOf(List<Event> events) {
        List<Integer> groups = new ArrayList<>();
        for (Event event : events) {
            if (!groups.contains(getColumnGroup(event))) {
                groups.add(getColumnGroup(event));
            }
        }
        return groups;
    }

    private void addRun(List<Event> run, List<Integer> runColumns, int maxColumns, int cellWidth) {
        for (int i = 0; i < run.size(); i++) {
            // The sub-column and the run's sub-column count tell the geometry which slice of the
            // cell width the event gets.
            EventLayout layout = new EventLayout(run.get(i), runColumns.get(i), maxColumns);
            for (int column = 0; column < mNumColumns; column++) {
                // An event that fits none of the visible columns gets no layout and is neither
                // drawn nor tappable.
                if (computeEventRect(layout, column, mHoursWidth + column * cellWidth, cellWidth)) {
                    mLayouts.add(layout);
                    break;
                }
            }
        }
    }

    // endregion

    // region Drawing

    protected int getCellWidth() {
        // The width right of the hour labels split evenly among the columns, and never below 1, so
        // that the division in onTap cannot divide by zero. For example, a width of 1080 with a
        // 120-px gutter and 7 columns gives 137.
        return Math.max(1, (getWidth() - mHoursWidth) / mNumColumns);
    }

    private int getContentHeight() {
        // Every hour takes its height plus one gap; the scroll offset and the drawing use this
        // same total.
        return 24 * (mHourHeight + mHourGap);
    }

    private int getMaxViewStartY() {
        // 0 when the whole day fits, so no scrolling is possible then.
        return Math.max(0, getContentHeight() - getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only on the first sizing: the starting hour is floored to a whole hour, so an event at
        // 7:45 (minute 465) opens the view at the top of the 7 am row.
        if (mViewStartY < 0) {
            // Opens at 8 am, or at the start of the active session times or the first event
            // when either is earlier.
            int firstMinute = 8 * 60;
            if (mActiveTime != null && mActiveTime.start != null && mActiveTime.start > 0) {
                firstMinute = Math.min(firstMinute, minuteOfDay(mActiveTime.start));
            }
            for (Event event : mEvents) {
                firstMinute = Math.min(firstMinute, event.getStartTime());
            }
            mViewStartY = (firstMinute / 60) * (mHourHeight + mHourGap);
        }
        // Clamped on every resize, because a taller view allows less scrolling.
        mViewStartY = Math.min(mViewStartY, getMaxViewStartY());
        // Cell widths depend on the width, so the layouts are rebuilt.
        layoutEvents();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mResources.getBgColor());
        int cellWidth = getCellWidth();
        canvas.save();
        // Everything after this is drawn in content coordinates from midnight. The max guards the
        // -1 that stands before the first sizing.
        canvas.translate(0, -Math.max(0, mViewStartY));

        // Drawn first, so the grid, labels and events lie on top of the availability blocks.
        drawAvailability(canvas, cellWidth);

        // Holds the x of each column boundary, one more than the number of columns.
        int[] hoursXPos = new int[mNumColumns + 1];
        for (int i = 0; i <= mNumColumns; i++) {
            hoursXPos[i] = mHoursWidth + i * cellWidth;
        }
        mDayViewRenderer.drawGridLines(canvas, mPaint, hoursXPos, 0, getContentHeight(), mHourHeight);

        for (int hour = 0; hour < 24; hour++) {
            // The baseline sits one text height below the top of the hour row, so each label hangs
            // under its grid line.
            float y = hour * (mHourHeight + mHourGap) + mHourTextPaint.getTextSize();
            canvas.drawText(mHourLabels[hour], mResources.getHoursLeftMargin(), y, mHourTextPaint);
        }

        for (EventLayout layout : mLayouts) {
            mEventRenderer.drawEvent(layout, canvas, mEventPaint, mBorderPaint, 0, 0, layout == mSelectedLayout, false);
        }

        drawCurrentTime(canvas, cellWidth);
        canvas.restore();
    }

    private void drawAvailability(Canvas canvas, int cellWidth) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(0x1A00A0B0);
        for (AvailabilityItem item : mAvailabilityItems) {
            if (item.start == null || item.end == null) {
                continue;
            }
            // The column comes from a hook, and blocks outside the visible columns are skipped.
            int column = getAvailabilityColumn(item);
            if (column < 0 || column >= mNumColumns) {
                continue;
            }
            float left = mHoursWidth + column * cellWidth;
            canvas.drawRect(left, minuteToY(minuteOfDay(item.start)), left + cellWidth, minuteToY(minuteOfDay(item.end)), mPaint);
        }
    }

    /**
     * The column an availability block is drawn in: its day here.
     */
    protected int getAvailabilityColumn(AvailabilityItem item) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(item.start);
        return CalendarUtils.convertCalendarToJulianDay(start) - mFirstJulianDay;
    }

    private void drawCurrentTime(Canvas canvas, int cellWidth) {
        Time now = new Time();
        now.setToNow();
        // Returns without drawing when today is not among the visible days.
        int column = toJulianDay(now) - mFirstJulianDay;
        if (column < 0 || column >= getNumDays()) {
            return;
        }
        float y = minuteToY(now.hour * 60 + now.minute);
        // When each column is a day, the line covers only today's column. When the columns are
        // staff on one day, it spans from the hour gutter to the right edge.
        float left = mHoursWidth + (mNumColumns == getNumDays() ? column * cellWidth : 0);
        float right = mNumColumns == getNumDays() ? left + cellWidth : getWidth();
        mPaint.setColor(Color.RED);
        mPaint.setStrokeWidth(2);
        canvas.drawLine(left, y, right, y, mPaint);
        if (mArrowListener != null) {
            // Passes the line's centre in view coordinates, with the scroll offset taken off y.
            mArrowListener.onDraw((int) ((left + right) / 2), (int) (y - mViewStartY), 0);
        }
    }

    private float minuteToY(int minute) {
        // Adds one gap per full hour passed. With 168-px hours and a 1-px gap, 9:30 (minute 570)
        // gives 570 * 168 / 60 + 9 = 1605.
        return minute * mHourHeight / 60f + (minute / 60) * mHourGap;
    }

    private int yToMinute(float y) {
        // Spreads the gap evenly over the hour and clamps to the day's minutes 0 to 1439. For
        // example, y 1605 gives 1605 / 169 * 60 ≈ 569.8, so minute 569, one less than minuteToY's
        // 570.
        return Math.max(0, Math.min(24 * 60 - 1, (int) (y / (mHourHeight + mHourGap) * 60)));
    }

    /**
     * Reads the hour and minute in the device's default time zone.
     */
    private static int minuteOfDay(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
    }

    // endregion

    // region Touch

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector goes first, and its onDown returns true, so it receives the whole gesture.
        return mGestureDetector.onTouchEvent(event) || super.onTouchEvent(event);
    }

    /**
     * A horizontal fling moves by the number of days shown.
     */
    protected void switchPage(int direction) {
        Time day = new Time();
        day.set(mSelectedDay);
        // Steps by the number of days shown. This does not move the view's own days; the listeners
        // get the new day.
        day.monthDay += direction * getNumDays();
        day.normalize(true);
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageChanged(day);
        }
        if (mDateSelectedCallback != null) {
            mDateSelectedCallback.newDateSelected(CalendarUtils.convertTimeToCalendar(day));
        }
    }

    /**
     * The staff column that an availability tap in view column {@code column} stands for.
     */
    protected int getStaffColumn(int column) {
        // 0 for every column here; the multi-staff subclass maps the view column to a staff
        // column.
        return 0;
    }

    /**
     * Whether a tap in column {@code column} at minute {@code minute} lies in the availability item.
     */
    protected boolean isInAvailability(AvailabilityItem item, int column, int minute) {
        // The minute range is half-open, so a tap on a block's end minute falls outside it.
        return item.start != null && item.end != null && getAvailabilityColumn(item) == column
                && minute >= minuteOfDay(item.start) && minute < minuteOfDay(item.end);
    }

    private void onTap(float x, float y) {
        // Turns the tap from view coordinates into content coordinates, as used by the layouts and
        // minuteToY.
        float contentY = y + mViewStartY;
        // Layouts are tested in list order, and the first one under the tap wins.
        for (EventLayout layout : mLayouts) {
            if (x >= layout.getLeft() && x < layout.getRight() && contentY >= layout.getTop() && contentY < layout.getBottom()) {
                mSelectedLayout = layout;
                invalidate();
                MBEvent event = (MBEvent) layout.getEvent();
                if (event.scheduleItem != null) {
                    // The tapped event's time span, against which the data handler finds the
                    // events it overlaps to offer a choice between them.
                    event.scheduleItem.clickStartTime = minuteTime(event.getStartDay(), event.getStartTime());
                    event.scheduleItem.clickEndTime = minuteTime(event.getStartDay(), event.getEndTime());
                }
                if (event.getEventClickHandler() != null) {
                    event.getEventClickHandler().onClick(event.getStartMillis());
                }
                return;
            }
        }
        // Taps in the hour-label gutter that hit no event do nothing.
        if (x < mHoursWidth) {
            return;
        }
        // Clamped so that a tap in the leftover pixels past the last full cell counts as the last
        // column.
        int column = Math.min(mNumColumns - 1, (int) ((x - mHoursWidth) / getCellWidth()));
        int minute = yToMinute(contentY);
        Time slot = new Time();
        // With one day over several columns, every column is that one day.
        slot.setJulianDay(mNumColumns == getNumDays() ? mFirstJulianDay + column : mFirstJulianDay);
        slot.hour = minute / 60;
        slot.minute = minute % 60;
        slot.normalize(true);
        for (AvailabilityItem item : mAvailabilityItems) {
            if (isInAvailability(item, column, minute)) {
                // Inside an availability block, the block's id goes to the availability listener.
                // Elsewhere the unavailability listener gets a null id.
                if (mAvailabilityClick != null) {
                    mAvailabilityClick.onClick(slot, item.id, getStaffColumn(column));
                }
                return;
            }
        }
        if (mUnavailabilityClick != null) {
            mUnavailabilityClick.onClick(slot, null, getStaffColumn(column));
        }
    }

    private Time minuteTime(int julianDay, int minute) {
        Time time = new Time();
        time.setJulianDay(julianDay);
        time.hour = minute / 60;
        time.minute = minute % 60;
        return time;
    }

    private class GestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            // Returning true claims the gesture, so the detector goes on to report taps, scrolls
            // and flings.
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            onTap(e.getX(), e.getY());
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is positive when the finger moves up, so the content scrolls down; the
            // offset stays between 0 and the maximum.
            mViewStartY = Math.max(0, Math.min(getMaxViewStartY(), mViewStartY + (int) distanceY));
            invalidate();
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Counts as a page change only when the fling is more than twice as fast across as
            // down. A leftward fling (negative velocity) goes forward.
            if (Math.abs(velocityX) > Math.abs(velocityY) * 2) {
                switchPage(velocityX < 0 ? 1 : -1);
                return true;
            }
            return false;
        }
    }

    // endregion

    // region Listeners

    public void setActiveTime(AvailabilityItem activeTime) {
        mActiveTime = activeTime;
    }

    public void setArrowListener(CalendarActivity.TodayArrowListener arrowListener) {
        mArrowListener = arrowListener;
    }

    public void setAvailabilityClick(CalendarActivity.AvailabilityClickListener availabilityClick) {
        mAvailabilityClick = availabilityClick;
    }

    public void setUnavailabilityClick(CalendarActivity.AvailabilityClickListener unavailabilityClick) {
        mUnavailabilityClick = unavailabilityClick;
    }

    public void setDateSelectedCallback(DateSelectedCallback dateSelectedCallback) {
        mDateSelectedCallback = dateSelectedCallback;
    }

    public void setPageChangeListener(PageChangeListener pageChangeListener) {
        mPageChangeListener = pageChangeListener;
    }

    public void setDeleteRefresh(Runnable deleteRefresh) {
        mDeleteRefresh = deleteRefresh;
    }

    // endregion

    protected static int toJulianDay(Time time) {
        // Uses the time's own offset from UTC, so the Julian day is the local calendar day.
        return Time.getJulianDay(time.toMillis(true), time.gmtoff);
    }

    private static long julianDayToMillis(int julianDay) {
        Time time = new Time();
        // setJulianDay puts the time at the start of that day.
        time.setJulianDay(julianDay);
        return time.toMillis(true);
    }
}
