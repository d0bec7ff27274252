/*
 * Fills one list row for an unavailability event. It shows the event's time range or a "to be
 * determined" label, the title, the staff member's name, and either the staff photo or their
 * initials. setEvent does all the binding. It finds the staff by matching the event's staff id
 * against CalendarStaticValues' full staff list, and reads that class's selected-staff list to
 * decide whether to show the name.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PorterDuff;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewScheduleListItemUnavailabilityBinding;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.callbacks.ImageLoadedCallback;
import com.galrelor.express.ui.misc.CalendarStaticValues;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.ImageRepository;

import java.util.List;

/**
 *
 * View for unavailability event in list view select calendars
 */
public class UnavailabilityEventListItemView extends RelativeLayout {
    private ViewScheduleListItemUnavailabilityBinding binding;
    /**
     * Gates every coloring step in setEvent. When false, the background is darkened with the list
     * divider color and text colors are left as the layout sets them.
     */
    private boolean siteColorsSet = false;

    public UnavailabilityEventListItemView(Context context) {
        super(context);
        initializeView(context);
    }

    public UnavailabilityEventListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeView(context);
    }

    public UnavailabilityEventListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initializeView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public UnavailabilityEventListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initializeView(context);
    }

    //get the staff from the Event's staff id
    private Staff getStaffFromEvent(MBEvent e){
        List<Staff> staff = CalendarStaticValues.getFullStaffList();
        for(int j = 0, i = staff.size(); j < i; j++){
            if(staff.get(j).getId().equals(e.getStaffID())){
                return staff.get(j);
            }
        }
        return new Staff("","","");
    }

    //get a string of the Staff's first and last initial
    private String getStaffInitialsHelper(Staff s){
        StringBuilder builder = new StringBuilder();
        int initialLength = 2;
        if(!Strings.isNullOrEmpty(s.getFirstName())){
            builder.append(s.getFirstName().substring(0,1));
            initialLength = 1;
        }
        if(!Strings.isNullOrEmpty(s.getLastName())){
            builder.append(s.getLastName().substring(0,Math.min(initialLength, s.getLastName().length())));
        }
        return builder.toString();
    }

    private void initializeView(Context context) {
        binding = ViewScheduleListItemUnavailabilityBinding.inflate(LayoutInflater.from(context),this, true);
    }

    @Override
    public View getRootView() {
        return binding.getRoot();
    }


    public void setEvent(Context context, ImageRepository imageRepository, MBEvent event) {


        binding.scheduleitemBackground.setPadding(0, 0, 0, 4);
        if(siteColorsSet){
            binding.scheduleitemBackground.getBackground().setColorFilter(event.getColor(), PorterDuff.Mode.DARKEN);
        } else {
            binding.scheduleitemBackground.getBackground().setColorFilter(getResources().getColor(R.color.listDivider), PorterDuff.Mode.DARKEN);
        }

        //no start or end time: show "to be determined"
        if(event.getStartTime()== event.getEndTime()&&event.getEndTime()==0){

            binding.scheduleitemItemStartTime.setText(R.string.to_be_determined_acronym);
            binding.scheduleitemItemEndTime.setVisibility(GONE);
        } else {

            binding.scheduleitemItemStartTime.setText(CalendarUtils.convertMillisToTimeString(event.getStartMillis()));
            binding.scheduleitemItemEndTime.setText(CalendarUtils.convertMillisToTimeString(event.getEndMillis()));
            binding.scheduleitemItemEndTime.setVisibility(VISIBLE);
        }

        // Stays 0 unless site colors are set, and is used only inside the matching siteColorsSet
        // branches.
        int textColor = 0;
        if(siteColorsSet){

            textColor = context.getResources().getColor(event.getTextColor());

        }
        binding.scheduleitemUnavailabilityContainer.setVisibility(VISIBLE);
        binding.divider.setVisibility(VISIBLE);
        if(siteColorsSet){

            binding.scheduleitemItemStartTime.setTextColor(textColor);
            binding.scheduleitemItemEndTime.setTextColor(textColor);

            binding.scheduleitemItemTimeTopLine.setTextColor(textColor);
            binding.scheduleitemItemTimeBottomLine.setTextColor(textColor);
            binding.divider.setBackgroundColor(textColor);
        }

        binding.scheduleitemItemTimeTopLine.setText(event.getTitle());

        Staff staff = getStaffFromEvent(event);//the staff doing this event
        //set bottom line text
        //if loading one staff's calendar, then don't show name
        if(CalendarStaticValues.getSelectedStaff() != null&&CalendarStaticValues.getSelectedStaff().size() != 1)
        {
            binding.scheduleitemItemTimeBottomLine.setText(staff.getName());
            binding.scheduleitemItemTimeBottomLine.setVisibility(VISIBLE);
        } else {
            binding.scheduleitemItemTimeBottomLine.setVisibility(GONE);
        }

        binding.initialsText.setText(getStaffInitialsHelper(staff));
        binding.initialsText.setVisibility(View.VISIBLE);
        if(siteColorsSet){
            binding.initialsText.setTextColor(textColor);
        }

        //request the staff photo if there is one, otherwise show only the initials
        if(staff.hasPhotoURL()) {
            imageRepository.requestProfilePhotoFromUrl(binding.imageHolder, staff.getPhotoURL(),
                    true, R.drawable.drawable_light_white_circle, R.drawable.drawable_light_white_circle, new ImageLoadedCallback(binding.imageHolder, binding.initialsText));
        } else {
            binding.initialsText.setVisibility(View.VISIBLE);
            binding.imageHolder.setVisibility(GONE);
        }
    }
}
