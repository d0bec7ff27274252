/*
 * Renders one calendar appointment row with its times, organizer, title, client photo or initials
 * and an optional staff and resource line, and tints the text to the event's text colour. For an
 * event with multiple-capacity children it shows a "+N" indicator that toggles between expanding
 * and collapsing child rows in a container. The expanded flag is stored on the MBEvent rather than
 * on the view, so a reused view rebuilds the same state from the event. setEvent needs the binding
 * created by initializeView, and it stores the event and image repository that later expansion
 * uses. Clicks on the row or on any child row call that event's click handler with its start
 * millis, then the optional runnable.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewMulticapAppointmentListItemBinding;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.adapters.SimpleEventListAdapter;
import com.galrelor.express.ui.callbacks.ImageLoadedCallback;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.repositories.ImageRepository;

import java.util.List;

public class MultipleCapacityAppointmentListItemView extends LinearLayout {

    private Context mContext;
    /**
     * Event text colour, cached in setEvent and applied to every label, the divider and the
     * indicator.
     */
    private int mTextColor;
    /**
     * Event bound by setEvent; the expand and collapse helpers read and write its expanded flag.
     */
    private MBEvent mEvent;
    private ViewMulticapAppointmentListItemBinding binding;
    /**
     * Repository from setEvent, passed to each child row built during expansion.
     */
    private ImageRepository mImageRepository;

    private static final String TAG = MultipleCapacityAppointmentListItemView.class.getSimpleName();
    /**
     * Optional hook run after any row or child-row click, after the event's own click handler.
     */
    private Runnable onItemClickedRunnable;

    public MultipleCapacityAppointmentListItemView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    public MultipleCapacityAppointmentListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public MultipleCapacityAppointmentListItemView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
    }

    @TargetApi(21)
    public MultipleCapacityAppointmentListItemView(Context context, AttributeSet attr, int defStyleAttr, int defStyleRes) {
        super(context, attr, defStyleAttr, defStyleRes);
    }

    /**
     * Keeps only the container's first child and removes every view added by
     * expandMultiCapacityItems, so calling it on an already collapsed row is harmless.
     */
    private void collapseMultiCapacityItems() {
        if (binding.multicapContainer.getChildCount() > 1) {
            binding.multicapContainer.removeViews(1, binding.multicapContainer.getChildCount() - 1);
        }
        mEvent.setMultiCapacityExpanded(false);
        showMultiCapacityExpandButton();
    }

    /**
     * Takes one letter from each name, or two letters from the last name when the first name is
     * null or empty. For example, "Ann" and "Lee" give "AL", no first name with "Lee" gives "Le",
     * and no first name with "L" gives "L" because of the Math.min clamp. It returns an empty
     * string when both names are missing.
     */
    private String createClientInitialsString(MBEvent event) {
        StringBuilder initials = new StringBuilder();

        int length = 1;
        if (!Strings.isNullOrEmpty(event.getClientFirstName())) {
            initials.append(event.getClientFirstName().substring(0, length));
        } else {
            //If there is no first name, make sure we get two characters from the last name
            length++;
        }
        if (!Strings.isNullOrEmpty(event.getClientLastName())) {
            initials.append(event.getClientLastName().substring(0, Math.min(length, event.getClientLastName().length())));
        }
        return initials.toString();
    }

    /**
     * Adds the staff clause only when a staff selection exists and it does not hold exactly one
     * staff, so an empty selection still adds it. The resource clause follows, with a separating
     * space only when the staff clause came first, so the result may be empty.
     */
    private String createEventDetails(MBEvent event) {
        StringBuilder staffInfo = new StringBuilder();

        if (CalendarStaticValues.getSelectedStaff() != null && CalendarStaticValues.getSelectedStaff().size() != 1) {
            staffInfo.append(mContext.getString(R.string.with_staff, event.getStaffName()));
        }

        if (event.getMBEventResource() != null && !event.getMBEventResource().equals("")) {
            if (!staffInfo.toString().equals("")) {
                staffInfo.append(" ").append(mContext.getString(R.string.in_resource, event.getMBEventResource()));
            } else {
                staffInfo.append(mContext.getString(R.string.in_resource, event.getMBEventResource()));
            }
        }
        return staffInfo.toString();
    }

    /**
     * Appends one child row per child event after the container's existing views and marks the
     * event expanded. It adds to the container without clearing it first, so callers clear stale
     * children beforehand.
     */
    private void expandMultiCapacityItems() {
        List<MBEvent> children = mEvent.getMultipleCapacityChildren();

        if (children != null && children.size() != 0) {
            for (int i = 0; i < children.size(); i++) {
                MultiCapacityChildListItemView childMultiCapacityAppointmentView = new MultiCapacityChildListItemView(mContext);
                childMultiCapacityAppointmentView.buildChildMultiCapacityAppointmentView(mContext, children.get(i), mImageRepository);

                // Each listener captures its own child event, so a click reports that child's
                // start time and not the parent's.
                final MBEvent eventOnClick = children.get(i);

                childMultiCapacityAppointmentView.setOnClickListener(v -> {
                    if (eventOnClick != null && eventOnClick.getEventClickHandler() != null) {
                        eventOnClick.getEventClickHandler().onClick(eventOnClick.getStartMillis());
                    }
                    if (onItemClickedRunnable != null) {
                        onItemClickedRunnable.run();
                    }
                });

                binding.multicapContainer.addView(childMultiCapacityAppointmentView);
            }
            mEvent.setMultiCapacityExpanded(true);
            showMultiCapacityCollapseButton();
        } else {
            Lumber.e(new BreadcrumbLog("Attempting to expand Multiple Capacity Appointment without any child appointments, something has gone terribly wrong!!"));
        }
    }

    private void initializeView(Context context) {
        mContext = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        binding = ViewMulticapAppointmentListItemBinding.inflate(inflater, this, true);
    }

    private void showMultiCapacityCollapseButton() {
        binding.multicapAppointmentIndicatorValue.setSelected(true);
        // Leaves a one-pixel bottom padding under the background while expanded; the expand-button
        // helper does not change the padding.
        binding.scheduleitemBackground.setPadding(0, 0, 0, 1);
        binding.multicapCollapseIndicator.setVisibility(VISIBLE);
        binding.multicapExpandIndicator.setVisibility(INVISIBLE);
    }

    private void showMultiCapacityExpandButton() {
        binding.multicapAppointmentIndicatorValue.setSelected(false);
        binding.multicapCollapseIndicator.setVisibility(INVISIBLE);
        binding.multicapExpandIndicator.setVisibility(VISIBLE);
    }

    public Runnable getOnItemClickedRunnable() {
        return onItemClickedRunnable;
    }

    public void setEvent(Context context, ImageRepository imageRepository, MBEvent event, SimpleEventListAdapter adapter) {
        mEvent = event;
        mImageRepository = imageRepository;
        // Darkens the background drawable with the event colour instead of replacing it.
        binding.scheduleitemBackground.getBackground().setColorFilter(event.getColor(), PorterDuff.Mode.DARKEN);

        // A start and end time both equal to zero is shown as to-be-determined, with the end time
        // hidden.
        if (event.getStartTime() == event.getEndTime() && event.getEndTime() == 0) {
            binding.scheduleitemItemStartTime.setText(R.string.to_be_determined_acronym);
            binding.scheduleitemItemEndTime.setVisibility(GONE);
        } else {
            binding.scheduleitemItemStartTime.setText(CalendarUtils.convertMillisToTimeString(event.getStartMillis()));
            binding.scheduleitemItemEndTime.setText(CalendarUtils.convertMillisToTimeString(event.getEndMillis()));
            binding.scheduleitemItemEndTime.setVisibility(VISIBLE);

        }
        binding.divider.setVisibility(View.VISIBLE);
        binding.scheduleitemApptTitleContainer.setVisibility(View.VISIBLE);

        binding.scheduleitemListItemAppointmentLine1.setText(event.getOrganizer());
        binding.scheduleitemListItemAppointmentLine2.setText(event.getTitle());
        binding.initialsText.setText(createClientInitialsString(event));
        binding.initialsText.setVisibility(VISIBLE);

        mTextColor = event.getTextColor();

        binding.scheduleitemListItemAppointmentLine1.setTextColor(mTextColor);
        binding.scheduleitemListItemAppointmentLine2.setTextColor(mTextColor);
        binding.scheduleitemListItemAppointmentLine2.setAlpha(0.80f);
        binding.scheduleitemListItemAppointmentLine3.setTextColor(mTextColor);
        binding.scheduleitemListItemAppointmentLine3.setAlpha(0.80f);
        binding.scheduleitemItemStartTime.setTextColor(mTextColor);
        binding.scheduleitemItemEndTime.setTextColor(mTextColor);
        binding.scheduleitemItemEndTime.setAlpha(0.70f);
        binding.initialsText.setTextColor(mTextColor);
        binding.divider.setBackgroundColor(mTextColor);
        binding.divider.setAlpha(0.20f);

        // This tints the drawable returned from resources, not a view held by the binding.
        getContext().getResources().getDrawable(R.drawable.surface_rectangle_divider_border).setColorFilter(mTextColor, PorterDuff.Mode.DARKEN);

        binding.multicapAppointmentIndicatorValue.setTextColor(mTextColor);

        String optionalEventDetails = createEventDetails(event);
        if (optionalEventDetails != null && !optionalEventDetails.equals("")) {
            binding.scheduleitemListItemAppointmentLine3.setVisibility(VISIBLE);
            binding.scheduleitemListItemAppointmentLine3.setText(optionalEventDetails);
        } else {
            binding.scheduleitemListItemAppointmentLine3.setVisibility(GONE);
        }

        // Only events with at least one child get the indicator, the toggle and the extra title
        // padding.
        if (event.getMultipleCapacityChildren() != null && event.getMultipleCapacityChildren().size() > 0) {
            binding.divider.setVisibility(VISIBLE);

            // A reused view may still hold child rows from an earlier event, so it collapses
            // before expanding again to avoid duplicate children.
            if (event.isMultiCapacityExpanded()) {
                collapseMultiCapacityItems();
                expandMultiCapacityItems();
                showMultiCapacityCollapseButton();
            } else {
                collapseMultiCapacityItems();
                showMultiCapacityExpandButton();
            }
            binding.multicapAppointmentIndicatorValue.setVisibility(VISIBLE);
            // The label counts child events, so three children display "+3".
            binding.multicapAppointmentIndicatorValue.setText("+" + event.getMultipleCapacityChildren().size());
            // The 64dp right padding keeps the title text from running under the indicator.
            binding.scheduleitemApptTitleContainer.setPadding(0, 0, (int) Utilities.convertDpToPixel(64f, context), 0);
            binding.multicapAppointmentIndicatorValue.setClickable(true);
            // The listener reads the event's flag when it is clicked, then notifies the adapter so
            // the list can redraw the row at its new height.
            binding.multicapAppointmentIndicatorValue.setOnClickListener(v -> {
                if (event.isMultiCapacityExpanded()) {
                    collapseMultiCapacityItems();
                } else {
                    expandMultiCapacityItems();
                }
                adapter.notifyDataSetChanged();
            });
        } else {
            // The branch without children still removes leftover child rows, because this view may
            // have shown a multi-capacity event before.
            if (binding.multicapContainer.getChildCount() > 1) {
                binding.multicapContainer.removeViews(1, binding.multicapContainer.getChildCount() - 1);
            }
            // Rows for child events hide the divider and keep a one-pixel bottom gap under the
            // background.
            if (event.isMultiCapacityChild) {
                binding.divider.setVisibility(INVISIBLE);
                binding.scheduleitemBackground.setPadding(0, 0, 0, 1);
            }
            binding.scheduleitemApptTitleContainer.setPadding(0, 0, 0, 0);
            binding.multicapAppointmentIndicatorValue.setVisibility(GONE);
        }

        binding.scheduleitemBackground.setOnClickListener(v -> {
            if (event.getEventClickHandler() != null) {
                event.getEventClickHandler().onClick(event.getStartMillis());
            }
            if (onItemClickedRunnable != null) {
                onItemClickedRunnable.run();
            }
        });

        // With a photo URL, the callback gets both the image and the initials view; without one,
        // only the initials are shown.
        if (!Strings.isNullOrEmpty(event.getClientPhotoUrl())) {
            mImageRepository.requestProfilePhotoFromUrl(
                binding.imageHolder,
                event.getClientPhotoUrl(),
                true,
                R.drawable.drawable_light_white_circle,
                R.drawable.drawable_light_white_circle,
                new ImageLoadedCallback(binding.imageHolder, binding.initialsText));
        } else {
            binding.initialsText.setVisibility(VISIBLE);
            binding.imageHolder.setVisibility(GONE);
        }

    }

    public void setOnItemClickedRunnable(Runnable onItemClickedRunnable) {
        this.onItemClickedRunnable = onItemClickedRunnable;
    }

}
