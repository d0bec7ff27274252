/*
 * Maps the reconciliation row's seven views, including two included pricing-option bindings, and
 * keeps the included bindings in step with a ReconciliationItemViewModel. Setting vm, or a
 * property change that the view model reports through onFieldChange, sets dirty bits.
 * executeBindings takes those bits, computes only the affected groups, pushes the results into
 * pricingOption and selectPricingOption through their setters, and then runs both children's
 * pending bindings. invalidateAll, hasPendingBindings and setLifecycleOwner also forward to both
 * children, so the three bindings update as one.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

public class ReconciliationItemBindingImpl extends ReconciliationItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots: index 0 is the root, 1 the header, 2 and 3 the included layouts placed
        // under root index 0, and 4 to 6 the views found by id through sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"pricing_option_item", "pricing_option_item_select"},
            new int[] {2, 3},
            new int[] {com.galrelor.express.R.layout.pricing_option_item,
                com.galrelor.express.R.layout.pricing_option_item_select});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrelor.express.R.id.unpaid_schedule_items_header_icon, 4);
        sViewsWithIds.put(com.galrelor.express.R.id.unpaid_schedule_items_header_text, 5);
        sViewsWithIds.put(com.galrelor.express.R.id.unpaid_schedule_items_list, 6);
    }
    @NonNull
    private final com.galrelor.android.views.layout.MBLinearLayoutCompat mboundView0;

    public ReconciliationItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ReconciliationItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observed slots: 0 is pricingOption, 1 is the view model and 2 is
        // selectPricingOption, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.galrelor.express.databinding.PricingOptionItemBinding) bindings[2]
            , (com.galrelor.express.databinding.PricingOptionItemSelectBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.galrelor.android.views.layout.MBLinearLayoutCompat) bindings[6]
            );
        this.mboundView0 = (com.galrelor.android.views.layout.MBLinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this one.
        setContainedBinding(this.pricingOption);
        setContainedBinding(this.selectPricingOption);
        this.unpaidScheduleItemsHeader.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-invalidate bit, and every mask in executeBindings (0x3a, 0x2a,
                // 0x22, 0x32) contains it. The children are invalidated too, so all three refresh
                // completely.
                mDirtyFlags = 0x20L;
        }
        pricingOption.invalidateAll();
        selectPricingOption.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work in either child counts as well, so this returns false only when all three
        // bindings are up to date.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (pricingOption.hasPendingBindings()) {
            return true;
        }
        if (selectPricingOption.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 59 matches the id that setVm passes to notifyPropertyChanged; other ids return false.
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVm(@Nullable com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel Vm) {
        // Points observed slot 1 at the new view model so its property changes reach onFieldChange
        // case 1. A null vm is accepted, and every value derived from it then stays at its
        // default.
        updateRegistration(1, Vm);
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x2 means the whole view model changed, and it is in every vm-reading mask.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        pricingOption.setLifecycleOwner(lifecycleOwner);
        selectPricingOption.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index from the constructor's count of 3; an unknown slot
        // returns false, so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangePricingOption((com.galrelor.express.databinding.PricingOptionItemBinding) object, fieldId);
            case 1 :
                return onChangeVm((com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel) object, fieldId);
            case 2 :
                return onChangeSelectPricingOption((com.galrelor.express.databinding.PricingOptionItemSelectBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 from the included row sets bit 0x1.
     */
    private boolean onChangePricingOption(com.galrelor.express.databinding.PricingOptionItemBinding PricingOption, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Field id 0 marks the whole view model with 0x2. Id 56 sets 0x8, which only the
     * unpaids-selected masks include (0x2a, 0x3a). Id 49 sets 0x10, which only the selected-option
     * mask (0x32) includes.
     */
    private boolean onChangeVm(com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel Vm, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 56: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 49: {
                synchronized(this) {
                        mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSelectPricingOption(com.galrelor.express.databinding.PricingOptionItemSelectBinding SelectPricingOption, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once per pass; with a null vm every local below keeps its default
        // of false or null.
        com.galrelor.express.ui.viewmodels.ReconciliationItemViewModel vm = mVm;
        com.galrelor.express.ui.viewmodels.PricingOptionViewModel selectedPricingOption = null;
        boolean vmUnpaidsSelected = false;
        boolean vmUnpaidsNotSelected = false;
        boolean selectedPricingOptionNull = false;
        boolean selectedPricingOptionNotNull = false;
        boolean selectedPricingOptionIsAspo = false;
        boolean selectedPricingOptionNotAspo = false;
        boolean vmIsPayable = false;
        java.util.List<com.galrelor.express.ui.viewmodels.UnpaidScheduleItemViewModel> vmUnpaidItems = null;
        boolean vmUnpaidItemsSize1 = false;
        int unpaidScheduleItemsHeaderVisibility = 0;

        // 0x3a is 0x2, 0x8, 0x10 and 0x20 together, so the view model is read only when at least
        // one group needs it.
        if ((dirtyFlags & 0x3aL) != 0) {


            // With a null vm, vmUnpaidsSelected stays false, so vmUnpaidsNotSelected is true and
            // both rows get disabled.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (vm != null) {
                    // read vm.isUnpaidsSelected()
                    vmUnpaidsSelected = vm.isUnpaidsSelected();
                }

                // read !vm.isUnpaidsSelected()
                vmUnpaidsNotSelected = !vmUnpaidsSelected;
            }
            // Only a whole-vm change or a full invalidation reaches this group. For example, two
            // unpaid items give a VISIBLE header, while one item, an empty list or a null list
            // give GONE.
            if ((dirtyFlags & 0x22L) != 0) {
                if (vm != null) {
                    // read vm.payable
                    vmIsPayable = vm.isPayable();
                    // read vm.unpaidItems
                    vmUnpaidItems = vm.getUnpaidItems();
                }

                // read vm.unpaidItems != null && vm.unpaidItems.size() > 1
                vmUnpaidItemsSize1 = vmUnpaidItems != null && vmUnpaidItems.size() > 1;
                if ((dirtyFlags & 0x22L) != 0) {
                    if (vmUnpaidItemsSize1) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read vm.unpaidItems.size() > 1 ? View.VISIBLE : View.GONE
                unpaidScheduleItemsHeaderVisibility = ((vmUnpaidItemsSize1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A null selected option gives pricingOption gone, the select row shown and, because
            // isAspo stays false, hasAction true. A non-null aspo option shows pricingOption
            // without an action and hides the select row. The two isGone values are complements,
            // so exactly one row is visible.
            if ((dirtyFlags & 0x32L) != 0) {
                if (vm != null) {
                    // read vm.selectedPricingOption
                    selectedPricingOption = vm.getSelectedPricingOption();
                }

                // read vm.selectedPricingOption != null
                selectedPricingOptionNotNull = (selectedPricingOption) != (null);
                // read vm.selectedPricingOption == null
                selectedPricingOptionNull = (selectedPricingOption) == (null);
                if (selectedPricingOption != null) {
                    // read vm.selectedPricingOption.isAspo()
                    selectedPricingOptionIsAspo = selectedPricingOption.isAspo();
                }

                // read !(vm.selectedPricingOption.isAspo())
                selectedPricingOptionNotAspo = !selectedPricingOptionIsAspo;
            }
        }

        // Both rows receive the same disabled value, so they are enabled or disabled together.
        if ((dirtyFlags & 0x2aL) != 0) {

            this.pricingOption.setDisabled(vmUnpaidsNotSelected);
            this.selectPricingOption.setDisabled(vmUnpaidsNotSelected);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            this.pricingOption.setHasAction(selectedPricingOptionNotAspo);
            this.pricingOption.setIsGone(selectedPricingOptionNull);
            // The selected option, which may be null, becomes the included row's own view model.
            this.pricingOption.setVm(selectedPricingOption);
            this.selectPricingOption.setIsGone(selectedPricingOptionNotNull);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // The payable flag becomes the select row's hasPricingOptions, which sets its
            // clickability, text and icon.
            this.selectPricingOption.setHasPricingOptions(vmIsPayable);
            this.unpaidScheduleItemsHeader.setVisibility(unpaidScheduleItemsHeaderVisibility);
        }
        // Children run after the parent has pushed their new variables, so they render those
        // values in the same pass instead of waiting for a later frame.
        executeBindingsOn(pricingOption);
        executeBindingsOn(selectPricingOption);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x20.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
