/*
 * Binds one cart payment row to a CartPaymentListItemVM. It fills text fields, drives a
 * store-payment switch and shows or hides several views according to the view model. setViewModel,
 * invalidateAll and the three observable-change handlers record what changed as bits in
 * mDirtyFlags. executeBindings later snapshots those bits and refreshes only the views whose
 * inputs they cover. Two inverse listeners copy edits from the pay-label field and the switch back
 * into the view model's observables, and the switch also reports each toggle to toggleStoreCard.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.google.common.base.Strings;
import com.galrelor.express.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Implements the Listener interface so the switch callback built in the constructor can report
 * back through _internalCallbackOnCheckedChanged.
 */
public class ViewCartPaymentListItemBindingImpl extends ViewCartPaymentListItemBinding implements com.galrelor.express.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * No included layouts, so null is handed to mapBindings.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by id rather than by binding tags are mapped to array slots 9 to 15. Each
        // slot must match the index the private constructor casts; for example, cta_spinner at
        // slot 11 becomes the LottieAnimationView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.removeButton, 9);
        sViewsWithIds.put(R.id.remove_icon, 10);
        sViewsWithIds.put(R.id.cta_spinner, 11);
        sViewsWithIds.put(R.id.paymentLayout, 12);
        sViewsWithIds.put(R.id.paymentListItemView, 13);
        sViewsWithIds.put(R.id.paymentCustomViewLayout, 14);
        sViewsWithIds.put(R.id.paymentErrorText, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback13;

    public ViewCartPaymentListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots cover indexes 0 to 15, from the root at 0 to the last id-mapped view at
        // 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewCartPaymentListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots, matching registration ids 0, 1 and 2 used by
        // updateRegistration in executeBindings and the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (com.airbnb.lottie.LottieAnimationView) bindings[11]
            , (android.widget.EditText) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.galrelor.express.ui.views.CurrencyEditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.galrelor.express.ui.views.PaymentListItemView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.RelativeLayout) bindings[9]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.RelativeLayout) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Binding tags are only needed while mapBindings locates the views, so they are cleared
        // once the views are held in fields.
        this.mboundView0.setTag(null);
        this.payLabelEditText.setTag(null);
        this.payLabelLayout.setTag(null);
        this.paymentAmountEditText.setTag(null);
        this.paymentBalanceText.setTag(null);
        this.paymentRecurringText.setTag(null);
        this.storePaymentLayout.setTag(null);
        this.storePaymentSwitch.setTag(null);
        this.storePaymentText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback13 = new com.galrelor.express.generated.callback.OnCheckedChangeListener(this, 1);
        // Must stay the last step of construction. Bit 0x10 makes the first executeBindings fill
        // every view and attach the text watcher and switch listeners, which happens only on that
        // bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites rather than ORs the flags. Because 0x10 is part of every mask executeBindings
        // tests, the next pass redoes everything regardless of earlier bits.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means a pass is still owed; only executeBindings clears the flags.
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
        // Only variable id 57 is accepted; any other id returns false and leaves the binding
        // unchanged.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.CartPaymentListItemVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.CartPaymentListItemVM ViewModel) {
        // The field is written outside the lock; executeBindings copies it once into a local, so
        // one pass always works from a single model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 appears in the masks 0x18, 0x19, 0x1a and 0x1c. A new view model therefore
            // makes the next pass re-read every value and move all three registrations to the new
            // model's fields.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: 0 is the payment amount, 1 the
        // pay label and 2 the store switch state. Returning true asks for a rebind; unknown slots
        // return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPaymentAmountText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelPayLabelText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelIsStoreChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPaymentAmountText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelPaymentAmountText, int fieldId) {
        // Field id 0 is what these observables report for a value change, and other ids are
        // ignored. Bit 0x1 is tested only by the 0x19 masks, so the next pass updates the amount
        // field alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPayLabelText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelPayLabelText, int fieldId) {
        // Bit 0x2 is tested by the 0x1a masks and refreshes only the pay-label text. Its hint and
        // visibility wait for bit 0x8 or 0x10.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsStoreChecked(androidx.databinding.ObservableBoolean ViewModelIsStoreChecked, int fieldId) {
        // Bit 0x4 is tested only by the 0x1c masks, which re-read isStoreChecked and set the
        // switch.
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
        // Snapshot and clear under the lock. A change that lands while views are being updated
        // then sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults stand for a missing view model or field: null text, false booleans and 0
        // for the switch. They leave texts empty, the optional views GONE and the switch
        // unchecked.
        java.lang.String ViewModelPaymentAmountTextGet = null;
        int paymentRecurringTextVisibility = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPaymentAmountText = null;
        androidx.databinding.ObservableBoolean ViewModelIsStoreChecked = null;
        java.lang.String viewModelRecurringTextToString = null;
        java.lang.String ViewModelPayLabelTextGet = null;
        java.lang.String viewModelPayLabelHint = null;
        int ViewModelIsStoreCheckedJavaLangObjectNull0 = 0;
        androidx.databinding.ObservableField<java.lang.String> ViewModelPayLabelText = null;
        java.lang.CharSequence viewModelStoreLayoutText = null;
        java.lang.CharSequence viewModelRecurringText = null;
        java.lang.String viewModelBalanceTextToString = null;
        java.lang.CharSequence viewModelBalanceText = null;
        com.galrelor.express.ui.viewmodels.CartPaymentListItemVM ViewModel = mViewModel;
        boolean viewModelIsRecurringTextEmpty = false;
        int viewModelIsStoreLayoutVisibleViewVISIBLEViewGONE1 = 0;
        int viewModelIsPayLabelVisibleViewVISIBLEViewGONE5 = 0;
        int viewModelIsBalanceTextEmptyViewGONEViewVISIBLE7 = 0;
        boolean viewModelIsBalance = false;
        boolean viewModelIsPayLabelVisible = false;
        boolean viewModelIsStoreLayoutVisible = false;
        boolean viewModelIsRecurringText = false;
        boolean viewModelIsBalanceTextEmpty = false;

        // 0x1f covers the five input bits (three fields, view model, invalidate all); if none is
        // set, nothing is read.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The plain getters such as getBalanceText and isPayLabelVisible are read only when
            // the view model is replaced or everything is invalidated. Their new values reach the
            // views only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18L) != 0) {
                    if (ViewModel != null) {
                        // read ViewModel.storeLayoutText
                        viewModelStoreLayoutText = ViewModel.getStoreLayoutText();
                        // read ViewModel.balanceText
                        viewModelBalanceText = ViewModel.getBalanceText();
                        // read ViewModel.recurringText
                        viewModelRecurringText = ViewModel.getRecurringText();
                        // read ViewModel.payLabelHint
                        viewModelPayLabelHint = ViewModel.getPayLabelHint();
                        // read ViewModel.isStoreLayoutVisible()
                        viewModelIsStoreLayoutVisible = ViewModel.isStoreLayoutVisible();
                        // read ViewModel.isPayLabelVisible()
                        viewModelIsPayLabelVisible = ViewModel.isPayLabelVisible();
                    }


                    if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModelIsStoreLayoutVisible) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                    if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModelIsPayLabelVisible) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                    }


                    // read ViewModel.balanceText.toString()
                    viewModelBalanceTextToString = (viewModelBalanceText) != null ? viewModelBalanceText.toString() : null;
                    // read ViewModel.recurringText.toString()
                    viewModelRecurringTextToString = (viewModelRecurringText) != null ? viewModelRecurringText.toString() : null;


                    // read ViewModel.isStoreLayoutVisible() ? View.VISIBLE : View.GONE
                    viewModelIsStoreLayoutVisibleViewVISIBLEViewGONE1 = ((viewModelIsStoreLayoutVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewModel.isPayLabelVisible() ? View.VISIBLE : View.GONE
                    viewModelIsPayLabelVisibleViewVISIBLEViewGONE5 = ((viewModelIsPayLabelVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // balance text is null or empty
                    viewModelIsBalanceTextEmpty = Strings.isNullOrEmpty(viewModelBalanceTextToString);
                    // recurring text is null or empty
                    viewModelIsRecurringTextEmpty = Strings.isNullOrEmpty(viewModelRecurringTextToString);


                    // Worked example: a balance text of "" gives isNullOrEmpty true, so
                    // viewModelIsBalance is false and the view becomes GONE below; a text of
                    // "12.50" gives VISIBLE. The recurring text follows the same rule.
                    viewModelIsBalance = !viewModelIsBalanceTextEmpty;
                    viewModelIsRecurringText = !viewModelIsRecurringTextEmpty;
                    if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModelIsBalance) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }
                    if ((dirtyFlags & 0x18L) != 0) {
                        if (viewModelIsRecurringText) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                // The null-or-empty test runs on the toString result, so a non-null CharSequence
                // whose string is empty still hides the view.
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsBalance) {
                            viewModelIsBalanceTextEmptyViewGONEViewVISIBLE7 = android.view.View.VISIBLE;
                    }
                    else {
                            viewModelIsBalanceTextEmptyViewGONEViewVISIBLE7 = android.view.View.GONE;
                    }
                }
                if((dirtyFlags & 0x18L) != 0) {
                    if(viewModelIsRecurringText) {
                            paymentRecurringTextVisibility = android.view.View.VISIBLE;
                    }
                    else {
                            paymentRecurringTextVisibility = android.view.View.GONE;
                    }
                }
            }

            // 0x19 combines the amount-field bit, the view model bit and the invalidate bit.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.paymentAmountText
                        ViewModelPaymentAmountText = ViewModel.paymentAmountText;
                    }
                // Moves observation slot 0 to the field now held, so later set calls on it reach
                // onChangeViewModelPaymentAmountText. A null field leaves the slot observing
                // nothing.
                updateRegistration(0, ViewModelPaymentAmountText);


                if (ViewModelPaymentAmountText != null) {
                    // read ViewModel.paymentAmountText.get()
                    ViewModelPaymentAmountTextGet = ViewModelPaymentAmountText.get();
                }
            }
            // 0x1a combines the pay-label bit, the view model bit and the invalidate bit.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.payLabelText
                        ViewModelPayLabelText = ViewModel.payLabelText;
                    }
                updateRegistration(1, ViewModelPayLabelText);


                if (ViewModelPayLabelText != null) {
                    // read ViewModel.payLabelText.get()
                    ViewModelPayLabelTextGet = ViewModelPayLabelText.get();
                }
            }
            // 0x1c combines the switch-state bit, the view model bit and the invalidate bit.
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.isStoreChecked
                        ViewModelIsStoreChecked = ViewModel.isStoreChecked;
                    }
                updateRegistration(2, ViewModelIsStoreChecked);


                // Stored as 1 or 0 and turned back into a boolean at setChecked; a null field
                // keeps 0, so the switch goes unchecked.
                if (ViewModelIsStoreChecked != null) {
                    // read ViewModel.isStoreChecked.get()
                    ViewModelIsStoreCheckedJavaLangObjectNull0 = (ViewModelIsStoreChecked.get()) ? 1 : 0;
                }
            }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // The adapter's setText skips the call when the text already matches. The write-back
            // from payLabelEditTextandroidTextAttrChanged therefore does not reset the cursor or
            // loop.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payLabelEditText, ViewModelPayLabelTextGet);
        }
        // Hint, visibility and the three display texts all depend on the 0x18 section, so they
        // change together and only on a new view model or invalidateAll.
        if ((dirtyFlags & 0x18L) != 0) {

            this.payLabelEditText.setHint(viewModelPayLabelHint);
            this.payLabelLayout.setVisibility(viewModelIsPayLabelVisibleViewVISIBLEViewGONE5);
            this.paymentBalanceText.setVisibility(viewModelIsBalanceTextEmptyViewGONEViewVISIBLE7);
            // Visibility came from the string form, but the original CharSequence is set as text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentBalanceText, viewModelBalanceText);
            this.paymentRecurringText.setVisibility(paymentRecurringTextVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentRecurringText, viewModelRecurringText);
            this.storePaymentLayout.setVisibility(viewModelIsStoreLayoutVisibleViewVISIBLEViewGONE1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.storePaymentText, viewModelStoreLayoutText);
        }
        // Runs only after invalidateAll. setViewModel does not reattach the listeners, and it does
        // not need to, because both listeners read mViewModel when they fire.
        if ((dirtyFlags & 0x10L) != 0) {

            // Only the after-change slot is filled, with the inverse listener that copies the
            // edited text into payLabelText.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.payLabelEditText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, payLabelEditTextandroidTextAttrChanged);
            // The adapter installs both the callback and the inverse listener on the switch, so
            // one toggle both writes isStoreChecked and calls toggleStoreCard.
            CompoundButtonBindingAdapter.setListeners(this.storePaymentSwitch, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback13, (androidx.databinding.InverseBindingListener)storePaymentSwitchandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // Display only from this binding: no listener here writes the amount field back into
            // paymentAmountText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paymentAmountEditText, ViewModelPaymentAmountTextGet);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            // setChecked does nothing when the state already matches, so the write-back from the
            // inverse listener does not set the switch again.
            CompoundButtonBindingAdapter.setChecked(this.storePaymentSwitch, ViewModelIsStoreCheckedJavaLangObjectNull0 != 0);
        }
    }
    /**
     * The only callback in this binding, so sourceId is not checked. A toggle that arrives with no
     * view model set is dropped.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // ViewModel
        com.galrelor.express.ui.viewmodels.CartPaymentListItemVM ViewModel = mViewModel;
        // ViewModel != null
        boolean ViewModelJavaLangObjectNull = false;



        ViewModelJavaLangObjectNull = (ViewModel) != (null);
        if (ViewModelJavaLangObjectNull) {



            ViewModel.toggleStoreCard(callbackArg_1);
        }
    }
    /**
     * Text edits flow back through here. The new string is set on payLabelText, which marks bit
     * 0x2, and the resulting rebind's setText sees matching text and does nothing. A missing view
     * model or field drops the edit.
     */
    private InverseBindingListener payLabelEditTextandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to ViewModel.payLabelText
            java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(payLabelEditText);
            // ViewModel
            com.galrelor.express.ui.viewmodels.CartPaymentListItemVM ViewModel = mViewModel;
            // ViewModel.payLabelText
            androidx.databinding.ObservableField<java.lang.String> ViewModelPayLabelText = null;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel.payLabelText != null
            boolean ViewModelPayLabelTextJavaLangObjectNull1 = false;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                // read ViewModel.payLabelText
                ViewModelPayLabelText = ViewModel.payLabelText;

                ViewModelPayLabelTextJavaLangObjectNull1 = (ViewModelPayLabelText) != (null);
                if (ViewModelPayLabelTextJavaLangObjectNull1) {




                    ViewModelPayLabelText.set(((java.lang.String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Copies the switch state into isStoreChecked, which sets bit 0x4. The rebind's setChecked
     * then finds the state already matching. A missing view model or field drops the change.
     */
    private InverseBindingListener storePaymentSwitchandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the switch state back to ViewModel.isStoreChecked
            boolean callbackArg_0 = storePaymentSwitch.isChecked();
            // ViewModel.isStoreChecked != null
            boolean ViewModelIsStoreCheckedJavaLangObjectNull0 = false;
            // ViewModel.isStoreChecked
            androidx.databinding.ObservableBoolean ViewModelIsStoreChecked = null;
            // ViewModel != null
            boolean ViewModelJavaLangObjectNull = false;
            // ViewModel
            com.galrelor.express.ui.viewmodels.CartPaymentListItemVM ViewModel = mViewModel;



            ViewModelJavaLangObjectNull = (ViewModel) != (null);
            if (ViewModelJavaLangObjectNull) {


                // read ViewModel.isStoreChecked
                ViewModelIsStoreChecked = ViewModel.isStoreChecked;

                ViewModelIsStoreCheckedJavaLangObjectNull0 = (ViewModelIsStoreChecked) != (null);
                if (ViewModelIsStoreCheckedJavaLangObjectNull0) {




                    ViewModelIsStoreChecked.set(((boolean) (callbackArg_0)));
                }
            }
        }
    };
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.paymentAmountText
        flag 1 (0x2L): ViewModel.payLabelText
        flag 2 (0x4L): ViewModel.isStoreChecked
        flag 3 (0x8L): ViewModel
        flag 4 (0x10L): invalidate all
        flag 5 (0x20L): balance text null or empty ? View.GONE : View.VISIBLE
        flag 6 (0x40L): balance text null or empty ? View.GONE : View.VISIBLE
        flag 7 (0x80L): ViewModel.isStoreLayoutVisible() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): ViewModel.isStoreLayoutVisible() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): ViewModel.isPayLabelVisible() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): ViewModel.isPayLabelVisible() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): recurring text null or empty ? View.GONE : View.VISIBLE
        flag 12 (0x1000L): recurring text null or empty ? View.GONE : View.VISIBLE
    flag mapping end*/
}
