/*
 * Builds search-result rows for staff, accepting either Staff or ExpressStaffUser data. It
 * provides no headers or footers, and its header-item methods do nothing. The context and
 * controller are protected so subclasses can build extra views and reach the search controller.
 */
package com.galrelor.express.ui.factories;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.ui.controllers.SearchViewController;
import com.galrelor.express.ui.views.StaffListItem;
import com.galrelor.mbbizsdk.models.soap.DataModel;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.List;

public class StaffSearchViewFactory implements SearchViewFactory {

    protected final Context context;
    protected SearchViewController controller;

    public StaffSearchViewFactory(Context context) {
        this.context = context;
    }

    @Override
    public void addItemsToListHeader(final List<? extends DataModel> items, final EventQueue eventQueue) {
        /* No-Op*/
    }

    @Override
    public void clearItemsFromListHeader() {
        /* No-Op */
    }

    @Override
    public ViewGroup getViewHeader(final EventQueue eventQueue) {
        return null;
    }

    @Override
    public ViewGroup getListHeader(final EventQueue eventQueue) {
        return null;
    }

    @Override
    public ViewGroup getListFooter(final EventQueue eventQueue) {
        return null;
    }

    /**
     * convertView must be a StaffListItem. Data of any other type leaves the recycled row
     * unchanged, so it keeps whatever it showed before.
     */
    @Override
    public View buildListItemFromViewHolder(final DataModel datum, final View convertView, final int position, final int getCount) {
        if (datum instanceof Staff) {
            StaffListItem staffListItem = (StaffListItem) convertView;
            staffListItem.setStaff((Staff) datum, true, staffListItem.getCellType(position, getCount));
        } else if (datum instanceof ExpressStaffUser) {
            StaffListItem staffListItem = (StaffListItem) convertView;
            staffListItem.setStaff((ExpressStaffUser) datum, true, staffListItem.getCellType(position, getCount));
        }
        return convertView;
    }

    /**
     * Data of any other type produces a StaffListItem with nothing set on it.
     */
    @Override
    public View buildNewListItem(final DataModel datum, final int position, final int getCount) {
        final StaffListItem sli = new StaffListItem(context);
        if (datum instanceof Staff) {
            sli.setStaff((Staff) datum, true, sli.getCellType(position, getCount));
        } else if (datum instanceof ExpressStaffUser) {
            sli.setStaff((ExpressStaffUser) datum, true, sli.getCellType(position, getCount));
        }
        return sli;
    }

    @Override
    public boolean matchesViewHolder(final View v) {
        return v instanceof StaffListItem;
    }

    @Override
    public void setController(final SearchViewController controller) {
        this.controller = controller;
    }
}
