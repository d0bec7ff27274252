/*
 * Binds a cart screen's views to a CartViewModel. setViewModel stores the model and marks it
 * dirty. executeBindings later reads the cart's top-level items and its tax, discount, subtotal
 * and total, formats the amounts with NumberUtils, and writes the text and visibility of the bound
 * views. The two steps share state through mDirtyFlags, which is set under the instance lock and
 * read and cleared once per pass, so several changes before a pass produce one update. The model's
 * own fields are not observed, so the views change only when a model is set or all bindings are
 * invalidated.
 */
package com.galrelor.express.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.interfaces.ICartItem;

public class FragmentCartBindingImpl extends FragmentCartBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps four view ids to slots 12 to 15 of the bindings array. mapBindings fills the remaining
     * slots, 0 to 11, from the layout's tagged views, giving the 16 slots requested in the public
     * constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cart_bottom_view, 12);
        sViewsWithIds.put(R.id.promo_code_button, 13);
        sViewsWithIds.put(R.id.select_payment_button, 14);
        sViewsWithIds.put(R.id.cart_item_list_view, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Receives the formatted cart tax; mboundView7 receives the same string.
     */
    @NonNull
    private final android.widget.TextView mboundView10;
    /**
     * Visible only when the cart has no top-level items, so a null cart or item list also shows
     * it.
     */
    @NonNull
    private final android.widget.TextView mboundView11;
    /**
     * Always takes the same visibility as tipButton; both follow viewModel.isTipVisible().
     */
    @NonNull
    private final android.view.View mboundView2;
    /**
     * Receives the formatted cart subtotal.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Visible only when the cart discount, read as a double, is above zero.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    /**
     * Receives the discount formatted by the negative currency formatter.
     */
    @NonNull
    private final android.widget.TextView mboundView5;
    /**
     * Visible when isCartTaxIncludedVisible() is false. mboundView9 always takes the opposite
     * state, so exactly one of the two is shown after each pass.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * Receives the formatted cart total.
     */
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;
    /**
     * Bit 0x1 marks a newly set model and bit 0x2 a full invalidation; executeBindings acts when
     * either is set. The starting value of -1 makes hasPendingBindings true even before the
     * constructor's invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    /**
     * Collects the root's bound views into a 16-slot array and hands it to the private
     * constructor, which unpacks it.
     */
    public FragmentCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    /**
     * Passes zero observable fields and five views to the superclass, then keeps the other bound
     * views in private fields. invalidateAll at the end schedules the first pass, so the views get
     * model values, or the null-model defaults, without waiting for setViewModel.
     */
    private FragmentCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.FrameLayout) bindings[13]
            , (com.galrelor.express.ui.views.RetailBottomButton) bindings[14]
            , (android.widget.FrameLayout) bindings[1]
            );
        // Each view is stored first, and only then is its tag cleared; the tag was what
        // mapBindings matched on, and it is no longer needed once the view is held in a field.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (android.view.View) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tipButton.setTag(null);
        // Links the root view to this binding object, so a later lookup of the binding from the
        // same root finds this instance.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2 instead of OR-ing them in. This is enough, because 0x2
     * alone passes the 0x3 test that guards every view write in executeBindings.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, including the -1 start value and the bits left by
     * setViewModel or invalidateAll before the scheduled pass runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 57 and casts the value to CartViewModel. Any other id returns false
     * and changes nothing, and a value of the wrong type under id 57 throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.CartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * A null model is allowed. The next pass then falls back to the defaults traced in
     * executeBindings. The notification uses the same id, 57, that setVariable accepts.
     */
    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.CartViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Always false: the superclass was given zero observable fields, so no field change is routed
     * through here.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and clears the dirty bits in one locked step. A change that arrives while the views
     * are being written therefore sets fresh bits for the next pass and is not lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.cart.cartTax
        java.math.BigDecimal viewModelCartCartTax = null;
        // viewModel.cart.topLevelCartItems
        java.util.List<ICartItem> viewModelCartTopLevelCartItems = null;
        // viewModel.cart
        com.galrelor.mbbizsdk.models.subscriber.ExpressCart viewModelCart = null;
        // viewModel.cart.cartDiscount
        java.math.BigDecimal viewModelCartCartDiscount = null;
        // viewModel.cart.topLevelCartItems.size()
        int viewModelCartTopLevelCartItemsSize = 0;
        // viewModel.cart.cartSubtotal
        java.math.BigDecimal viewModelCartCartSubtotal = null;
        // viewModel.cart.cartTotal
        java.math.BigDecimal viewModelCartCartTotal = null;
        // viewModel.cart.cartDiscount.doubleValue()
        double viewModelCartCartDiscountDoubleValue = 0;
        // viewModel.isCartTaxIncludedVisible()
        boolean isCartTaxIncludedVisible = false;
        // viewModel.isTipVisible()
        boolean viewModelIsTipVisible = false;
        // viewModel.cart.topLevelCartItems.size() > 0
        boolean viewModelCartTopLevelCartItemsSizeGreaterThan0 = false;
        // viewModel.cart.cartDiscount.doubleValue() > 0
        boolean viewModelCartCartDiscountDoubleValueGreaterThan0 = false;
        // isCartTaxIncludedVisible ? View.GONE : View.VISIBLE
        int isCartTaxIncludedVisibleViewGONEViewVISIBLE = 0;
        // isCartTaxIncludedVisible ? View.VISIBLE : View.GONE
        int isCartTaxIncludedVisibleViewVISIBLEViewGONE = 0;
        // VMTipVisible ? View.VISIBLE : View.GONE
        int vMTipVisibleViewVISIBLEViewGONE = 0;
        // viewModel.cart.topLevelCartItems.size() > 0 ? View.GONE : View.VISIBLE
        int viewModelCartTopLevelCartItemsSizeGreaterThan0ViewGONEViewVISIBLE = 0;
        // viewModel.cart.cartDiscount.doubleValue() > 0 ? View.VISIBLE : View.GONE
        int viewModelCartCartDiscountDoubleValueGreaterThan0ViewVISIBLEViewGONE = 0;
        // NumberUtils.convertValueToCurrencyFormat(viewModel.cart.cartTax)
        java.lang.String numberUtilsConvertValueToCurrencyFormatViewModelCartCartTax = null;
        // NumberUtils.convertValueToNegativeCurrencyFormat(viewModel.cart.cartDiscount)
        java.lang.String numberUtilsConvertValueToNegativeCurrencyFormatViewModelCartCartDiscount = null;
        // NumberUtils.convertValueToCurrencyFormat(viewModel.cart.cartSubtotal)
        java.lang.String numberUtilsConvertValueToCurrencyFormatViewModelCartCartSubtotal = null;
        // NumberUtils.convertValueToCurrencyFormat(viewModel.cart.cartTotal)
        java.lang.String numberUtilsConvertValueToCurrencyFormatViewModelCartCartTotal = null;
        // viewModel
        com.galrelor.express.ui.viewmodels.CartViewModel viewModel = mViewModel;

        // Bits 0x1 and 0x2 both mean the whole model must be read again. If neither is set, the
        // method writes no view at all.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the cart stays null and both flags stay false. The pass then
                // hides mboundView2, tipButton, mboundView9 and mboundView4, and shows mboundView6
                // and mboundView11.
                if (viewModel != null) {
                    // read viewModel.cart
                    viewModelCart = viewModel.getCart();
                    // read viewModel.isCartTaxIncludedVisible()
                    isCartTaxIncludedVisible = viewModel.isCartTaxIncludedVisible();
                    // read viewModel.isTipVisible()
                    viewModelIsTipVisible = viewModel.isTipVisible();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(isCartTaxIncludedVisible) {
                        dirtyFlags |= 0x88L;
                }
                else {
                        dirtyFlags |= 0x44L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelIsTipVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // When the cart is null, every amount stays null and is still handed to the
            // NumberUtils formatters below.
            if (viewModelCart != null) {
                // read viewModel.cart.cartTax
                viewModelCartCartTax = viewModelCart.getCartTax();
                // read viewModel.cart.topLevelCartItems
                viewModelCartTopLevelCartItems = viewModelCart.getTopLevelCartItems();
                // read viewModel.cart.cartDiscount
                viewModelCartCartDiscount = viewModelCart.getCartDiscount();
                // read viewModel.cart.cartSubtotal
                viewModelCartCartSubtotal = viewModelCart.getCartSubtotal();
                // read viewModel.cart.cartTotal
                viewModelCartCartTotal = viewModelCart.getCartTotal();
            }


                // read isCartTaxIncludedVisible ? View.VISIBLE : View.GONE
                isCartTaxIncludedVisibleViewVISIBLEViewGONE = ((isCartTaxIncludedVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read isCartTaxIncludedVisible ? View.GONE : View.VISIBLE
                isCartTaxIncludedVisibleViewGONEViewVISIBLE = ((isCartTaxIncludedVisible) ? (android.view.View.GONE) : (android.view.View.VISIBLE));


                // read VMTipVisible ? View.VISIBLE : View.GONE
                vMTipVisibleViewVISIBLEViewGONE = ((viewModelIsTipVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read NumberUtils.convertValueToCurrencyFormat(viewModel.cart.cartTax)
                numberUtilsConvertValueToCurrencyFormatViewModelCartCartTax = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToCurrencyFormat(viewModelCartCartTax);
                // read NumberUtils.convertValueToNegativeCurrencyFormat(viewModel.cart.cartDiscount)
                numberUtilsConvertValueToNegativeCurrencyFormatViewModelCartCartDiscount = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToNegativeCurrencyFormat(viewModelCartCartDiscount);
                // read NumberUtils.convertValueToCurrencyFormat(viewModel.cart.cartSubtotal)
                numberUtilsConvertValueToCurrencyFormatViewModelCartCartSubtotal = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToCurrencyFormat(viewModelCartCartSubtotal);
                // read NumberUtils.convertValueToCurrencyFormat(viewModel.cart.cartTotal)
                numberUtilsConvertValueToCurrencyFormatViewModelCartCartTotal = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToCurrencyFormat(viewModelCartCartTotal);
            // A null item list leaves the size at 0, which makes mboundView11 VISIBLE.
            if (viewModelCartTopLevelCartItems != null) {
                // read viewModel.cart.topLevelCartItems.size()
                viewModelCartTopLevelCartItemsSize = viewModelCartTopLevelCartItems.size();
            }
            // A null discount leaves 0.0, which hides mboundView4. For example, a discount of 2.50
            // gives 2.5 > 0.0, so mboundView4 becomes VISIBLE and mboundView5 shows the
            // negative-format string.
            if (viewModelCartCartDiscount != null) {
                // read viewModel.cart.cartDiscount.doubleValue()
                viewModelCartCartDiscountDoubleValue = viewModelCartCartDiscount.doubleValue();
            }


                // read viewModel.cart.topLevelCartItems.size() > 0
                viewModelCartTopLevelCartItemsSizeGreaterThan0 = (viewModelCartTopLevelCartItemsSize) > (0);
                // read viewModel.cart.cartDiscount.doubleValue() > 0
                viewModelCartCartDiscountDoubleValueGreaterThan0 = (viewModelCartCartDiscountDoubleValue) > (0.0);
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCartTopLevelCartItemsSizeGreaterThan0) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelCartCartDiscountDoubleValueGreaterThan0) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read viewModel.cart.topLevelCartItems.size() > 0 ? View.GONE : View.VISIBLE
                viewModelCartTopLevelCartItemsSizeGreaterThan0ViewGONEViewVISIBLE = ((viewModelCartTopLevelCartItemsSizeGreaterThan0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.cart.cartDiscount.doubleValue() > 0 ? View.VISIBLE : View.GONE
                viewModelCartCartDiscountDoubleValueGreaterThan0ViewVISIBLEViewGONE = ((viewModelCartCartDiscountDoubleValueGreaterThan0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // All eleven writes share one condition, so every pass refreshes every bound view, even
        // when only the model reference changed.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView10, numberUtilsConvertValueToCurrencyFormatViewModelCartCartTax);
            // Inverted test: three items gives 3 > 0, so the view is GONE; an empty list gives
            // VISIBLE.
            this.mboundView11.setVisibility(viewModelCartTopLevelCartItemsSizeGreaterThan0ViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(vMTipVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, numberUtilsConvertValueToCurrencyFormatViewModelCartCartSubtotal);
            this.mboundView4.setVisibility(viewModelCartCartDiscountDoubleValueGreaterThan0ViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, numberUtilsConvertValueToNegativeCurrencyFormatViewModelCartCartDiscount);
            // When isCartTaxIncludedVisible() is true, mboundView6 is GONE and mboundView9 is
            // VISIBLE; when it is false, the two swap.
            this.mboundView6.setVisibility(isCartTaxIncludedVisibleViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, numberUtilsConvertValueToCurrencyFormatViewModelCartCartTax);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, numberUtilsConvertValueToCurrencyFormatViewModelCartCartTotal);
            this.mboundView9.setVisibility(isCartTaxIncludedVisibleViewVISIBLEViewGONE);
            // Uses the same computed value as mboundView2, so the two views always appear and
            // disappear together.
            this.tipButton.setVisibility(vMTipVisibleViewVISIBLEViewGONE);
        }
    }
}
