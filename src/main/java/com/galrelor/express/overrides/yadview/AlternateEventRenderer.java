package com.galrelor.express.overrides.yadview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.code.yadview.DayViewDependencyFactory;
import com.google.code.yadview.DayViewResources;
import com.google.code.yadview.Event;
import com.google.code.yadview.EventLayout;
import com.google.code.yadview.EventRenderer;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.FillableImageView;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;

import java.util.ArrayList;
import java.util.StringTokenizer;

/**
 * Class to draw the event contents on the screen.
 */
public class AlternateEventRenderer implements EventRenderer {

    private Context mContext;

    private DayViewResources mDayViewResources;
    private FillableImageView mClassCapacityImageView;
    protected ScheduleItem mScheduleItem;
    /**
     * Passed to Paint.setAlpha, so 0..255. Set through setEventGlowAlpha.
     */
    private int mEventGlowAlpha = 0;
    /**
     * Fraction 0..1, scaled by 0xFF for the layer alpha of new or deleted events.
     */
    private float mEventAlpha = 0;


    /**
     * Each template is inflated once and reused for every event. drawEvent overwrites text, colour
     * and alpha per event, so anything it does not set keeps the previous event's value.
     */
    private View mApptTemplateView;
    private View mClassTemplateView;

    //region TextViews and Views for Appointment
    private TextView mApptEventTitle;
    private TextView mApptPersonTitle;
    private TextView mApptResourceTitle;
    private TextView mApptTimeTitle;
    private View mApptEventColourPanel;
    //endregion

    //region TextViews and Views for Classes
    private TextView mClassPersonTitle;
    private TextView mClassCapacity;
    private TextView mClassEventTitle;
    private TextView mClassTimeTitle;
    private View mClassEventColourPanel;
    private FillableImageView mClassDifferentLocationCapacityImageView;
    //endregion


    private final View mUnavailabilityTemplateView;
    private TextView mUnavailabilityTitle;
    private View mUnavailabilityColourPanel;
    private TextView mUnavailabilityTimeTitle;

    private final View mClassDifferentLocationTemplateView;
    private TextView mClassDifferentLocationPersonTitle;
    private TextView mClassDifferentLocationCapacity;
    private TextView mClassDifferentLocationEventTitle;
    private TextView mClassDifferentLocationTimeTitle;
    private View mClassDifferentLocationEventColourPanel;

    private final View mClassCancelledTemplateView;
    private TextView mClassCancelledPersonTitle;
    private TextView mClassCancelledCapacity;
    private TextView mClassCancelledEventTitle;
    private TextView mClassCancelledTimeTitle;
    private View mClassCancelledEventColourPanel;
    private FillableImageView mClassCancelledCapacityImageView;



    public AlternateEventRenderer(Context context, DayViewResources dayViewResources, DayViewDependencyFactory dependencyFactory) {
        mDayViewResources = dayViewResources;
        mContext = context;

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so these views are never attached to a window. drawEvent
        // measures, lays out and draws them by hand.
        mApptTemplateView = inflater.inflate(R.layout.view_event_template, null, false);
        mClassTemplateView = inflater.inflate(R.layout.view_event_class_template, null, false);
        mUnavailabilityTemplateView = inflater.inflate(R.layout.view_event_unavailability_template, null, false);
        mClassDifferentLocationTemplateView = inflater.inflate(R.layout.view_event_class_different_location_template, null, false);
        mClassCancelledTemplateView = inflater.inflate(R.layout.view_event_class_cancelled_template, null, false);


        mApptPersonTitle = (TextView) mApptTemplateView.findViewById(R.id.boldHeader);
        mApptEventTitle = (TextView) mApptTemplateView.findViewById(R.id.subHeader);
        mApptEventColourPanel = mApptTemplateView.findViewById(R.id.eventColorPanel);
        mApptTimeTitle = (TextView) mApptTemplateView.findViewById(R.id.timeHeader);
        mApptResourceTitle = (TextView) mApptTemplateView.findViewById(R.id.resourceHeader);

        mClassPersonTitle = (TextView) mClassTemplateView.findViewById(R.id.boldHeader);
        mClassEventTitle = (TextView) mClassTemplateView.findViewById(R.id.subHeader);
        mClassEventColourPanel = mClassTemplateView.findViewById(R.id.eventColorPanel);
        mClassCapacity = (TextView) mClassTemplateView.findViewById(R.id.classCapacity);
        mClassTimeTitle = (TextView) mClassTemplateView.findViewById(R.id.timeHeader);
        mClassCapacityImageView = (FillableImageView) mClassTemplateView.findViewById(R.id.class_capacity_image);

        mClassDifferentLocationPersonTitle = (TextView) mClassDifferentLocationTemplateView.findViewById(R.id.boldHeader);
        mClassDifferentLocationEventTitle = (TextView) mClassDifferentLocationTemplateView.findViewById(R.id.subHeader);
        mClassDifferentLocationEventColourPanel = mClassDifferentLocationTemplateView.findViewById(R.id.eventColorPanel);
        mClassDifferentLocationCapacity = (TextView) mClassDifferentLocationTemplateView.findViewById(R.id.classCapacity);
        mClassDifferentLocationTimeTitle = (TextView) mClassDifferentLocationTemplateView.findViewById(R.id.timeHeader);
        mClassDifferentLocationCapacityImageView = (FillableImageView) mClassDifferentLocationTemplateView.findViewById(R.id.class_capacity_image);

        // The unavailability template has no bold header, so its person title is never looked up.
        mUnavailabilityTitle = (TextView) mUnavailabilityTemplateView.findViewById(R.id.subHeader);
        mUnavailabilityColourPanel = mUnavailabilityTemplateView.findViewById(R.id.eventColorPanel);
        mUnavailabilityTimeTitle = (TextView) mUnavailabilityTemplateView.findViewById(R.id.timeHeader);

        mClassCancelledPersonTitle = (TextView) mClassCancelledTemplateView.findViewById(R.id.boldHeader);
        mClassCancelledTimeTitle = (TextView) mClassCancelledTemplateView.findViewById(R.id.timeHeader);
        mClassCancelledCapacity = (TextView) mClassCancelledTemplateView.findViewById(R.id.classCapacity);
        mClassCancelledEventTitle = (TextView) mClassCancelledTemplateView.findViewById(R.id.subHeader);
        mClassCancelledEventColourPanel = mClassCancelledTemplateView.findViewById(R.id.eventColorPanel);
    }

    /**
     * Calculates class capacity as a percentage which is required in case of drawing capacity image.
     * class capacity is of the format '13 / 20'. It is converted to a percentage which will be 65.
     * @return percetage of capacity as int.
     **/
    private int calculateClassCapacityPercentFull(String capacity) {
        // "13 / 20" splits into "13 " and " 20", which are trimmed. Float division then truncation
        // gives 65; "1 / 3" gives 33. Input without '/' or with non-numeric parts throws. A zero
        // denominator yields Integer.MAX_VALUE, or 0 for "0 / 0".
        StringTokenizer st = new StringTokenizer(capacity, "/");
        return (int) (((float)Integer.parseInt(st.nextToken().trim()) / Integer.parseInt(st.nextToken().trim())) * 100);
    }

    /**
     * Called after an EventLayout has had time to compute its layout. Any renderer that wants
     * to implement some type of inter-element rendering coordination should do it in here.
     *
     * @param eventsAfterAdjust a list of Event
     */
    @Override
    public void prepareForEvents(ArrayList<Event> eventsAfterAdjust) {

    }

    /**
     * Draw the event contents onto the screen. Implementer will want to take the event geometry
     * that the given EventLayout was using and transform the canvas to that coordinate space.
     *
     * @param layout      layout to be drawn
     * @param canvas      the Canvas object on which events are drawn
     * @param eventPaint  the Paint used to draw the events
     * @param borderPaint the paint used to draw the event borders
     * @param rowIndex    index to track the row number
     * @param columnIndex index to track the column number
     * @param isSelected  determines if the event is selected
     * @param isFocused   determines if the event is in focus
     */
    @Override
    public void drawEvent(EventLayout layout, Canvas canvas, Paint eventPaint, Paint borderPaint,
                          int rowIndex, int columnIndex, boolean isSelected, boolean isFocused) {
        //The size of the rectangle that covers the text fields is already encoded in
        //getBottom() and getTop() of the layout


        View templateView=null;
        // These point at the chosen template's views. The person title stays null for
        // unavailability and the capacity stays null for appointments and unavailability.
        TextView mApptEventTitleAfter=null,mApptPersonTitleAfter=null;
        TextView mClassCapacityAfter=null;
        View mApptEventColourPanelAfter=null;
        TextView mApptTimeTitleAfter=null;
        MBEvent.EventType eventType = ((MBEvent) layout.getEvent()).getEventType();
        if (eventType == MBEvent.EventType.APPOINTMENT) {
            templateView = mApptTemplateView;
            mApptEventTitleAfter = mApptEventTitle;
            mApptEventColourPanelAfter = mApptEventColourPanel;
            mApptPersonTitleAfter = mApptPersonTitle;
            mApptTimeTitleAfter = mApptTimeTitle;
        }
        else if (((MBEvent) layout.getEvent()).getEventType() == MBEvent.EventType.CLASS) {
            //Check to see if it is cancelled
            if(((MBEvent) layout.getEvent()).scheduleItem instanceof  com.galrelor.mbbizsdk.models.soap.Class
                    && ((com.galrelor.mbbizsdk.models.soap.Class)((MBEvent) layout.getEvent()).scheduleItem).isCancelled()) {
                //It is cancelled
                templateView = mClassCancelledTemplateView;
                mApptEventTitleAfter = mClassCancelledEventTitle;
                mApptEventColourPanelAfter = mClassCancelledEventColourPanel;
                mApptPersonTitleAfter = mClassCancelledPersonTitle;
                mClassCapacityAfter = mClassCancelledCapacity;
                mApptTimeTitleAfter = mClassCancelledTimeTitle;
            }
            else if (((MBEvent) layout.getEvent()).getDifferentLocation() != null) {
                templateView = mClassDifferentLocationTemplateView;
                mApptEventTitleAfter = mClassDifferentLocationEventTitle;
                mApptEventColourPanelAfter = mClassDifferentLocationEventColourPanel;
                mApptPersonTitleAfter = mClassDifferentLocationPersonTitle;
                mClassCapacityAfter = mClassDifferentLocationCapacity;
                mApptTimeTitleAfter = mClassDifferentLocationTimeTitle;

            } else {
                templateView = mClassTemplateView;
                mApptEventTitleAfter = mClassEventTitle;
                mApptEventColourPanelAfter = mClassEventColourPanel;
                mApptPersonTitleAfter = mClassPersonTitle;
                mClassCapacityAfter = mClassCapacity;
                mApptTimeTitleAfter = mClassTimeTitle;
            }
        } else if(((MBEvent) layout.getEvent()).getEventType() == MBEvent.EventType.UNAVAILABILITY) {
            templateView = mUnavailabilityTemplateView;
            mApptEventTitleAfter = mUnavailabilityTitle;
            mApptEventColourPanelAfter = mUnavailabilityColourPanel;
            mApptTimeTitleAfter = mUnavailabilityTimeTitle;
        }

        //Do a save/restore on the canvas to allow the next set of events to be drawn by starting from scratch.

        canvas.save();

        //The layout should already contain all the necessary information to position this event,
        //so translate the canvas to the event's left and top position
        canvas.translate(layout.getLeft(), layout.getTop());

        // Size comes from the rectangle DayEventGeometry set on the layout.
        int outerWidth = (int) (layout.getRight() - layout.getLeft());
        int outerHeight = (int) (layout.getBottom() - layout.getTop());

        //Always ensure measure is called, or the View will never display.
        //No inflating involved as we're only dealing with size.
        templateView.measure(View.MeasureSpec.makeMeasureSpec(outerWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(outerHeight, View.MeasureSpec.EXACTLY));

        //Layout is always called
        LinearLayout currentView = (LinearLayout)templateView;
        // The canvas is already translated, so the view is placed at the origin and sized
        // outerWidth by outerHeight.
        currentView.layout(0, 0, 0, 0);
        //Note that layout should really auto layout the interior items, but it doesn't
        //so you have to bite the bullet and do it... or get used to the fact that everything
        //will go to 0,0.
        currentView.setRight(outerWidth);
        currentView.setBottom(outerHeight);
        if(((MBEvent) layout.getEvent()).getEventType() == MBEvent.EventType.CLASS) {
            if(((MBEvent)layout.getEvent()).getClassCapacityStr() != null) {
                // Assumes the schedule item of every CLASS event is a Class; any other type throws
                // ClassCastException here.
                if(!((com.galrelor.mbbizsdk.models.soap.Class)((MBEvent) layout.getEvent()).scheduleItem).isCancelled()) {
                    // The different-location template has its own capacity image, so the
                    // percentage goes to the matching view.
                    if(((MBEvent)layout.getEvent()).getDifferentLocation() != null) {
                        mClassCapacityAfter.setText(((MBEvent)layout.getEvent()).getClassCapacityStr());
                        mClassDifferentLocationCapacityImageView.setPercentage(calculateClassCapacityPercentFull(((MBEvent)layout.getEvent()).getClassCapacityStr()));
                    } else {
                        mClassCapacityAfter.setText(((MBEvent)layout.getEvent()).getClassCapacityStr());
                        mClassCapacityImageView.setPercentage(calculateClassCapacityPercentFull(((MBEvent)layout.getEvent()).getClassCapacityStr()));
                    }
                }

                // Runs after the capacity text is set and also for cancelled classes. With 3
                // waitlisted, "13 / 20" becomes "13 / 20 (3)".
                if(SDKMBOConfigProvider.getInstance().getSite() != null && SDKMBOConfigProvider.getInstance().getSite().getSiteSettings() != null
                        && SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isWaitlistEnabled) {
                    if(((MBEvent)layout.getEvent()).waitlistCount != 0) {
                        mClassCapacityAfter.setText(((MBEvent)layout.getEvent()).getClassCapacityStr()+" ("+((MBEvent)layout.getEvent()).waitlistCount+")");
                    }

                }
            }

        } else if (((MBEvent) layout.getEvent()).getEventType() == MBEvent.EventType.APPOINTMENT) {
            // Only appointments take the event's text colour; the resource line is drawn at 0.8
            // alpha.
            int textColor = layout.getEvent().getTextColor();
            mApptTimeTitleAfter.setTextColor(textColor);
            mApptEventTitleAfter.setTextColor(textColor);
            mApptPersonTitleAfter.setTextColor(textColor);
            mApptResourceTitle.setText(((MBEvent) layout.getEvent()).getMBEventResource());
            mApptResourceTitle.setTextColor(textColor);
            mApptResourceTitle.setAlpha(0.8f);
        }

        //if event type is class set the classname or otherwise in place of resource set the event title
        if(((MBEvent) layout.getEvent()).getEventType() == MBEvent.EventType.CLASS) {


            // Cancelled classes keep the sub-header text from their own template.
            if(!((com.galrelor.mbbizsdk.models.soap.Class)((MBEvent) layout.getEvent()).scheduleItem).isCancelled()) {
                //Its not cancelled so set the resource name
                mApptEventTitleAfter.setText(((MBEvent) layout.getEvent()).getMBEventResource());
            }

        }
        else {
            mApptEventTitleAfter.setText(layout.getEvent().getTitle());
        }

        // Null for unavailability events.
        if(mApptPersonTitleAfter != null) {
            mApptPersonTitleAfter.setText(layout.getEvent().getOrganizer());
        }


        // Requires the colour panel to have a background drawable. DARKEN keeps the darker of the
        // event colour and the drawable per channel.
        mApptEventColourPanelAfter.getBackground().setColorFilter(layout.getEvent().getColor(), PorterDuff.Mode.DARKEN);

        mApptTimeTitleAfter.setText(((MBEvent) layout.getEvent()).getTime());

        // The fade branch below lowers alphas on the shared template views, so normal events
        // restore the fixed values before drawing.
        if(!((MBEvent)layout.getEvent()).getIsNewEvent() && !((MBEvent)layout.getEvent()).getIsDeletedEvent()) {

            // Unavailability has no person title, so its alpha is not touched.
            if(((MBEvent) layout.getEvent()).getEventType() != MBEvent.EventType.UNAVAILABILITY) {
                if(mApptPersonTitleAfter.getAlpha() != 1) {
                    mApptPersonTitleAfter.setAlpha(1);
                }
            }

            if(mApptEventTitleAfter.getAlpha() != 0.8f) {
                mApptEventTitleAfter.setAlpha(0.8f);
            }

            if(mApptTimeTitleAfter.getAlpha() != 1) {
                mApptTimeTitleAfter.setAlpha(1);
            }

            if(((MBEvent) layout.getEvent()).getEventType() == MBEvent.EventType.CLASS) {
                if(mClassCapacityAfter.getAlpha() != 0.8f)
                    mClassCapacityAfter.setAlpha(0.8f);
            }

            templateView.draw(canvas);

        } else {
            //New or deleted events fade in and / or out
            canvas.saveLayerAlpha((RectF) null, (int) (mEventAlpha * 0xFF), Canvas.MATRIX_SAVE_FLAG |
                    Canvas.CLIP_SAVE_FLAG |
                    Canvas.HAS_ALPHA_LAYER_SAVE_FLAG |
                    Canvas.FULL_COLOR_LAYER_SAVE_FLAG |
                    Canvas.CLIP_TO_LAYER_SAVE_FLAG);
            if((((MBEvent)layout.getEvent()).getEventType() != MBEvent.EventType.UNAVAILABILITY)) {
                mApptPersonTitleAfter.setAlpha(mEventAlpha);
            }

            mApptEventTitleAfter.setAlpha(mEventAlpha);
            mApptTimeTitleAfter.setAlpha(mEventAlpha);

            if((((MBEvent)layout.getEvent()).getEventType() == MBEvent.EventType.CLASS)) {
                mClassCapacityAfter.setAlpha(mEventAlpha);
            }

            if((((MBEvent)layout.getEvent()).getEventType() == MBEvent.EventType.APPOINTMENT)) {
                mApptResourceTitle.setAlpha(mEventAlpha);
            }

            templateView.draw(canvas);

            // Pops only the alpha layer. The translation saved at the top is popped at the end of
            // the method.
            canvas.restore();

        }

        //Highlight the selected event
        if (isSelected) {
            // Drawn over the event content, covering the full event rectangle at alpha 75 of 255.
            Rect rect = new Rect();
            rect.top = 0;
            rect.bottom = outerHeight;
            rect.left = 0;
            rect.right = outerWidth;
            // Copies eventPaint so the caller's paint is not changed.
            Paint selectedPaint = new Paint(eventPaint);
            int color = mContext.getResources().getColor(R.color.colorAccent);
            selectedPaint.setStrokeWidth(mDayViewResources.getEventRectStrokeWidth());
            selectedPaint.setColor(color);
            selectedPaint.setStyle(Paint.Style.FILL);
            selectedPaint.setAlpha(75);
            canvas.drawRect(rect, selectedPaint);
        }

        //Glow over new or deleted events
        if (((MBEvent) layout.getEvent()).getIsNewEvent() || ((MBEvent) layout.getEvent()).getIsDeletedEvent()) {
            Rect rect = new Rect();
            rect.top = 0;
            rect.bottom = outerHeight;
            rect.left = 0;
            rect.right = outerWidth;
            Paint glowPaint = new Paint(eventPaint);
            int color = mContext.getResources().getColor(R.color.yellow);
            glowPaint.setStrokeWidth(mDayViewResources.getEventRectStrokeWidth());
            glowPaint.setColor(color);
            glowPaint.setStyle(Paint.Style.FILL);
            // 0 makes the glow invisible; callers animate it through setEventGlowAlpha.
            glowPaint.setAlpha(mEventGlowAlpha);
            canvas.drawRect(rect, glowPaint);
        }

        // Matches the canvas.save() before the translate.
        canvas.restore();
    }

    /**
     * Alpha 0..255 for the glow over new or deleted events.
     */
    public void setEventGlowAlpha(int alpha) {
        mEventGlowAlpha = alpha;
    }

    public ScheduleItem getmScheduleItem() {
        return mScheduleItem;
    }

    public void setmScheduleItem(ScheduleItem mScheduleItem) {
        this.mScheduleItem = mScheduleItem;
    }

    /**
     * Fraction 0..1 used to fade new or deleted events.
     */
    public void setEventAlpha(float alpha) {
        mEventAlpha = alpha;
    }

    /**
     * Class to fetch the resources required to render the calendar view.
     */
    public static class AlternateRendererDayViewResources extends AlternateDayViewResources {
        private Context mContext;

        public AlternateRendererDayViewResources (Context context) {
            super(context);
            mContext = context;
        }

        @Override
        public int getDayHeaderHeight(int daysInMultiDay) {
            // A zero height hides the day header.
            return 0;
        }

        @Override
        public int getDayHeaderHeight() {
            return 0;
        }


        @Override
        public int getBgColor() {

            return super.getFutureBgColorRes();
        }

        @Override
        public int getSingleAlldayHeight() {
            // The all-day limits below are derived from this: 100 unexpanded, and 50 for one
            // event.
            return 50;
        }

        @Override
        public int getMAX_UNEXPANDED_ALLDAY_HEIGHT() {
            return getSingleAlldayHeight() * 2;
        }

        @Override
        public float getMinUnexpandedAllDayEventHeight() {
            return getSingleAlldayHeight();
        }

        @Override
        public int getMaxHeightOfOneAlldayEvent() {
            return getSingleAlldayHeight();
        }

        @Override
        public int getMinHoursWidth() {
            // One eighth of the screen width, e.g. 1080 px gives 135.
            return mContext.getResources().getDisplayMetrics().widthPixels / 8;
        }


        @Override
        public int getHoursLeftMargin() {
            // 1.5 times the base margin, truncated, e.g. 10 gives 15.
            return (int)  (super.getHoursLeftMargin() * 1.5);
        }

        @Override
        public float getMinEventHeight() {
            return 5;
        }
    }
}
