/*
 * Keeps one contract sale row in step with a ContractItemVM in both directions. Changes from the
 * view model arrive through onFieldChange or setViewModel, set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes a snapshot of those bits, re-reads only the affected values,
 * re-registers their observers and writes the values to the views. User edits flow back through
 * the InverseBindingListener fields, which copy text or checked state into the matching view-model
 * fields, and those writes come round again as field changes. mDirtyFlags is shared between the
 * change callbacks and executeBindings, so after construction each read or write of it holds the
 * instance lock.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ContractItemVM;
import com.galrelor.express.util.MBObservableField;

public class ViewSaleitemContractListItemBindingImpl extends ViewSaleitemContractListItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have ids but no bound expressions get fixed slots 12 to 17 in the array that
        // mapBindings fills. The constructor reads them back at those same indices, so the two
        // must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.separator, 12);
        sViewsWithIds.put(R.id.discount_percent_container, 13);
        sViewsWithIds.put(R.id.discount_amount_container, 14);
        sViewsWithIds.put(R.id.separator2, 15);
        sViewsWithIds.put(R.id.reenter_gift_card_float, 16);
        sViewsWithIds.put(R.id.gift_card_number_error, 17);
    }

    /**
     * These three views are bound here but have no public field in the base class; they come from
     * slots 0, 6 and 7 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    @NonNull
    private final android.widget.RelativeLayout payNowContainer;
    @NonNull
    private final android.widget.Switch payNowSwitch;
    /**
     * Runs when basePriceLabel's text changes and copies it into priceText; with no view model, or
     * a null field, the edit is dropped. The write fires onChangeViewModelPriceText and a rebind
     * that sets the same text back. The adapter's setText skips unchanged text, so the round trip
     * stops there.
     */
    private InverseBindingListener basePriceLabeltextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String basePriceLabelTextValue = TextViewBindingAdapter.getTextString(basePriceLabel);
            ContractItemVM viewModel = mViewModel;
            if (viewModel != null) {
                MBObservableField<String> viewModelPriceText = viewModel.priceText;
                if (viewModelPriceText != null) {
                    viewModelPriceText.set(basePriceLabelTextValue);
                }
            }
        }
    };
    /**
     * Copies discountAmountText's text into the view model's discountAmountText, dropping the edit
     * when the model or the field is null.
     */
    private InverseBindingListener discountAmountTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String discountAmountTextandroidTextValue = TextViewBindingAdapter.getTextString(discountAmountText);
            ContractItemVM viewModel = mViewModel;
            if (viewModel != null) {
                MBObservableField<String> viewModelDiscountAmountText = viewModel.discountAmountText;
                if (viewModelDiscountAmountText != null) {
                    viewModelDiscountAmountText.set(discountAmountTextandroidTextValue);
                }
            }
        }
    };
    /**
     * Copies discountPercentText's text into discountPercentText, with the same null handling as
     * the other text listeners.
     */
    private InverseBindingListener discountPercentTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String discountPercentTextandroidTextValue = TextViewBindingAdapter.getTextString(discountPercentText);
            ContractItemVM viewModel = mViewModel;
            if (viewModel != null) {
                MBObservableField<String> viewModelDiscountPercentText = viewModel.discountPercentText;
                if (viewModelDiscountPercentText != null) {
                    viewModelDiscountPercentText.set(discountPercentTextandroidTextValue);
                }
            }
        }
    };
    /**
     * Copies giftCardNumber's text into giftCardNumberText; a null model or field drops the edit.
     */
    private InverseBindingListener giftCardNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String giftCardNumberandroidTextValue = TextViewBindingAdapter.getTextString(giftCardNumber);
            ContractItemVM viewModel = mViewModel;
            if (viewModel != null) {
                MBObservableField<String> viewModelGiftCardNumberText = viewModel.giftCardNumberText;
                if (viewModelGiftCardNumberText != null) {
                    viewModelGiftCardNumberText.set(giftCardNumberandroidTextValue);
                }
            }
        }
    };
    /**
     * Copies the switch's checked state into the ObservableBoolean recurringPayNow; a null model
     * or field drops the change.
     */
    private InverseBindingListener payNowSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean payNowSwitchandroidCheckedValue = payNowSwitch.isChecked();
            ContractItemVM viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableBoolean viewModelRecurringPayNow = viewModel.recurringPayNow;
                if (viewModelRecurringPayNow != null) {
                    viewModelRecurringPayNow.set(payNowSwitchandroidCheckedValue);
                }
            }
        }
    };
    /**
     * Copies reenterGiftCardNumber's text into reEnterGiftCardNumberText, under the same null
     * rules.
     */
    private InverseBindingListener reenterGiftCardNumberandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            String reenterGiftCardNumberandroidTextValue = TextViewBindingAdapter.getTextString(reenterGiftCardNumber);
            ContractItemVM viewModel = mViewModel;
            if (viewModel != null) {
                MBObservableField<String> viewModelReEnterGiftCardNumberText = viewModel.reEnterGiftCardNumberText;
                if (viewModelReEnterGiftCardNumberText != null) {
                    viewModelReEnterGiftCardNumberText.set(reenterGiftCardNumberandroidTextValue);
                }
            }
        }
    };

    // Bits 0-6: observed view model fields, bit 7: view model, bit 8: full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root once and fills an 18-slot array with the views this binding needs;
     * the private constructor unpacks that array.
     */
    public ViewSaleitemContractListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 7 as the local field count, one slot for each observable the row watches (ids 0 to 6
     * in onFieldChange), and hands the base class the public views by their slot index.
     */
    private ViewSaleitemContractListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
                , (com.galrelor.express.ui.views.CurrencyEditText) bindings[2]
                , (com.google.android.material.textfield.TextInputLayout) bindings[14]
                , (com.galrelor.express.ui.views.CurrencyEditText) bindings[5]
                , (android.widget.LinearLayout) bindings[3]
                , (com.google.android.material.textfield.TextInputLayout) bindings[13]
                , (com.galrelor.express.ui.views.PercentEditText) bindings[4]
                , (com.google.android.material.textfield.TextInputLayout) bindings[9]
                , (com.google.android.material.textfield.TextInputEditText) bindings[10]
                , (android.widget.TextView) bindings[17]
                , (android.widget.TextView) bindings[1]
                , (com.google.android.material.textfield.TextInputLayout) bindings[16]
                , (com.google.android.material.textfield.TextInputEditText) bindings[11]
                , (android.view.View) bindings[12]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[8]
        );
        // Clears the tags mapBindings used to find each bound view, so the views carry no leftover
        // tag afterwards.
        this.basePriceLabel.setTag(null);
        this.discountAmountText.setTag(null);
        this.discountContainer.setTag(null);
        this.discountPercentText.setTag(null);
        this.giftCardFloat.setTag(null);
        this.giftCardNumber.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.payNowContainer = (android.widget.RelativeLayout) bindings[6];
        this.payNowContainer.setTag(null);
        this.payNowSwitch = (android.widget.Switch) bindings[7];
        this.payNowSwitch.setTag(null);
        this.nameLabel.setTag(null);
        this.reenterGiftCardNumber.setTag(null);
        this.separator3.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it from
        // there.
        setRootTag(root);
        // Starts with a full rebind, so the first executeBindings fills every view and attaches
        // the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100L;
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
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.ContractItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.ContractItemVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPrimaryText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelReEnterGiftCardNumberText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelDiscountPercentText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelRecurringPayNow((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelGiftCardNumberText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelDiscountAmountText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelPriceText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to fieldId 0, the whole-value change of an observable, and sets the
     * bit at its local field id; here that is bit 0 (0x1).
     */
    private boolean onChangeViewModelPrimaryText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 (0x2) for the re-entered gift card number.
     */
    private boolean onChangeViewModelReEnterGiftCardNumberText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelReEnterGiftCardNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountPercentText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelDiscountPercentText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 (0x8) for the pay-now switch state.
     */
    private boolean onChangeViewModelRecurringPayNow(androidx.databinding.ObservableBoolean ViewModelRecurringPayNow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelGiftCardNumberText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelGiftCardNumberText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDiscountAmountText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelDiscountAmountText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 (0x40) for the price text.
     */
    private boolean onChangeViewModelPriceText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelPriceText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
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
            mDirtyFlags = 0;
        }
        // When the view model or a field is null, texts stay null and flags stay false. The
        // visibility ints are always recomputed before use and become GONE when the model is null.
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsPayNowVisible = false;
        java.lang.String viewModelPriceTextGet = null;
        boolean modelIsDiscountVisible1 = false;
        java.lang.String viewModelDiscountAmountTextGet = null;
        java.lang.String viewModelPrimaryTextGet = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsGiftCard = false;
        java.lang.String viewModelDiscountPercentTextGet = null;
        com.galrelor.express.ui.viewmodels.ContractItemVM viewModel = mViewModel;
        int viewModelIsPayNowVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelReEnterGiftCardNumberTextGet = null;
        boolean recurringPayNowAndroidxDatabindingViewDataBindingSafeUnbox = false;
        androidx.databinding.ObservableBoolean modelRecurringPayNow = null;
        java.lang.String viewModelGiftCardNumberTextGet = null;
        boolean modelIsPriceEditable = false;
        boolean modelAllowedToDiscount = false;
        int androidxDatabindingViewDataBindingSafeUnboxModelIsGiftCardViewVISIBLEViewGONE = 0;
        boolean modelIsPayNowEnabled = false;
        int modelIsDiscountVisibleViewVISIBLEViewGONE = 0;

        // 0x1ff covers bits 0 to 8; with none of them set, nothing is read and every view write
        // below is skipped too.
        if ((dirtyFlags & 0x1ffL) != 0) {

            // Each group tests its own field bit plus bits 7 and 8. Example: after only priceText
            // changes, dirtyFlags is 0x40, so only the 0x1c0 group runs and only basePriceLabel's
            // text is rewritten.
            if ((dirtyFlags & 0x181L) != 0) {
                ObservableField<String> viewModelPrimaryText = null;
                if (viewModel != null) {
                    viewModelPrimaryText = viewModel.primaryText;
                }
                // updateRegistration moves the observer for local field 0 to the current model's
                // field, or removes it when that field is null, so a replaced view model stops
                // feeding this row.
                updateRegistration(0, viewModelPrimaryText);
                if (viewModelPrimaryText != null) {
                    viewModelPrimaryTextGet = viewModelPrimaryText.get();
                }
            }
            if ((dirtyFlags & 0x182L) != 0) {
                ObservableField<String> viewModelReEnterGiftCardNumberText = null;
                if (viewModel != null) {
                    viewModelReEnterGiftCardNumberText = viewModel.reEnterGiftCardNumberText;
                }
                updateRegistration(1, viewModelReEnterGiftCardNumberText);
                if (viewModelReEnterGiftCardNumberText != null) {
                    viewModelReEnterGiftCardNumberTextGet = viewModelReEnterGiftCardNumberText.get();
                }
            }
            // These are plain method calls, not observables, so they are evaluated again only when
            // bit 7 or 8 is set. A change in their answers shows only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0x180L) != 0) {
                if (viewModel != null) {
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsPayNowVisible = viewModel.isPayNowVisible();
                    androidxDatabindingViewDataBindingSafeUnboxViewModelIsGiftCard = viewModel.isGiftCard();
                    modelAllowedToDiscount = viewModel.allowedToDiscount();
                    modelIsPayNowEnabled = viewModel.isPayNowEnabled();
                    modelIsDiscountVisible1 = viewModel.isDiscountVisible();
                    modelIsPriceEditable = viewModel.isPriceEditable();
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsPayNowVisible) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsGiftCard) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x180L) != 0) {
                    if(modelIsDiscountVisible1) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                viewModelIsPayNowVisibleViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelIsPayNowVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                modelIsDiscountVisibleViewVISIBLEViewGONE = modelIsDiscountVisible1 ?  android.view.View.VISIBLE : android.view.View.GONE;
                androidxDatabindingViewDataBindingSafeUnboxModelIsGiftCardViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxViewModelIsGiftCard ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                ObservableField<String> viewModelDiscountPercentText = null;
                if (viewModel != null) {
                    viewModelDiscountPercentText = viewModel.discountPercentText;
                }
                updateRegistration(2, viewModelDiscountPercentText);
                if (viewModelDiscountPercentText != null) {
                    viewModelDiscountPercentTextGet = viewModelDiscountPercentText.get();
                }
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    modelRecurringPayNow = viewModel.recurringPayNow;
                }
                // recurringPayNow is an ObservableBoolean; a null field leaves the switch
                // unchecked.
                updateRegistration(3, modelRecurringPayNow);
                if (modelRecurringPayNow != null) {
                    recurringPayNowAndroidxDatabindingViewDataBindingSafeUnbox = modelRecurringPayNow.get();
                }
            }
            if ((dirtyFlags & 0x190L) != 0) {
                ObservableField<String> viewModelGiftCardNumberText = null;
                if (viewModel != null) {
                    viewModelGiftCardNumberText = viewModel.giftCardNumberText;
                }
                updateRegistration(4, viewModelGiftCardNumberText);
                if (viewModelGiftCardNumberText != null) {
                    viewModelGiftCardNumberTextGet = viewModelGiftCardNumberText.get();
                }
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                ObservableField<String> viewModelDiscountAmountText = null;
                if (viewModel != null) {
                    viewModelDiscountAmountText = viewModel.discountAmountText;
                }
                updateRegistration(5, viewModelDiscountAmountText);
                if (viewModelDiscountAmountText != null) {
                    viewModelDiscountAmountTextGet = viewModelDiscountAmountText.get();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                ObservableField<String> viewModelPriceText = null;
                if (viewModel != null) {
                    viewModelPriceText = viewModel.priceText;
                }
                updateRegistration(6, viewModelPriceText);
                if (viewModelPriceText != null) {
                    viewModelPriceTextGet = viewModelPriceText.get();
                }
            }
        }

        if ((dirtyFlags & 0x1c0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.basePriceLabel, viewModelPriceTextGet);
        }
        // One flag, allowedToDiscount, enables both discount inputs, and one visibility value
        // shows or hides both giftCardFloat and separator3.
        if ((dirtyFlags & 0x180L) != 0) {

            this.basePriceLabel.setEnabled(modelIsPriceEditable);

            this.discountAmountText.setEnabled(modelAllowedToDiscount);

            this.discountContainer.setVisibility(modelIsDiscountVisibleViewVISIBLEViewGONE);

            this.discountPercentText.setEnabled(modelAllowedToDiscount);

            this.giftCardFloat.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelIsGiftCardViewVISIBLEViewGONE);

            this.payNowContainer.setVisibility(viewModelIsPayNowVisibleViewVISIBLEViewGONE);

            this.payNowSwitch.setEnabled(modelIsPayNowEnabled);

            this.separator3.setVisibility(androidxDatabindingViewDataBindingSafeUnboxModelIsGiftCardViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind, because they read mViewModel when they
        // fire and need no refresh when the model changes.
        if ((dirtyFlags & 0x100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.basePriceLabel, null, null, null, basePriceLabeltextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.discountAmountText, null, null, null, discountAmountTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.discountPercentText, null, null, null, discountPercentTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.giftCardNumber, null, null, null, giftCardNumberandroidTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(this.payNowSwitch, null, payNowSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.reenterGiftCardNumber, null, null, null, reenterGiftCardNumberandroidTextAttrChanged);
        }
        // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so a
        // value that came from the user's own typing is not written back over itself.
        if ((dirtyFlags & 0x1a0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountAmountText, viewModelDiscountAmountTextGet);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.discountPercentText, viewModelDiscountPercentTextGet);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.giftCardNumber, viewModelGiftCardNumberTextGet);
        }
        if ((dirtyFlags & 0x188L) != 0) {
            // The adapter's setChecked changes the switch only when its state differs, which
            // avoids a second checked-change callback.
            CompoundButtonBindingAdapter.setChecked(this.payNowSwitch, recurringPayNowAndroidxDatabindingViewDataBindingSafeUnbox);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            // nameLabel is one-way: primaryText has no inverse listener, so the view never writes
            // to it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, viewModelPrimaryTextGet);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.reenterGiftCardNumber, viewModelReEnterGiftCardNumberTextGet);
        }
    }
}
