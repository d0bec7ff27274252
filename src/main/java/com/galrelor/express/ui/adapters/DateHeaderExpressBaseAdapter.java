/*
 * Base adapter for lists whose rows are mixed with date headers. buildDateHeaderListItems wraps
 * the dated data into DateHeaderListItem entries and adds a header item whenever the day changes
 * from the previous entry. Subclasses check isHeader in getView and pass header items to
 * createHeaderView. Two view types keep header views and data views in separate recycle pools, so
 * each kind can safely cast the views it gets back.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.View;

import com.galrelor.express.ui.views.DateListHeaderItem;
import com.galrelor.express.util.CalendarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public abstract class DateHeaderExpressBaseAdapter<T>
        extends ExpressBaseAdapter<DateHeaderExpressBaseAdapter.DateHeaderListItem<T>> {
    /**
     * View type ids returned by getItemViewType. They must stay below getViewTypeCount, which is
     * 2.
     */
    private static final int HEADER = 0;
    private static final int VISIT = 1;

    public DateHeaderExpressBaseAdapter(List<DateHeaderListItem<T>> items) {
        super(items);
    }

    public List<DateHeaderListItem<T>> buildDateHeaderListItems(List<? extends DatedItem> data,
                                                                boolean showHeaders) {
        List<DateHeaderListItem<T>> result = new ArrayList<>();
        // Starts at -1 so the first entry always gets a header when headers are on.
        int curDay = -1;

        for (DatedItem datedItem : data) {
            // Each entry's date is turned into a day number, so entries on the same day share one
            // header.
            int julianDay = CalendarUtils.convertCalendarToJulianDay(datedItem.getDate());
            // Only the previous entry's day is compared, so the data must already be grouped by
            // day. For example, days 100, 100, 101 give header 100, item, item, header 101, item,
            // while 100, 101, 100 gives three headers.
            if (showHeaders && julianDay != curDay) {
                curDay = julianDay;
                result.add(new DateHeaderListItem<>(CalendarUtils.convertJulianDayToCalendar(julianDay)));
            }

            // Casts each DatedItem to T unchecked, so the data's entries must really be of type T.
            // Data entries leave the wrapper's date as null.
            result.add(new DateHeaderListItem<>((T) datedItem, false));
        }
        return result;
    }

    public interface DatedItem {
        Calendar getDate();
    }

    public static class DateHeaderListItem<T> implements DatedItem {
        private Calendar date;
        private T item;
        private boolean isHeader;

        /**
         * Header constructor: it holds only a date and no item.
         */
        public DateHeaderListItem(Calendar date) {
            this.item = null;
            this.isHeader = true;
            this.date = date;
        }

        /**
         * Data constructor: date is not set, so getDate returns null for these wrappers.
         */
        public DateHeaderListItem(T item, boolean isHeader) {
            this.item = item;
            this.isHeader = isHeader;
        }

        @Override
        public Calendar getDate() {
            return this.date;
        }

        public T getItem() {
            return this.item;
        }

        public  boolean isHeader() {
            return this.isHeader;
        }
    }

    /**
     * Reuses a recycled header view and updates its topmost flag, because the same view can move
     * between the first position and later ones.
     */
    protected View createHeaderView(Context context, DateHeaderListItem header,
                                         View convertView, boolean isTopMost){
        if (convertView == null) {
            convertView = new DateListHeaderItem(context, isTopMost);
        } else {
            ((DateListHeaderItem) convertView).setTopMost(isTopMost);
        }

        ((DateListHeaderItem) convertView).setDate(header.getDate());
        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        // Headers get type 0 and data rows get type 1, so ListView only hands back a recycled view
        // of the same kind.
        if(!getItem(position).isHeader()) {
            return VISIT;
        }
        return HEADER;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }
}
