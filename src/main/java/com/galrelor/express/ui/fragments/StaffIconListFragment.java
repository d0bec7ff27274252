/*
 * Draws a row of staff photos, one per staff member, each taking an equal share of the width.
 * setStaffToShow must be called before the view is created, because onCreateView is the only place
 * the list is read. A tapped photo hands its Staff to the callback, which is read at tap time.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.databinding.FragmentStaffIconListBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.interfaces.WireTaskCallback;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;

/**
 * One page of the multi-staff view's staff header: a photo for each staff member of the page, one
 * per column, in the order of the columns. Tapping a photo hands its staff member to the callback.
 */
public class StaffIconListFragment extends BaseFragment {

    /**
     * Empty by default, so the row has no photos. The list passed in is held by reference, not
     * copied here.
     */
    private ArrayList<Staff> staffToShow = new ArrayList<>();
    /**
     * Raw type; onFinished receives a Staff.
     */
    private WireTaskCallback staffWireTaskCallback;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentStaffIconListBinding binding = FragmentStaffIconListBinding.inflate(inflater, container, false);
        binding.iconContainer.setOrientation(LinearLayout.HORIZONTAL);
        for (Staff staff : staffToShow) {
            ImageView icon = new ImageView(inflater.getContext());
            icon.setContentDescription(staff.getName());
            // Width 0 with weight 1 gives equal widths: four staff members get a quarter each.
            binding.iconContainer.addView(icon, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            UserPhotoController.setStaff(icon, staff);
            icon.setOnClickListener(v -> {
                // Read when tapped, so a callback set after the view exists still receives taps.
                if (staffWireTaskCallback != null) {
                    staffWireTaskCallback.onFinished(staff);
                }
            });
        }
        return binding.getRoot();
    }

    public void setStaffToShow(ArrayList<Staff> staffToShow) {
        this.staffToShow = staffToShow;
    }

    public void setStaffWireTaskCallback(WireTaskCallback staffWireTaskCallback) {
        this.staffWireTaskCallback = staffWireTaskCallback;
    }
}
