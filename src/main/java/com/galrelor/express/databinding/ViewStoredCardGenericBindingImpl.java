/*
 * Implements the stored card binding by recording which inputs changed as bits in mDirtyFlags and
 * writing only the affected text into the views. setStoredCard and the change callbacks routed
 * through onFieldChange set bits and request a rebind. executeBindings takes and clears the bits
 * under the object lock, then reads the view model and its three observable fields and
 * re-registers listeners on those fields. It then writes each TextView whose mask intersects the
 * taken bits. Slot 0 watches the view model; slots 1 to 3 watch the card holder, expiration year
 * and expiration month fields.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class ViewStoredCardGenericBindingImpl extends ViewStoredCardGenericBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views with no binding expression to their index in the bindings array, so
        // mapBindings places them at indexes 8 and 9.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_client_profile_expiration, 8);
        sViewsWithIds.put(R.id.view_client_profile_billing_state, 9);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ViewStoredCardGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-element array: index 0 is the root LinearLayout, 1 to 7 are the
        // text views with expressions, and 8 and 9 are the views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ViewStoredCardGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument 4 is the number of observable slots, matching slots 0 to 3 in
        // onFieldChange. The array entries are reordered to fit the base-class parameter order.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears tags only on views that receive an expression; the views at indexes 8 and 9 keep
        // theirs.
        this.mboundView0.setTag(null);
        this.viewClientProfileBillingAddress.setTag(null);
        this.viewClientProfileBillingCity.setTag(null);
        this.viewClientProfileBillingName.setTag(null);
        this.viewClientProfileBillingPostalCode.setTag(null);
        this.viewClientProfileCcNumber.setTag(null);
        this.viewClientProfileExpirationMonth.setTag(null);
        this.viewClientProfileExpirationYear.setTag(null);
        setRootTag(root);
        // Starts with a full rebind so every view receives its initial value.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so only bit 0x20 remains set. Every mask tested in
                // executeBindings includes 0x20, so all seven text writes run.
                mDirtyFlags = 0x20L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 52 is handled; any other id returns false so the caller knows the value
        // was not applied.
        if (52 == variableId) {
            setStoredCard((com.galrelor.express.ui.viewmodels.StoredCardInfoVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setStoredCard(@Nullable com.galrelor.express.ui.viewmodels.StoredCardInfoVM StoredCard) {
        // Moves the slot 0 listener from the previous view model to the new one, so later changes
        // on the old object no longer mark this binding dirty.
        updateRegistration(0, StoredCard);
        this.mStoredCard = StoredCard;
        synchronized(this) {
            // Bit 0x1 is in every mask below, so each value derived from storedCard is reread on
            // the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration; returning true tells the base
        // class the change needs a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeStoredCard((com.galrelor.express.ui.viewmodels.StoredCardInfoVM) object, fieldId);
            case 1 :
                return onChangeStoredCardCardHolder((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeStoredCardExpirationYear((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeStoredCardExpirationMonth((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStoredCard(com.galrelor.express.ui.viewmodels.StoredCardInfoVM storedCard, int fieldId) {
        // BR._all means the whole object changed and marks bit 0x1. A change to field id 9 marks
        // only bit 0x10, which among the write masks appears only in 0x31, the card number update.
        if (fieldId == com.galrelor.express.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoredCardCardHolder(com.galrelor.express.util.MBObservableField<java.lang.String> cardHolder, int fieldId) {
        // Only whole-value notifications count as changes here; any other field id is ignored.
        if (fieldId == com.galrelor.express.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoredCardExpirationYear(com.galrelor.express.util.MBObservableField<java.lang.String> expirationYear, int fieldId) {
        if (fieldId == com.galrelor.express.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStoredCardExpirationMonth(com.galrelor.express.util.MBObservableField<java.lang.String> expirationMonth, int fieldId) {
        if (fieldId == com.galrelor.express.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are taken and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String storedCardAddressLine = null;
        java.lang.String storedCardPostalCode = null;
        java.lang.String storedCardCardHolderGet = null;
        com.galrelor.express.ui.viewmodels.StoredCardInfoVM storedCard = mStoredCard;
        java.lang.String storedCardCcNumber = null;
        java.lang.String storedCardExpirationMonthGet = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> storedCardCardHolder = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> storedCardExpirationYear = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> storedCardExpirationMonth = null;
        java.lang.String storedCardExpirationYearGet = null;

        // 0x3f covers all six bits; when none are set, nothing is read.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x21L) != 0) {

                    if (storedCard != null) {
                        // read storedCard.addressLine
                        storedCardAddressLine = storedCard.getAddressLine();
                        // read storedCard.postalCode
                        storedCardPostalCode = storedCard.getPostalCode();
                    }
            }
            // Mask 0x23 combines the view model bit, the card holder bit and the full-rebind bit.
            // For example, a card holder edit sets only 0x2, so this block and the name write run
            // while address and postal code stay as they are.
            if ((dirtyFlags & 0x23L) != 0) {

                    if (storedCard != null) {
                        // read storedCard.cardHolder
                        storedCardCardHolder = storedCard.cardHolder;
                    }
                    // The registration is refreshed on every pass that touches this field, even
                    // with null, so the listener follows whichever observable the current view
                    // model holds.
                    updateRegistration(1, storedCardCardHolder);


                    if (storedCardCardHolder != null) {
                        // read storedCard.cardHolder.get()
                        storedCardCardHolderGet = storedCardCardHolder.get();
                    }
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (storedCard != null) {
                        // read storedCard.expirationYear
                        storedCardExpirationYear = storedCard.expirationYear;
                    }
                    updateRegistration(2, storedCardExpirationYear);


                    if (storedCardExpirationYear != null) {
                        // read storedCard.expirationYear.get()
                        storedCardExpirationYearGet = storedCardExpirationYear.get();
                    }
            }
            // The card number is read with a plain getter and has no listener of its own. It is
            // refreshed by the view model bit, the full-rebind bit or bit 0x10.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (storedCard != null) {
                        // read storedCard.ccNumber
                        storedCardCcNumber = storedCard.getCcNumber();
                    }
            }
            if ((dirtyFlags & 0x29L) != 0) {

                    if (storedCard != null) {
                        // read storedCard.expirationMonth
                        storedCardExpirationMonth = storedCard.expirationMonth;
                    }
                    updateRegistration(3, storedCardExpirationMonth);


                    if (storedCardExpirationMonth != null) {
                        // read storedCard.expirationMonth.get()
                        storedCardExpirationMonthGet = storedCardExpirationMonth.get();
                    }
            }
        }
        // All writes come after all reads; with a null view model each value stays null and each
        // view is given null.
        if ((dirtyFlags & 0x21L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileBillingAddress, storedCardAddressLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileBillingPostalCode, storedCardPostalCode);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileBillingCity, "Need This Field");
        }
        if ((dirtyFlags & 0x23L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileBillingName, storedCardCardHolderGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileCcNumber, storedCardCcNumber);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileExpirationMonth, storedCardExpirationMonthGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewClientProfileExpirationYear, storedCardExpirationYearGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): storedCard
        flag 1 (0x2L): storedCard.cardHolder
        flag 2 (0x4L): storedCard.expirationYear
        flag 3 (0x8L): storedCard.expirationMonth
        flag 4 (0x10L): storedCard property 9
        flag 5 (0x20L): invalidateAll
    flag mapping end*/
}
