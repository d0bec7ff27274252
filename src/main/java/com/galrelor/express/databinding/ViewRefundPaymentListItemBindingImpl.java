/*
 * Keeps the payment amount and name/notes TextViews in sync with a RefundPaymentItemViewModel
 * through a dirty-flag bitmask. Bit 0x1 means the observed amount string changed, 0x2 means a new
 * view model, and 0x4 means a full invalidation. Setters and change callbacks OR in bits under the
 * object lock and request a rebind. executeBindings then takes and clears the mask and refreshes
 * only the views whose bits are set. The amount is two-way: a text watcher installed on full
 * invalidation writes user edits back into the view model's ObservableField.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.refunds.viewmodels.RefundPaymentItemViewModel;
import com.galrelor.express.ui.misc.CompoundDrawableBindingAdapters;

import androidx.appcompat.content.res.AppCompatResources;

public class ViewRefundPaymentListItemBindingImpl extends ViewRefundPaymentListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    // listeners
    private InverseBindingListener paymentAmountInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Writes the edited text back into viewModel.getAmountString()
            String callbackArg_0 = TextViewBindingAdapter.getTextString(paymentAmount);
            RefundPaymentItemViewModel viewModel = mViewModel;
            ObservableField<String> viewModelAmountString = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAmountString() != null
            boolean viewModelAmountStringJavaLangObjectNull = false;

            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelAmountString = viewModel.getAmountString();
                viewModelAmountStringJavaLangObjectNull = (viewModelAmountString) != (null);
                if (viewModelAmountStringJavaLangObjectNull) {
                    viewModelAmountString.set(((String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll replaces the value.
     */
    private long mDirtyFlags = -1L;

    public ViewRefundPaymentListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for three views; the private constructor reads index 0 as the root layout, 1 as
        // paymentNameNotes and 2 as paymentAmount.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRefundPaymentListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot: slot 0 is the amount string observed through updateRegistration.
        super(bindingComponent, root, 1
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tags that were used to locate these views, so later code sees null tags on
        // them.
        this.rootLayout.setTag(null);
        this.paymentAmount.setTag(null);
        this.paymentNameNotes.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x4 alone is enough because every test in
                // executeBindings (0x7, 0x6, 0x4) includes that bit.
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
        // 57 is the variable id this binding maps to its view model, the same id setViewModel
        // reports through notifyPropertyChanged; any other id returns false so callers can tell
        // the variable does not belong to this layout.
        if (57 == variableId) {
            setViewModel((RefundPaymentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable RefundPaymentItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps bits already pending, so a new view model set right after an amount
            // change still refreshes both.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only one registered, so callbacks for any other slot are ignored.
                return onChangeViewModelAmountString((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAmountString(ObservableField<String> ViewModelAmountString, int fieldId) {
        // Only field id 0 marks the amount dirty; any other id returns false and schedules no
        // rebind.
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
        synchronized(this) {
            // Taking and clearing the mask under the lock means changes arriving during this pass
            // set fresh bits for the next one instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelAmountStringGet = null;
        ObservableField<String> viewModelAmountString = null;
        RefundPaymentItemViewModel viewModel = mViewModel;
        String viewModelDescription = null;
        android.content.res.Resources paymentNameNotesResources = null;
        String stringValueOfResourcesGetStringViewRefundPaymentListItemR1PaymentShortDescription = null;
        String viewModelName = null;

        if ((dirtyFlags & 0x7L) != 0) {
                    if (viewModel != null) {
                            // read viewModel.getAmountString()
                            viewModelAmountString = viewModel.getAmountString();
                    }

                    // Re-registering on every pass moves observation to the current view model's
                    // field; a null field drops the old registration.
                    updateRegistration(0, viewModelAmountString);

                    if (viewModelAmountString != null) {
                            // read viewModel.getAmountString().get()
                            viewModelAmountStringGet = viewModelAmountString.get();
                    }
                    // Name and description are read only for a new view model or a full
                    // invalidation; for dirtyFlags 0x1, 0x1 & 0x6 is 0, so an amount-only change
                    // skips them.
                    if ((dirtyFlags & 0x6L) != 0) {

                            if (viewModel != null) {
                                    // read viewModel.getDescription()
                                    viewModelDescription = viewModel.getDescription();
                                    // read viewModel.getName()
                                    viewModelName = viewModel.getName();
                            }
                    }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                    // read paymentNameNotes.getResources()
                    paymentNameNotesResources = paymentNameNotes.getResources();
                    // read resources.getString(R.string.payment_short_description, viewModel.getName(), viewModel.getDescription())
                    stringValueOfResourcesGetStringViewRefundPaymentListItemR1PaymentShortDescription = paymentNameNotesResources.getString(R.string.payment_short_description, viewModelName, viewModelDescription);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.paymentAmount, viewModelAmountStringGet);
        }
        // The end drawable and the text watcher are installed only on a full invalidation, not on
        // every view model or amount change.
        if ((dirtyFlags & 0x4L) != 0) {
            CompoundDrawableBindingAdapters.setDrawableEnd(this.paymentAmount, AppCompatResources.getDrawable(paymentAmount.getContext(), R.drawable.drop_down), getColorFromResource(paymentAmount, R.color.colorAccent));
            TextViewBindingAdapter.setTextWatcher(this.paymentAmount, null, null, null, paymentAmountInverseListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.paymentNameNotes, stringValueOfResourcesGetStringViewRefundPaymentListItemR1PaymentShortDescription);
        }
    }
}
