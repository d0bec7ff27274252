/*
 * Renders one calendar event as a schedule list row. The row shows the start and end time or a
 * to-be-determined marker, the organizer, a staff and resource details line, a headcount with a
 * fill gauge, a waitlist badge, and a dimmed italic style for cancelled classes. The binding is
 * inflated once in the constructors, and setEvent rewrites the row for each event. setEvent sets
 * visibility, alpha, typeface and background on the parts it changes in every branch, so a row
 * reused for another event does not carry over the earlier event's styling.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewScheduleListClassItemBinding;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Class;

import java.util.StringTokenizer;

public class ClassEventListItemView extends RelativeLayout {
    private ViewScheduleListClassItemBinding binding;

    public ClassEventListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public ClassEventListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    @TargetApi(21)
    public ClassEventListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    /**
     * Converts a String of format X/Y into percent full
     *
     * @param classCapacityStr String in the format X/Y
     * @return The percentage that could be interpreted as (X/Y)*100
     */
    private int calculateClassCapacityPercentFull(String classCapacityStr) {
        // Splits on the slash and divides as floats: "7/20" gives 0.35, so 35, and truncation
        // turns "1/3" into 33. A count above capacity such as "25/20" gives 125, and null gives 0.
        // A string without a slash throws NoSuchElementException and a non-number throws
        // NumberFormatException. A zero capacity divides to infinity or NaN, which the int cast
        // turns into Integer.MAX_VALUE or 0.
        if (classCapacityStr != null) {
            StringTokenizer st = new StringTokenizer(classCapacityStr, "/");
            return (int) (((float) Integer.parseInt(st.nextToken().trim())
                    / (float) Integer.parseInt(st.nextToken().trim())) * 100);
        }
        return 0;
    }

    /**
     * With no staff selection or exactly one selected staff, only the resource is shown. Otherwise
     * the staff name is added when known; an empty but non-null selection also takes that branch.
     * Returns an empty string when neither part is available.
     */
    private String createEventDetails(MBEvent event) {
        String eventDetails = "";
        String resource = event.getMBEventResource();
        if (CalendarStaticValues.getSelectedStaff() == null || CalendarStaticValues.getSelectedStaff().size() == 1) {
            if (!Strings.isNullOrEmpty(resource)) {
                eventDetails = getContext().getString(R.string.in_resource, resource);
            }
        } else {
            String staffName = event.getStaffName();
            if (staffName != null && !Strings.isNullOrEmpty(resource)) {
                eventDetails = getContext().getString(R.string.with_staff_in_resource, staffName, resource);
            } else if (staffName != null && Strings.isNullOrEmpty(resource)) {
                eventDetails = getContext().getString(R.string.with_staff, staffName);
            } else if (staffName == null && !Strings.isNullOrEmpty(resource)) {
                eventDetails = getContext().getString(R.string.in_resource, resource);
            }
        }
        return eventDetails;
    }

    private boolean siteColorsSet = false;

    private void initializeView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewScheduleListClassItemBinding.inflate(inflater, this, true);
    }

    /**
     * Returns the inflated layout root instead of View's default, which walks up to the topmost
     * view of the attached hierarchy.
     */
    @Override
    public View getRootView()
    {
        return binding.getRoot();
    }

    public void setEvent(Context context, MBEvent event) {
        // color stays 0 unless siteColorsSet, in which case event.getTextColor() is read as a
        // color resource id.
        int color = 0;
        if (siteColorsSet) {
            color = context.getResources().getColor(event.getTextColor());
        }

        // Padding values are raw pixels, not dp.
        binding.scheduleitemBackground.setPadding(0, 0, 0, 4);
        // DARKEN keeps the darker of the drawable and the event color in each channel, tinting the
        // background with the event color.
        binding.scheduleitemBackground.getBackground().setColorFilter(event.getColor(), PorterDuff.Mode.DARKEN);
        // Start and end both zero marks an event without a time: the start shows the
        // to-be-determined string and the end is hidden, and the else branch makes the end visible
        // again for a reused row.
        if (event.getStartTime() == event.getEndTime() && event.getEndTime() == 0) {
            binding.scheduleitemItemStartTime.setText(R.string.to_be_determined_acronym);
            binding.scheduleitemItemEndTime.setVisibility(GONE);
        } else {
            binding.scheduleitemItemStartTime.setText(CalendarUtils.convertMillisToTimeString(event.getStartMillis()));
            binding.scheduleitemItemEndTime.setText(CalendarUtils.convertMillisToTimeString(event.getEndMillis()));
            binding.scheduleitemItemEndTime.setVisibility(VISIBLE);
        }

        // Every optional part is shown first, then the steps below hide what this event lacks, so
        // nothing stays hidden from an earlier event.
        binding.divider.setVisibility(VISIBLE);
        binding.classCapacityFillableImageContainer.setVisibility(VISIBLE);
        binding.scheduleitemClassTitleContainer.setVisibility(VISIBLE);
        binding.scheduleitemItemDrawable.setVisibility(VISIBLE);
        binding.headcountText.setVisibility(VISIBLE);
        binding.scheduleitemListItemClassLine1.setVisibility(VISIBLE);
        binding.scheduleitemListItemClassLine2.setVisibility(VISIBLE);

        if (siteColorsSet) {
            binding.scheduleitemListItemClassLine1.setTextColor(color);
            binding.scheduleitemListItemClassLine2.setTextColor(color);
            binding.scheduleitemItemStartTime.setTextColor(color);
            binding.scheduleitemItemEndTime.setTextColor(color);
        }

        // The gauge percentage comes from the same X/Y string shown as the headcount.
        binding.classCapacityImage.setPercentage(calculateClassCapacityPercentFull(event.getClassCapacityStr()));

        binding.scheduleitemListItemClassLine1.setText(event.getOrganizer());
        binding.headcountText.setText(event.getClassCapacityStr());
        // Keeps the current typeface family and adds bold.
        binding.headcountText.setTypeface(binding.headcountText.getTypeface(), Typeface.BOLD);

        final String eventDetails = createEventDetails(event);

        // An empty details line is set to GONE so the row collapses around it.
        if (!Strings.isNullOrEmpty(eventDetails)) {
            binding.scheduleitemListItemClassLine2.setText(eventDetails);
            binding.scheduleitemListItemClassLine2.setVisibility(VISIBLE);
        } else {
            binding.scheduleitemListItemClassLine2.setVisibility(GONE);
        }

        // The waitlist badge and line need site settings present, waitlists enabled for the site
        // and a non-zero count; bringToFront raises the badge above its siblings in drawing order.
        if (SDKMBOConfigProvider.getInstance().getSite().getSiteSettings() != null && SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().isWaitlistEnabled
                && event.waitlistCount != 0) {
            binding.waitlistLayout.setVisibility(VISIBLE);
            binding.waitlistLayout.bringToFront();
            binding.scheduleitemListItemClassLine3.setVisibility(VISIBLE);
            binding.scheduleitemListItemClassLine3.setText(getContext().getString(R.string.on_waitlist, event.waitlistCount));
            binding.waitlistCount.setText(String.valueOf(event.waitlistCount));

        } else {
            binding.scheduleitemListItemClassLine3.setVisibility(GONE);
            binding.waitlistLayout.setVisibility(GONE);
        }

        // A class is recognised by both event type and the schedule item's runtime type; all other
        // events get the normal styling.
        if (event.getEventType() == MBEvent.EventType.CLASS && event.scheduleItem instanceof Class) {
            Class clazz = (Class) event.scheduleItem;
            // A cancelled class replaces the details line with the cancelled text in italic,
            // clears the headcount and swaps the gauge background. It also dims the text, with the
            // end time at 0.4 and the rest at 0.6.
            if (clazz.isCancelled()) {
                binding.scheduleitemListItemClassLine2.setText(getContext().getString(R.string.Cancelled));
                binding.scheduleitemListItemClassLine2.setTypeface(binding.scheduleitemListItemClassLine2.getTypeface(), Typeface.ITALIC);
                binding.headcountText.setText("");
                binding.classCapacityImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.cojo_oval));
                binding.scheduleitemListItemClassLine2.setVisibility(VISIBLE);
                binding.scheduleitemListItemClassLine1.setAlpha(0.6f);
                binding.scheduleitemListItemClassLine2.setAlpha(0.6f);
                binding.scheduleitemItemStartTime.setAlpha(0.6f);
                binding.scheduleitemItemEndTime.setAlpha(0.4f);
                binding.waitlistLayout.setAlpha(0.6f);

            } else {
                // Typeface.create with NORMAL removes an italic left by a cancelled event;
                // setTypeface with a NORMAL style would keep the italic face.
                binding.scheduleitemListItemClassLine2.setTypeface(Typeface.create(binding.scheduleitemListItemClassLine2.getTypeface(), Typeface.NORMAL));
                binding.classCapacityImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.class_capacity_background));
                binding.scheduleitemListItemClassLine1.setAlpha(1.0f);
                binding.scheduleitemListItemClassLine2.setAlpha(1.0f);
                binding.scheduleitemItemStartTime.setAlpha(1.0f);
                binding.scheduleitemItemEndTime.setAlpha(1.0f);
                binding.waitlistLayout.setAlpha(1.0f);
            }
        } else {
            // Non-class events undo the cancelled styling the same way, since a reused row may
            // have shown a cancelled class.
            binding.scheduleitemListItemClassLine2.setTypeface(Typeface.create(binding.scheduleitemListItemClassLine2.getTypeface(), Typeface.NORMAL));
            binding.classCapacityImage.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.class_capacity_background));
            binding.scheduleitemListItemClassLine1.setAlpha(1.0f);
            binding.scheduleitemListItemClassLine2.setAlpha(1.0f);
            binding.scheduleitemItemStartTime.setAlpha(1.0f);
            binding.scheduleitemItemEndTime.setAlpha(1.0f);
            binding.waitlistLayout.setAlpha(1.0f);
        }
    }
}
