/*
 * Binds one refundable sale line item to its views: the item name (with a quantity when that is
 * not one), the price, a size/color or partial variant description, and a checkbox whose
 * visibility and checked state follow the view model. Setting the view model, invalidating, or a
 * change in any of three watched booleans sets bits in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits and updates only the views they cover. A
 * checkbox tap flows back in two ways: an inverse listener writes the checked state into
 * saleItemChecked, and a change callback calls setChecked on the view model.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Implements the callback Listener interface so that the checkbox change callback created with
 * source id 1 lands in _internalCallbackOnCheckedChanged.
 */
public class ViewRefundableSaleItemBindingImpl extends ViewRefundableSaleItemBinding implements com.galrelor.express.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because the layout has no included layouts for the view mapping to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the return_item_details view id to slot 5 of the bindings array, so that view is
        // collected even though no expression writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.return_item_details, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback6;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener mboundView1androidCheckedAttrChanged;
    // dirty flag
    private long mDirtyFlags;

    /**
     * Collects six views from the inflated hierarchy into one array. The private constructor reads
     * it by index: 0 is the root layout, 1 the checkbox, 5 the details layout, and 2 to 4 the text
     * views.
     */
    public ViewRefundableSaleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewRefundableSaleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is how many observables this binding can watch, matching slots 0 to 2 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Inverse half of the two-way checkbox binding: reads isChecked and stores it into
        // viewModel.saleItemChecked, doing nothing when the view model or that observable is null.
        this.mboundView1androidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
            @Override
            public void onChange() {
                // Inverse of viewModel.saleItemChecked.get()
                //         is viewModel.saleItemChecked.set((java.lang.Boolean) callbackArg_0)
                boolean callbackArg_0 = refundItemCheckbox.isChecked();
                // viewModel
                com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel viewModel = mViewModel;
                // viewModel.saleItemChecked != null
                boolean viewModelSaleItemCheckedJavaLangObjectNull = false;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.saleItemChecked
                androidx.databinding.ObservableBoolean viewModelSaleItemChecked = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelSaleItemChecked = viewModel.getSaleItemChecked();

                    viewModelSaleItemCheckedJavaLangObjectNull = (viewModelSaleItemChecked) != (null);
                    if (viewModelSaleItemCheckedJavaLangObjectNull) {




                        // Setting the observable notifies slot 1, which marks bit 0x2 and rebinds.
                        // The checkbox already holds this value, so the following setChecked
                        // changes nothing and the write does not bounce back.
                        viewModelSaleItemChecked.set((callbackArg_0));
                    }
                }
            }
        };
        // Every bit set as a placeholder. invalidateAll below replaces it with 0x10 before any
        // bind can run.
        this.mDirtyFlags = -1L;
        // Tags are cleared because the view mapping used them to find these views; setRootTag then
        // links the root view back to this binding.
        this.refundItemCheckbox.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.saleItemDescription.setTag(null);
        this.saleItemName.setTag(null);
        this.saleItemPrice.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.galrelor.express.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    /**
     * Sets only bit 0x10. Every mask tested in executeBindings includes that bit, so a full
     * invalidate recomputes every view and also reattaches the checkbox listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True from any change until the next executeBindings clears the bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 57, which goes to setViewModel; any other id returns false and is
     * ignored. A value of another type fails the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x8 so that every view backed by the view model is recomputed, then notifies id 57
     * and schedules a rebind. Null is accepted: the next bind hides the checkbox and the
     * description and unchecks the box.
     */
    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 showCheckBox, 1 saleItemChecked, 2
     * fullProductVariant. Returning true tells the base class that a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelShowCheckBox((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelSaleItemChecked((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelFullProductVariant((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, the whole-value change an ObservableBoolean reports, marks bit 0x1; other
     * ids return false and mark nothing.
     */
    private boolean onChangeViewModelShowCheckBox(androidx.databinding.ObservableBoolean ViewModelShowCheckBox, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above, marking bit 0x2 for the checked state.
     */
    private boolean onChangeViewModelSaleItemChecked(androidx.databinding.ObservableBoolean ViewModelSaleItemChecked, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule again, marking bit 0x4 for the variant flag.
     */
    private boolean onChangeViewModelFullProductVariant(androidx.databinding.ObservableBoolean ViewModelFullProductVariant, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Input bits: 0x1 showCheckBox, 0x2 saleItemChecked, 0x4 fullProductVariant, 0x8 view model
     * replaced, 0x10 full invalidate. While it computes, the method adds branch bits to its local
     * copy: 0x80 or 0x100 for a quantity other than one or equal to one, and 0x800 or 0x1000 for
     * the partial or full variant. 0x20/0x40 and 0x200/0x400 record the checkbox and description
     * branches.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under one lock means a change that lands during this pass sets
        // fresh bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableBoolean viewModelShowCheckBox = null;
        int viewModelSaleItemPricePRODUCT_DESCRIPTIONViewVISIBLEViewGONE = 0;
        java.lang.String viewModelPartialProductVariant = null;
        java.lang.String saleItemNameResourcesGetString = null;
        androidx.databinding.ObservableBoolean viewModelSaleItemChecked1 = null;
        androidx.databinding.ObservableBoolean viewModelFullProductVariant = null;
        com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel viewModel = mViewModel;
        boolean viewModelShowCheckBoxGet = false;
        int viewModelShowCheckBoxGetViewVISIBLEViewGONE = 0;
        java.lang.CharSequence viewModelSaleItemPrice = null;
        java.lang.String saleItemNameViewModelSaleItemName = null;
        boolean viewModelFullProductVariantGet = false;
        com.galrelor.android.api.sales.model.pos.refunds.OrderItemForReturn viewModelSaleItem = null;
        boolean viewModelSaleItemCheckedGet = false;
        boolean viewModelProductWithDescription = false;
        java.lang.String viewModelSaleItemName = null;
        java.lang.String viewModelSaleItemSizeName = null;
        java.lang.String viewModelSaleItemColorName = null;
        java.lang.String saleItemDescriptionResourcesGetString = null;
        int viewModelSaleItemQuantity = 0;
        boolean saleItemIsSingleQuantity = false;
        java.lang.String saleItemDescriptionViewModelPartialProductVariant = null;

        if ((dirtyFlags & 0x1fL) != 0) {


            // Price, description visibility and name depend only on the view model reference, so
            // they are recomputed only for bit 0x8 or 0x10.
            if ((dirtyFlags & 0x18L) != 0) {

                if (viewModel != null) {
                    // read viewModel.saleItemPrice
                    viewModelSaleItemPrice = viewModel.getSaleItemPrice();
                    // read viewModel.productWithDescription
                    viewModelProductWithDescription = viewModel.isProductWithDescription();
                    // read viewModel.saleItem
                    viewModelSaleItem = viewModel.getSaleItem();
                }
                if ((dirtyFlags & 0x18L) != 0) {
                    if(viewModelProductWithDescription) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read viewModel.productWithDescription ? View.VISIBLE : View.GONE
                viewModelSaleItemPricePRODUCT_DESCRIPTIONViewVISIBLEViewGONE = ((viewModelProductWithDescription) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // With a null sale item the quantity stays 0, which takes the branch for a
                // quantity other than one.
                if (viewModelSaleItem != null) {
                    // read viewModel.saleItem.quantity
                    viewModelSaleItemQuantity = viewModelSaleItem.getQuantity();
                }


                // read viewModel.saleItem.quantity == 1
                saleItemIsSingleQuantity = (viewModelSaleItemQuantity) == (1);
                // Example: quantity 3 sets 0x80, so the name later becomes quantity_per_sale_item
                // formatted with 3 and the item name. Quantity 1 sets 0x100, and the plain name is
                // shown.
                if ((dirtyFlags & 0x18L) != 0) {
                    if(saleItemIsSingleQuantity) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                if (viewModel != null) {
                    // read viewModel.showCheckBox
                    viewModelShowCheckBox = viewModel.getShowCheckBox();
                }
                // Moves watch slot 0 onto the current showCheckBox observable, or drops it when
                // that is null, so later changes reach onFieldChange as slot 0.
                updateRegistration(0, viewModelShowCheckBox);

                if (viewModelShowCheckBox != null) {
                    // read viewModel.showCheckBox.get()
                    viewModelShowCheckBoxGet = viewModelShowCheckBox.get();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelShowCheckBoxGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                // read viewModel.showCheckBox.get() ? View.VISIBLE : View.GONE
                viewModelShowCheckBoxGetViewVISIBLEViewGONE = ((viewModelShowCheckBoxGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Reads the checked state for the model-to-view direction only; the view-to-model
            // direction is handled by the inverse listener.
            if ((dirtyFlags & 0x1aL) != 0) {

                if (viewModel != null) {
                    // read viewModel.saleItemChecked
                    viewModelSaleItemChecked1 = viewModel.getSaleItemChecked();
                }
                updateRegistration(1, viewModelSaleItemChecked1);

                if (viewModelSaleItemChecked1 != null) {
                    // read viewModel.saleItemChecked.get()
                    viewModelSaleItemCheckedGet = viewModelSaleItemChecked1.get();
                }
            }
            // Registering slot 2 here means a later flip of fullProductVariant arrives with bit
            // 0x4 alone, which reruns only the description path.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.fullProductVariant
                    viewModelFullProductVariant = viewModel.getFullProductVariant();
                }
                updateRegistration(2, viewModelFullProductVariant);

                if (viewModelFullProductVariant != null) {
                    // read viewModel.fullProductVariant.get()
                    viewModelFullProductVariantGet = viewModelFullProductVariant.get();
                }
                if((dirtyFlags & 0x1cL) != 0) {
                    if(viewModelFullProductVariantGet) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
            }
        }
        // The partial variant text is fetched only when fullProductVariant is false.
        if ((dirtyFlags & 0x800L) != 0) {


            if (viewModel != null) {
                // read viewModel.getPartialProductVariant()
                viewModelPartialProductVariant = viewModel.getPartialProductVariant();
            }
        }

        // Reads the sale item again because this block can run on a change carrying only 0x4, when
        // the 0x18 block that also reads it was skipped.
        if ((dirtyFlags & 0x1180L) != 0) {

            if (viewModel != null) {
                // read viewModel.saleItem
                viewModelSaleItem = viewModel.getSaleItem();
            }

            // Full variant: the description is size_color_sale_item formatted with the size name
            // and then the color name, both null when the sale item is null.
            if ((dirtyFlags & 0x1000L) != 0) {

                if (viewModelSaleItem != null) {
                    // read viewModel.saleItem.colorName
                    viewModelSaleItemColorName = viewModelSaleItem.getColorName();
                    // read viewModel.saleItem.sizeName
                    viewModelSaleItemSizeName = viewModelSaleItem.getSizeName();
                }

                // read @string/size_color_sale_item
                saleItemDescriptionResourcesGetString = saleItemDescription.getResources().getString(R.string.size_color_sale_item, viewModelSaleItemSizeName, viewModelSaleItemColorName);
            }
            // The name is needed in both quantity branches; the formatted string is built only
            // when the quantity is not one.
            if ((dirtyFlags & 0x180L) != 0) {

                if (viewModelSaleItem != null) {
                    // read viewModel.saleItem.name
                    viewModelSaleItemName = viewModelSaleItem.getName();
                }

                if ((dirtyFlags & 0x80L) != 0) {
                    // read @string/quantity_per_sale_item
                    saleItemNameResourcesGetString = saleItemName.getResources().getString(R.string.quantity_per_sale_item, java.lang.Integer.valueOf(viewModelSaleItemQuantity), viewModelSaleItemName);
                }
            }
        }

        // Uses the same 0x18 mask as the quantity test, so saleItemIsSingleQuantity and both name
        // inputs come from this pass.
        if ((dirtyFlags & 0x18L) != 0) {
            // read viewModel.saleItem.quantity == 1 ? viewModel.saleItem.name : @string/quantity_per_sale_item
            saleItemNameViewModelSaleItemName = ((saleItemIsSingleQuantity) ? (viewModelSaleItemName) : (saleItemNameResourcesGetString));
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // read viewModel.fullProductVariant.get() ? @string/size_color_sale_item : viewModel.getPartialProductVariant()
            saleItemDescriptionViewModelPartialProductVariant = ((viewModelFullProductVariantGet) ? (saleItemDescriptionResourcesGetString) : (viewModelPartialProductVariant));
        }
        // batch finished
        if ((dirtyFlags & 0x1aL) != 0) {

            // setChecked touches the checkbox only when its state differs, which keeps the inverse
            // listener from looping.
            CompoundButtonBindingAdapter.setChecked(this.refundItemCheckbox, viewModelSaleItemCheckedGet);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.refundItemCheckbox.setVisibility(viewModelShowCheckBoxGetViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listeners read mViewModel when they fire, so replacing the view model does not
            // require reattaching them.
            CompoundButtonBindingAdapter.setListeners(this.refundItemCheckbox, mCallback6, mboundView1androidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleItemDescription, saleItemDescriptionViewModelPartialProductVariant);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // All three views depend only on the view model reference, hence the shared 0x18 mask.
            this.saleItemDescription.setVisibility(viewModelSaleItemPricePRODUCT_DESCRIPTIONViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleItemName, saleItemNameViewModelSaleItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.saleItemPrice, viewModelSaleItemPrice);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // viewModel
        com.galrelor.express.feature.sales.refunds.viewmodels.RefundableSaleListItemViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // sourceId is not checked because this binding creates a single callback. The new state
        // goes to viewModel.setChecked and is dropped when no view model is set.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.setChecked(callbackArg_1);
        }
    }

}
