/*
 * Fills a sold-item row from a SaleDetailSoldItemViewModel and its SoldItem. setViewModel stores
 * the model, sets dirty bit 0x1 and requests a rebind; invalidateAll sets 0x2. executeBindings
 * reads the discount, subtotal and return-sale flag from the model, and the quantity, unit price,
 * description and returned flag from the sold item. It then sets text, colors and visibility on
 * all six views. Higher bits are added only to a local copy of the flags, to decide which subtotal
 * format to compute and whether the returned-item branch runs.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailSoldItemViewModel;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.util.NumberUtils;

public class ViewSaleDetailSoldItemBindingImpl extends ViewSaleDetailSoldItemBinding  {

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
    private final android.widget.LinearLayout mboundView0;

    public ViewSaleDetailSoldItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root LinearLayout, 1 the product, 2 the return tag, 3 the total, 4
        // the price, 5 the discount container and 6 the discount, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewSaleDetailSoldItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.saleDetailDiscount.setTag(null);
        this.saleDetailDiscountContainer.setTag(null);
        this.saleDetailPrice.setTag(null);
        this.saleDetailProduct.setTag(null);
        this.saleDetailProductTotal.setTag(null);
        this.saleDetailReturnTag.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0b10 lies inside the 0x3 mask, so after invalidation every view is
                // recomputed even with no model set.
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
        // Only variable id 57, the id setViewModel also notifies, is accepted; other ids return
        // false and a wrong type fails the cast.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.sales.details.viewmodels.SaleDetailSoldItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.sales.details.viewmodels.SaleDetailSoldItemViewModel ViewModel) {
        // The model is stored before the bit is raised, so the rebind it schedules reads the new
        // model.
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
            // Snapshot and clear under the lock, so a model set during this pass raises new bits
            // and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaleDetailSoldItemViewModel viewModel = mViewModel;
        boolean viewModelIsReturnSale = false;
        boolean viewModelSoldItemIsReturned = false;
        String discountText = null;
        int discountColor = 0;
        int totalColor = 0;
        int discountContainerVisibility = 0;
        int priceVisibility = 0;
        String priceText = null;
        String viewModelSoldItemDescription = null;

        if ((dirtyFlags & 0x3L) != 0) {
            double viewModelDiscount = 0.0;
            SoldItem viewModelSoldItem = null;

            // With no model, the discount is 0.0, the sale is not a return and the sold item is
            // null, so its fields keep their defaults below.
            if (viewModel != null) {
                viewModelDiscount = viewModel.getDiscount();
                viewModelIsReturnSale = viewModel.isReturnSale();
                viewModelSoldItem = viewModel.getSoldItem();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelIsReturnSale) {
                        // Of the bits set here, only 0x800 (negative subtotal) or 0x400 (plain
                        // subtotal) is read later, so only one subtotal text is computed.
                        dirtyFlags |= 0x8a0L;
                }
                else {
                        dirtyFlags |= 0x450L;
                }
            }

            // The discount is always shown in the negative format, even for a zero discount whose
            // container ends up hidden.
            discountText = NumberUtils.convertValueToNegativeCurrencyFormat(viewModelDiscount);
            // Only a strictly positive discount counts: 0.0 or a negative value hides the discount
            // container.
            boolean hasDiscount = viewModelDiscount > 0.0;
            discountColor = viewModelIsReturnSale ? getColorFromResource(saleDetailDiscount, R.color.colorNegativeCurrency) : getColorFromResource(saleDetailDiscount, R.color.textColorPrimary);
            totalColor = viewModelIsReturnSale ? getColorFromResource(saleDetailProductTotal, R.color.colorNegativeCurrency) : getColorFromResource(saleDetailProductTotal, R.color.textColorPrimary);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasDiscount ? 0x8L : 0x4L;
            }

            int viewModelSoldItemQuantity = 0;
            double viewModelSoldItemUnitPrice = 0.0;
            // A null sold item leaves quantity 0, unit price 0.0, not returned and a null
            // description, so the price line is hidden and the product text is cleared.
            if (viewModelSoldItem != null) {
                viewModelSoldItemQuantity = viewModelSoldItem.getQuantity();
                viewModelSoldItemIsReturned = viewModelSoldItem.isReturned();
                viewModelSoldItemDescription = viewModelSoldItem.getDescription();
                viewModelSoldItemUnitPrice = viewModelSoldItem.getUnitPrice();
            }
            if ((dirtyFlags & 0x3L) != 0) {
                if (viewModelSoldItemIsReturned) {
                        // Bit 0x2000 marks a returned item, and it is the only case in which
                        // notReturnSale is computed below.
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }

            discountContainerVisibility = hasDiscount ? View.VISIBLE : View.GONE;
            // Only a quantity above one shows the price line. For example, quantity 3 and unit
            // price 2.0 fill quantity_per_sale_item with 3 and the formatted 2.0; quantity 1 still
            // sets the text but hides the line.
            boolean hasSeveralUnits = viewModelSoldItemQuantity > 1;
            String unitPriceText = NumberUtils.convertValueToCurrencyFormat(viewModelSoldItemUnitPrice);
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= hasSeveralUnits ? 0x8000L : 0x4000L;
            }
            priceVisibility = hasSeveralUnits ? View.VISIBLE : View.GONE;
            priceText = saleDetailPrice.getResources().getString(R.string.quantity_per_sale_item, Integer.valueOf(viewModelSoldItemQuantity), unitPriceText);
        }

        // the subtotal is only formatted in the style that the return-sale flag selected
        String subtotalText = null;
        String negativeSubtotalText = null;
        // The subtotal is read only if one of the two format bits was chosen, and it defaults to
        // 0.0 without a model.
        if ((dirtyFlags & 0xc00L) != 0) {
            double viewModelSubtotal = 0.0;
            if (viewModel != null) {
                viewModelSubtotal = viewModel.getSubtotal();
            }
            if ((dirtyFlags & 0x400L) != 0) {
                subtotalText = NumberUtils.convertValueToCurrencyFormat(viewModelSubtotal);
            }
            if ((dirtyFlags & 0x800L) != 0) {
                negativeSubtotalText = NumberUtils.convertValueToNegativeCurrencyFormat(viewModelSubtotal);
            }
        }

        boolean notReturnSale = false;
        // notReturnSale stays false unless the item is returned, which is the only case where
        // showReturnTag reads it.
        if ((dirtyFlags & 0x2000L) != 0) {
            notReturnSale = !viewModelIsReturnSale;
        }

        String totalText = null;
        int returnTagVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // Takes the negative subtotal for a return sale and the plain one otherwise, matching
            // the bit chosen earlier.
            totalText = viewModelIsReturnSale ? negativeSubtotalText : subtotalText;
            // the return tag is shown for a returned item outside a return sale
            boolean showReturnTag = viewModelSoldItemIsReturned ? notReturnSale : false;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= showReturnTag ? 0x200L : 0x100L;
            }
            // For example, a returned item in an ordinary sale shows the tag, while the same item
            // in a return sale, or an unreturned item, hides it with GONE.
            returnTagVisibility = showReturnTag ? View.VISIBLE : View.GONE;
        }

        // All nine view properties are written together whenever the model changed or everything
        // was invalidated.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.saleDetailDiscount, discountText);
            this.saleDetailDiscount.setTextColor(discountColor);
            this.saleDetailDiscountContainer.setVisibility(discountContainerVisibility);
            TextViewBindingAdapter.setText(this.saleDetailPrice, priceText);
            this.saleDetailPrice.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.saleDetailProduct, viewModelSoldItemDescription);
            TextViewBindingAdapter.setText(this.saleDetailProductTotal, totalText);
            this.saleDetailProductTotal.setTextColor(totalColor);
            this.saleDetailReturnTag.setVisibility(returnTagVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
