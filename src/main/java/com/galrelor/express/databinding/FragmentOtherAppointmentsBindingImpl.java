/*
 * Implements the other-appointments binding. The static table says root slot 0 includes the
 * toolbar (slot 4) and the loading overlay (slot 6), and inner slot 1 includes the appointment
 * card (slot 5), so mapBindings fills seven slots and creates those child bindings. Setters store
 * a variable, set its dirty bit and request a rebind. executeBindings takes and clears the bits
 * under lock, recomputes only the groups whose mask matches, pushes the results to views and
 * children, then runs each child's bindings. The three children are also watched as local fields 0
 * to 2, and each one sets its own bit.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class FragmentOtherAppointmentsBindingImpl extends FragmentOtherAppointmentsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the seven binding slots. Each setIncludes call gives the containing slot, the
        // included layout names, the slots they fill and their layout ids, in matching order.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[] {"view_toolbar", "view_loading_overlay"}, new int[] {4, 6}, new int[] { R.layout.view_toolbar, R.layout.view_loading_overlay});
        sIncludes.setIncludes(1, new String[] {"view_appointment_detail_card"}, new int[] {5}, new int[] {R.layout.view_appointment_detail_card});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public FragmentOtherAppointmentsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: the two ConstraintLayouts, the header, the list and the three included
        // bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentOtherAppointmentsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, one per included binding, which onFieldChange numbers 0 for loading, 1
        // for appToolbar and 2 for originalAppointment.
        super(bindingComponent, root, 3
            , (com.galrelor.express.databinding.ViewToolbarBinding) bindings[4]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[6]
            , (com.galrelor.express.databinding.ViewAppointmentDetailCardBinding) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Registers each child as contained by this binding, so rebind requests from the child go
        // through this one.
        setContainedBinding(this.appToolbar);
        setContainedBinding(this.loading);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Tags on the bound views are cleared once they are mapped.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.originalAppointment);
        this.otherAppointmentsHeader.setTag(null);
        this.otherAppointmentsList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is flag 5, and it is assigned, not OR-ed. Both masks used by
                // executeBindings contain it (0x20 & 0x28 and 0x20 & 0x30 are nonzero), so a full
                // invalidation recomputes every group.
                mDirtyFlags = 0x20L;
        }
        // Children are invalidated too, so their own views rebind and not just the values this
        // binding passes to them.
        appToolbar.invalidateAll();
        originalAppointment.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // True if this binding or any child still has work; the children are asked only after this
        // binding's own bits are found clear.
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        if (originalAppointment.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 50 and 57 match the ids the setters pass to notifyPropertyChanged. A value of the wrong
        // type fails the cast with ClassCastException, and an unknown id returns false so the
        // caller knows this layout has no such variable.
        if (50 == variableId) {
            setShowLoading((Boolean) variable);
        }
        else if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(@Nullable Boolean ShowLoading) {
        // The field is written before the bit is set, so the next executeBindings reads the new
        // value; views change only on that pass, not here.
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            // Flag 3; together with flag 5 it forms the 0x28 mask for the loading group.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsUi ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Flag 4; together with flag 5 it forms the 0x30 mask for the card, header and list
            // group.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner goes to each child binding.
        super.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
        originalAppointment.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field order here (loading, appToolbar, originalAppointment) differs from the
        // constructor's argument order; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 1 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
            case 2 :
                return onChangeOriginalAppointment((com.galrelor.express.databinding.ViewAppointmentDetailCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.galrelor.express.databinding.ViewLoadingOverlayBinding Loading, int fieldId) {
        // Only fieldId 0 sets the bit; other field ids are ignored and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    // Neither mask 0x28 nor 0x30 covers 0x1, so a child change recomputes none of
                    // this layout's values; the child is refreshed by executeBindingsOn at the end
                    // of executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeOriginalAppointment(com.galrelor.express.databinding.ViewAppointmentDetailCardBinding OriginalAppointment, int fieldId) {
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
        // Taking and clearing the bits under one lock means a setter that runs mid-pass sets fresh
        // bits for the next pass instead of having them lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showLoading = mShowLoading;
        int showLoadingAndroidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = 0;
        java.util.List<com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi> otherAppointmentsHeaderTopLevelAppointmentsViewModelOtherAppointmentDetails = null;
        java.lang.String otherAppointmentsHeaderText = null;
        com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi viewModelOriginalAppointmentDetails = null;
        java.lang.String viewModelShortDate = null;
        com.galrelor.express.feature.schedule.appointments.other.OtherAppointmentsUi viewModel = mViewModel;
        int viewModelNotNullViewVISIBLEViewGONE = 0;

        // Runs when showLoading (0x8) or a full invalidation (0x20) is set. Example: after only
        // setShowLoading, dirtyFlags is 0x8; 0x8 & 0x28 = 0x8 runs this group, and 0x8 & 0x30 = 0
        // skips the view-model group.
        if ((dirtyFlags & 0x28L) != 0) {
            // read androidx.databinding.ViewDataBinding.safeUnbox(showLoading)
            boolean androidxDatabindingViewDataBindingSafeUnboxShowLoading = androidx.databinding.ViewDataBinding.safeUnbox(showLoading);
            if((dirtyFlags & 0x28L) != 0) {
                // safeUnbox turns null into false, so a null showLoading leads to View.GONE.
                if(androidxDatabindingViewDataBindingSafeUnboxShowLoading) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(showLoading) ? View.VISIBLE : View.GONE
                showLoadingAndroidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxShowLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {



                // With a null viewModel, the list, the date and the card details stay null.
                if (viewModel != null) {
                    // read viewModel.otherAppointmentDetails
                    otherAppointmentsHeaderTopLevelAppointmentsViewModelOtherAppointmentDetails = viewModel.getOtherAppointmentDetails();
                    // read viewModel.shortDate
                    viewModelShortDate = viewModel.getShortDate();
                    // read viewModel.originalAppointmentDetails
                    viewModelOriginalAppointmentDetails = viewModel.getOriginalAppointmentDetails();
                }
                // read viewModel != null ? View.VISIBLE : View.GONE
                viewModelNotNullViewVISIBLEViewGONE = ((viewModel) != (null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

                if ((dirtyFlags & 0x30L) != 0) {
                    if((viewModel) != (null)) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read String.format(@string/other_appointments_date, viewModel.shortDate)
                    otherAppointmentsHeaderText = java.lang.String.format(otherAppointmentsHeader.getResources().getString(R.string.other_appointments_date), viewModelShortDate);
        }
        if ((0x28L & dirtyFlags) != 0) {

            // The overlay's root visibility and its own showLoading variable both come from the
            // same value.
            this.loading.getRoot().setVisibility(showLoadingAndroidxDatabindingViewDataBindingSafeUnboxShowLoadingViewVISIBLEViewGONE);
            this.loading.setShowLoading(showLoading);
        }
        if ((0x30L & dirtyFlags) != 0) {

                    // The card is shown only while viewModel is non-null; its details, the header
                    // text and the list are pushed in the same pass.
                    this.originalAppointment.getRoot().setVisibility(viewModelNotNullViewVISIBLEViewGONE);

                    this.originalAppointment.setViewModel(viewModelOriginalAppointmentDetails);
                    this.otherAppointmentsHeader.setText(otherAppointmentsHeaderText);

                // Receives a null list whenever viewModel is null.
                com.galrelor.express.util.RecyclerListAdapterKt.bindList(this.otherAppointmentsList, otherAppointmentsHeaderTopLevelAppointmentsViewModelOtherAppointmentDetails);
        }
        // Each child's bindings run on every pass, whichever bits were set, so child updates land
        // in the same pass as this binding's.
        androidx.databinding.ViewDataBinding.executeBindingsOn(appToolbar);
        androidx.databinding.ViewDataBinding.executeBindingsOn(originalAppointment);
        androidx.databinding.ViewDataBinding.executeBindingsOn(loading);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): appToolbar
        flag 2 (0x4L): originalAppointment
        flag 3 (0x8L): showLoading
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(showLoading) ? View.VISIBLE : View.GONE
        flag 7 (0x80L): safeUnbox(showLoading) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel != null ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel != null ? View.VISIBLE : View.GONE
    flag mapping end*/
}
