/*
 * Keeps an edit-cart-item screen's views and an EditCartItemViewModel in step in both directions.
 * Setting the view model, or a change in any of the nine observable fields it exposes, sets a bit
 * in mDirtyFlags and asks for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views that depend on them. Eight inverse listeners carry user edits back into
 * the model's fields or setters: seven text watchers and one spinner selection listener, all
 * installed only on a full refresh. An included overlay binding shares the lifecycle owner, the
 * pending-binding check and each rebind pass.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

/**
 * Binds views taken from a 43-slot bindings array to one EditCartItemViewModel; each low bit of
 * mDirtyFlags stands for one source that changed since the last pass.
 */
public class EditCartItemFragmentGenericBindingImpl extends EditCartItemFragmentGenericBinding  {

    /**
     * Describes layouts included into this one: a single view_overlay include whose binding is
     * stored in slot 33 of the bindings array.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots for views found by id rather than by tag; here these are
     * slots 34 to 42.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to the same 43 slots that mapBindings fills in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // Slot 0 is the root layout; the included view_overlay binding lands in slot 33, which the
        // private constructor passes to the superclass as loadingLayout.
        sIncludes.setIncludes(0, 
            new String[] {"view_overlay"},
            new int[] {33},
            new int[] {com.galrelor.express.R.layout.view_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        // The constructor casts slot 34 to a ScrollView, 35 to 38 to LinearLayouts, 39 and 40 to
        // TextInputLayouts, 41 to a FlatButtonView and 42 to a RetailBottomButton, so these ids
        // must name views of those types.
        sViewsWithIds.put(com.galrelor.express.R.id.info_section, 34);
        sViewsWithIds.put(com.galrelor.express.R.id.cart_item_name_main_layout, 35);
        sViewsWithIds.put(com.galrelor.express.R.id.cart_item_color_size_layout, 36);
        sViewsWithIds.put(com.galrelor.express.R.id.cart_item_quantity_sessions_layout, 37);
        sViewsWithIds.put(com.galrelor.express.R.id.discount_sub_layout, 38);
        sViewsWithIds.put(com.galrelor.express.R.id.discount_percent_container, 39);
        sViewsWithIds.put(com.galrelor.express.R.id.discount_amount_container, 40);
        sViewsWithIds.put(com.galrelor.express.R.id.remove_button, 41);
        sViewsWithIds.put(com.galrelor.express.R.id.updateButton, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Row whose visibility follows showDuration(): VISIBLE when it returns true, GONE otherwise.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView18;
    /**
     * Plain view whose background tint switches between the default and disabled secondary text
     * colours according to allowDurationTypeEditing().
     */
    @NonNull
    private final android.view.View mboundView22;
    /**
     * Text view enabled and disabled together with the activation layout and its edit text.
     */
    @NonNull
    private final android.widget.TextView mboundView24;
    /**
     * Plain view tinted like mboundView22, but driven by allowActivationEditing().
     */
    @NonNull
    private final android.view.View mboundView26;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener cartItemActiveOnEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs after the activation text changes and copies it into viewModel.activation. A null
        // model or null field drops the edit without error. Setting the field notifies slot 2,
        // which marks 0x4 and writes the same text back on the next pass; the setText adapter
        // skips text that already matches, so the round trip stops there.
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemActiveOnEditText);
            // The field is read once into a local, so a concurrent setViewModel cannot swap the
            // model between the null check and the write.
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelActivation = viewModel.activation;
                if (viewModelActivation != null) {
                    viewModelActivation.set(text);
                }
            }
        }
    };
    /**
     * Same path as the activation listener, but into viewModel.credit, which is observed in slot 7
     * and marks 0x80.
     */
    private androidx.databinding.InverseBindingListener cartItemCreditEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemCreditEditText);
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelCredit = viewModel.credit;
                if (viewModelCredit != null) {
                    viewModelCredit.set(text);
                }
            }
        }
    };
    /**
     * Writes the duration text into viewModel.durationValue, which is observed in slot 0 and marks
     * 0x1.
     */
    private androidx.databinding.InverseBindingListener cartItemDurationEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemDurationEditText);
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelDurationValue = viewModel.durationValue;
                if (viewModelDurationValue != null) {
                    viewModelDurationValue.set(text);
                }
            }
        }
    };
    /**
     * Spinner counterpart: passes the selected index to setDurationTypePosition instead of setting
     * an observable field.
     */
    private androidx.databinding.InverseBindingListener cartItemDurationTypeSpinnerandroidSelectedItemPositionAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // getSelectedItemPosition returns AdapterView.INVALID_POSITION (-1) when nothing is
            // selected, and that value is passed on unchanged.
            int selectedItemPosition = cartItemDurationTypeSpinner.getSelectedItemPosition();
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setDurationTypePosition(selectedItemPosition);
            }
        }
    };
    /**
     * Notes go through setNotes rather than an observable field, so this path marks no dirty bit.
     * The notes text is read back from getNotes() only on passes where 0xc00 is set.
     */
    private androidx.databinding.InverseBindingListener cartItemNotesEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemNotesEditText);
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setNotes(text);
            }
        }
    };
    /**
     * Writes the price text into viewModel.price, which is observed in slot 6 and marks 0x40.
     */
    private androidx.databinding.InverseBindingListener cartItemPriceEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemPriceEditText);
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelPrice = viewModel.price;
                if (viewModelPrice != null) {
                    viewModelPrice.set(text);
                }
            }
        }
    };
    /**
     * Writes the quantity text into viewModel.quantity, which is observed in slot 9 and marks
     * 0x200.
     */
    private androidx.databinding.InverseBindingListener cartItemQuantityEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemQuantityEditText);
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                androidx.databinding.ObservableField viewModelQuantity = viewModel.quantity;
                if (viewModelQuantity != null) {
                    viewModelQuantity.set(text);
                }
            }
        }
    };
    /**
     * Sessions go through setSessionCount. The view is refilled from getSessionCount() only on
     * passes where 0xc00 is set.
     */
    private androidx.databinding.InverseBindingListener cartItemSessionsEditTextandroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(cartItemSessionsEditText);
            com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
            if (viewModel != null) {
                viewModel.setSessionCount(text);
            }
        }
    };

    /**
     * Public entry point. mapBindings walks the root view and collects the 43 slot views and the
     * included overlay binding into an array, guided by sIncludes and sViewsWithIds. The private
     * constructor then unpacks that array.
     */
    public EditCartItemFragmentGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the slot array into typed fields. Each slot number here must match the slots used by
     * mapBindings and the static tables above.
     */
    private EditCartItemFragmentGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 11 is the number of observed local slots, matching cases 0 to 10 in onFieldChange. Each
        // cast throws ClassCastException if the view in that slot is not of the listed type.
        super(bindingComponent, root, 11
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[36]
            , (com.galrelor.express.ui.views.CurrencyEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[20]
            , (com.google.android.material.textfield.TextInputLayout) bindings[19]
            , (android.widget.Spinner) bindings[21]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[35]
            , (com.google.android.material.textfield.TextInputEditText) bindings[32]
            , (com.google.android.material.textfield.TextInputLayout) bindings[31]
            , (com.galrelor.express.ui.views.CurrencyEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (com.google.android.material.textfield.TextInputLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[37]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (com.google.android.material.textfield.TextInputLayout) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (com.google.android.material.textfield.TextInputLayout) bindings[40]
            , (com.galrelor.express.ui.views.CurrencyEditText) bindings[28]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.galrelor.express.ui.views.PercentEditText) bindings[27]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.ScrollView) bindings[34]
            , (com.galrelor.express.databinding.ViewOverlayBinding) bindings[33]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[41]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (com.galrelor.express.ui.views.RetailBottomButton) bindings[42]
            );
        // Clears the tag that mapBindings used to locate each bound view.
        this.cartItemActiveLayout.setTag(null);
        this.cartItemActiveOnEditText.setTag(null);
        this.cartItemCardNumberEditText.setTag(null);
        this.cartItemCardNumberLayout.setTag(null);
        this.cartItemColorEditText.setTag(null);
        this.cartItemColorLayout.setTag(null);
        this.cartItemCreditEditText.setTag(null);
        this.cartItemCreditLayout.setTag(null);
        this.cartItemDurationEditText.setTag(null);
        this.cartItemDurationLayout.setTag(null);
        this.cartItemDurationTypeSpinner.setTag(null);
        this.cartItemNameEditText.setTag(null);
        this.cartItemNameLayout.setTag(null);
        this.cartItemNotesEditText.setTag(null);
        this.cartItemNotesLayout.setTag(null);
        this.cartItemPriceEditText.setTag(null);
        this.cartItemPriceLayout.setTag(null);
        this.cartItemQuantityEditText.setTag(null);
        this.cartItemQuantityLayout.setTag(null);
        this.cartItemSessionsEditText.setTag(null);
        this.cartItemSessionsLayout.setTag(null);
        this.cartItemSizeEditText.setTag(null);
        this.cartItemSizeLayout.setTag(null);
        this.commisionContainer.setTag(null);
        this.commissionStaffChooserButton.setTag(null);
        this.discountAmountText.setTag(null);
        this.discountPercentText.setTag(null);
        // Registers the overlay binding as a child of this one, so it takes part in this binding's
        // rebinds and pending checks.
        setContainedBinding(this.loadingLayout);
        // Views with no public field are kept privately because executeBindings still sets their
        // visibility, enabled state or tint.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView18 = (android.widget.LinearLayout) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.widget.TextView) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView26 = (android.view.View) bindings[26];
        this.mboundView26.setTag(null);
        this.scheduleItemsList.setTag(null);
        // Attaches this binding to the root view, so it can be looked up from the view later.
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with just 0x800 and schedules the
        // first pass. That pass installs the inverse listeners and reads every view-model value.
        invalidateAll();
    }

    /**
     * Forces a full refresh. Every mask tested in executeBindings includes 0x800, so one pass
     * re-reads all model values. A pass with 0x800 set is also the only one that reattaches the
     * text watchers and the spinner listener.
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which the change handlers, setViewModel and executeBindings
        // all read or write under the same monitor.
        synchronized(this) {
                // This is an assignment, not an OR: pending field bits are dropped, because 0x800
                // already covers every one of them.
                mDirtyFlags = 0x800L;
        }
        // Forwards the refresh to the overlay, so its views are rebuilt in the same cycle.
        loadingLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Reports work pending while any of this binding's bits are set or the overlay still has
     * pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The overlay is checked outside this binding's lock, because it keeps its own flags.
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Accepts only variable id 57, taking it as the view model. Any other id returns false and
     * changes nothing. A value of the wrong type makes the cast throw ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.EditCartItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Swaps the observed model. updateRegistration moves the slot-10 listener from the old model
     * to the new one, or removes it when the model is null. The model is then stored, bit 0x400 is
     * set, observers of id 57 are told, and a rebind is requested. With a null model, the next
     * pass hides every row governed by a show or is getter, disables the editable layouts and
     * clears the bound texts.
     */
    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EditCartItemViewModel ViewModel) {
        updateRegistration(10, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x400 is part of 0xc00, so it reaches every block in executeBindings.
            mDirtyFlags |= 0x400L;
        }
        // The binding is itself observable, so its own observers learn that the model changed.
        notifyPropertyChanged(57);
        // Schedules a pass instead of binding right away, so several setter calls in a row share
        // one pass.
        super.requestRebind();
    }

    /**
     * Also hands the owner to the included overlay, so it observes under the same lifecycle as
     * this binding.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Routes a change notification from observed slot localFieldId to its handler. Each handler
     * sets one bit, slot n giving 1 << n: slot 6 gives 0x40 and slot 10 gives 0x400. A true result
     * makes the base class request a rebind; an unknown slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDurationValue((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewOverlayBinding) object, fieldId);
            case 2 :
                return onChangeViewModelActivation((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelCardNumber((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 4 :
                return onChangeViewModelDiscountPercentEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelCommissionRecipientString((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeViewModelPrice((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 7 :
                return onChangeViewModelCredit((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 8 :
                return onChangeViewModelDiscountAmountEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelQuantity((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 10 :
                return onChangeViewModel((com.galrelor.express.ui.viewmodels.EditCartItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to fieldId 0, the whole-value notification that ObservableField.set sends. Any
     * other id returns false and schedules nothing. Marks 0x1, which the 0xc01 blocks use to
     * re-read the duration text.
     */
    private boolean onChangeViewModelDurationValue(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelDurationValue, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x2 for the overlay. No model mask tests this bit, since 0xffd leaves it out, so a
     * pass caused only by the overlay reaches just executeBindingsOn(loadingLayout).
     */
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewOverlayBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x4, so mask 0xc04 refreshes cartItemActiveOnEditText.
     */
    private boolean onChangeViewModelActivation(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelActivation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x8, so mask 0xc08 refreshes the card number text. Card number has no inverse
     * listener, so binding runs only from model to view.
     */
    private boolean onChangeViewModelCardNumber(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelCardNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x10, so mask 0xc10 re-reads the ObservableBoolean and enables or disables
     * discountPercentText.
     */
    private boolean onChangeViewModelDiscountPercentEnabled(androidx.databinding.ObservableBoolean ViewModelDiscountPercentEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x20, so mask 0xc20 rewrites the text of commissionStaffChooserButton.
     */
    private boolean onChangeViewModelCommissionRecipientString(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelCommissionRecipientString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x40, so mask 0xc40 refreshes the price text.
     */
    private boolean onChangeViewModelPrice(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelPrice, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x80, so mask 0xc80 refreshes the credit text.
     */
    private boolean onChangeViewModelCredit(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelCredit, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x100, so mask 0xd00 re-reads the boolean and enables or disables discountAmountText.
     */
    private boolean onChangeViewModelDiscountAmountEnabled(androidx.databinding.ObservableBoolean ViewModelDiscountAmountEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks 0x200, so mask 0xe00 refreshes the quantity text.
     */
    private boolean onChangeViewModelQuantity(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelQuantity, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles a whole-model notification by setting the same 0x400 bit as setViewModel, so every
     * getter-based view is re-read. A notification that names a specific property id returns false
     * and refreshes nothing. The model must therefore notify id 0 for its plain getters to be read
     * again.
     */
    private boolean onChangeViewModel(com.galrelor.express.ui.viewmodels.EditCartItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs one rebind pass: takes a snapshot of the dirty bits, reads only the model values those
     * bits need, then writes the views. Example: typing changes quantity, and slot 9 sets 0x200.
     * The snapshot 0x200 passes 0xffd, fails 0xc00 and passes 0xe00, so only quantity is re-read
     * and only cartItemQuantityEditText's text is set, followed by the overlay pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and clear happen under the lock, so changes that arrive during this pass
        // set fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The locals below are defaults that stand when the model is null or a block is skipped.
        // With a null model the show flags stay false, so the visibilities computed from them
        // become GONE.
        com.galrelor.express.ui.viewmodels.EditCartItemViewModel viewModel = mViewModel;
        java.lang.CharSequence viewModelGetItemNameHint = null;
        boolean viewModelAllowActivationEditing = false;
        java.lang.CharSequence viewModelDurationValueGet = null;
        java.lang.CharSequence viewModelActivationGet = null;
        int viewModelShowCardNumberViewVISIBLEViewGONE = 0;
        boolean viewModelAllowCreditEditing = false;
        int viewModelShowCreditViewVISIBLEViewGONE = 0;
        int mboundView22ViewModelAllowDurationTypeEditingTextColorSecondaryDefaultTextColorSecondaryDisabled = 0;
        java.lang.CharSequence viewModelCardNumberGet = null;
        boolean viewModelDiscountPercentEnabledGet = false;
        boolean viewModelAllowDurationValueEditing = false;
        boolean viewModelIsCommissionVisible = false;
        java.lang.CharSequence viewModelCommissionRecipientStringGet = null;
        java.lang.CharSequence viewModelPriceGet = null;
        java.lang.CharSequence viewModelCreditGet = null;
        java.lang.String viewModelGetItemName = null;
        boolean viewModelDiscountAmountEnabledGet = false;
        boolean viewModelAllowQuantityEdits = false;
        boolean viewModelAllowPriceEditing = false;
        boolean viewModelShowNotes = false;
        boolean viewModelAllowNotesEditing = false;
        int viewModelShowSessionCountViewVISIBLEViewGONE = 0;
        boolean viewModelAllowDurationTypeEditing = false;
        java.lang.CharSequence viewModelQuantityGet = null;
        boolean viewModelShowQuantityCount = false;
        int viewModelShowNotesViewVISIBLEViewGONE = 0;
        int viewModelShowQuantityCountViewVISIBLEViewGONE = 0;
        boolean viewModelShowActivation = false;
        int viewModelShowActivationViewVISIBLEViewGONE = 0;
        int mboundView26ViewModelAllowActivationEditingTextColorSecondaryDefaultTextColorSecondaryDisabled = 0;
        java.lang.CharSequence viewModelGetSessionCount = null;
        boolean viewModelAllowSessionEditing = false;
        androidx.databinding.ObservableField viewModelDurationValue = null;
        boolean viewModelIsReconciling = false;
        int viewModelIsReconcilingViewVISIBLEViewGONE = 0;
        int viewModelGetDurationTypePosition = 0;
        androidx.databinding.ObservableField viewModelActivation = null;
        androidx.databinding.ObservableField viewModelCardNumber = null;
        androidx.databinding.ObservableBoolean viewModelDiscountPercentEnabled = null;
        androidx.databinding.ObservableField viewModelCommissionRecipientString = null;
        androidx.databinding.ObservableField viewModelPrice = null;
        androidx.databinding.ObservableField viewModelCredit = null;
        androidx.databinding.ObservableBoolean viewModelDiscountAmountEnabled = null;
        androidx.databinding.ObservableField viewModelQuantity = null;
        boolean viewModelShowCardNumber = false;
        boolean viewModelShowCredit = false;
        boolean viewModelShowItemColor = false;
        int viewModelShowItemColorViewVISIBLEViewGONE = 0;
        boolean viewModelShowDuration = false;
        int viewModelShowDurationViewVISIBLEViewGONE = 0;
        boolean viewModelShowSessionCount = false;
        boolean viewModelShowItemSize = false;
        int viewModelShowItemSizeViewVISIBLEViewGONE = 0;
        int viewModelIsCommissionVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelGetItemSize = null;
        java.lang.String viewModelGetItemColor = null;
        java.lang.CharSequence viewModelGetCreditHintText = null;
        java.lang.CharSequence viewModelGetNotes = null;

        // 0xffd covers every bit from 0x1 to 0x800 except the overlay's 0x2.
        if ((dirtyFlags & 0xffdL) != 0) {


            // 0xc00 is the model-replaced bit 0x400 plus the full-refresh bit 0x800. Only in this
            // case are the plain getters called, because they have no observable of their own to
            // signal a change.
            if ((dirtyFlags & 0xc00L) != 0) {

                // All getters are called together. A null model leaves each one at its default:
                // false, null or position 0.
                if (viewModel != null) {
                    viewModelAllowActivationEditing = viewModel.allowActivationEditing();
                    viewModelShowNotes = viewModel.showNotes();
                    viewModelAllowNotesEditing = viewModel.allowNotesEditing();
                    viewModelGetItemSize = viewModel.getItemSize();
                    viewModelAllowDurationTypeEditing = viewModel.allowDurationTypeEditing();
                    viewModelGetItemName = viewModel.getItemName();
                    viewModelGetItemNameHint = viewModel.getItemNameHint();
                    viewModelShowCardNumber = viewModel.showCardNumber();
                    viewModelIsReconciling = viewModel.isReconciling();
                    viewModelGetCreditHintText = viewModel.getCreditHintText();
                    viewModelGetDurationTypePosition = viewModel.getDurationTypePosition();
                    viewModelShowCredit = viewModel.showCredit();
                    viewModelShowItemColor = viewModel.showItemColor();
                    viewModelAllowCreditEditing = viewModel.allowCreditEditing();
                    viewModelShowDuration = viewModel.showDuration();
                    viewModelGetItemColor = viewModel.getItemColor();
                    viewModelShowSessionCount = viewModel.showSessionCount();
                    viewModelGetNotes = viewModel.getNotes();
                    viewModelAllowQuantityEdits = viewModel.allowQuantityEdits();
                    viewModelAllowDurationValueEditing = viewModel.allowDurationValueEditing();
                    viewModelShowItemSize = viewModel.showItemSize();
                    viewModelAllowSessionEditing = viewModel.allowSessionEditing();
                    viewModelIsCommissionVisible = viewModel.isCommissionVisible();
                    viewModelGetSessionCount = viewModel.getSessionCount();
                    viewModelShowActivation = viewModel.showActivation();
                    viewModelAllowPriceEditing = viewModel.allowPriceEditing();
                    viewModelShowQuantityCount = viewModel.showQuantityCount();
                }
                // mark the derived conditional expressions above bit 11
                if ((dirtyFlags & 0xc00L) != 0) {
                    // Each boolean adds one of a pair of bits above 0x800 to the local copy, one
                    // bit for each branch. For example, allowActivationEditing true adds 0x2000000
                    // and false adds 0x1000000. These bits are never stored back into mDirtyFlags.
                    dirtyFlags |= viewModelAllowActivationEditing ? 0x2000000L : 0x1000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowNotes ? 0x800000000L : 0x400000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelAllowDurationTypeEditing ? 0x8000000L : 0x4000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowCardNumber ? 0x800000L : 0x400000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelIsReconciling ? 0x80000L : 0x40000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowCredit ? 0x8000L : 0x4000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowItemColor ? 0x20000000L : 0x10000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowDuration ? 0x2000000000L : 0x1000000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowSessionCount ? 0x2000L : 0x1000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowItemSize ? 0x200000000L : 0x100000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelIsCommissionVisible ? 0x80000000L : 0x40000000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowActivation ? 0x200000L : 0x100000L;
                }
                if ((dirtyFlags & 0xc00L) != 0) {
                    dirtyFlags |= viewModelShowQuantityCount ? 0x20000L : 0x10000L;
                }

                // Picks a tint from color resources by editability: textColorSecondaryDefault when
                // activation may be edited, textColorSecondaryDisabled otherwise. mboundView22
                // below does the same for the duration type.
                mboundView26ViewModelAllowActivationEditingTextColorSecondaryDefaultTextColorSecondaryDisabled = viewModelAllowActivationEditing ? getColorFromResource(this.mboundView26, com.galrelor.express.R.color.textColorSecondaryDefault) : getColorFromResource(this.mboundView26, com.galrelor.express.R.color.textColorSecondaryDisabled);
                // Each show flag becomes VISIBLE or GONE, so a hidden row takes up no space in the
                // layout.
                viewModelShowNotesViewVISIBLEViewGONE = viewModelShowNotes ? View.VISIBLE : View.GONE;
                mboundView22ViewModelAllowDurationTypeEditingTextColorSecondaryDefaultTextColorSecondaryDisabled = viewModelAllowDurationTypeEditing ? getColorFromResource(this.mboundView22, com.galrelor.express.R.color.textColorSecondaryDefault) : getColorFromResource(this.mboundView22, com.galrelor.express.R.color.textColorSecondaryDisabled);
                viewModelShowCardNumberViewVISIBLEViewGONE = viewModelShowCardNumber ? View.VISIBLE : View.GONE;
                viewModelIsReconcilingViewVISIBLEViewGONE = viewModelIsReconciling ? View.VISIBLE : View.GONE;
                viewModelShowCreditViewVISIBLEViewGONE = viewModelShowCredit ? View.VISIBLE : View.GONE;
                viewModelShowItemColorViewVISIBLEViewGONE = viewModelShowItemColor ? View.VISIBLE : View.GONE;
                viewModelShowDurationViewVISIBLEViewGONE = viewModelShowDuration ? View.VISIBLE : View.GONE;
                viewModelShowSessionCountViewVISIBLEViewGONE = viewModelShowSessionCount ? View.VISIBLE : View.GONE;
                viewModelShowItemSizeViewVISIBLEViewGONE = viewModelShowItemSize ? View.VISIBLE : View.GONE;
                viewModelIsCommissionVisibleViewVISIBLEViewGONE = viewModelIsCommissionVisible ? View.VISIBLE : View.GONE;
                viewModelShowActivationViewVISIBLEViewGONE = viewModelShowActivation ? View.VISIBLE : View.GONE;
                viewModelShowQuantityCountViewVISIBLEViewGONE = viewModelShowQuantityCount ? View.VISIBLE : View.GONE;
            }
            // Each observable block re-reads its field when the model changed, a full refresh ran,
            // or that field fired; here 0xc01 adds durationValue's 0x1. updateRegistration first
            // moves the slot-0 listener to the current field object, or drops it if the field is
            // null, and only then does get() read the value.
            if ((dirtyFlags & 0xc01L) != 0) {

                if (viewModel != null) {
                    viewModelDurationValue = viewModel.durationValue;
                }
                updateRegistration(0, viewModelDurationValue);

                // A null field leaves the text null, which clears the duration edit text below.
                if (viewModelDurationValue != null) {
                    viewModelDurationValueGet = (java.lang.CharSequence) viewModelDurationValue.get();
                }
            }
            if ((dirtyFlags & 0xc04L) != 0) {

                if (viewModel != null) {
                    viewModelActivation = viewModel.activation;
                }
                updateRegistration(2, viewModelActivation);

                if (viewModelActivation != null) {
                    viewModelActivationGet = (java.lang.CharSequence) viewModelActivation.get();
                }
            }
            if ((dirtyFlags & 0xc08L) != 0) {

                if (viewModel != null) {
                    viewModelCardNumber = viewModel.cardNumber;
                }
                updateRegistration(3, viewModelCardNumber);

                if (viewModelCardNumber != null) {
                    viewModelCardNumberGet = (java.lang.CharSequence) viewModelCardNumber.get();
                }
            }
            // If the model or its field is null, the boolean stays false and discountPercentText
            // is disabled.
            if ((dirtyFlags & 0xc10L) != 0) {

                if (viewModel != null) {
                    viewModelDiscountPercentEnabled = viewModel.discountPercentEnabled;
                }
                updateRegistration(4, viewModelDiscountPercentEnabled);

                if (viewModelDiscountPercentEnabled != null) {
                    viewModelDiscountPercentEnabledGet = viewModelDiscountPercentEnabled.get();
                }
            }
            if ((dirtyFlags & 0xc20L) != 0) {

                if (viewModel != null) {
                    viewModelCommissionRecipientString = viewModel.commissionRecipientString;
                }
                updateRegistration(5, viewModelCommissionRecipientString);

                if (viewModelCommissionRecipientString != null) {
                    viewModelCommissionRecipientStringGet = (java.lang.CharSequence) viewModelCommissionRecipientString.get();
                }
            }
            if ((dirtyFlags & 0xc40L) != 0) {

                if (viewModel != null) {
                    viewModelPrice = viewModel.price;
                }
                updateRegistration(6, viewModelPrice);

                if (viewModelPrice != null) {
                    viewModelPriceGet = (java.lang.CharSequence) viewModelPrice.get();
                }
            }
            if ((dirtyFlags & 0xc80L) != 0) {

                if (viewModel != null) {
                    viewModelCredit = viewModel.credit;
                }
                updateRegistration(7, viewModelCredit);

                if (viewModelCredit != null) {
                    viewModelCreditGet = (java.lang.CharSequence) viewModelCredit.get();
                }
            }
            // 0xd00 is 0xc00 plus discountAmountEnabled's 0x100.
            if ((dirtyFlags & 0xd00L) != 0) {

                if (viewModel != null) {
                    viewModelDiscountAmountEnabled = viewModel.discountAmountEnabled;
                }
                updateRegistration(8, viewModelDiscountAmountEnabled);

                if (viewModelDiscountAmountEnabled != null) {
                    viewModelDiscountAmountEnabledGet = viewModelDiscountAmountEnabled.get();
                }
            }
            // 0xe00 is 0xc00 plus quantity's 0x200.
            if ((dirtyFlags & 0xe00L) != 0) {

                if (viewModel != null) {
                    viewModelQuantity = viewModel.quantity;
                }
                updateRegistration(9, viewModelQuantity);

                if (viewModelQuantity != null) {
                    viewModelQuantityGet = (java.lang.CharSequence) viewModelQuantity.get();
                }
            }
        }

        // Applies the getter-derived state, only on model replacement or a full refresh. The
        // spinner position and the name, notes, sessions, size and colour texts come from getters,
        // so later changes to them appear only after another 0xc00 pass.
        if ((dirtyFlags & 0xc00L) != 0) {

            this.cartItemActiveLayout.setEnabled(viewModelAllowActivationEditing);
            this.cartItemActiveLayout.setVisibility(viewModelShowActivationViewVISIBLEViewGONE);
            this.cartItemActiveOnEditText.setEnabled(viewModelAllowActivationEditing);
            this.cartItemCardNumberLayout.setVisibility(viewModelShowCardNumberViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemColorEditText, viewModelGetItemColor);
            this.cartItemColorLayout.setVisibility(viewModelShowItemColorViewVISIBLEViewGONE);
            this.cartItemCreditLayout.setEnabled(viewModelAllowCreditEditing);
            this.cartItemCreditLayout.setHint(viewModelGetCreditHintText);
            this.cartItemCreditLayout.setVisibility(viewModelShowCreditViewVISIBLEViewGONE);
            this.cartItemDurationLayout.setEnabled(viewModelAllowDurationValueEditing);
            this.cartItemDurationTypeSpinner.setEnabled(viewModelAllowDurationTypeEditing);
            // The adapter calls setSelection only when the position differs, which avoids a
            // redundant selection callback into setDurationTypePosition.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.cartItemDurationTypeSpinner, viewModelGetDurationTypePosition);
            // TextViewBindingAdapter.setText skips the write when the new text matches the current
            // one. This keeps the cursor in place and stops the two-way loop with the text
            // watchers.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemNameEditText, viewModelGetItemName);
            this.cartItemNameLayout.setHint(viewModelGetItemNameHint);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemNotesEditText, viewModelGetNotes);
            this.cartItemNotesLayout.setEnabled(viewModelAllowNotesEditing);
            this.cartItemNotesLayout.setVisibility(viewModelShowNotesViewVISIBLEViewGONE);
            this.cartItemPriceLayout.setEnabled(viewModelAllowPriceEditing);
            this.cartItemQuantityLayout.setEnabled(viewModelAllowQuantityEdits);
            this.cartItemQuantityLayout.setVisibility(viewModelShowQuantityCountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemSessionsEditText, viewModelGetSessionCount);
            this.cartItemSessionsLayout.setEnabled(viewModelAllowSessionEditing);
            this.cartItemSessionsLayout.setVisibility(viewModelShowSessionCountViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemSizeEditText, viewModelGetItemSize);
            this.cartItemSizeLayout.setVisibility(viewModelShowItemSizeViewVISIBLEViewGONE);
            this.commisionContainer.setVisibility(viewModelIsCommissionVisibleViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(viewModelShowDurationViewVISIBLEViewGONE);
            // convertColorToColorStateList wraps the single colour, so the tint applies in every
            // view state.
            this.mboundView22.setBackgroundTintList(Converters.convertColorToColorStateList(mboundView22ViewModelAllowDurationTypeEditingTextColorSecondaryDefaultTextColorSecondaryDisabled));
            this.mboundView24.setEnabled(viewModelAllowActivationEditing);
            this.mboundView26.setBackgroundTintList(Converters.convertColorToColorStateList(mboundView26ViewModelAllowActivationEditingTextColorSecondaryDefaultTextColorSecondaryDisabled));
            // The schedule list is shown only while isReconciling() returns true.
            this.scheduleItemsList.setVisibility(viewModelIsReconcilingViewVISIBLEViewGONE);
        }
        // The activation text follows both its own field (0x4) and model replacement or full
        // refresh.
        if ((dirtyFlags & 0xc04L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemActiveOnEditText, viewModelActivationGet);
        }
        // Only a full refresh (0x800) installs the listeners. Each watcher gets only an
        // after-change callback, the InverseBindingListener. Replacing the model does not
        // reinstall them, because each listener reads mViewModel at the moment it fires.
        if ((dirtyFlags & 0x800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemActiveOnEditText, null, null, null, cartItemActiveOnEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemCreditEditText, null, null, null, cartItemCreditEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemDurationEditText, null, null, null, cartItemDurationEditTextandroidTextAttrChanged);
            // The spinner gets a selection listener instead, with no separate selected or
            // nothing-selected handlers.
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.cartItemDurationTypeSpinner, null, null, cartItemDurationTypeSpinnerandroidSelectedItemPositionAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemNotesEditText, null, null, null, cartItemNotesEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemPriceEditText, null, null, null, cartItemPriceEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemQuantityEditText, null, null, null, cartItemQuantityEditTextandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.cartItemSessionsEditText, null, null, null, cartItemSessionsEditTextandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0xc08L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemCardNumberEditText, viewModelCardNumberGet);
        }
        if ((dirtyFlags & 0xc80L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemCreditEditText, viewModelCreditGet);
        }
        if ((dirtyFlags & 0xc01L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemDurationEditText, viewModelDurationValueGet);
        }
        if ((dirtyFlags & 0xc40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemPriceEditText, viewModelPriceGet);
        }
        if ((dirtyFlags & 0xe00L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemQuantityEditText, viewModelQuantityGet);
        }
        if ((dirtyFlags & 0xc20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionStaffChooserButton, viewModelCommissionRecipientStringGet);
        }
        if ((dirtyFlags & 0xd00L) != 0) {

            this.discountAmountText.setEnabled(viewModelDiscountAmountEnabledGet);
        }
        if ((dirtyFlags & 0xc10L) != 0) {

            this.discountPercentText.setEnabled(viewModelDiscountPercentEnabledGet);
        }
        // Rebinds the included overlay last, on every pass, including passes where none of this
        // binding's own bits were set.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
