/*
 * Row view for one appointment in a schedule list, built by inflating its layout into itself and
 * binding the child views to protected fields. Callers pass an MBEvent and an ImageRepository to
 * setEvent. It first resets visibilities, then fills in times, organizer, title and initials, then
 * applies the event's text color to every label. Last, it fills an optional staff/resource line
 * and loads a client photo or falls back to initials. Subclasses can change the layout or the
 * visibility rules by overriding inflateView, bindViews and setVisibilities.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.callbacks.ImageLoadedCallback;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.repositories.ImageRepository;

public class AppointmentEventListItemView extends RelativeLayout {

    protected RelativeLayout listItemBackground;
    protected TextView eventStartTime;
    protected TextView eventEndTime;
    protected TextView line3Text;
    protected TextView line2Text;
    protected TextView line1Text;
    protected ImageView imageHolder;
    protected RelativeLayout apptDetailsContainer;
    protected TextView clientInitialsTextView;
    protected View divider;
    protected ImageView no_waiver_view;

    public AppointmentEventListItemView(Context context) {
        super(context);
        initView(context);
    }

    public AppointmentEventListItemView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AppointmentEventListItemView(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        super(context, attributeSet, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * inflate with a non-null root attaches to this and returns the root, so bindViews searches
     * this view's own children.
     */
    private void initView(Context context) {
        bindViews(inflateView(context));
    }

    /**
     * Must run before setEvent, which dereferences every field assigned here.
     */
    protected void bindViews(View view) {
        listItemBackground = (RelativeLayout) view.findViewById(R.id.scheduleitem_background);
        eventStartTime = (TextView) view.findViewById(R.id.scheduleitem_item_start_time);
        eventEndTime = (TextView) view.findViewById(R.id.scheduleitem_item_end_time);
        line3Text = (TextView) view.findViewById(R.id.scheduleitem_list_item_appointment_line3);
        line2Text = (TextView) view.findViewById(R.id.scheduleitem_list_item_appointment_line2);
        line1Text = (TextView) view.findViewById(R.id.scheduleitem_list_item_appointment_line1);
        imageHolder = (ImageView) view.findViewById(R.id.image_holder);
        clientInitialsTextView = (TextView) view.findViewById(R.id.initials_text);
        apptDetailsContainer = (RelativeLayout) view.findViewById(R.id.scheduleitem_appt_title_container);
        divider = view.findViewById(R.id.divider);
        no_waiver_view = (ImageView) view.findViewById(R.id.no_waiver_view);
    }


    /**
     * Takes one letter from the first name and fills the rest of a two-letter budget from the last
     * name. For example, "Ann" and "Lee" give "AL", while an empty first name with "Lee" gives
     * "Le". Math.min keeps a one-letter last name from overflowing, and empty or null names on
     * both sides give "".
     */
    protected String createClientInitialsString(MBEvent event) {
        StringBuilder initials = new StringBuilder();
        int secondIndex = 2;
        if (!Strings.isNullOrEmpty(event.getClientFirstName())) {
            initials.append(event.getClientFirstName().substring(0, 1));
            secondIndex--;
        }
        if (!Strings.isNullOrEmpty(event.getClientLastName())) {
            String lastName = event.getClientLastName();
            initials.append(lastName.substring(0, Math.min(secondIndex, lastName.length())));
        }
        return initials.toString();
    }

    /**
     * Adds the "with staff" part only when the selected staff list exists and does not hold
     * exactly one person. Adds the resource part whenever the event has a non-empty resource.
     */
    protected String getStaffAndResourcesString(MBEvent event) {
        StringBuilder staffAndResourcesString = new StringBuilder();
        if(CalendarStaticValues.getSelectedStaff() != null && CalendarStaticValues.getSelectedStaff().size() != 1) {
            staffAndResourcesString.append(getResources().getString(R.string.with_staff, event.getStaffName()));
        }
        if (event.getMBEventResource() != null && !event.getMBEventResource().equals("")) {
            // A space separator goes in only when the staff part was already written.
            if (!staffAndResourcesString.toString().equals("")) {
                staffAndResourcesString
                        .append(" ")
                        .append(getResources()
                                .getString(R.string.in_resource, event.getMBEventResource()));
            } else {
                staffAndResourcesString
                        .append(getResources()
                                .getString(R.string.in_resource, event.getMBEventResource()));
            }
        }

        return staffAndResourcesString.toString();
    }

    protected View inflateView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.view_appointment_list_item, this);
    }

    public void setEvent(ImageRepository imageRepository,
                         MBEvent event) {
        // Darkens the row background with the event color, so lighter parts of the drawable take
        // on that color.
        listItemBackground.getBackground().setColorFilter(event.getColor(), PorterDuff.Mode.DARKEN);

        // Runs before any text is set so that visibility left over from an earlier setEvent call
        // is reset.
        setVisibilities(event);

        eventStartTime.setText(CalendarUtils.convertMillisToTimeString(event.getStartMillis()));
        eventEndTime.setText(CalendarUtils.convertMillisToTimeString(event.getEndMillis()));
        line1Text.setText(event.getOrganizer());
        line2Text.setText(event.getTitle());

        clientInitialsTextView.setText(createClientInitialsString(event));

        int textColor = event.getTextColor();

        line1Text.setTextColor(textColor);
        line2Text.setTextColor(textColor);
        // The secondary labels, end time and divider are dimmed with alpha while sharing the same
        // base text color.
        line2Text.setAlpha(0.7f);

        line3Text.setTextColor(textColor);
        line3Text.setAlpha(0.7f);

        eventStartTime.setTextColor(textColor);

        eventEndTime.setTextColor(textColor);
        eventEndTime.setAlpha(0.7f);

        clientInitialsTextView.setTextColor(textColor);

        divider.setBackgroundColor(textColor);
        divider.setAlpha(0.2f);

        String staffAndResourceString = getStaffAndResourcesString(event);
        // An empty staff/resource string hides the third line entirely instead of leaving a blank
        // row.
        if (Strings.isNullOrEmpty(staffAndResourceString)) {
            line3Text.setVisibility(GONE);
        } else {
            line3Text.setVisibility(VISIBLE);
            line3Text.setText(staffAndResourceString);
        }

        if (!Strings.isNullOrEmpty(event.getClientPhotoUrl())) {
            // The callback gets both the image and the initials views, so it can decide which one
            // shows once loading finishes.
            imageRepository.requestProfilePhotoFromUrl(imageHolder,
                    event.getClientPhotoUrl(),
                    true,
                    R.drawable.drawable_light_white_circle,
                    R.drawable.drawable_light_white_circle,
                    new ImageLoadedCallback(imageHolder, clientInitialsTextView));
        } else {
            // Without a photo URL the initials stand in for the avatar.
            clientInitialsTextView.setVisibility(VISIBLE);
            imageHolder.setVisibility(GONE);
        }
    }

    /**
     * Starts from everything visible. Multi-capacity child events then hide the divider, so the
     * VISIBLE set just above is overwritten in that case.
     */
    protected void setVisibilities(MBEvent event) {
        eventEndTime.setVisibility(VISIBLE);
        divider.setVisibility(VISIBLE);
        apptDetailsContainer.setVisibility(VISIBLE);
        clientInitialsTextView.setVisibility(VISIBLE);

        if (event.isMultiCapacityChild) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(VISIBLE);
        }
    }
}
