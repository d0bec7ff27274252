/*
 * Turns an EnterGiftCardViewModel into view state for the gift card entry layout and sends
 * balance-button clicks back to the model. setViewModel or invalidateAll set bits in mDirtyFlags
 * and request a rebind. executeBindings later takes and clears those bits under the lock and reads
 * the model once. It shows the balance text only when a balance exists, and the re-entry field
 * only when the model requires number confirmation. The click listener is set on the full pass
 * that invalidateAll asks for, and clicks call back into _internalCallbackOnClick.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class ViewEnterPaymentGiftcardInfoBindingImpl extends ViewEnterPaymentGiftcardInfoBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps ids of views with no binding expression to slots 4 to 8 of the bindings array;
        // slots 0 to 3 hold the tagged views whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mainLayout, 4);
        sViewsWithIds.put(R.id.paymentCardNumberLayout, 5);
        sViewsWithIds.put(R.id.paymentCardNumberEditText, 6);
        sViewsWithIds.put(R.id.paymentReentryCardNumberEditText, 7);
        sViewsWithIds.put(R.id.loader, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback11;

    public ViewEnterPaymentGiftcardInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ViewEnterPaymentGiftcardInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputLayout) bindings[1]
            );
        // Clearing the lookup tags leaves these views' tags free for other use; setRootTag then
        // records this binding on the root view.
        this.checkBalanceButton.setTag(null);
        this.giftCardBalance.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentReentryCardNumberLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback11 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // Forces a first full pass, and the full pass is the one that sets the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; it is assigned, not or-ed, and already covers
                // whatever the other bits would trigger.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction until a pass runs, since the field starts as all ones
            // and is then set to 0x2.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the variable id tied to setViewModel here; any other id leaves the binding
        // unchanged and returns false.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.EnterGiftCardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EnterGiftCardViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks the model as changed, which recomputes both visibilities but does not
            // set the listener again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so later changes inside the model show only after
        // setViewModel or invalidateAll runs again.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.galrelor.express.ui.viewmodels.EnterGiftCardViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The local copy is the value both checked and called, and with no model the click is
        // dropped.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.checkGiftCardBalance();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made while this pass runs
            // sets fresh bits and gets a pass of its own.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel
        com.galrelor.express.ui.viewmodels.EnterGiftCardViewModel viewModel = mViewModel;
        // viewModel.requiresNumberConfirmation
        boolean viewModelRequiresNumberConfirmation = false;
        // viewModel.giftCardBalance
        java.math.BigDecimal viewModelGiftCardBalance = null;
        // viewModel.giftCardBalance != null
        boolean viewModelGiftCardBalanceJavaLangObjectNull = false;
        // viewModel.giftCardBalance != null ? View.VISIBLE : View.GONE
        int viewModelGiftCardBalanceViewVISIBLEViewGONE = 0;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.requiresNumberConfirmation ? View.VISIBLE : View.GONE
        int viewModelRequiresNumberConfirmationViewVISIBLEViewGONE = 0;

        // Either bit, 0x1 or 0x2, triggers the visibility work; a null model leaves
        // requiresNumberConfirmation false and the balance null, so both views end up GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelRequiresNumberConfirmation = viewModel.requiresNumberConfirmation;
                viewModelGiftCardBalance = viewModel.giftCardBalance;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelRequiresNumberConfirmation) {
                        // 0x20 or 0x10 record the branch of the confirmation check, and 0x8 or 0x4
                        // below record that of the balance check; a model needing confirmation
                        // with no balance yet leaves flags 0x1, 0x20 and 0x4.
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }

            // read viewModel.requiresNumberConfirmation ? View.VISIBLE : View.GONE
            viewModelRequiresNumberConfirmationViewVISIBLEViewGONE = ((viewModelRequiresNumberConfirmation) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            // viewModel.giftCardBalance != null
            viewModelGiftCardBalanceJavaLangObjectNull = (viewModelGiftCardBalance) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if(viewModelGiftCardBalanceJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read viewModel.giftCardBalance != null ? View.VISIBLE : View.GONE
            viewModelGiftCardBalanceViewVISIBLEViewGONE = ((viewModelGiftCardBalanceJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((0x2L & dirtyFlags) != 0) {

            // Only the full pass from invalidateAll sets the listener, since mCallback11 never
            // changes.
            this.checkBalanceButton.setOnClickListener(mCallback11);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Example: a balance of 25.00 with requiresNumberConfirmation false shows the balance
            // text and hides the re-entry layout.
            this.giftCardBalance.setVisibility(viewModelGiftCardBalanceViewVISIBLEViewGONE);
            this.paymentReentryCardNumberLayout.setVisibility(viewModelRequiresNumberConfirmationViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
