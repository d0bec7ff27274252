/*
 * Feeds a list view of client visits, optionally split by day with date header rows in between.
 * Both kinds of row are VisitListItem values, and a header wraps a placeholder Visit that carries
 * only the day. buildVisitListItems makes the first set of rows and onReceivedMoreData appends
 * later batches, dropping a header that would repeat the last day shown. getView draws each row
 * and, except on unpaid lists, opens class or appointment details on tap after location and
 * permission checks.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.classes.activities.ClassDetailsActivity;
import com.galrelor.express.ui.activities.AppointmentDetailsActivity;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.misc.VisitListType;
import com.galrelor.express.ui.views.ClientVisitListItemView;
import com.galrelor.express.ui.views.DateListHeaderItem;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public class VisitArrayAdapter extends ExpressBaseAdapter<VisitArrayAdapter.VisitListItem> {

    /**
     * View type codes returned by getItemViewType. They must stay below getViewTypeCount.
     */
    private static final int HEADER = 0;
    private static final int VISIT = 1;
    /**
     * Passed to each ClientVisitListItemView this adapter creates.
     */
    private String mMode;

    private final VisitListType listType;
    /**
     * Applied to every visit row in getView. Rows already on screen keep the old value until they
     * are redrawn.
     */
    private boolean allowedToMakeSale;

    private static final Function1<Visit, VisitListItem> visitToVisitListItem = new Function1<Visit, VisitListItem>() {
        @Override
        public VisitListItem invoke(Visit visit) {
            return new VisitListItem(visit, false);
        }
    };

    /**
     * Keys visits by day. It clones the start time so that setting it to midnight does not change
     * the visit itself.
     */
    private static final Function1<Visit, Calendar> getVisitDay = new Function1<Visit, Calendar>() {
        @Override
        public Calendar invoke(Visit visit) {
            Calendar day = (Calendar) visit.getStartDateTime().clone();
            CalendarUtils.setToMidnight(day);
            return day;
        }
    };

    /**
     * Turns one day group into that day's header followed by its visits in reverse order. The
     * reverse runs on the list groupBy built, not on the caller's list, so Mon 9:00 and Mon 14:00
     * come out as header Mon, 14:00, 9:00.
     */
    private static final Function1<Map.Entry<? extends Calendar, ? extends List<Visit>>, Iterable<VisitListItem>> collectMappingIntoVisitListItems = new Function1<Map.Entry<? extends Calendar, ? extends List<Visit>>, Iterable<VisitListItem>>() {
        @Override
        public Iterable<VisitListItem> invoke(Map.Entry<? extends Calendar, ? extends List<Visit>> entry) {
            List<VisitListItem> visitListItems = new ArrayList<>(entry.getValue().size() + 1);
            visitListItems.add(createHeader.invoke(entry.getKey()));
            Collections.reverse(entry.getValue());
            return CollectionsKt.mapTo(entry.getValue(), visitListItems, visitToVisitListItem);
        }
    };

    /**
     * The placeholder visit carries only the day as its start time, and getView reads nothing else
     * from it.
     */
    private static final Function1<Calendar, VisitListItem> createHeader = new Function1<Calendar, VisitListItem>() {
        @Override
        public VisitListItem invoke(Calendar calendar) {
            Visit visit = new Visit();
            visit.setStartDateTime(calendar);
            return new VisitListItem(visit, true);
        }
    };

    public VisitArrayAdapter(List<VisitListItem> visits, String mode,VisitListType listType) {
        super(visits);
        mMode = mode;
        this.listType = listType;
    }

    /**
     * groupBy keeps days in the order their first visit appears, so headers follow input order:
     * visits Mon 9:00, Mon 14:00, Tue 8:00 give header Mon, 14:00, 9:00, header Tue, 8:00. Without
     * headers, each visit maps straight to one row in input order.
     */
    public static List<VisitListItem> buildVisitListItems(List<Visit> visits, boolean intersperseHeaders) {
        return (intersperseHeaders) ?
                MapsKt.flatMap(CollectionsKt.groupBy(visits, getVisitDay), collectMappingIntoVisitListItems) :
                CollectionsKt.map(visits, visitToVisitListItem);
    }

    @Nullable
    public static Calendar getLastHeaderDate(List<VisitListItem> visits) {
        // Walks back from the end and returns the day of the nearest header. It returns null for a
        // null or empty list, or for a list with no header, such as one built without headers.
        if (visits != null && !visits.isEmpty()) {
            ListIterator<VisitListItem> listIterator = visits.listIterator(visits.size());
            while (listIterator.hasPrevious()) {
                final VisitListItem item = listIterator.previous();
                if (item.isHeader) {
                    return item.visit.getStartDateTime();
                }
            }
        }
        return null;
    }

    @Override
    public boolean isEnabled(int position) {
        // The list itself does not select rows. Taps reach visit rows only through the click
        // listener set in getView.
        return false;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // HEADER and VISIT
    }

    @Override
    public int getItemViewType(int position) {
        // Keeping headers and visits in separate recycle pools means a recycled view usually has
        // the right class, though getView still checks it.
        return getItem(position).isHeader() ? HEADER : VISIT;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final VisitListItem item = getItem(position);
        final Visit visit = item.getVisit();
        final Context context = parent.getContext();
        if (item.isHeader()) {
            // position == 0 marks the first header as top-most, both for a new view and for a
            // recycled one, since a recycled header may have been at another position.
            View headerView = view instanceof DateListHeaderItem ? view : new DateListHeaderItem(context, position == 0);
            if(view instanceof DateListHeaderItem) {
                ((DateListHeaderItem) view).setTopMost(position == 0);
            }
            ((DateListHeaderItem) headerView).setDate(visit.getStartDateTime());
            return (headerView);
        } else {
            if (!(view instanceof ClientVisitListItemView)) {
                view = new ClientVisitListItemView(context, mMode);
            }
            ClientVisitListItemView visitItemView = (ClientVisitListItemView) view;
            visitItemView.allowToMakeSale(allowedToMakeSale);
            visitItemView.setVisit(visit);
            // Unpaid lists get no click listener, so tapping a visit there opens nothing.
            if (!listType.equals(VisitListType.UNPAID))
                view
                        .setOnClickListener(
                                v -> onVisitClick(v, visit));
            return (view);
        }
    }

    private boolean isVisitOfCurrentLocation(Visit visit) {
        // A visit with no location never counts as the current location.
        return visit.getLocation() != null && SDKMBOConfigProvider.getInstance().getLocation().getId().equals(visit.getLocation().getId());
    }

    private void launchAppointmentDetails(View v, Visit visit) {
        if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewAppointmentDetails) {
            final Context context = v.getContext();
            Intent intent = AppointmentDetailsActivity.newInstance(
                    context,
                    "client-profile",
                    visit.appointmentId,
                    visit.client.getRSSID());
            context.startActivity(intent);
        } else {
            SnackbarUtils.showSnackbar(v, v.getContext().getString(R.string.no_view_appointment_details_permission));
        }
    }

    private void launchClassDetails(View v, Visit visit) {
        if (SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToViewReservations) {
            final Context context = v.getContext();
            Intent intent = ClassDetailsActivity.asIntent(context, visit);
            context.startActivity(intent);
        } else {
            SnackbarUtils.showSnackbar(v, v.getContext().getString(R.string.no_view_reservations_permission));
        }
    }

    private void onVisitClick(View v, Visit visit){
        // A visit at another location opens only if the staff may switch locations. A class id
        // wins over an appointment id, and a visit with neither does nothing on tap.
        if (isVisitOfCurrentLocation(visit) || SDKMBOConfigProvider.getInstance().getStaffPermissions().allowedToSwitchingBetweenLocations) {
            if (visit.hasClassId()) {
                launchClassDetails(v, visit);
            } else if (visit.hasAppointmentId()) {
                launchAppointmentDetails(v, visit);
            }
        } else {
            SnackbarUtils.showSnackbar(v, v.getContext().getString(R.string.visit_different_location_alert));
        }
    }

    public void onReceivedMoreData(List<Visit> visits, boolean intersperseHeaders) {
        if (!intersperseHeaders) {
            // Without headers, new visits are appended in place to the adapter's own list.
            CollectionsKt.mapTo(visits, getList(), visitToVisitListItem);
        } else {
            final List<VisitListItem> visitListItems = MapsKt.flatMap(CollectionsKt.groupBy(visits, getVisitDay), collectMappingIntoVisitListItems);
            final Calendar day = getLastHeaderDate(getList());
            // When the new batch starts on the day of the last header already shown, that day
            // continues under the existing header. An empty batch adds no rows.
            if (day != null && !visitListItems.isEmpty() && visitListItems.get(0).isHeader() && CalendarUtils.isSameDate(day, visitListItems.get(0).visit.getStartDateTime())) {
                // remove duplicated date header
                visitListItems.remove(0);
            }

            // Appends in place to the adapter's list. A batch whose first day differs from the
            // last header keeps its own header.
            getList().addAll(visitListItems);
        }
        // Both branches change the list in place, so this single notify redraws the rows.
        notifyDataSetChanged();
    }

    public void setAllowedToMakeSale(boolean allowedToMakeSale) {
        this.allowedToMakeSale = allowedToMakeSale;
    }

    /**
     * One row: a real visit, or a date header when isHeader is set.
     */
    public static class VisitListItem {

        private Visit visit;
        private boolean isHeader;

        VisitListItem(Visit visit, boolean isHeader) {
            this.visit = visit;
            this.isHeader = isHeader;
        }

        public Visit getVisit() {
            return visit;
        }

        public boolean isHeader() {
            return isHeader;
        }
    }

}
