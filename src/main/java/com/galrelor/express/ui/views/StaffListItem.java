/*
 * List row that shows one staff member through a data-bound view model and a photo, filled from
 * either an ExpressStaffUser or a Staff. createView builds the binding and the view model once per
 * instance. Each setStaff call refills the model and the photo and, when asked, installs a click
 * handler that posts the staff item to the event queue given by setEventQueue. getCellType maps a
 * position in a list to one of the SOLO, TOP, MIDDLE or BOTTOM constants.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.databinding.StaffListItemGenericBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.interfaces.SearchViewListItem;
import com.galrelor.express.ui.viewmodels.StaffListItemViewModel;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

public class StaffListItem extends RelativeLayout implements SearchViewListItem {

    public static final int SOLO = 0;
    public static final int TOP = 1;
    public static final int MIDDLE = 2;
    public static final int BOTTOM = 3;

    protected StaffListItemViewModel mViewModel;
    protected StaffListItemGenericBinding dataBinding;
    private EventQueue eventQueue;

    public StaffListItem(Context context) {
        super(context);
        createView();
    }

    public StaffListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();
    }

    public StaffListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        createView();
    }

    @TargetApi(21)
    public StaffListItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        createView();
    }

    private void createView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        dataBinding = StaffListItemGenericBinding.inflate(inflater, this, true);
        mViewModel = new StaffListItemViewModel();
        dataBinding.setViewModel(mViewModel);
    }

    /**
     * Attaches the click handler to the whole row, while the Staff overload below attaches it to
     * the inner main layout. The queue is read when the click happens, so setEventQueue may be
     * called before or after this. With onItemClickEvent false, any earlier handler is left in
     * place.
     */
    public void setStaff(ExpressStaffUser staffUser, boolean onItemClickEvent, int position) {
        mViewModel.setStaff(staffUser);
        mViewModel.setPosition(position);
        UserPhotoController.setStaff(dataBinding.staffPhoto, staffUser);

        if (onItemClickEvent) {
            setOnClickListener(v -> {
                if (eventQueue != null) {
                    eventQueue.post(1, new SearchView.SearchItemClickedMsg(mViewModel.getStaffUser(), dataBinding.staffPhoto));
                }
            });
        }

        dataBinding.setViewModel(mViewModel);
    }

    public void setStaff(Staff staff, boolean onItemClickEvent, int position) {
        mViewModel.setStaff(staff);
        mViewModel.setPosition(position);
        UserPhotoController.setStaff(dataBinding.staffPhoto, staff);

        if (onItemClickEvent) {
            dataBinding.staffMainLayout.setOnClickListener(v -> {
                if (eventQueue != null) {
                    eventQueue.post(1, new SearchView.SearchItemClickedMsg(mViewModel.getStaff(), dataBinding.staffPhoto));
                }
            });
        }

        dataBinding.setViewModel(mViewModel);
    }

    /**
     * With list_size 3, position 0 is TOP, 1 is MIDDLE and 2 is BOTTOM; with list_size 1, position
     * 0 matches both ends and is SOLO.
     */
    public int getCellType(int position, int list_size){
        if(position ==0 && position == list_size-1){
            return SOLO;
        }else if(position == 0){
            return TOP;
        }else if(position == list_size-1){
            return BOTTOM;
        }else{
            return MIDDLE;
        }
    }

    @Override
    public void setEventQueue(EventQueue eventQueue) {
        this.eventQueue = eventQueue;
    }
}
