/*
 * Keeps the views of a gift card ID entry row in step with a ListRowViewModel. setVm, or a change
 * to one of the model's observables, sets bits in mDirtyFlags and requests a rebind;
 * executeBindings later reads only the values those bits mark and writes text, visibility and
 * enabled state onto the row's views. Observables are listened to through updateRegistration, and
 * their callbacks reach onFieldChange, which maps each local id back to one dirty bit. An included
 * loading overlay binding is carried along: invalidation, pending checks, lifecycle owner and
 * execution are all forwarded to it. Methods touch mDirtyFlags only inside synchronized(this),
 * while views are written outside the lock.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;

/**
 * Slot numbers used below (0–12) are positions in the bindings array filled by mapBindings, so the
 * static tables and the constructor casts must agree on them.
 */
public class ViewGiftcardIdEntryListrowBindingImpl extends ViewGiftcardIdEntryListrowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: views 0–8 come from the layout itself, the included overlay takes slot
        // 9, and three views found only by ID take slots 10–12.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The overlay layout is included under the root (slot 0), and its binding lands in slot 9,
        // which the constructor casts to ViewLoadingOverlayBinding.
        sIncludes.setIncludes(0, new String[]{"view_loading_overlay"}, new int[]{9}, new int[]{R.layout.view_loading_overlay});
        // These views have IDs but no expressions; they are still handed to the superclass, e.g.
        // card_info_layout arrives as the LinearLayout from slot 10.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.card_info_layout, 10);
        sViewsWithIds.put(R.id.gift_card_name_layout, 11);
        sViewsWithIds.put(R.id.gift_card_number_layout, 12);
    }
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewGiftcardIdEntryListrowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 13-element array from the two
        // static tables; the private constructor then unpacks that array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ViewGiftcardIdEntryListrowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 equals the number of local observable ids, matching cases 0–8 in onFieldChange.
        // The casts must follow the parameter order of this super call, so a slot cannot be moved
        // without changing both places.
        super(bindingComponent, root, 9
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[3]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[8]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            );
        // The tags that let mapBindings find these views are cleared, so no mapping markers are
        // left on them.
        this.balanceOnCardText.setTag(null);
        this.errorValidText.setTag(null);
        this.generateIdButton.setTag(null);
        this.getCardBalanceButton.setTag(null);
        this.giftCardNameEditText.setTag(null);
        this.giftCardNumberEditText.setTag(null);
        // Attaches the overlay as a contained binding of this one.
        setContainedBinding(this.loadingOverlay);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reenterGiftCardNumberEditText.setTag(null);
        this.reenterGiftCardNumberLayout.setTag(null);
        // Associates this binding with the root view so it can be found again from that view.
        setRootTag(root);
        // Schedules the first full bind; no view is written until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the bits rather than ORing them in. 0x400 alone is enough because every mask
        // tested in executeBindings includes it: 0x400 & 0x601 != 0, for example, so every section
        // re-reads and rewrites.
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // The overlay is invalidated as well, so a full refresh also covers the nested views.
        loadingOverlay.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do; the overlay is asked only
            // when this binding itself is clean.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 is the same id that setVm passes to notifyPropertyChanged. Any other id returns
        // false, so the caller can tell the variable was not taken. A value that is not a
        // ListRowViewModel throws ClassCastException.
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.views.GiftCardIdListRow.ListRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.ui.views.GiftCardIdListRow.ListRowViewModel Vm) {
        // The reference is stored before the bit is set, so the next executeBindings pass reads
        // the new model.
        this.mVm = Vm;
        synchronized(this) {
            // 0x200 is in every mask in executeBindings, so swapping the model re-reads every
            // value and re-registers every observable. updateRegistration(1, ...) moves the
            // showLoading listener from the old model's field to the new one.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The overlay gets the same owner, so both bindings follow one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the first argument given to updateRegistration in executeBindings; case
        // 3 is generateIdVisible because it was registered with id 3. Unknown ids return false and
        // request no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmCardBalanceText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeVmShowLoading((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeVmCardBalanceVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeVmGenerateIdVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmShowError((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeVmErrorText((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeVmCardBalanceButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeVmReentryVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeLoadingOverlay((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmCardBalanceText(androidx.databinding.ObservableField<java.lang.String> VmCardBalanceText, int fieldId) {
        // fieldId 0 is what an ObservableField or ObservableBoolean reports when its value changes
        // through set(); other ids are ignored. Returning true lets the base class schedule a
        // rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowLoading(androidx.databinding.ObservableBoolean VmShowLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCardBalanceVisible(androidx.databinding.ObservableBoolean VmCardBalanceVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmGenerateIdVisible(androidx.databinding.ObservableBoolean VmGenerateIdVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmShowError(androidx.databinding.ObservableBoolean VmShowError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorText(androidx.databinding.ObservableField<java.lang.String> VmErrorText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmCardBalanceButtonEnabled(androidx.databinding.ObservableBoolean VmCardBalanceButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmReentryVisible(androidx.databinding.ObservableBoolean VmReentryVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingOverlay(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingOverlay, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x100 lies outside 0x6ff and outside every mask in executeBindings, so this
                    // bit alone writes no view here; the overlay's own views are refreshed by
                    // executeBindingsOn at the end of each pass.
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock: a change that arrives while views are being written
        // sets a fresh bit and causes another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what views receive when vm or an observable is null: null text,
        // false, and therefore GONE for every visibility.
        androidx.databinding.ObservableField<java.lang.String> vmCardBalanceText = null;
        java.lang.String vmCardBalanceTextGet = null;
        androidx.databinding.ObservableBoolean vmShowLoading = null;
        int vmShowLoadingViewVISIBLEViewGONE = 0;
        boolean vmShowLoadingGet = false;
        int vmCardBalanceVisibleViewVISIBLEViewGONE = 0;
        boolean vmCardBalanceVisibleGet = false;
        java.lang.String vmCardNumberReentry = null;
        // The model is read once, so the whole pass works against one model even if setVm runs
        // meanwhile.
        com.galrelor.express.ui.views.GiftCardIdListRow.ListRowViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmGenerateIdVisible = null;
        boolean vmGenerateIdVisibleGet = false;
        int vmGenerateIdVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean vmCardBalanceVisible = null;
        androidx.databinding.ObservableBoolean vmShowError = null;
        boolean vmShowErrorGet = false;
        int vmShowErrorViewVISIBLEViewGONE = 0;
        java.lang.String vmCardNumber = null;
        java.lang.String vmErrorTextGet = null;
        androidx.databinding.ObservableField<java.lang.String> vmErrorText = null;
        boolean vmCardBalanceButtonEnabledGet = false;
        java.lang.String vmGiftCardName = null;
        androidx.databinding.ObservableBoolean vmCardBalanceButtonEnabled = null;
        androidx.databinding.ObservableBoolean vmReentryVisible = null;
        boolean vmReentryVisibleGet = false;
        int vmReentryVisibleViewVISIBLEViewGONE = 0;
        
        
        // 0x6ff covers bits 0–7 plus the model bit and the full-invalidate bit; bit 8 (the
        // overlay) is left out. If only showError changed, dirtyFlags is 0x10, and only the 0x610
        // section below runs.
        if ((dirtyFlags & 0x6ffL) != 0) {
            
            
            // cardNumber, cardNumberReentry and giftCardName are plain fields with no listener, so
            // they are re-read only on a model swap or a full invalidate (mask 0x600).
            if ((dirtyFlags & 0x600L) != 0) {
                
                    if (vm != null) {
                        // read vm.cardNumber
                        vmCardNumber = vm.cardNumber;
                        // read vm.cardNumberReentry
                        vmCardNumberReentry = vm.cardNumberReentry;
                        // read vm.giftCardName
                        vmGiftCardName = vm.giftCardName;
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {
                
                    if (vm != null) {
                        // read vm.cardBalanceText
                        vmCardBalanceText = vm.cardBalanceText;
                    }
                    // Registration runs even when the value is null, which drops any listener
                    // still attached to a previous model's field.
                    updateRegistration(0, vmCardBalanceText);


                    if (vmCardBalanceText != null) {
                        // read vm.cardBalanceText.get()
                        vmCardBalanceTextGet = vmCardBalanceText.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {
                
                    if (vm != null) {
                        // read vm.showLoading
                        vmShowLoading = vm.showLoading;
                    }
                    // Local id 1 ties this observable to case 1 in onFieldChange and so to bit
                    // 0x2; the other sections follow the same pattern with ids 2–7.
                    updateRegistration(1, vmShowLoading);


                    if (vmShowLoading != null) {
                        // read vm.showLoading.get()
                        vmShowLoadingGet = vmShowLoading.get();
                    }
                if((dirtyFlags & 0x602L) != 0) {
                    if(vmShowLoadingGet) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    // read vm.showLoading.get() ? View.VISIBLE : View.GONE
                    vmShowLoadingViewVISIBLEViewGONE = ((vmShowLoadingGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x604L) != 0) {
                
                    if (vm != null) {
                        // read vm.cardBalanceVisible
                        vmCardBalanceVisible = vm.cardBalanceVisible;
                    }
                    updateRegistration(2, vmCardBalanceVisible);


                    if (vmCardBalanceVisible != null) {
                        // read vm.cardBalanceVisible.get()
                        vmCardBalanceVisibleGet = vmCardBalanceVisible.get();
                    }
                if((dirtyFlags & 0x604L) != 0) {
                    if(vmCardBalanceVisibleGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read vm.cardBalanceVisible.get() ? View.VISIBLE : View.GONE
                    vmCardBalanceVisibleViewVISIBLEViewGONE = ((vmCardBalanceVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x608L) != 0) {
                
                    if (vm != null) {
                        // read vm.generateIdVisible
                        vmGenerateIdVisible = vm.generateIdVisible;
                    }
                    updateRegistration(3, vmGenerateIdVisible);


                    if (vmGenerateIdVisible != null) {
                        // read vm.generateIdVisible.get()
                        vmGenerateIdVisibleGet = vmGenerateIdVisible.get();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(vmGenerateIdVisibleGet) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
                    // read vm.generateIdVisible.get() ? View.VISIBLE : View.GONE
                    vmGenerateIdVisibleViewVISIBLEViewGONE = ((vmGenerateIdVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x610L) != 0) {
                
                    if (vm != null) {
                        // read vm.showError
                        vmShowError = vm.showError;
                    }
                    updateRegistration(4, vmShowError);


                    if (vmShowError != null) {
                        // read vm.showError.get()
                        vmShowErrorGet = vmShowError.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(vmShowErrorGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read vm.showError.get() ? View.VISIBLE : View.GONE
                    vmShowErrorViewVISIBLEViewGONE = ((vmShowErrorGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x620L) != 0) {
                
                    if (vm != null) {
                        // read vm.errorText
                        vmErrorText = vm.errorText;
                    }
                    updateRegistration(5, vmErrorText);


                    if (vmErrorText != null) {
                        // read vm.errorText.get()
                        vmErrorTextGet = vmErrorText.get();
                    }
            }
            if ((dirtyFlags & 0x640L) != 0) {
                
                    if (vm != null) {
                        // read vm.cardBalanceButtonEnabled
                        vmCardBalanceButtonEnabled = vm.cardBalanceButtonEnabled;
                    }
                    updateRegistration(6, vmCardBalanceButtonEnabled);


                    if (vmCardBalanceButtonEnabled != null) {
                        // read vm.cardBalanceButtonEnabled.get()
                        vmCardBalanceButtonEnabledGet = vmCardBalanceButtonEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x680L) != 0) {
                
                    if (vm != null) {
                        // read vm.reentryVisible
                        vmReentryVisible = vm.reentryVisible;
                    }
                    updateRegistration(7, vmReentryVisible);


                    if (vmReentryVisible != null) {
                        // read vm.reentryVisible.get()
                        vmReentryVisibleGet = vmReentryVisible.get();
                    }
                if((dirtyFlags & 0x680L) != 0) {
                    if(vmReentryVisibleGet) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // read vm.reentryVisible.get() ? View.VISIBLE : View.GONE
                    vmReentryVisibleViewVISIBLEViewGONE = ((vmReentryVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Each view write is guarded by the same mask as its read, so a view is touched only when
        // its source was recomputed. dirtyFlags 0x1 updates balanceOnCardText's text but leaves
        // its visibility alone.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.balanceOnCardText, vmCardBalanceTextGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            this.balanceOnCardText.setVisibility(vmCardBalanceVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.errorValidText, vmErrorTextGet);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.errorValidText.setVisibility(vmShowErrorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            this.generateIdButton.setVisibility(vmGenerateIdVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            this.getCardBalanceButton.setEnabled(vmCardBalanceButtonEnabledGet);
        }
        // Only a model swap or a full invalidate rewrites these three edit fields, because
        // observable callbacks set only bits 0–8. A change to an observable therefore never
        // replaces what is in these fields.
        if ((dirtyFlags & 0x600L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCardNameEditText, vmGiftCardName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCardNumberEditText, vmCardNumber);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reenterGiftCardNumberEditText, vmCardNumberReentry);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // Visibility is set on the overlay's root view, which shows or hides the whole
            // included layout.
            this.loadingOverlay.getRoot().setVisibility(vmShowLoadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            this.reenterGiftCardNumberLayout.setVisibility(vmReentryVisibleViewVISIBLEViewGONE);
        }
        // Runs the overlay's pending bindings after this row's, on every pass, whatever dirtyFlags
        // held.
        executeBindingsOn(loadingOverlay);
    }
    /**
     * All 64 bits start set, but the constructor's invalidateAll replaces them at once with 0x400;
     * the comment below names each bit.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.cardBalanceText
        flag 1 (0x2L): vm.showLoading
        flag 2 (0x4L): vm.cardBalanceVisible
        flag 3 (0x8L): vm.generateIdVisible
        flag 4 (0x10L): vm.showError
        flag 5 (0x20L): vm.errorText
        flag 6 (0x40L): vm.cardBalanceButtonEnabled
        flag 7 (0x80L): vm.reentryVisible
        flag 8 (0x100L): loadingOverlay
        flag 9 (0x200L): vm
        flag 10 (0x400L): null
        flag 11 (0x800L): vm.cardBalanceVisible ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): vm.cardBalanceVisible ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): vm.reentryVisible ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.reentryVisible ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): vm.generateIdVisible ? View.VISIBLE : View.GONE
        flag 16 (0x10000L): vm.generateIdVisible ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): vm.showLoading ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): vm.showLoading ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): vm.showError ? View.VISIBLE : View.GONE
        flag 20 (0x100000L): vm.showError ? View.VISIBLE : View.GONE
    flag mapping end*/
}
