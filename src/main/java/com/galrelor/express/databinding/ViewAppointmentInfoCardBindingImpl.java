/*
 * Binds an appointment info card layout whose views carry no data expressions. The public
 * constructor has mapBindings walk the inflated tree into 15 slots, and the private constructor
 * hands those slots to the parent class in its parameter order. The dirty flag only records that a
 * rebind was requested, because executeBindings has nothing to write into the views.
 */
package com.galrelor.express.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class ViewAppointmentInfoCardBindingImpl extends ViewAppointmentInfoCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to the slot mapBindings fills for it. Slot 0 is the root card, so ids
        // run 1 through 14, and the slot count of 15 passed below must stay one more than the
        // highest slot.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.appointment_info_container, 1);
        sViewsWithIds.put(R.id.edit_text, 2);
        sViewsWithIds.put(R.id.appointment_type, 3);
        sViewsWithIds.put(R.id.staff_name, 4);
        sViewsWithIds.put(R.id.appointment_date, 5);
        sViewsWithIds.put(R.id.appointment_time, 6);
        sViewsWithIds.put(R.id.appointment_resource, 7);
        sViewsWithIds.put(R.id.appointment_studio_location, 8);
        sViewsWithIds.put(R.id.appointment_paid, 9);
        sViewsWithIds.put(R.id.appointment_paid_secondary_text, 10);
        sViewsWithIds.put(R.id.appointment_additional_text, 11);
        sViewsWithIds.put(R.id.appointment_recurring, 12);
        sViewsWithIds.put(R.id.appointment_add_ons, 13);
        sViewsWithIds.put(R.id.add_ons_list, 14);
    }

    /**
     * Starts with all bits set and is replaced by 0x1 when the constructor calls invalidateAll;
     * zero means no rebind is pending.
     */
    private long mDirtyFlags = -1L;

    public ViewAppointmentInfoCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentInfoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order here must match the parameter order of the parent constructor, not the id
        // order above; for example, the RecyclerView from slot 14 comes first.
        super(bindingComponent, root, 0
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (TextView) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (TextView) bindings[9]
            , (TextView) bindings[10]
            , (TextView) bindings[12]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[6]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            );
        // Clears the tag mapBindings relied on while scanning, then setRootTag attaches this
        // binding to the root view.
        this.appointmentInfoCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only clears the pending flag that
            // hasPendingBindings reports.
            mDirtyFlags = 0;
        }
    }
}
