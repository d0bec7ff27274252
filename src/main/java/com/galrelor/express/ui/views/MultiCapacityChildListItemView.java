/*
 * List row for a child event of a multi-capacity appointment, using fields and helpers from
 * AppointmentEventListItemView and supplying its own layout through inflateView.
 * buildChildMultiCapacityAppointmentView fills the row from an MBEvent: background tint, organizer
 * and title lines, client initials and an optional staff-and-resources line. When the event has a
 * client photo URL, the image repository loads the photo into imageHolder. Otherwise the initials
 * are shown and the image is hidden.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.callbacks.ImageLoadedCallback;
import com.galrelor.mbbizsdk.repositories.ImageRepository;

public class MultiCapacityChildListItemView extends AppointmentEventListItemView{
    public MultiCapacityChildListItemView(Context context) {
        super(context);
    }

    public MultiCapacityChildListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MultiCapacityChildListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void buildChildMultiCapacityAppointmentView(final Context context, MBEvent event, final ImageRepository imageRepository) {

        // List item background color
        listItemBackground.getBackground().setColorFilter(event.getColor(), PorterDuff.Mode.DARKEN);

        setVisibilities(event);

        line1Text.setText(event.getOrganizer());
        line2Text.setText(event.getTitle());
        clientInitialsTextView.setText(createClientInitialsString(event));

        int textColor = event.getTextColor();
        line1Text.setTextColor(textColor);
        line2Text.setTextColor(textColor);
        line2Text.setAlpha(0.8f);
        line3Text.setTextColor(textColor);
        line3Text.setAlpha(0.8f);
        clientInitialsTextView.setTextColor(textColor);
        getContext().getResources().getDrawable(R.drawable.surface_rectangle_topless_divider_border).setColorFilter(textColor, PorterDuff.Mode.DARKEN);

        Runnable r = null;

        String staffAndResourcesString = getStaffAndResourcesString(event);
        if (Strings.isNullOrEmpty(staffAndResourcesString)) {
            line3Text.setVisibility(View.GONE);
        } else {
            line3Text.setVisibility(View.VISIBLE);
            line3Text.setText(staffAndResourcesString);
        }

        // The photo request is wrapped in a Runnable only when a URL exists, and the check below
        // runs it at once.
        if (!Strings.isNullOrEmpty(event.getClientPhotoUrl())) {
            // The same light circle drawable is passed for both drawable arguments. The callback
            // is given both imageHolder and the initials view.
            r = () -> imageRepository.requestProfilePhotoFromUrl(imageHolder, event.getClientPhotoUrl(), true, R.drawable.drawable_light_white_circle, R.drawable.drawable_light_white_circle, new ImageLoadedCallback(imageHolder, clientInitialsTextView));
        } else {
            clientInitialsTextView.setVisibility(View.VISIBLE);
            imageHolder.setVisibility(View.GONE);
        }
        if(null != r) {
            r.run();
        }
    }

    @Override
    protected View inflateView(Context context) {
        // Inflating with this as the root attaches the layout to this view and returns this view
        // rather than the inflated row.
        return LayoutInflater.from(context).inflate(R.layout.view_multi_capacity_child_list_item, this);
    }
}
