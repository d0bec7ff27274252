/*
 * Binds an ALaCarteTipViewModel to a layout. The model's observable text and boolean fields are
 * copied into text views, percent labels, visibility and clickability, and text typed into three
 * edit fields is copied back into the model. Each observable the model exposes is registered under
 * a local id from 0 to 14. A change to one sets the matching bit in mDirtyFlags and asks for a
 * rebind. executeBindings then snapshots and clears those bits under the object lock, re-reads
 * only the dirty fields, writes only the views that depend on them, and finally rebinds the
 * included loading overlay; setVm and invalidateAll set bits 15 and 16, which force every field to
 * be re-read.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

/**
 * Keeps the bound views in the parent's fields plus six private ones that only this class updates,
 * along with three inverse listeners that write edits back into mVm.
 */
public class ViewALaCarteTipBindingImpl extends ViewALaCarteTipBinding  {

    /**
     * Lookup table for included layouts, consumed by mapBindings when the constructor runs.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id instead of by tag; they get no setTag(null) and no value in
     * executeBindings, but the constructor still needs them in slots 34 and 35.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for 36 binding slots, indices 0 to 35, the highest index the constructor reads.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // Slot 0, the root layout, includes view_loading_overlay, and that included layout's
        // binding object is stored in slot 33.
        sIncludes.setIncludes(0, 
            new String[] {"view_loading_overlay"},
            new int[] {33},
            new int[] {R.layout.view_loading_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.amount_tip, 34);
        sViewsWithIds.put(R.id.next_done_button, 35);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Edit field showing vm.currentTotal; text typed here flows back through
     * mboundView11androidTextAttrChanged.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView11;
    /**
     * mboundView2 and mboundView3 follow vm.showServiceInformation together with the services
     * views.
     */
    @NonNull
    private final android.view.View mboundView2;
    @NonNull
    private final android.view.View mboundView3;
    /**
     * Shown or hidden together with removeButton and view according to vm.editing.
     */
    @NonNull
    private final android.view.View mboundView32;
    /**
     * The one view whose visibility is the opposite of vm.showServiceInformation.
     */
    @NonNull
    private final android.view.View mboundView4;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener editableAmountTipandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs when editableAmountTip's text changes: it reads the text as a String and stores it
        // in vm.tipAmount. The set fires onChangeVmTipAmount, which schedules a setText back onto
        // the same view; TextViewBindingAdapter.setText leaves a view alone when the text is
        // unchanged, so the round trip ends there.
        @Override
        public void onChange() {
            // Inverse of vm.tipAmount.get()
            //         is vm.tipAmount.set((CharSequence) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editableAmountTip);
            // localize variables for thread safety
            // vm.tipAmount
            androidx.databinding.ObservableField<java.lang.CharSequence> vmTipAmount = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.tipAmount != null
            boolean vmTipAmountJavaLangObjectNull = false;
            // vm
            com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            // Needed because the listener is attached once, on invalidateAll, and stays on the
            // view while mVm is null or replaced; it reads mVm each time, so it always writes to
            // the model bound at that moment, and edits made with no model bound are dropped.
            if (vmJavaLangObjectNull) {


                // vm.tipAmount
                vmTipAmount = vm.getTipAmount();

                // vm.tipAmount != null
                vmTipAmountJavaLangObjectNull = (vmTipAmount) != (null);
                if (vmTipAmountJavaLangObjectNull) {


                    // vm.tipAmount.set((CharSequence) callbackArg_0)
                    vmTipAmount.set(((java.lang.CharSequence) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for editablePercentTip and vm.tipPercent: the String from getTextString is
     * stored as a CharSequence, and the resulting change marks bit 0.
     */
    private androidx.databinding.InverseBindingListener editablePercentTipandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.tipPercent.get()
            //         is vm.tipPercent.set((CharSequence) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editablePercentTip);
            // localize variables for thread safety
            // vm.tipPercent
            androidx.databinding.ObservableField<java.lang.CharSequence> vmTipPercent = null;
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.tipPercent != null
            boolean vmTipPercentJavaLangObjectNull = false;
            // vm
            com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // vm.tipPercent
                vmTipPercent = vm.getTipPercent();

                // vm.tipPercent != null
                vmTipPercentJavaLangObjectNull = (vmTipPercent) != (null);
                if (vmTipPercentJavaLangObjectNull) {


                    // vm.tipPercent.set((CharSequence) callbackArg_0)
                    vmTipPercent.set(((java.lang.CharSequence) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same round trip for mboundView11 and vm.currentTotal; a total typed here replaces the
     * model's value and then marks bit 8.
     */
    private androidx.databinding.InverseBindingListener mboundView11androidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of vm.currentTotal.get()
            //         is vm.currentTotal.set((CharSequence) callbackArg_0)
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(mboundView11);
            // localize variables for thread safety
            // vm != null
            boolean vmJavaLangObjectNull = false;
            // vm.currentTotal
            androidx.databinding.ObservableField<java.lang.CharSequence> vmCurrentTotal = null;
            // vm.currentTotal != null
            boolean vmCurrentTotalJavaLangObjectNull = false;
            // vm
            com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel vm = mVm;



            // vm != null
            vmJavaLangObjectNull = (vm) != (null);
            if (vmJavaLangObjectNull) {


                // vm.currentTotal
                vmCurrentTotal = vm.getCurrentTotal();

                // vm.currentTotal != null
                vmCurrentTotalJavaLangObjectNull = (vmCurrentTotal) != (null);
                if (vmCurrentTotalJavaLangObjectNull) {


                    // vm.currentTotal.set((CharSequence) callbackArg_0)
                    vmCurrentTotal.set(((java.lang.CharSequence) (callbackArg_0)));
                }
            }
        }
    };

    // load layouts
    public ViewALaCarteTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 36-entry array: tagged views go to their index,
        // amount_tip and next_done_button go by id to 34 and 35, and the overlay's binding goes to
        // 33.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    /**
     * Only reachable through the public constructor, which supplies the filled bindings array.
     */
    private ViewALaCarteTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 15 is the number of local observable ids, matching cases 0 to 14 in onFieldChange; the
        // casts hand slots to the parent's view fields in its parameter order, so changing a slot
        // index here puts the wrong view into a field or fails the cast.
        super(bindingComponent, root, 15
            , (com.google.android.material.textfield.TextInputLayout) bindings[34]
            , (androidx.legacy.widget.Space) bindings[15]
            , (android.view.View) bindings[20]
            , (android.view.View) bindings[24]
            , (com.galrelor.express.ui.views.CurrencyEditText) bindings[14]
            , (com.galrelor.express.ui.views.PercentEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[33]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[22]
            , (android.widget.LinearLayout) bindings[21]
            , (com.galrelor.express.ui.views.RetailBottomButton) bindings[35]
            , (android.widget.TextView) bindings[29]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[30]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.ImageView) bindings[5]
            , (android.view.View) bindings[28]
            , (android.view.View) bindings[16]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (android.view.View) bindings[31]
            );
        // These tags were only needed for mapBindings to find the views; clearing them leaves each
        // view's tag free.
        this.beforeSuggestionBar.setTag(null);
        this.dividerColumn01.setTag(null);
        this.dividerColumn12.setTag(null);
        this.editableAmountTip.setTag(null);
        this.editablePercentTip.setTag(null);
        this.editableRecipientSelector.setTag(null);
        this.largeAmountTip.setTag(null);
        this.largePercentTip.setTag(null);
        this.largeTip.setTag(null);
        this.listOfServices.setTag(null);
        // Marks the overlay binding as contained in this one, so its rebinding is driven by
        // executeBindingsOn at the end of this binding's passes.
        setContainedBinding(this.loadingLayout);
        // The six private views come from slots 0, 11, 2, 3, 32 and 4; they are set here because
        // the parent constructor receives no slot for them.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (com.google.android.material.textfield.TextInputEditText) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView32 = (android.view.View) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mediumAmountTip.setTag(null);
        this.mediumPercentTip.setTag(null);
        this.mediumTip.setTag(null);
        this.noTip.setTag(null);
        this.percentTip.setTag(null);
        this.recipientBg.setTag(null);
        this.recipientSelector.setTag(null);
        this.removeButton.setTag(null);
        this.servicesSectionTitle.setTag(null);
        this.smallAmountTip.setTag(null);
        this.smallPercentTip.setTag(null);
        this.smallTip.setTag(null);
        this.staffPhoto.setTag(null);
        this.suggestionBottomDivider.setTag(null);
        this.suggestionTopDivider.setTag(null);
        this.totalAmount.setTag(null);
        this.view.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones start value with bit 16 only; that one bit makes the first pass
        // read every field and attach the three text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: earlier bits can be dropped because bit 16 by
                // itself selects every read block and every view write in executeBindings.
                mDirtyFlags = 0x10000L;
        }
        // The overlay keeps its own dirty flags, so it has to be invalidated separately.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bits stay set until executeBindings copies and zeroes them, so this reports true
            // from a change until the next pass starts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending change in the included overlay counts as pending for this binding too.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 59, the same id setVm announces, is accepted. Any other id returns
        // false and leaves mVm untouched; an object of another type under id 59 throws
        // ClassCastException at the cast.
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel Vm) {
        // mVm is written outside the lock, and bit 15 then makes the next pass re-read every
        // observable from the new model. With a null model all reads keep their defaults: texts
        // become null and every bound visibility becomes GONE, except mboundView4, which becomes
        // VISIBLE.
        mVm = Vm;
        synchronized(this) {
            mDirtyFlags |= 0x8000L;
        }
        // Announces id 59 to this binding's own observers; requestRebind then schedules
        // executeBindings instead of running it here.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The overlay is a separate binding object, so it only gets the lifecycle owner if it is
        // passed on here.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateRegistration in executeBindings, and it selects
        // which handler marks which bit. A true result makes the base class request a rebind; ids
        // outside 0 to 14 return false.
        switch (localFieldId) {
            case 0 :
                return onChangeVmTipPercent((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeVmSmallTipPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeVmLargeTipPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeVmShowServiceInformation((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmSmallTipAmount((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 5 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 6 :
                return onChangeVmEditing((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmTipStaffName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeVmCurrentTotal((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 9 :
                return onChangeVmTipAmount((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 10 :
                return onChangeVmMediumTipPercent((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeVmMediumTipAmount((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 12 :
                return onChangeVmLargeTipAmount((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 13 :
                return onChangeVmStaffEditable((androidx.databinding.ObservableBoolean) object, fieldId);
            case 14 :
                return onChangeVmLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the id an ObservableField or ObservableBoolean reports when its whole value
     * is set, marks a bit; the same pattern repeats in every handler below.
     */
    private boolean onChangeVmTipPercent(androidx.databinding.ObservableField<java.lang.CharSequence> VmTipPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmallTipPercent(androidx.databinding.ObservableField<java.lang.String> VmSmallTipPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLargeTipPercent(androidx.databinding.ObservableField<java.lang.String> VmLargeTipPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowServiceInformation(androidx.databinding.ObservableBoolean VmShowServiceInformation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmSmallTipAmount(androidx.databinding.ObservableField<java.lang.CharSequence> VmSmallTipAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x20 is left out of the read mask 0x1ffdf, so a pass caused only by the overlay skips
     * every model read and just runs executeBindingsOn(loadingLayout).
     */
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmEditing(androidx.databinding.ObservableBoolean VmEditing, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTipStaffName(androidx.databinding.ObservableField<java.lang.String> VmTipStaffName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCurrentTotal(androidx.databinding.ObservableField<java.lang.CharSequence> VmCurrentTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmTipAmount(androidx.databinding.ObservableField<java.lang.CharSequence> VmTipAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMediumTipPercent(androidx.databinding.ObservableField<java.lang.String> VmMediumTipPercent, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmMediumTipAmount(androidx.databinding.ObservableField<java.lang.CharSequence> VmMediumTipAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLargeTipAmount(androidx.databinding.ObservableField<java.lang.CharSequence> VmLargeTipAmount, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmStaffEditable(androidx.databinding.ObservableBoolean VmStaffEditable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: vm.loading set to true arrives here as local id 14 and sets 0x4000; the next pass
     * re-reads it in the 0x1c000 block and makes the overlay root VISIBLE.
     */
    private boolean onChangeVmLoading(androidx.databinding.ObservableBoolean VmLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and zeroed under the same lock the handlers use, so a change that
        // arrives during this pass sets a fresh bit for the next pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each value starts at null, false or 0 and keeps it when its read block is skipped; every
        // view write below is guarded by the same mask as the read that fills it, so a skipped
        // read never reaches a view.
        java.lang.CharSequence vmTipPercentGet = null;
        java.lang.String vmSmallTipPercentGet = null;
        java.lang.String vmSmallPerBinding = null;
        androidx.databinding.ObservableBoolean vmShowServiceInformation = null;
        int vmShowServiceInformationViewVISIBLEViewGONE = 0;
        boolean vmStaffEditableGet = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowServiceInformationViewGONEViewVISIBLE = 0;
        int vmEditingGetViewVISIBLEViewGONE = 0;
        java.lang.CharSequence vmTipAmountGet = null;
        java.lang.CharSequence vmLargeTipAmountGet = null;
        java.lang.String vmMediumTipPercentGet = null;
        java.lang.String vmMediumPerBinding = null;
        java.lang.CharSequence vmCurrentTotalGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmSmallTipAmount = null;
        // mVm is read once, so the whole pass uses one model even if setVm runs meanwhile.
        com.galrelor.express.ui.viewmodels.ALaCarteTipViewModel vm = mVm;
        java.lang.String vmLargeTipPercentGet = null;
        java.lang.String vmLargePerBinding = null;
        java.lang.String vmTipStaffNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmTipStaffName = null;
        int vmLoadingGetViewVISIBLEViewGONE = 0;
        boolean vmLoadingGet = false;
        androidx.databinding.ObservableBoolean vmEditing = null;
        java.lang.CharSequence vmSmallTipAmountGet = null;
        androidx.databinding.ObservableBoolean vmStaffEditable = null;
        java.lang.CharSequence vmMediumTipAmountGet = null;
        androidx.databinding.ObservableBoolean vmLoading = null;
        androidx.databinding.ObservableField<java.lang.String> vmMediumTipPercent = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmMediumTipAmount = null;
        boolean vmEditingGet = false;
        androidx.databinding.ObservableField<java.lang.String> vmLargeTipPercent = null;
        androidx.databinding.ObservableField<java.lang.String> vmSmallTipPercent = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmLargeTipAmount = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmTipPercent = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmCurrentTotal = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> vmTipAmount = null;
        boolean vmShowSkipTip = false;
        int androidxDatabindingViewDataBindingSafeUnboxVmShowSkipTipViewVISIBLEViewGONE = 0;
        boolean vmShowServiceInformationGet = false;

        // 0x1ffdf covers bits 0 to 16 except bit 5. Example: only vm.tipAmount changed, so
        // dirtyFlags is 0x200; this test passes, only the 0x18200 block re-reads tipAmount, and
        // only editableAmountTip gets new text.
        if ((dirtyFlags & 0x1ffdfL) != 0) {


            // showSkipTip() is a plain method, not an observable, so it is re-read only when setVm
            // or invalidateAll sets a bit in 0x18000; other model changes leave noTip's visibility
            // as it was.
            if ((dirtyFlags & 0x18000L) != 0) {

                    if (vm != null) {
                        // read vm.showSkipTip()
                        vmShowSkipTip = vm.showSkipTip();
                    }
                if((dirtyFlags & 0x18000L) != 0) {
                    if(vmShowSkipTip) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read vm.showSkipTip() ? View.VISIBLE : View.GONE
                    androidxDatabindingViewDataBindingSafeUnboxVmShowSkipTipViewVISIBLEViewGONE = ((vmShowSkipTip) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Each read block's mask is its own field bit plus 0x18000, so a new model or a full
            // invalidate also re-reads it.
            if ((dirtyFlags & 0x18001L) != 0) {


                    if (vm != null) {
                        // read vm.tipPercent
                        vmTipPercent = vm.getTipPercent();
                    }
                    // Runs even when vmTipPercent is null: it moves the id-0 listener to the
                    // current field or removes it, so later changes on a replaced model's field no
                    // longer mark this binding.
                    updateRegistration(0, vmTipPercent);


                    if (vmTipPercent != null) {
                        // read vm.tipPercent.get()
                        vmTipPercentGet = vmTipPercent.get();
                    }
            }
            // The small percent label is formatted from the percent_string resource, with
            // vm.smallTipPercent as the format argument and smallPercentTip's resources as the
            // source.
            if ((dirtyFlags & 0x18002L) != 0) {


                    if (vm != null) {
                        // read vm.smallTipPercent
                        vmSmallTipPercent = vm.getSmallTipPercent();
                    }
                    updateRegistration(1, vmSmallTipPercent);


                    if (vmSmallTipPercent != null) {
                        // read vm.smallTipPercent.get()
                        vmSmallTipPercentGet = vmSmallTipPercent.get();
                    }


                    // read @string/percent_string
                    vmSmallPerBinding = this.smallPercentTip.getResources().getString(R.string.percent_string, vmSmallTipPercentGet);
            }
            // Same formatting for the large percent label, using largePercentTip's resources.
            if ((dirtyFlags & 0x18004L) != 0) {


                    if (vm != null) {
                        // read vm.largeTipPercent
                        vmLargeTipPercent = vm.getLargeTipPercent();
                    }
                    updateRegistration(2, vmLargeTipPercent);


                    if (vmLargeTipPercent != null) {
                        // read vm.largeTipPercent.get()
                        vmLargeTipPercentGet = vmLargeTipPercent.get();
                    }


                    // read @string/percent_string
                    vmLargePerBinding = this.largePercentTip.getResources().getString(R.string.percent_string, vmLargeTipPercentGet);
            }
            // One boolean yields two opposite visibilities. True gives VISIBLE to the services
            // views and GONE to mboundView4; false swaps them.
            if ((dirtyFlags & 0x18008L) != 0) {


                    if (vm != null) {
                        // read vm.showServiceInformation
                        vmShowServiceInformation = vm.getShowServiceInformation();
                    }
                    updateRegistration(3, vmShowServiceInformation);


                    if (vmShowServiceInformation != null) {
                        // read vm.showServiceInformation.get()
                        vmShowServiceInformationGet = vmShowServiceInformation.get();
                    }
                if((dirtyFlags & 0x18008L) != 0) {
                    if(vmShowServiceInformationGet) {
                            dirtyFlags |= 0x440000L;
                    }
                    else {
                            dirtyFlags |= 0x220000L;
                    }
                }


                    // read !vm.showServiceInformation.get()
                    androidxDatabindingViewDataBindingSafeUnboxVmShowServiceInformationViewGONEViewVISIBLE = ((androidx.databinding.ViewDataBinding.safeUnbox(vmShowServiceInformationGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read vm.showServiceInformation.get() ? View.VISIBLE : View.GONE
                    vmShowServiceInformationViewVISIBLEViewGONE = ((vmShowServiceInformationGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Amount values are passed to setText unchanged, with no resource formatting, unlike
            // the percent values.
            if ((dirtyFlags & 0x18010L) != 0) {


                    if (vm != null) {
                        // read vm.smallTipAmount
                        vmSmallTipAmount = vm.getSmallTipAmount();
                    }
                    updateRegistration(4, vmSmallTipAmount);


                    if (vmSmallTipAmount != null) {
                        // read vm.smallTipAmount.get()
                        vmSmallTipAmountGet = vmSmallTipAmount.get();
                    }
            }
            // One visibility value here drives mboundView32, removeButton and view.
            if ((dirtyFlags & 0x18040L) != 0) {


                    if (vm != null) {
                        // read vm.editing
                        vmEditing = vm.getEditing();
                    }
                    updateRegistration(6, vmEditing);


                    if (vmEditing != null) {
                        // read vm.editing.get()
                        vmEditingGet = vmEditing.get();
                    }
                if((dirtyFlags & 0x18040L) != 0) {
                    if(vmEditingGet) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }


                    // read vm.editing.get() ? View.VISIBLE : View.GONE
                    vmEditingGetViewVISIBLEViewGONE = ((vmEditingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // The staff name becomes the text of editableRecipientSelector.
            if ((dirtyFlags & 0x18080L) != 0) {


                    if (vm != null) {
                        // read vm.tipStaffName
                        vmTipStaffName = vm.getTipStaffName();
                    }
                    updateRegistration(7, vmTipStaffName);


                    if (vmTipStaffName != null) {
                        // read vm.tipStaffName.get()
                        vmTipStaffNameGet = vmTipStaffName.get();
                    }
            }
            // Read again whenever a typed total is written back through mboundView11's listener,
            // because that write sets bit 8.
            if ((dirtyFlags & 0x18100L) != 0) {


                    if (vm != null) {
                        // read vm.currentTotal
                        vmCurrentTotal = vm.getCurrentTotal();
                    }
                    updateRegistration(8, vmCurrentTotal);


                    if (vmCurrentTotal != null) {
                        // read vm.currentTotal.get()
                        vmCurrentTotalGet = vmCurrentTotal.get();
                    }
            }
            if ((dirtyFlags & 0x18200L) != 0) {


                    if (vm != null) {
                        // read vm.tipAmount
                        vmTipAmount = vm.getTipAmount();
                    }
                    updateRegistration(9, vmTipAmount);


                    if (vmTipAmount != null) {
                        // read vm.tipAmount.get()
                        vmTipAmountGet = vmTipAmount.get();
                    }
            }
            // Same formatting for the medium percent label, using mediumPercentTip's resources.
            if ((dirtyFlags & 0x18400L) != 0) {


                    if (vm != null) {
                        // read vm.mediumTipPercent
                        vmMediumTipPercent = vm.getMediumTipPercent();
                    }
                    updateRegistration(10, vmMediumTipPercent);


                    if (vmMediumTipPercent != null) {
                        // read vm.mediumTipPercent.get()
                        vmMediumTipPercentGet = vmMediumTipPercent.get();
                    }


                    // read @string/percent_string
                    vmMediumPerBinding = this.mediumPercentTip.getResources().getString(R.string.percent_string, vmMediumTipPercentGet);
            }
            if ((dirtyFlags & 0x18800L) != 0) {


                    if (vm != null) {
                        // read vm.mediumTipAmount
                        vmMediumTipAmount = vm.getMediumTipAmount();
                    }
                    updateRegistration(11, vmMediumTipAmount);


                    if (vmMediumTipAmount != null) {
                        // read vm.mediumTipAmount.get()
                        vmMediumTipAmountGet = vmMediumTipAmount.get();
                    }
            }
            if ((dirtyFlags & 0x19000L) != 0) {


                    if (vm != null) {
                        // read vm.largeTipAmount
                        vmLargeTipAmount = vm.getLargeTipAmount();
                    }
                    updateRegistration(12, vmLargeTipAmount);


                    if (vmLargeTipAmount != null) {
                        // read vm.largeTipAmount.get()
                        vmLargeTipAmountGet = vmLargeTipAmount.get();
                    }
            }
            // 0x1a000 is bit 13 plus 0x18000; the boolean read here later sets both clickable and
            // enabled.
            if ((dirtyFlags & 0x1a000L) != 0) {


                    if (vm != null) {
                        // read vm.staffEditable
                        vmStaffEditable = vm.getStaffEditable();
                    }
                    updateRegistration(13, vmStaffEditable);


                    if (vmStaffEditable != null) {
                        // read vm.staffEditable.get()
                        vmStaffEditableGet = vmStaffEditable.get();
                    }
            }
            // 0x1c000 is bit 14 plus 0x18000; the value read here sets the visibility of the
            // overlay's root view.
            if ((dirtyFlags & 0x1c000L) != 0) {


                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.getLoading();
                    }
                    updateRegistration(14, vmLoading);


                    if (vmLoading != null) {
                        // read vm.loading.get()
                        vmLoadingGet = vmLoading.get();
                    }
                if((dirtyFlags & 0x1c000L) != 0) {
                    if(vmLoadingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }


                    // read vm.loading.get() ? View.VISIBLE : View.GONE
                    vmLoadingGetViewVISIBLEViewGONE = ((vmLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x18008L) != 0) {

            // Fifteen views follow vm.showServiceInformation; mboundView4 alone gets the opposite
            // value, so it appears exactly when the services views are hidden.
            this.beforeSuggestionBar.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.dividerColumn01.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.dividerColumn12.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.largeTip.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.listOfServices.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.mboundView2.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.mboundView3.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowServiceInformationViewGONEViewVISIBLE);
            this.mediumTip.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.percentTip.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.recipientBg.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.servicesSectionTitle.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.smallTip.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.suggestionBottomDivider.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.suggestionTopDivider.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
            this.totalAmount.setVisibility(vmShowServiceInformationViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18200L) != 0) {

            // Skipped when only other bits changed, so a pass for another field leaves the text
            // being typed here untouched.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editableAmountTip, vmTipAmountGet);
        }
        // Watchers are attached only on bit 16, after invalidateAll, and not on setVm, because the
        // listeners look up mVm each time they fire.
        if ((dirtyFlags & 0x10000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editableAmountTip, null, null, null, editableAmountTipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editablePercentTip, null, null, null, editablePercentTipandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mboundView11, null, null, null, mboundView11androidTextAttrChanged);
        }
        if ((dirtyFlags & 0x18001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editablePercentTip, vmTipPercentGet);
        }
        // Only editableRecipientSelector is also enabled or disabled; the other three views only
        // change clickability, so their enabled state stays as the layout set it.
        if ((dirtyFlags & 0x1a000L) != 0) {

            this.editableRecipientSelector.setClickable(vmStaffEditableGet);
            this.editableRecipientSelector.setEnabled(vmStaffEditableGet);
            this.recipientBg.setClickable(vmStaffEditableGet);
            this.recipientSelector.setClickable(vmStaffEditableGet);
            this.staffPhoto.setClickable(vmStaffEditableGet);
        }
        if ((dirtyFlags & 0x18080L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editableRecipientSelector, vmTipStaffNameGet);
        }
        if ((dirtyFlags & 0x19000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.largeAmountTip, vmLargeTipAmountGet);
        }
        if ((dirtyFlags & 0x18004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.largePercentTip, vmLargePerBinding);
        }
        if ((dirtyFlags & 0x1c000L) != 0) {

            // Visibility is set on the overlay's root view, while the overlay's own values are
            // bound by its own binding.
            this.loadingLayout.getRoot().setVisibility(vmLoadingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, vmCurrentTotalGet);
        }
        if ((dirtyFlags & 0x18040L) != 0) {

            this.mboundView32.setVisibility(vmEditingGetViewVISIBLEViewGONE);
            this.removeButton.setVisibility(vmEditingGetViewVISIBLEViewGONE);
            this.view.setVisibility(vmEditingGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediumAmountTip, vmMediumTipAmountGet);
        }
        if ((dirtyFlags & 0x18400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mediumPercentTip, vmMediumPerBinding);
        }
        // Guarded by 0x18000 only, matching the read block that evaluated showSkipTip().
        if ((dirtyFlags & 0x18000L) != 0) {

            this.noTip.setVisibility(androidxDatabindingViewDataBindingSafeUnboxVmShowSkipTipViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smallAmountTip, vmSmallTipAmountGet);
        }
        if ((dirtyFlags & 0x18002L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smallPercentTip, vmSmallPerBinding);
        }
        // Runs after this binding's own writes, in every pass, so the overlay's pending changes,
        // including those that set bit 0x20, are applied whatever bits were dirty here.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.tipPercent
        flag 1 (0x2L): vm.smallTipPercent
        flag 2 (0x4L): vm.largeTipPercent
        flag 3 (0x8L): vm.showServiceInformation
        flag 4 (0x10L): vm.smallTipAmount
        flag 5 (0x20L): loadingLayout
        flag 6 (0x40L): vm.editing
        flag 7 (0x80L): vm.tipStaffName
        flag 8 (0x100L): vm.currentTotal
        flag 9 (0x200L): vm.tipAmount
        flag 10 (0x400L): vm.mediumTipPercent
        flag 11 (0x800L): vm.mediumTipAmount
        flag 12 (0x1000L): vm.largeTipAmount
        flag 13 (0x2000L): vm.staffEditable
        flag 14 (0x4000L): vm.loading
        flag 15 (0x8000L): vm
        flag 16 (0x10000L): null
        flag 17 (0x20000L): vm.showServiceInformation.get()
        flag 18 (0x40000L): vm.showServiceInformation.get()
        flag 19 (0x80000L): vm.loading.get() ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): vm.loading.get() ? View.VISIBLE : View.GONE
        flag 21 (0x200000L): vm.showServiceInformation.get()
        flag 22 (0x400000L): vm.showServiceInformation.get()
        flag 23 (0x800000L): vm.showSkipTip() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): vm.showSkipTip() ? View.VISIBLE : View.GONE
        flag 25 (0x2000000L): vm.editing.get() ? View.VISIBLE : View.GONE
        flag 26 (0x4000000L): vm.editing.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
