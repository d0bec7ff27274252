/*
 * Binds a list of MBEvent objects to rows, picking an item view per event: appointments,
 * multi-capacity appointment parents, classes and workshops (which share a view class), and
 * unavailability blocks. getItemViewType classifies each event, with headers checked first, and
 * getView reuses convertView only when it is already the matching class. Types without a case in
 * getView get an empty View. Row taps call the event's click handler with its start time, then the
 * optional runnable from setOnItemClickedRunnable, which multi-capacity rows also receive.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.views.AppointmentEventListItemView;
import com.galrelor.express.ui.views.ClassEventListItemView;
import com.galrelor.express.ui.views.MultipleCapacityAppointmentListItemView;
import com.galrelor.express.ui.views.UnavailabilityEventListItemView;
import com.galrelor.mbbizsdk.repositories.ImageRepository;

import java.util.List;

import timber.log.Timber;

public class SimpleEventListAdapter extends ArrayAdapter<MBEvent> {
    /**
     * Type returned for header events; it is checked before the event type, so a header is never
     * classified by its event type.
     */
    protected static int HEADER = 5;
    private Runnable onListItemClickedRunnable;

    /**
     * One shared repository, passed to the appointment, multi-capacity and unavailability views.
     */
    private ImageRepository imageRepository = ImageRepository.getInstance();

    public SimpleEventListAdapter(Context context, int textViewResourceId, List<MBEvent> items) {
        super(context, textViewResourceId, items);
    }

    @Override
    public int getItemViewType(int i) {

        MBEvent event = getItem(i);

        if(event.isHeader()) {
            return HEADER;
        } else {
            switch(getItem(i).getEventType()) {
                case APPOINTMENT: {
                    // Appointments split in two: a multi-capacity parent gets its own view type
                    // and view class.
                    if(getItem(i).isMultiCapacityParent()){
                        return MBEvent.EVENT_TYPE_MULTICAP_PARENT;
                    } else {
                        return MBEvent.EVENT_TYPE_APPT;
                    }
                }
                case UNAVAILABILITY: {
                    return MBEvent.EVENT_TYPE_UNAVAILABILITY;
                } case CLASS: {
                    return MBEvent.EVENT_TYPE_CLASS;
                } case WORKSHOP: {
                    return MBEvent.EVENT_TYPE_WORKSHOP;
                }
            }
        }

        // TODO: Handle Unsupported type

        return -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The view type picks the view class; the instanceof checks below guard against a recycled
        // view of another class.
        int viewType = getItemViewType(position);
        MBEvent event = getItem(position);

        switch (viewType) {
            case MBEvent.EVENT_TYPE_APPT: {
                if (!(convertView instanceof AppointmentEventListItemView)) {
                    convertView = new AppointmentEventListItemView(getContext());
                }

                ((AppointmentEventListItemView) convertView).setEvent(imageRepository, event);
                break;
            } case MBEvent.EVENT_TYPE_MULTICAP_PARENT: {
                // The multi-capacity row gets the runnable and this adapter, so it can work on the
                // list as well as bind its event.
                if (!(convertView instanceof MultipleCapacityAppointmentListItemView)) {
                    convertView = new MultipleCapacityAppointmentListItemView(getContext());
                }

                ((MultipleCapacityAppointmentListItemView) convertView).setOnItemClickedRunnable(onListItemClickedRunnable);
                ((MultipleCapacityAppointmentListItemView) convertView).setEvent(getContext(), imageRepository, event, this);
                break;
            } case MBEvent.EVENT_TYPE_CLASS:
            case MBEvent.EVENT_TYPE_WORKSHOP: {
                // Classes and workshops share ClassEventListItemView.
                if (!(convertView instanceof ClassEventListItemView)) {
                    convertView = new ClassEventListItemView(getContext());
                }

                ((ClassEventListItemView) convertView).setEvent(getContext(), event);
                break;
            } case MBEvent.EVENT_TYPE_UNAVAILABILITY: {
                if (!(convertView instanceof UnavailabilityEventListItemView)) {
                    convertView = new UnavailabilityEventListItemView(getContext());
                }

                ((UnavailabilityEventListItemView) convertView).setEvent(getContext(), imageRepository, event);
                break;
            }
            // Any other type, including -1 from getItemViewType, keeps a non-null convertView as
            // it is or gets an empty View, so getView never returns null.
            default: {
                Timber.d("Viewtype Not Supported");
                if (convertView == null) {
                    convertView = new View(getContext());
                }
            }
        }


        // A click listener is set for every view type other than 1. It does nothing unless the
        // event has a click handler, and the runnable runs only after that handler.
        if (viewType != 1) {
            final MBEvent mbEvent = event;
            convertView.setOnClickListener(view -> {
                if (mbEvent != null && mbEvent.getEventClickHandler() != null) {
                    mbEvent.getEventClickHandler().onClick(mbEvent.getStartMillis());

                    if (onListItemClickedRunnable != null) {
                        onListItemClickedRunnable.run();
                    }
                }
            });
        }

        return convertView;
    }

    @Override
    public int getViewTypeCount() {
        // Appointment, multi-capacity, Class, Workshop, Unavailability, Header
        return 6;
    }

    /**
     * Listeners set in getView read this field when clicked, so already-bound rows see a new
     * value; multi-capacity rows get the value passed at their last bind.
     */
    public void setOnItemClickedRunnable(Runnable onListItemClickedRunnable) {
        this.onListItemClickedRunnable = onListItemClickedRunnable;
    }
}
