/*
 * Builds a staff row as soon as it is constructed: the layout is inflated into this view, the name
 * is set from the Staff object, and the photo view and staff are handed to UserPhotoController to
 * show the picture.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ViewDashboardDialogStaffBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.mbbizsdk.models.soap.Staff;

public class DashboardDialogStaffView extends RelativeLayout {
    private Context mContext;
    private Staff mStaff;

    public DashboardDialogStaffView(Context context, Staff staff) {
        super(context);
        this.mContext = context;
        this.mStaff = staff;
        init();
    }

    private void init() {
        // Passing this with true attaches the inflated layout as a child, so the bound views are
        // already shown when the constructor returns.
        ViewDashboardDialogStaffBinding binding = ViewDashboardDialogStaffBinding.inflate(LayoutInflater.from(mContext), this, true);
        //Bind staff name
        binding.staffName.setText(mStaff.getName());
        //Load profile photo
        UserPhotoController.setStaff(binding.staffPhotoView, mStaff);
    }

}
