/*
 * Binds the cart review layout to a CartReviewViewModel by observing three of its LiveData values.
 * The balance total and tip total strings go into two text views, and the tippable staff count
 * decides whether a ConstraintLayout Group is shown. setVm and each LiveData change set their own
 * bit in mDirtyFlags under the instance lock. executeBindings takes and clears those bits in one
 * step and refreshes only the views whose source changed. Whenever the model's LiveData are
 * fetched again, their registrations are replaced, so a new model's values are the ones observed.
 */
package com.galrelor.express.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class FragmentCartReviewBindingImpl extends FragmentCartReviewBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps ids to slots 4 to 18. Slots 0 to 3 come from the layout's tagged views, for 19
        // slots in all.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_item_list_view, 4);
        sViewsWithIds.put(R.id.tip_sheet_shadow, 5);
        sViewsWithIds.put(R.id.staff_list, 6);
        sViewsWithIds.put(R.id.staff_tip_prompt, 7);
        sViewsWithIds.put(R.id.staff_tip_prompt_details, 8);
        sViewsWithIds.put(R.id.tip_total_title, 9);
        sViewsWithIds.put(R.id.balance_total_title, 10);
        sViewsWithIds.put(R.id.tip_container, 11);
        sViewsWithIds.put(R.id.tip_group, 12);
        sViewsWithIds.put(R.id.tip_preset_amount_low_button, 13);
        sViewsWithIds.put(R.id.tip_preset_amount_medium_button, 14);
        sViewsWithIds.put(R.id.tip_preset_amount_high_button, 15);
        sViewsWithIds.put(R.id.tip_amount_custom_button, 16);
        sViewsWithIds.put(R.id.no_tip_group, 17);
        sViewsWithIds.put(R.id.tip_preset_amount_none_button, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * A ConstraintLayout Group, so setting its visibility applies to every view it references. It
     * is shown only when the tippable staff count is above zero.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView1;
    /**
     * Bits: 0x1 means balanceTotal changed, 0x2 tipTotal, 0x4 tippableStaffCount, 0x8 a new vm,
     * and 0x10 a full invalidation. The start value of -1 keeps hasPendingBindings true until the
     * first pass.
     */
    private long mDirtyFlags = -1L;
    public FragmentCartReviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCartReviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        // The 3 gives the base class three observer slots, matching the three LiveData handled in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (com.google.android.material.button.MaterialButton) bindings[16]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.button.MaterialButtonToggleGroup) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[15]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (android.view.View) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the tags of the views that were matched from the layout, now that each is held in
        // a field.
        this.balanceTotal.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.Group) bindings[1];
        this.mboundView1.setTag(null);
        this.tipTotal.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x10. That bit is part of every mask in executeBindings, so all three
                // views are refreshed.
                mDirtyFlags = 0x10L;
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
        // Only id 59 is accepted; other ids return false and change nothing.
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.fragments.CartReviewViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.ui.fragments.CartReviewViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so each LiveData is fetched again from the new model
            // and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by observer slot, 0 to 2, matching the slots used by
        // updateLiveDataRegistration in executeBindings. Any other slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmBalanceTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmTipTotal((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmTippableStaffCount((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which is what a LiveData value change reports, sets bit 0x1. Returning true
     * tells the base class to schedule a rebind, which then passes mask 0x19.
     */
    private boolean onChangeVmBalanceTotal(androidx.lifecycle.LiveData<java.lang.String> VmBalanceTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 1: it sets bit 0x2, which is caught by mask 0x1a.
     */
    private boolean onChangeVmTipTotal(androidx.lifecycle.LiveData<java.lang.String> VmTipTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same pattern for slot 2: it sets bit 0x4, which is caught by mask 0x1c.
     */
    private boolean onChangeVmTippableStaffCount(androidx.lifecycle.LiveData<java.lang.Integer> VmTippableStaffCount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock means a LiveData change arriving mid-pass sets fresh bits
            // for the next pass.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // vm.balanceTotal
        androidx.lifecycle.LiveData<java.lang.String> vmBalanceTotal = null;
        // vm.tipTotal
        androidx.lifecycle.LiveData<java.lang.String> vmTipTotal = null;
        // tipableStaffCount > 0
        boolean tipableStaffCountGreaterThan0 = false;
        // vm.tippableStaffCount
        androidx.lifecycle.LiveData<java.lang.Integer> vmTippableStaffCount = null;
        // tipableStaffCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE
        int tipableStaffCountGreaterThan0AndroidViewViewVISIBLEAndroidViewViewGONE = 0;
        // vm.tippableStaffCount.value
        java.lang.Integer vmTippableStaffCountValue = null;
        // vm.tipTotal.value
        java.lang.String vmTipTotalValue = null;
        // vm
        com.galrelor.express.ui.fragments.CartReviewViewModel vm = mVm;
        // vm.balanceTotal.value
        java.lang.String vmBalanceTotalValue = null;

        // 0x1f covers every bit, but each inner block still tests its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 combines 0x10, 0x8 and 0x1, so this block runs on a full invalidation, a new
            // model, or a balanceTotal change.
            if ((dirtyFlags & 0x19L) != 0) {
                    // read vm != null ? vm.balanceTotal : null
                    vmBalanceTotal = ((vm != null) ? (vm.getBalanceTotal()) : null);
                    // Registration happens even when the LiveData is null, which replaces whatever
                    // was registered in slot 0 before, such as a previous model's LiveData.
                    updateLiveDataRegistration(0, vmBalanceTotal);
                // A LiveData with no value yet returns null from getValue, and balanceTotal then
                // receives null text.
                if (vmBalanceTotal != null) {
                    // read vm.balanceTotal.value
                    vmBalanceTotalValue = vmBalanceTotal.getValue();
                }
            }
            // 0x1a combines 0x10, 0x8 and 0x2, the tipTotal bit.
            if ((dirtyFlags & 0x1aL) != 0) {
                    // read vm != null ? vm.tipTotal : null
                    vmTipTotal = ((vm != null) ? (vm.getTipTotal()) : null);
                    updateLiveDataRegistration(1, vmTipTotal);
                if (vmTipTotal != null) {
                    // read vm.tipTotal.value
                    vmTipTotalValue = vmTipTotal.getValue();
                }
            }
            // 0x1c combines 0x10, 0x8 and 0x4, the tippable staff count bit.
            if ((dirtyFlags & 0x1cL) != 0) {
                    // read vm != null ? vm.tippableStaffCount : null
                    vmTippableStaffCount = ((vm != null) ? (vm.getTippableStaffCount()) : null);
                    updateLiveDataRegistration(2, vmTippableStaffCount);
                // safeUnbox turns a null count into 0, so a missing model, LiveData or value hides
                // the group. For example, a count of 2 gives 2 > 0 and VISIBLE, while 0 gives
                // GONE.
                if (vmTippableStaffCount != null) {
                    // read vm.tippableStaffCount.value
                    vmTippableStaffCountValue = vmTippableStaffCount.getValue();
                }
                    // read tipableStaffCount > 0
                    tipableStaffCountGreaterThan0 = (androidx.databinding.ViewDataBinding.safeUnbox(vmTippableStaffCountValue)) > (0);
                if((dirtyFlags & 0x1cL) != 0) {
                    if(tipableStaffCountGreaterThan0) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read tipableStaffCount > 0 ? android.view.View.VISIBLE : android.view.View.GONE
                    tipableStaffCountGreaterThan0AndroidViewViewVISIBLEAndroidViewViewGONE = ((tipableStaffCountGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view is written only when its own mask matches. A lone tipTotal change, bit 0x2,
        // fails 0x19 and 0x1c, so only tipTotal is updated.
        if ((dirtyFlags & 0x19L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceTotal, vmBalanceTotalValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            this.mboundView1.setVisibility(tipableStaffCountGreaterThan0AndroidViewViewVISIBLEAndroidViewViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tipTotal, vmTipTotalValue);
        }
    }
}
