/*
 * Drives the email confirmation form from an EmailConfirmationViewModel. The constructor maps five
 * views and forces a first pass. setViewModel and changes to the view model's emailButtonEnabled
 * flag set bits in mDirtyFlags and request a rebind, which executeBindings then applies. Bit 0x1
 * marks emailButtonEnabled, 0x2 a new view model and 0x4 a full invalidation. Only
 * emailButtonEnabled is observed, so needsEmail and lastInputEmail are re-read only when the view
 * model is set or everything is invalidated.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

@SuppressWarnings("unchecked")
public class EmailConfirmationFragmentGenericBindingImpl extends EmailConfirmationFragmentGenericBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Indices 3 and 4 (the submit card and the don't-send button) are found by id. Indices 1
        // and 2, the email field and send button, have their tags cleared in the constructor.
        sViewsWithIds.put(R.id.edit_client_profile_submit_button, 3);
        sViewsWithIds.put(R.id.dont_send_email_receipt_button, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public EmailConfirmationFragmentGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private EmailConfirmationFragmentGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, used for emailButtonEnabled.
        super(bindingComponent, root, 1
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[4]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[2]
            );
        this.emailAddressEditText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendEmailReceiptButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies in both masks 0x6 and 0x7, so one pass refreshes every bound view.
                mDirtyFlags = 0x4L;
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
        // 57 is the variable id for viewModel; other ids leave the binding unchanged and return
        // false.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.EmailConfirmationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EmailConfirmationViewModel ViewModel) {
        // There is no updateRegistration here, so the view model itself is not observed. Bit 0x2
        // makes the next pass re-read its values and re-register emailButtonEnabled.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelEmailButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * Bit 0x1 matches only mask 0x7, so toggling the flag enables or disables the send button
     * without rewriting the email text.
     */
    private boolean onChangeViewModelEmailButtonEnabled(androidx.databinding.ObservableBoolean ViewModelEmailButtonEnabled, int fieldId) {
        if (fieldId == 0) {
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
        // Taking and clearing the flags under the lock keeps a change made during binding for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNeedsEmail = false;
        com.galrelor.express.ui.viewmodels.EmailConfirmationViewModel viewModel = mViewModel;
        java.lang.String viewModelLastInputEmail = null;
        boolean viewModelEmailButtonEnabled = false;
        androidx.databinding.ObservableBoolean viewModelEmailButtonEnabled1 = null;

        if ((dirtyFlags & 0x7L) != 0) {


            if ((dirtyFlags & 0x6L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.needsEmail
                        viewModelNeedsEmail = viewModel.getNeedsEmail();
                        // read viewModel.lastInputEmail
                        viewModelLastInputEmail = viewModel.getLastInputEmail();
                    }
            }
            // This runs for any dirty bit, so slot 0 always follows the current view model's
            // emailButtonEnabled. With a null view model nothing is registered and the send button
            // ends up disabled.
            if (viewModel != null) {
                // read viewModel.emailButtonEnabled
                viewModelEmailButtonEnabled1 = viewModel.emailButtonEnabled;
            }
            updateRegistration(0, viewModelEmailButtonEnabled1);


            if (viewModelEmailButtonEnabled1 != null) {
                // read viewModel.emailButtonEnabled.get()
                viewModelEmailButtonEnabled = viewModelEmailButtonEnabled1.get();
            }
        }
        // Example: setViewModel leaves 0x2, and 0x2 & 0x6 is nonzero, so the email field is
        // enabled from needsEmail and filled with lastInputEmail. A null view model disables the
        // field and empties it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.emailAddressEditText.setEnabled(viewModelNeedsEmail);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailAddressEditText, viewModelLastInputEmail);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.sendEmailReceiptButton.setEnabled(viewModelEmailButtonEnabled);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
