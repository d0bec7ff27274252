/*
 * Hosts a scrolling calendar grid, a month pager above it, and a toggle that switches the grid
 * between a collapsed week strip and an expanded month view by tap or drag. It also shows a banner
 * with the selected date when that date has scrolled out of the collapsed strip. A selection from
 * a grid tap, a pager month pick or setSelectedDate is pushed into the grid, the pager, the
 * schedule-count adapter and the banner, then passed out through the listeners callers register.
 * mSelectedDate, mOpen and mVertical are shared by all these paths. The page-changed and closed
 * listeners are called without null checks, so set them before the grid settles or the picker
 * closes.
 */
package com.galrelor.express.ui.views;

import static com.galrelor.express.util.Utilities.convertDpToPixel;
import static com.galrelor.express.util.Utilities.convertPixelsToDp;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import appcontext.AppContextProvider;

import com.galrelor.express.R;
import com.galrelor.express.ui.activities.CalendarActivity;
import com.galrelor.express.ui.adapters.MonthPickerPagerAdapter;
import com.galrelor.express.ui.adapters.ScheduleNumberAdapter;
import com.galrelor.express.ui.fragments.MonthPickerFragment;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;

import java.util.Calendar;

/**
 * Must be created with a CalendarActivity context, because setupMonthSelector casts the context to
 * reach its fragment manager.
 */
public class DatePickerView extends RelativeLayout {
    public interface DaySelectedListener {
        /**
         * Receives epoch milliseconds, the same unit the grid and pager adapter use.
         */
        void newDateSelected(Long selectedDate);
    }

    public interface DatePickerClosedListener {
        void onDatePickerClosed();
    }

    public interface PageChangedListener {
        void onPageChanged(Long date);
    }

    private DaySelectedListener mDaySelectedListener;
    private DatePickerClosedListener mDatePickerClosedListener;
    private View pickerToggle;
    private RelativeLayout toggleButton;
    private ImageView toggleArrow;
    /**
     * All height constants are in dp and are turned into pixels with convertDpToPixel before being
     * applied to layout params.
     */
    private static final int DATE_BANNER_HEIGHT_DP = 36;
    private static final int DATE_BANNER_HEIGHT_DP_LANDSCAPE = 28;
    private static final int MONTH_HEIGHT = 48;
    private static final int TOGGLE_HEIGHT = 28;
    private static final int CAL_COLLAPSED_HEIGHT_DP = 84;
    private static final int CAL_COLLAPSED_LANDSCAPE_HEIGHT_DP = 66;
    private static final int CAL_EXPANDED_HEIGHT_DP = 264;
    private static final int TOTAL_EXPANDED_HEIGHT_DP = 345;
    private static final int DAY_HEADER_HEIGHT_DP = 24;
    private static final int DAY_HEADER_LANDSCAPE_HEIGHT_DP = 15;
    private LinearLayout dateBannerContainer;
    private TextView dateBannerText;
    /**
     * True on a rotated phone. It picks the landscape banner, collapsed and day-header heights,
     * and trims the month selector margins.
     */
    private boolean smallMode;
    /**
     * When true, grid taps and day-selected callbacks are ignored while the picker is collapsed.
     */
    private boolean mHideDate;
    /**
     * Holds the application context, used only for dp/pixel conversion and rotation checks.
     * Inflation uses the context passed to the constructor.
     */
    private Context mContext;
    private DayCellView mDayCell;
    private ContinuousCalendarView mDatePicker;
    private ScheduleNumberAdapter mScheduleAdapter;
    private RelativeLayout mRootView;

    /**
     * In pixels. It is what isDateBannerVisible reports while the banner is shown.
     */
    private int dateBannerHeight;
    protected LinearLayout mMonthSelectorLayout;
    protected ViewPager mMonthSelectorPager;
    protected MonthPickerPagerAdapter mMonthSelectorPagerAdapter;
    protected View mDividerOne;
    protected Calendar mSelectedDate;
    private PageChangedListener mPageChangedListener;

    /**
     * Whether the picker is expanded. Only togglePullDown changes it, and it then mirrors
     * mVertical.
     */
    private boolean mOpen = false;
    /**
     * Expanded/collapsed mode of the grid. Drags can flip it without touching mOpen, so the two
     * can differ until the next togglePullDown.
     */
    private boolean mVertical = false;

    /**
     * These are static, so every instance shares them and the most recent initialize call decides
     * their values.
     */
    private static int calCollapsedHeightDp;
    private static int dayHeaderHeightDp;

    public DatePickerView(Context context) {
        super(context);
        // In the layout editor setup is skipped, so no app context, activity cast or inflation
        // runs there.
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DatePickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!isInEditMode()) {
            initialize(context);
        }
    }

    public DatePickerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (!isInEditMode()) {
            initialize(context);
        }
    }


    /**
     * Takes dp. It resizes only the calendar grid, then requests layout on the whole view
     * hierarchy so the views below it move too.
     */
    private void changeHeight(int height) {
        height = (int) convertDpToPixel(height, mContext);
        RelativeLayout.LayoutParams params = (LayoutParams) mDatePicker.getLayoutParams();
        params.height = height;
        mDatePicker.setLayoutParams(params);
        getRootView().requestLayout();
    }

    public boolean getOpen() {
        return mOpen;
    }

    public Calendar getSelectedDate() {
        // Returns a copy so callers cannot move the internal selection, which the banner logic
        // compares against.
        return (Calendar) mSelectedDate.clone();
    }

    public void hideDaySelection(boolean hideDaySelection) {
        mHideDate = hideDaySelection;
        mDayCell.setHideSelection(hideDaySelection);
        // Refreshes the grid so cells are redrawn with the new hide setting.
        mDatePicker.refreshView();
    }

    protected void initialize(Context context) {
        mContext = AppContextProvider.getAppContext();

        // Sets the instance mode and the shared static heights together. initializeViews reads
        // them, so this must come first.
        if (Utilities.isRotatedPhone(mContext)) {
            smallMode = true;
            calCollapsedHeightDp = CAL_COLLAPSED_LANDSCAPE_HEIGHT_DP;
            dayHeaderHeightDp = DAY_HEADER_LANDSCAPE_HEIGHT_DP;
        }
        else {
            smallMode = false;
            calCollapsedHeightDp = CAL_COLLAPSED_HEIGHT_DP;
            dayHeaderHeightDp = DAY_HEADER_HEIGHT_DP;
        }
        // Created before inflation because initializeViews and setupMonthSelector both read it. It
        // starts at the current time.
        mSelectedDate = Calendar.getInstance();

        if (smallMode)
            dateBannerHeight = (int) convertDpToPixel(DATE_BANNER_HEIGHT_DP_LANDSCAPE, mContext);
        else
            dateBannerHeight = (int) convertDpToPixel(DATE_BANNER_HEIGHT_DP, mContext);

        // Inflating with attachToRoot true adds the layout under this view and returns this view,
        // which the cast relies on.
        mRootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.view_date_picker, this, true);
        initializeViews(mRootView);

        // Must run after initializeViews, which finds mMonthSelectorPager.
        setupMonthSelector(context);
    }

    protected void initializeViews(View v) {
        mDatePicker = (ContinuousCalendarView) v.findViewById(R.id.cont_date_picker);
        mMonthSelectorPager = (ViewPager) v.findViewById(R.id.month_selector_pager);
        mDividerOne = v.findViewById(R.id.month_selector_divider);

        toggleArrow = (ImageView) findViewById(R.id.toggle_arrow);
        toggleButton = (RelativeLayout) findViewById(R.id.toggle_button);
        toggleArrow.setImageDrawable(getResources().getDrawable(R.drawable.expand_more_bitmap));
        mMonthSelectorLayout = (LinearLayout) v.findViewById(R.id.month_selector_layout);

        if (smallMode) {
            // Keeps the current top margin and zeroes the other three sides.
            LayoutParams monthSelectorParams = (LayoutParams) mMonthSelectorLayout.getLayoutParams();
            Utilities.setMargins(mMonthSelectorLayout, 0, monthSelectorParams.topMargin, 0, 0);
        }

        mDatePicker.setGridlineColor(getResources().getColor(R.color.listDivider));
        mDatePicker.setSelectedDate(mSelectedDate.getTimeInMillis());
        mDayCell = new DayCellView(getContext(), smallMode);

        mScheduleAdapter = new ScheduleNumberAdapter(getContext());
        // When new schedule counts arrive, the grid redraws so the day cells can show them.
        mScheduleAdapter.setCountsUpdated(() -> mDatePicker.refreshView());

        // Runs after the grid finishes scrolling. Collapsed, it reports the first visible date.
        // Expanded, it moves the month pager to the month now on top.
        mDatePicker.setOnViewSettledListener(() -> {
            if (!mOpen) {
                // Goes through the wrapper from setPageChangedListener, which also updates the
                // banner.
                mPageChangedListener.onPageChanged(mDatePicker.getViewStartDateInMillis());
            }
            else {
                int currentTop = mDatePicker.getCurrentMonth();

                Calendar newTopCalendar = Calendar.getInstance();
                // currentTop is used as a Calendar.MONTH value, so below 2 means January or
                // February. Such a month is taken from the later end of the view so the year is
                // right when the view spans a new year. For example, with the view running from
                // December into February and currentTop 0, the year comes from the end date and
                // the result is January 1 of the new year.
                if (currentTop < 2)
                    newTopCalendar.setTimeInMillis(mDatePicker.getViewEndDateInMillis());
                else
                    newTopCalendar.setTimeInMillis(mDatePicker.getViewStartDateInMillis());

                // Normalize to the first day of the month at midnight
                newTopCalendar.set(Calendar.DAY_OF_MONTH, 1);
                // Setting the day to 1 first keeps a lenient Calendar from rolling into the next
                // month. For example, day 31 with month set to February would become March.
                newTopCalendar.set(Calendar.MONTH, currentTop);
                CalendarUtils.setToMidnight(newTopCalendar);

                mMonthSelectorPagerAdapter.changeDate(newTopCalendar.getTimeInMillis());
            }
        });

        mDatePicker.setOnClickListener(() -> {
            // Taps count only when day selection is shown or the picker is open.
            if (!mHideDate || mOpen) {
                if (mDaySelectedListener != null) {
                    // Scrolls the tapped date to the top before the wrapped listener runs. That
                    // listener may collapse the picker, leaving the tapped week in the strip.
                    mDatePicker.setFirstVisibleDateBasedOnDate(mDatePicker.getSelectedDate());
                    mDaySelectedListener.newDateSelected(mDatePicker.getSelectedDate());
                }
            }
        });

        mDayCell.setScheduleNumberAdapter(mScheduleAdapter);
        mDatePicker.setTemplateCellView(mDayCell);
        mDatePicker.setTemplateOverlayView(new DateOverlayRowView(getContext()));
        mDatePicker.setTemplateDayHeaderView(new DayHeaderView(getContext()));
        // mVertical starts false, so the grid starts collapsed.
        mDatePicker.toggleCollapse(!mVertical);
        // The grid takes pixels, so each dp constant is converted here.
        mDatePicker.setDayHeaderHeight((int) convertDpToPixel(dayHeaderHeightDp, getContext()));
        mDatePicker.setCollapsedHeight((int) convertDpToPixel(calCollapsedHeightDp, getContext()));
        mDatePicker.setExpandedHeight((int) convertDpToPixel(CAL_EXPANDED_HEIGHT_DP, getContext()));

        toggleButton.setOnTouchListener(new View.OnTouchListener() {

            // Movement below 10 px of vertical travel since the press is treated as a tap, not a
            // drag.
            private final float dragSlop = 10;
            private float touchStartY;
            // rootHeightDp and pickerHeightDp are sampled on each drag move and read again when
            // the finger lifts.
            private int rootHeightDp;
            private int pickerHeightDp;
            private int yDelta;
            private int calendarBottomDelta;
            boolean canDrag;
            boolean dragging;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Raw screen Y, so the toggle's margin tracks the finger even though the toggle
                // itself moves under it.
                final int Y = (int) event.getRawY();
                LayoutParams lParamCalLayout = (LayoutParams) mMonthSelectorLayout.getLayoutParams();
                LayoutParams lParamCal = (LayoutParams) mDatePicker.getLayoutParams();
                LayoutParams lParamToggle = (LayoutParams) view.getLayoutParams();
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        canDrag = true;
                        dragging = false;
                        touchStartY = event.getY();
                        // Offset between the finger and the toggle's top margin, so Y - yDelta
                        // keeps the toggle at the same spot under the finger.
                        yDelta = Y - lParamToggle.topMargin;
                        // calendarBottomDelta is the finger position minus the calendar's bottom
                        // edge (month row height plus the month layout's top margin plus the
                        // calendar height), so Y - calendarBottomDelta is the calendar height that
                        // keeps that edge under the finger; moving the finger down 30 px grows the
                        // height by 30 px.
                        calendarBottomDelta = Y - ((int) convertDpToPixel(MONTH_HEIGHT, mContext) + lParamCalLayout.topMargin) - lParamCal.height;
                        break;
                    case MotionEvent.ACTION_UP:
                        if (dragging) {
                            canDrag = false;
                            // Only mVertical is flipped on release. mOpen, the arrow and the
                            // margins stay as the drag left them.
                            if ((pickerHeightDp > calCollapsedHeightDp + 5 && !mOpen) || (pickerHeightDp > CAL_EXPANDED_HEIGHT_DP - 5 && mOpen) || !mVertical) {
                                mVertical = !mVertical;
                            }
                            dragging = false;
                        }
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (canDrag) {
                            if (Math.abs(touchStartY - event.getY()) > dragSlop) {
                                // Measured sizes are turned back into dp to compare with the dp
                                // constants.
                                pickerHeightDp = (int) convertPixelsToDp(mDatePicker.getMeasuredHeight(), mContext);
                                rootHeightDp = (int) convertPixelsToDp(v.getMeasuredHeight(), mContext);
                                // How far the month selector must shift up, in dp, for 345 dp of
                                // content to fit the root. It is zero or positive when the root is
                                // at least that tall.
                                int maxMarginY = -(TOTAL_EXPANDED_HEIGHT_DP - rootHeightDp);
                                maxMarginY = (int) convertDpToPixel(maxMarginY, mContext);
                                // Only move the button if the date picker is currently expanded
                                if ((pickerHeightDp > CAL_EXPANDED_HEIGHT_DP) &&
                                        ((-(TOTAL_EXPANDED_HEIGHT_DP - rootHeightDp) < 0 && lParamCalLayout.topMargin < maxMarginY)
                                                || (-(TOTAL_EXPANDED_HEIGHT_DP - rootHeightDp) > -MONTH_HEIGHT && lParamCalLayout.topMargin > maxMarginY)
                                        )) {
                                    lParamCalLayout.topMargin = maxMarginY;
                                    lParamToggle.topMargin = Y - yDelta;
                                    mMonthSelectorLayout.setLayoutParams(lParamCalLayout);
                                    view.setLayoutParams(lParamToggle);
                                }
                                else if ((pickerHeightDp <= calCollapsedHeightDp
                                        && Y - calendarBottomDelta <= convertDpToPixel(calCollapsedHeightDp, mContext))
                                        || (pickerHeightDp >= CAL_EXPANDED_HEIGHT_DP
                                        && Y - calendarBottomDelta >= convertDpToPixel(CAL_EXPANDED_HEIGHT_DP, mContext))) {
                                    // Already at the collapsed or expanded limit
                                }
                                else {
                                    lParamToggle.topMargin = Y - yDelta;
                                    // The new grid height keeps its bottom edge under the finger.
                                    // The -48 dp margin hides the month row above the top while
                                    // dragging.
                                    lParamCal.height = Y - calendarBottomDelta;
                                    lParamCalLayout.topMargin = (int) convertDpToPixel(-MONTH_HEIGHT, mContext);
                                    view.setLayoutParams(lParamToggle);
                                    mDatePicker.setLayoutParams(lParamCal);
                                    findViewById(R.id.month_selector_layout).setLayoutParams(lParamCalLayout);
                                }

                                // Crossing 5 dp above the collapsed height, in either direction,
                                // switches the grid between week-strip and month layout mid-drag.
                                if ((!mVertical && pickerHeightDp > calCollapsedHeightDp + 5) || (mVertical && pickerHeightDp < calCollapsedHeightDp + 5)) {
                                    mVertical = !mVertical;
                                    mDatePicker.toggleCollapse(!mVertical);
                                }
                                dragging = true;
                            }
                        }
                        break;
                }
                v.invalidate();

                // Returns false until a drag starts, so presses and short taps reach the button's
                // own handling. Once dragging, move events are consumed.
                return dragging;

            }
        });

        // Tapping the toggle or pickerToggle (shown only while open) flips between expanded and
        // collapsed.
        toggleButton.setOnClickListener(view -> togglePullDown());

        pickerToggle = findViewById(R.id.picker_toggle);
        pickerToggle.setOnClickListener(view -> togglePullDown());

        dateBannerContainer = (LinearLayout) findViewById(R.id.date_banner_container);
        dateBannerText = (TextView) findViewById(R.id.date_banner);

        if (smallMode) {
            ViewGroup.LayoutParams params = dateBannerContainer.getLayoutParams();
            params.height = (int) convertDpToPixel(DATE_BANNER_HEIGHT_DP_LANDSCAPE, mContext);
            dateBannerContainer.setLayoutParams(params);
            Utilities.setMargins(dateBannerText, 0, (int) convertDpToPixel(4, mContext), 0, (int) convertDpToPixel(4, mContext));
        }

    }

    /**
     * Despite the name, returns the banner height in pixels while it is visible, or 0 otherwise,
     * so callers can offset content by it.
     */
    public int isDateBannerVisible() {
        if (dateBannerContainer.getVisibility() == VISIBLE)
            return dateBannerHeight;
        else
            return 0;
    }

    public void setDatePickerClosedListener(DatePickerClosedListener listener) {
        // Stores a method reference, so the listener argument must not be null.
        this.mDatePickerClosedListener = listener::onDatePickerClosed;
    }

    public void setDaySelectedListener(DaySelectedListener listener) {
        // Wraps the caller's listener. If the picker is open, it applies the selection, collapses
        // the picker and updates the banner before the caller hears of it. The same gate as the
        // grid tap drops selections while day selection is hidden and the picker is collapsed.
        this.mDaySelectedListener = selectedDate -> {
            if (!mHideDate || mOpen) {
                setSelectedDate(selectedDate);
                // mOpen is checked before togglePullDown, which closes the picker and also fires
                // the closed listener.
                if (mOpen)
                    togglePullDown();
                updateDateBannerVisibility(selectedDate);
                listener.newDateSelected(selectedDate);
            }
        };
    }

    public void setPageChangedListener(PageChangedListener changedListener) {
        // Wraps the caller's listener so the banner is re-evaluated against the new first visible
        // date before it is forwarded.
        mPageChangedListener = date -> {
            Calendar targetDate = Calendar.getInstance();
            targetDate.setTimeInMillis(date);
            // Make banner visible if selected date is out-of-sight when calendar is collapsed
            if (mOpen || CalendarUtils.isSameWeek(targetDate, mSelectedDate)) {
                dateBannerContainer.setVisibility(GONE);
            }
            else {
                dateBannerContainer.setVisibility(VISIBLE);
            }
            changedListener.onPageChanged(date);
        };
    }

    public void setSelectedDate(Long selectedDate) {
        // Several of the views take epoch milliseconds. The Calendar is built only to hand the
        // grid a normalized value.
        Calendar target = Calendar.getInstance();
        target.setTimeInMillis(selectedDate);

        mMonthSelectorPagerAdapter.changeDate(selectedDate);
        // Moves the pager to the page the adapter maps this date to after changeDate.
        mMonthSelectorPager.setCurrentItem(mMonthSelectorPagerAdapter.getOffset(selectedDate));

        mDatePicker.setSelectedDate(target.getTimeInMillis());
        mDatePicker.setFirstVisibleDateBasedOnDate(target.getTimeInMillis());
        // Fetches counts after the scroll above, so the range requested is the newly visible one.
        mScheduleAdapter.getNewCounts(mDatePicker.getViewStartDateInMillis(), mDatePicker.getViewEndDateInMillis());
        mDatePicker.refreshView();
        // Updated after the views and before the banner calls, which read mSelectedDate.
        mSelectedDate.setTimeInMillis(selectedDate);

        updateDateBannerText();
        updateDateBannerVisibility(selectedDate);
    }

    /**
     * Returns whether small mode was applied, which happens only when rotated. It hides the
     * drag/tap toggle but leaves the heights chosen in initialize unchanged.
     */
    public boolean setSmallMode(Activity activity) {
        if (Utilities.isRotatedPhone(activity) || Utilities.isRotatedTablet(activity)) {
            toggleButton.setVisibility(GONE);
            smallMode = true;
            return true;
        }
        return false;
    }

    protected void setupMonthSelector(Context context) {
        mMonthSelectorPagerAdapter = new MonthPickerPagerAdapter(((CalendarActivity) context).getSupportFragmentManager(), mSelectedDate);

        mMonthSelectorPagerAdapter.setOnAnotherDateSelected(fragment -> {
            // Clones so the fragment's own date is not moved to the first of the month.
            Calendar firstDay = (Calendar) fragment.getDate().clone();
            firstDay.set(Calendar.DAY_OF_MONTH, 1);
            CalendarUtils.setToMidnight(firstDay);

            mDatePicker.setFirstVisibleDateBasedOnDate(firstDay.getTimeInMillis());
            mDatePicker.refreshView();
            // Counts are fetched after the scroll so they cover the new visible range.
            mScheduleAdapter.getNewCounts(mDatePicker.getViewStartDateInMillis(), mDatePicker.getViewEndDateInMillis());
        });

        mMonthSelectorPager.setAdapter(mMonthSelectorPagerAdapter);

        mMonthSelectorPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Marks the first month cell of the newly selected page to show its year. This is
                // skipped if the fragment's cells are not yet created.
                MonthCellView[] monthCells = ((MonthPickerFragment) mMonthSelectorPagerAdapter.getItem(position)).getMonthCells();
                if (monthCells != null) {
                    MonthCellView view = monthCells[0];
                    if (view != null) {
                        view.showYear(true);
                    }
                }
            }
        });
    }

    public void togglePullDown() {
        // Every explicit open or close goes through here. mOpen is forced to match mVertical,
        // undoing any mismatch a drag left.
        mVertical = !mVertical;
        mOpen = mVertical;
        mDatePicker.toggleCollapse(!mVertical);
        // Collapsing or expanding changes the visible date range, so counts are refetched for it.
        mScheduleAdapter.getNewCounts(mDatePicker.getViewStartDateInMillis(), mDatePicker.getViewEndDateInMillis());

        if (mVertical) {
            toggleArrow.setImageDrawable(getResources().getDrawable(R.drawable.expand_less_bitmap));
            LayoutParams params = (LayoutParams) toggleButton.getLayoutParams();
            params.topMargin = (int) convertDpToPixel(317, mContext);
            toggleButton.setLayoutParams(params);

            LayoutParams monthSelectorParams = (LayoutParams) findViewById(R.id.month_selector_layout).getLayoutParams();
            // A zero top margin brings the month row fully into view above the expanded grid.
            monthSelectorParams.topMargin = (int) convertDpToPixel(0, mContext);
            findViewById(R.id.month_selector_layout).setLayoutParams(monthSelectorParams);

            changeHeight(CAL_EXPANDED_HEIGHT_DP);
            // The whole month is visible when expanded, so the banner is never needed.
            dateBannerContainer.setVisibility(GONE);
        }
        else {
            toggleArrow.setImageDrawable(getResources().getDrawable(R.drawable.expand_more_bitmap));
            LayoutParams params = (LayoutParams) toggleButton.getLayoutParams();
            params.topMargin = (int) convertDpToPixel(89, mContext);

            LayoutParams monthSelectorParams = (LayoutParams) findViewById(R.id.month_selector_layout).getLayoutParams();
            // A negative margin of one month-row height slides the month row out of view while
            // collapsed.
            monthSelectorParams.topMargin = (int) convertDpToPixel(-MONTH_HEIGHT, mContext);
            findViewById(R.id.month_selector_layout).setLayoutParams(monthSelectorParams);

            changeHeight(calCollapsedHeightDp);
            // Compares the top visible date with the selection, so the banner appears when the
            // selected week is not in the strip.
            updateDateBannerVisibility(mDatePicker.getFirstVisibleDate());
        }
        if (mOpen) {
            pickerToggle.setVisibility(VISIBLE);
        }
        else {
            pickerToggle.setVisibility(GONE);
            // Called on each close, so a closed listener must be set by then.
            mDatePickerClosedListener.onDatePickerClosed();
        }

    }

    public void updateDateBannerText() {
        // Always shows mSelectedDate, not the date passed to setSelectedDate, so it must run after
        // mSelectedDate is updated.
        dateBannerText.setText(DateFormatKt.toViewDate(mSelectedDate.getTime(), "EEE, MMM d, yyyy"));
    }

    /**
     * Takes the date at the top of the view, not a new selection. The banner is shown only when
     * collapsed and that date falls outside the selected week, for example when the strip is
     * scrolled one week past the selection.
     */
    public void updateDateBannerVisibility(Long selectedDate) {
        Calendar targetDate = Calendar.getInstance();
        targetDate.setTimeInMillis(selectedDate);
        // Make banner visible if selected date is out-of-sight when calendar is collapsed
        if (mOpen || CalendarUtils.isSameWeek(targetDate, mSelectedDate)) {
            dateBannerContainer.setVisibility(GONE);
        }
        else {
            dateBannerContainer.setVisibility(VISIBLE);
        }
    }

    public void updateScheduleCounts() {
        // Refetches counts for whatever range is visible now; the adapter's callback then redraws
        // the grid.
        mScheduleAdapter.getNewCounts(mDatePicker.getViewStartDateInMillis(), mDatePicker.getViewEndDateInMillis());
    }

    public void updateToday() {
        // Tells the shared template day cell to refresh its notion of today, which affects how the
        // grid's day cells render.
        mDayCell.updateToday();
    }
}
