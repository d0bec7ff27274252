/*
 * Fills the payment row from a SaleDetailPaymentItemViewModel. setViewModel stores the model, sets
 * dirty bit 0x1 and requests a rebind; executeBindings later reads the name, notes, icon, amount
 * and return-sale flag, and writes text, color and drawable to the three views. Bit 0x2 is set by
 * invalidateAll. Inside executeBindings, bits 0x4/0x8 and 0x10/0x20 are added to a local copy to
 * choose which amount format to compute. A return sale shows the amount in the negative currency
 * format with the negative-currency color; any other sale uses the plain format and the primary
 * text color.
 */
package com.galrelor.express.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailPaymentItemViewModel;
import com.galrelor.mbbizsdk.util.NumberUtils;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class ViewSaleDetailPaymentItemBindingImpl extends ViewSaleDetailPaymentItemBinding  {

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
    private final android.widget.RelativeLayout mboundView0;

    public ViewSaleDetailPaymentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are filled: 0 is the root RelativeLayout, 1 is the icon, 2 is the payment
        // type and 3 is the amount, which matches the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewSaleDetailPaymentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saleDetailPaymentAmount.setTag(null);
        this.saleDetailPaymentIcon.setTag(null);
        this.saleDetailPaymentType.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0b10 rather than 0b1; it still falls inside the 0x3 mask, so the next
                // pass recomputes every view even when no model was ever set.
                mDirtyFlags = 0b10L;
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
        // Only variable id 57, the same id that setViewModel notifies, is accepted; any other id
        // returns false and leaves the model untouched, and an object of the wrong type fails the
        // cast.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.sales.details.viewmodels.SaleDetailPaymentItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.sales.details.viewmodels.SaleDetailPaymentItemViewModel ViewModel) {
        // The model is stored before the dirty bit is set, so a rebind triggered by that bit
        // always reads the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0b1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them under the lock, so a model set while
            // this pass runs raises fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaleDetailPaymentItemViewModel viewModel = mViewModel;
        boolean viewModelIsReturnSale = false;
        Drawable viewModelIcon = null;
        int colorValue = 0;
        String paymentDescription = null;
        String amountText = null;
        String negativeAmountText = null;
        String totalAmountText = null;

        // Either the model bit 0x1 or the invalidate bit 0x2 triggers a recompute. A null model
        // leaves the defaults: not a return sale, a null icon, and null name and notes.
        if ((dirtyFlags & 0x3L) != 0) {
            String viewModelNotes = null;
            String viewModelName = null;

            if (viewModel != null) {
                viewModelNotes = viewModel.getNotes();
                viewModelIsReturnSale = viewModel.isReturnSale();
                viewModelIcon = viewModel.getIcon();
                viewModelName = viewModel.getName();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // Only selects the amount format. For example, a return sale adds 0x8 and 0x20, so
                // the flags become 0x29 and only the negative text is computed below.
                if (viewModelIsReturnSale) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }

            // The color follows the same flag as the text format: the negative-currency color for
            // a return sale, otherwise the primary text color.
            colorValue = getColorFromResource(saleDetailPaymentAmount, viewModelIsReturnSale ? R.color.colorNegativeCurrency : R.color.textColorPrimary);
            // The name and notes are passed in that order as arguments to
            // payment_short_description, and both are null when there is no model.
            paymentDescription = saleDetailPaymentType.getResources().getString(R.string.payment_short_description, viewModelName, viewModelNotes);
        }

        // the amount is only formatted in the style that the return-sale flag selected
        if ((dirtyFlags & 0x30L) != 0) {
            // With no model, the amount is formatted from 0.0.
            double viewModelAmount = 0.0;
            if (viewModel != null) {
                viewModelAmount = viewModel.getAmount();
            }
            // With amount 12.5 and no return sale, only 0x10 is set, so amountText is
            // convertValueToCurrencyFormat(12.5) and negativeAmountText stays null.
            if ((dirtyFlags & 0x10L) != 0) {
                amountText = NumberUtils.convertValueToCurrencyFormat(viewModelAmount);
            }
            if ((dirtyFlags & 0x20L) != 0) {
                negativeAmountText = NumberUtils.convertValueToNegativeCurrencyFormat(viewModelAmount);
            }
        }

        // Picks whichever text was computed; the flag and bits chosen above guarantee the chosen
        // one is not skipped.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModelIsReturnSale) {
                    totalAmountText = negativeAmountText;
            }
            else {
                    totalAmountText = amountText;
            }
        }
        // All four views are written together whenever the model changed or everything was
        // invalidated; otherwise none are touched.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.saleDetailPaymentAmount, totalAmountText);
            this.saleDetailPaymentAmount.setTextColor(colorValue);
            ImageViewBindingAdapter.setImageDrawable(this.saleDetailPaymentIcon, viewModelIcon);
            TextViewBindingAdapter.setText(this.saleDetailPaymentType, paymentDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
