/*
 * Binds the reconcile-unpaids screen. Visibility of the error screen and the loading overlay is
 * driven by three ObservableBoolean fields of the view model. The bits of mDirtyFlags record what
 * changed: 0x1 toolbar, 0x2 loadingPricingOptions, 0x4 error screen, 0x8 errorLoadingUnpaids, 0x10
 * loading, 0x20 a new vm, 0x40 a full invalidate. setVm and the onChange handlers set these bits
 * and request a rebind. executeBindings then takes and clears the bits under the lock and
 * recomputes only the affected views. Finally it runs the three included bindings.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ReconcileUnpaidsViewModel;

public class ActivityReconcileUnpaidsBindingImpl extends ActivityReconcileUnpaidsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 (the root) includes the toolbar at slot 4, and slot 1 (the frame) includes the
        // loading overlay at slot 2 and the error screen at slot 3; content is slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{4}, new int[]{R.layout.view_toolbar});
        sIncludes.setIncludes(1, new String[]{"view_loading_overlay", "generic_error_screen"}, new int[]{2,
            3}, new int[]{R.layout.view_loading_overlay,
            R.layout.generic_error_screen});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.content, 5);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @Nullable
    private final ViewLoadingOverlayBinding mboundView11;

    public ActivityReconcileUnpaidsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityReconcileUnpaidsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields matches the onFieldChange ids 0 to 4; ids 1, 3 and 4 are the
        // observables registered in executeBindings.
        super(bindingComponent, root, 5
            , (ViewToolbarBinding) bindings[4]
            , (FrameLayout) bindings[5]
            , (GenericErrorScreenBinding) bindings[3]
            );
        setContainedBinding(this.appToolbar);
        setContainedBinding(this.errorScreen);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (ViewLoadingOverlayBinding) bindings[2];
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the 0x40 bit is set, but every mask tested in executeBindings includes
                // 0x40, so the next pass recomputes everything and sets the error message.
                mDirtyFlags = 0x40L;
        }
        mboundView11.invalidateAll();
        errorScreen.invalidateAll();
        appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (errorScreen.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 59 is the generated id of the "vm" variable
        if (59 == variableId) {
            setVm((ReconcileUnpaidsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable ReconcileUnpaidsViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x20 is part of masks 0x68 and 0x72, so a new view model recomputes both the
            // error screen and the overlay visibility.
            mDirtyFlags |= 0x20L;
        }
        // 59 is the same "vm" id that setVariable checks.
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        errorScreen.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case sets its own dirty bit, and returning true tells the caller that a rebind is
        // needed.
        switch (localFieldId) {
            case 0 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeVmLoadingPricingOptions((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeErrorScreen((com.galrelor.express.databinding.GenericErrorScreenBinding) object, fieldId);
            case 3 :
                return onChangeVmErrorLoadingUnpaids((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeVmLoading((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    // fieldId 0 signals that every property of the observed object changed
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoadingPricingOptions(androidx.databinding.ObservableBoolean VmLoadingPricingOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeErrorScreen(com.galrelor.express.databinding.GenericErrorScreenBinding ErrorScreen, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmErrorLoadingUnpaids(androidx.databinding.ObservableBoolean VmErrorLoadingUnpaids, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLoading(androidx.databinding.ObservableBoolean VmLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them in one locked step, so changes arriving during this
        // pass set fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean vmErrorLoadingUnpaids = null;
        androidx.databinding.ObservableBoolean vmLoadingPricingOptions = null;
        com.galrelor.express.ui.viewmodels.ReconcileUnpaidsViewModel vm = mVm;
        androidx.databinding.ObservableBoolean vmLoading = null;
        int vmErrorLoadingUnpaidsViewGONEViewVISIBLE = 0;
        boolean vmErrorLoadingUnpaidsGet = false;
        boolean vmLoadingGet = false;
        boolean vmLoadingPricingOptionsGet = false;
        int vmLoadingViewGONEViewVISIBLE = 0;

        // 0x7a is every input bit except the two included bindings (0x1, 0x4), so a change in the
        // toolbar or the error screen alone skips these reads.
        if ((dirtyFlags & 0x7aL) != 0) {


            if ((dirtyFlags & 0x68L) != 0) {

                    // With a null vm the observable stays null and its value stays false, which
                    // hides the error screen.
                    if (vm != null) {
                        // read vm.errorLoadingUnpaids
                        vmErrorLoadingUnpaids = vm.errorLoadingUnpaids;
                    }
                // Moves the slot-3 listener to the current observable, so its later changes arrive
                // as onChangeVmErrorLoadingUnpaids and bit 0x8.
                updateRegistration(3, vmErrorLoadingUnpaids);


                if (vmErrorLoadingUnpaids != null) {
                    // read vm.errorLoadingUnpaids.get()
                    vmErrorLoadingUnpaidsGet = vmErrorLoadingUnpaids.get();
                }
                if((dirtyFlags & 0x68L) != 0) {
                    if(vmErrorLoadingUnpaidsGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read vm.errorLoadingUnpaids.get() ? View.VISIBLE : View.GONE
                    vmErrorLoadingUnpaidsViewGONEViewVISIBLE = ((vmErrorLoadingUnpaidsGet) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x72 combines loading (0x10), loadingPricingOptions (0x2), a new vm (0x20) and
            // invalidate (0x40), the inputs of the overlay visibility.
            if ((dirtyFlags & 0x72L) != 0) {

                    if (vm != null) {
                        // read vm.loading
                        vmLoading = vm.loading;
                    }
                updateRegistration(4, vmLoading);


                if (vmLoading != null) {
                    // read vm.loading.get()
                    vmLoadingGet = vmLoading.get();
                }
                if((dirtyFlags & 0x72L) != 0) {
                    if(vmLoadingGet) {
                            // Recording the false branch in 0x80 is what makes the pricing-options
                            // block below run.
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }

        // Reached only when loading is false, so loadingPricingOptions is read and registered in
        // slot 1 only when loading cannot already decide the result.
        if ((dirtyFlags & 0x80L) != 0) {

                if (vm != null) {
                    // read vm.loadingPricingOptions
                    vmLoadingPricingOptions = vm.loadingPricingOptions;
                }
            updateRegistration(1, vmLoadingPricingOptions);


            if (vmLoadingPricingOptions != null) {
                // read vm.loadingPricingOptions.get()
                vmLoadingPricingOptionsGet = vmLoadingPricingOptions.get();
            }
        }

        if ((dirtyFlags & 0x72L) != 0) {

            if((dirtyFlags & 0x72L) != 0) {
                // For example, loading false and loadingPricingOptions true give VISIBLE; loading
                // true gives VISIBLE without using pricing options; both false give GONE.
                if(vmLoadingGet ? true : vmLoadingPricingOptionsGet) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read vm.loading.get() ? true : vm.loadingPricingOptions.get() ? View.VISIBLE : View.GONE
                vmLoadingViewGONEViewVISIBLE = ((vmLoadingGet ? true : vmLoadingPricingOptionsGet) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // Shows the error screen only when errorLoadingUnpaids is true; a null vm leaves it
            // GONE.
            this.errorScreen.getRoot().setVisibility(vmErrorLoadingUnpaidsViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Runs only under 0x40, so the message is set on the first pass and after each
            // invalidateAll, not on every change.
            this.errorScreen.setErrorMessage(getRoot().getResources().getString(R.string.reconciliation_unpaids_load_error));
        }
        if ((dirtyFlags & 0x72L) != 0) {
            // Bit 0x72 is also set when only loadingPricingOptions changed, so the overlay follows
            // either flag.
            this.mboundView11.getRoot().setVisibility(vmLoadingViewGONEViewVISIBLE);
        }
        // The included bindings run after this binding's own updates, each applying its own
        // pending changes.
        executeBindingsOn(mboundView11);
        executeBindingsOn(errorScreen);
        executeBindingsOn(appToolbar);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
