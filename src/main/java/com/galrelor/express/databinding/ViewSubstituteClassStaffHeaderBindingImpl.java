/*
 * Binds a staff header layout to a ClassSubstituteViewModel and forwards the layout's two button
 * clicks to that view model. A progress bar shows while the UI state is loading, the request
 * button shows when there is no request, and the cancel button shows when there is one. Setting
 * the vm or a change in its uiState LiveData sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the lock, reads uiState.getValue() and
 * applies the three visibilities. Bit 0x1 means uiState changed, 0x2 means vm replaced, and 0x4
 * means full invalidation, which also attaches the click listeners.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class ViewSubstituteClassStaffHeaderBindingImpl extends ViewSubstituteClassStaffHeaderBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the header view is located by id; it fills slot 4 of the five-slot bindings array,
        // and the constructor casts every slot to its view type.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.class_details_header, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewSubstituteClassStaffHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 is the size of the bindings array and must cover the highest slot used, 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewSubstituteClassStaffHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed fields: the uiState LiveData, registered at local id 0 in
        // executeBindings. Slots 2, 4 and 1 go to the cancel button, header and request button
        // fields of the superclass.
        super(bindingComponent, root, 1
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[2]
            , (com.galrelor.express.ui.views.ClassDetailsHeaderView) bindings[4]
            , (android.widget.Button) bindings[1]
            );
        this.cancelSubstituteRequest.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.requestSubstitute.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galrelor.express.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // Sets bit 0x4 and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, but 0x4 falls inside the 0x7 mask, so the next pass
                // still recomputes every visibility and also attaches the listeners.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings has work left.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 is the variable id of vm
        if (59 == variableId) {
            setVm((com.galrelor.express.feature.classes.substitute.ClassSubstituteViewModel) variable);
        }
        else {
            // Any other id is reported as not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.feature.classes.substitute.ClassSubstituteViewModel Vm) {
        // The field is written before the dirty bit is set, so the rebind requested below reads
        // the new vm. The value may be null.
        this.mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the uiState LiveData that executeBindings registers. Other ids
                // report no change.
                return onChangeVmUiState((androidx.lifecycle.LiveData<com.galrelor.express.feature.classes.substitute.ClassSubstituteUiState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmUiState(androidx.lifecycle.LiveData<com.galrelor.express.feature.classes.substitute.ClassSubstituteUiState> VmUiState, int fieldId) {
        // Only fieldId 0 marks uiState dirty with 0x1 and returns true so a rebind follows. Other
        // ids leave the flags alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the bits in one locked step. A change that arrives during the
            // binding sets fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean vmUiStateIsLoading = false;
        androidx.lifecycle.LiveData<com.galrelor.express.feature.classes.substitute.ClassSubstituteUiState> vmUiState = null;
        boolean vmUiStateHasRequest = false;
        com.galrelor.express.feature.classes.substitute.ClassSubstituteViewModel vm = mVm;
        boolean androidXDatabindingExpressionFlag4JavaLangBooleanVmUiStateHasNoRequest = false;
        com.galrelor.express.feature.classes.substitute.ClassSubstituteUiState vmUiStateValue = null;
        int mboundView3AndroidViewViewGONEVmUiStateIsLoading8 = 0;
        int requestSubstituteAndroidViewViewGONERequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState256 = 0;
        int cancelSubstituteRequestAndroidViewViewGONERequestSubstitute32RequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState128 = 0;

        // Any of bits 0x1, 0x2 or 0x4 re-reads the vm, the LiveData and its value, and recomputes
        // all three visibilities.
        if ((dirtyFlags & 0x7L) != 0) {



                if (vm != null) {
                    // read vm.uiState
                    vmUiState = vm.getUiState();
                }
            // Runs even when vm is null, passing the null vmUiState, so the observed slot 0
            // follows whatever the current vm supplies.
            updateLiveDataRegistration(0, vmUiState);


                if (vmUiState != null) {
                    // read vm.uiState.getValue()
                    vmUiStateValue = vmUiState.getValue();
                }
            // The bits set below record which way each check went: 0x10 or 0x8 for loading yes or
            // no, 0x100 or 0x80 for hasNoRequest true or false, and 0x40 or 0x20 for hasRequest
            // true or false.
            if((dirtyFlags & 0x7L) != 0) {
                // read isLoading(vm.uiState.getValue())
                vmUiStateIsLoading = com.galrelor.express.feature.classes.substitute.ClassSubstituteUiStateKt.isLoading(vmUiStateValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmUiStateIsLoading) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                // read hasNoRequest(vm.uiState.getValue())
                androidXDatabindingExpressionFlag4JavaLangBooleanVmUiStateHasNoRequest = com.galrelor.express.feature.classes.substitute.ClassSubstituteUiStateKt.hasNoRequest(vmUiStateValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(androidXDatabindingExpressionFlag4JavaLangBooleanVmUiStateHasNoRequest) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                // read hasRequest(vm.uiState.getValue())
                vmUiStateHasRequest = com.galrelor.express.feature.classes.substitute.ClassSubstituteUiStateKt.hasRequest(vmUiStateValue);
                if((dirtyFlags & 0x7L) != 0) {
                    if(vmUiStateHasRequest) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
                // Each boolean maps straight to VISIBLE or GONE. For example, isLoading true shows
                // the progress bar whatever the request state is.
                if(vmUiStateIsLoading) {
                    mboundView3AndroidViewViewGONEVmUiStateIsLoading8 = android.view.View.VISIBLE;
                } else {
                    mboundView3AndroidViewViewGONEVmUiStateIsLoading8 = android.view.View.GONE;
                }
                // The request button follows hasNoRequest and the cancel button follows
                // hasRequest. These are two separate helper calls, so their results are applied
                // independently.
                if(androidXDatabindingExpressionFlag4JavaLangBooleanVmUiStateHasNoRequest) {
                    requestSubstituteAndroidViewViewGONERequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState256 = android.view.View.VISIBLE;
                } else {
                    requestSubstituteAndroidViewViewGONERequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState256 = android.view.View.GONE;
                }
                if(vmUiStateHasRequest) {
                    cancelSubstituteRequestAndroidViewViewGONERequestSubstitute32RequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState128 = android.view.View.VISIBLE;
                } else {
                    cancelSubstituteRequestAndroidViewViewGONERequestSubstitute32RequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState128 = android.view.View.GONE;
                }
        }
        // Listeners are set only on a full invalidation, because both callbacks are final and
        // never change after construction.
        if ((dirtyFlags & 0x4L) != 0) {

            this.cancelSubstituteRequest.setOnClickListener(mCallback2);
            this.requestSubstitute.setOnClickListener(mCallback1);
        }
        // Uses the same mask as the computation above, so the values applied here are always
        // freshly computed.
        if ((dirtyFlags & 0x7L) != 0) {

            this.cancelSubstituteRequest.setVisibility(cancelSubstituteRequestAndroidViewViewGONERequestSubstitute32RequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState128);
            this.mboundView3.setVisibility(mboundView3AndroidViewViewGONEVmUiStateIsLoading8);
            this.requestSubstitute.setVisibility(requestSubstituteAndroidViewViewGONERequestSubstituteAndroidXDatabindingExpressionFlag4JavaLangBooleanVmUiState256);
        }
    }
    /**
     * Reads mVm once, so a setVm call during the click cannot swap the object between the null
     * check and the call. A click while vm is null does nothing, and a source id other than 1 or 2
     * is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // vm != null
        boolean vmJavaLangObjectNull = false;
        // vm
        com.galrelor.express.feature.classes.substitute.ClassSubstituteViewModel vm = mVm;



        switch(sourceId) {
            case 2: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.cancelSubstituteRequest();
                }
                break;
            }
            case 1: {
                // vm != null
                vmJavaLangObjectNull = (vm) != (null);
                if (vmJavaLangObjectNull) {



                    vm.requestSubstitute();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
