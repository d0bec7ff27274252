/*
 * Binds a StoredCardInfoVM to the fields of a stored-card edit form. The constructor maps twelve
 * views and forces a full first pass through invalidateAll. After that, setStoredCard and the
 * observable callbacks only set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears those bits under the object lock and writes only the affected values. Bit 0x1
 * marks the card object, 0x2 its cardHolder field, 0x4 a card-number property change and 0x8 a
 * full invalidation, and every mask tested in executeBindings includes 0x8.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

@SuppressWarnings("unchecked")
public class EditStoredCardGenericBindingImpl extends EditStoredCardGenericBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Binding indices 8 to 11 are found through these ids. The size 12 passed to mapBindings
        // must exceed the highest index used here or in the constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.edit_client_profile_expiration_month, 8);
        sViewsWithIds.put(R.id.edit_client_profile_expiration_year, 9);
        sViewsWithIds.put(R.id.edit_client_profile_credit_card, 10);
        sViewsWithIds.put(R.id.edit_client_profile_billing_state, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EditStoredCardGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private EditStoredCardGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observable slots: slot 0 holds the card object and slot 1
        // its cardHolder field, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputEditText) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.galrelor.express.ui.views.LabeledSpinner) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.galrelor.express.ui.views.BlankCreditCardView) bindings[10]
            , (android.widget.Spinner) bindings[8]
            , (android.widget.Spinner) bindings[9]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.CheckBox) bindings[1]
            );
        // The views at indices 0 to 7 and the root layout have their tags cleared once mapped, and
        // setRootTag then attaches this binding to the root.
        this.editClientProfileBillingAddress.setTag(null);
        this.editClientProfileBillingCity.setTag(null);
        this.editClientProfileBillingName.setTag(null);
        this.editClientProfileBillingPostalCode.setTag(null);
        this.editClientProfileCcNumber.setTag(null);
        this.editClientProfileSameBillingInfoCheckbox.setTag(null);
        this.editClientProfileSameBillingNameCheckbox.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR, since 0x8 alone satisfies every mask in
                // executeBindings, so one pass refreshes all views including the checkbox labels.
                mDirtyFlags = 0x8L;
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
        // 52 is the variable id of storedCard. Any other id leaves the binding unchanged and
        // returns false, so the caller can tell it was not accepted.
        if (52 == variableId) {
            setStoredCard((com.galrelor.express.ui.viewmodels.StoredCardInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStoredCard(@Nullable com.galrelor.express.ui.viewmodels.StoredCardInfoVM StoredCard) {
        // Registering in slot 0 makes later property changes on this card reach
        // onChangeStoredCard, replacing the registration held for any previous card.
        updateRegistration(0, StoredCard);
        this.mStoredCard = StoredCard;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls: 0 for the card, 1 for its cardHolder
        // field. Returning true makes the base class request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStoredCard((com.galrelor.express.ui.viewmodels.StoredCardInfoVM) object, fieldId);
            case 1 :
                return onChangeStoredCardCardHolder((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoredCard(com.galrelor.express.ui.viewmodels.StoredCardInfoVM StoredCard, int fieldId) {
        // fieldId 0 reports a change of the whole object and marks everything read from the card.
        // fieldId 9 sets only 0x4, which only mask 0xd picks up, so it refreshes just the card
        // number.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoredCardCardHolder(com.galrelor.express.util.MBObservableField<java.lang.String> StoredCardCardHolder, int fieldId) {
        // Bit 0x2 matches only mask 0xb, so a holder-name change rewrites the billing name field
        // and nothing else.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a change arriving while views are written sets
        // fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.util.MBObservableField<java.lang.String> storedCardCardHolder = null;
        java.lang.String storedCardCcNumber = null;
        java.lang.String storedCardAddressLine = null;
        java.lang.String storedCardLocality = null;
        java.lang.String storedCardPostalCode = null;
        com.galrelor.express.ui.viewmodels.StoredCardInfoVM storedCard = mStoredCard;
        java.lang.String storedCardCardHolderGet = null;

        // Example: after a cardHolder change the flags are 0x2. Then 0x2 & 0x9 and 0x2 & 0xd are
        // 0, while 0x2 & 0xb is 0x2, so only the holder name is read and set. With a null card
        // every read is skipped and the fields receive null.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    if (storedCard != null) {
                        // read storedCard.locality
                        storedCardLocality = storedCard.getLocality();
                        // read storedCard.addressLine
                        storedCardAddressLine = storedCard.getAddressLine();
                        // read storedCard.postalCode
                        storedCardPostalCode = storedCard.getPostalCode();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (storedCard != null) {
                        // read storedCard.cardHolder
                        storedCardCardHolder = storedCard.cardHolder;
                    }
                    // This runs even when the card or its field is null, so slot 1 always follows
                    // the cardHolder of the current card rather than one from a replaced card.
                    updateRegistration(1, storedCardCardHolder);


                    if (storedCardCardHolder != null) {
                        // read storedCard.cardHolder.get()
                        storedCardCardHolderGet = storedCardCardHolder.get();
                    }
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (storedCard != null) {
                        // read storedCard.ccNumber
                        storedCardCcNumber = storedCard.getCcNumber();
                    }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileBillingAddress, storedCardAddressLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileBillingCity, storedCardLocality);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileBillingPostalCode, storedCardPostalCode);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileBillingName, storedCardCardHolderGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileCcNumber, storedCardCcNumber);
        }
        // Only invalidateAll sets 0x8, so the checkbox labels are loaded from string resources on
        // the first pass and after a full invalidation, never on data changes.
        if ((dirtyFlags & 0x8L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileSameBillingInfoCheckbox, this.editClientProfileSameBillingInfoCheckbox.getResources().getString(R.string.same_as_home_address));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileSameBillingNameCheckbox, this.editClientProfileSameBillingNameCheckbox.getResources().getString(R.string.use_name_on_account));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
