/*
 * Keeps the payment form's views in step with an EnterPaymentInfoViewModel through three dirty
 * bits. setPayment raises 0x2, and a change in the shouldShowConnectReader live data raises 0x1;
 * each requests a rebind. executeBindings takes and clears the bits under the lock, then applies
 * only the updates whose mask they hit. Clicks on next reach _internalCallbackOnClick through
 * mCallback1.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.BR;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

/**
 * Binds payment: the form of its payment type shows (card number and billing address for a keyed
 * card, bank account for a keyed bank account, gift card number for a gift card), the
 * connect-reader link follows payment.shouldShowConnectReader, and next calls payment.onNext().
 */
public class FragmentEnterPaymentInfoBindingImpl extends FragmentEnterPaymentInfoBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts and no views mapped by id alone.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentEnterPaymentInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; 1 to 6 are the bound views, found by their binding_N tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentEnterPaymentInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: 0 is payment.shouldShowConnectReader.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[5]
            , (com.galrelor.express.ui.views.EnterBillingInfoView) bindings[3]
            , (com.galrelor.express.ui.views.EnterPaymentACHInfoView) bindings[4]
            , (com.galrelor.express.ui.views.EnterPaymentCCInfoView) bindings[2]
            , (com.galrelor.express.ui.views.EnterPaymentGiftCardInfoView) bindings[1]
            , (com.galrelor.express.ui.views.RetailBottomButton) bindings[6]
            );
        this.connectReader.setTag(null);
        this.enterBillingInfoView.setTag(null);
        this.enterPaymentACHInfoView.setTag(null);
        this.enterPaymentCCInfoView.setTag(null);
        this.enterPaymentGiftCardInfoView.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        // Stores this binding on the root, so DataBindingUtil.getBinding on that view returns it.
        setRootTag(root);
        // listeners
        mCallback1 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // Bit 0x4 lies in every mask (0x4 & 0x7 and 0x4 & 0x6 are both non-zero). The first pass
        // therefore reads payment, registers its live data and sets all visibilities, as well as
        // installing mCallback1 on nextButton.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until a binding pass clears the flags, and again after each
            // setPayment or live data change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.payment is accepted; any other id leaves the binding untouched and returns
        // false.
        if (BR.payment == variableId) {
            setPayment((com.galrelor.express.ui.viewmodels.EnterPaymentInfoViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPayment(@Nullable com.galrelor.express.ui.viewmodels.EnterPaymentInfoViewModel Payment) {
        // The field is set before the flag, so a pass triggered by this call reads the new model.
        this.mPayment = Payment;
        synchronized(this) {
            // Bit 0x2 hits masks 0x7 and 0x6 but not 0x4. A new payment therefore re-reads the
            // live data and all form visibilities but keeps the existing click listener, which
            // looks up mPayment itself.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.payment);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, by updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangePaymentShouldShowConnectReader((androidx.lifecycle.MutableLiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangePaymentShouldShowConnectReader(androidx.lifecycle.MutableLiveData PaymentShouldShowConnectReader, int fieldId) {
        // A live data change reaches here with BR._all. Bit 0x1 lies in 0x7 but not 0x6, so only
        // connectReader is refreshed; returning true makes the base class request a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.ui.viewmodels.EnterPaymentInfoViewModel payment = mPayment;
        androidx.lifecycle.MutableLiveData paymentShouldShowConnectReader = null;
        java.lang.Object paymentShouldShowConnectReaderValue = null;
        ExpressPaymentMethod.PaymentType paymentPaymentType = null;
        int connectReaderVisibility = 0;
        int giftCardVisibility = 0;
        int creditCardVisibility = 0;
        int achVisibility = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (payment != null) {
                    // read payment.shouldShowConnectReader
                    paymentShouldShowConnectReader = payment.shouldShowConnectReader;
                }
                // Registers the current live data in slot 0, replacing the previous one; with a
                // null payment this passes null, which drops any earlier observation.
                updateLiveDataRegistration(0, paymentShouldShowConnectReader);

                // Example: with no payment, or a value never set, the value stays null, safeUnbox
                // yields false and connectReader becomes GONE.
                if (paymentShouldShowConnectReader != null) {
                    // read payment.shouldShowConnectReader.getValue()
                    paymentShouldShowConnectReaderValue = paymentShouldShowConnectReader.getValue();
                }
                // read safeUnbox((Boolean) payment.shouldShowConnectReader.getValue()) ? View.VISIBLE : View.GONE
                connectReaderVisibility = ((androidx.databinding.ViewDataBinding.safeUnbox((java.lang.Boolean) paymentShouldShowConnectReaderValue)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // Skipped when only bit 0x1 is set, since the live data has no bearing on the forms.
            if ((dirtyFlags & 0x6L) != 0) {

                    // If payment is null the type stays null, matches no case, and all four form
                    // views become GONE.
                    if (payment != null) {
                        // read payment.paymentType
                        paymentPaymentType = payment.paymentType;
                    }
                    // read payment.paymentType == GIFT_CARD ? View.VISIBLE : View.GONE, and likewise
                    // for the keyed card (with its billing address) and the keyed bank account
                    giftCardVisibility = ((paymentPaymentType == ExpressPaymentMethod.PaymentType.GIFT_CARD) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    creditCardVisibility = ((paymentPaymentType == ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    achVisibility = ((paymentPaymentType == ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            this.connectReader.setVisibility(connectReaderVisibility);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The billing view shares the keyed card's visibility, so it shows only for
            // KEYED_CREDIT_CARD.
            this.enterBillingInfoView.setVisibility(creditCardVisibility);
            this.enterPaymentACHInfoView.setVisibility(achVisibility);
            this.enterPaymentCCInfoView.setVisibility(creditCardVisibility);
            this.enterPaymentGiftCardInfoView.setVisibility(giftCardVisibility);
        }
        // Only bit 0x4 installs the listener, and only invalidateAll sets it, so setPayment never
        // reinstalls it.
        if ((dirtyFlags & 0x4L) != 0) {
            this.nextButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // payment
        com.galrelor.express.ui.viewmodels.EnterPaymentInfoViewModel payment = mPayment;
        // A click before payment is set does nothing.
        if (payment != null) {
            // payment is the model current at click time, so a later setPayment needs no new
            // listener.
            payment.onNext();
        }
    }
    /**
     * All bits start set. The constructor's invalidateAll then resets this to flag 2 alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): payment.shouldShowConnectReader
        flag 1 (0x2L): payment
        flag 2 (0x4L): null
    flag mapping end*/
}
