/*
 * Binds one cart row's views to a CartListItemViewModel. Setting the view model or invalidating
 * sets a bit in mDirtyFlags and schedules a rebind. executeBindings then takes those bits under a
 * lock and reads the model once. It derives each text, price and visibility and writes them to the
 * row's views. Views without a public superclass field are held here as mboundView6 to
 * mboundView9.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class ViewCartListItemBindingImpl extends ViewCartListItemBinding  {

    /**
     * There are no included layouts, so mapBindings fills no include slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the id-only views to slots 10–14. Tagged views take slots 0–9, so the 15-slot array
        // from mapBindings holds both groups.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.remove_button, 10);
        sViewsWithIds.put(R.id.remove_icon, 11);
        sViewsWithIds.put(R.id.cta_spinner, 12);
        sViewsWithIds.put(R.id.cart_item_primary_layout, 13);
        sViewsWithIds.put(R.id.cart_item_discount_text, 14);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView6;
    /**
     * mboundView6 to mboundView9 receive, in order, the description, purchase-date,
     * paying-for-services and commission texts in executeBindings.
     */
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;

    public ViewCartListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the slot count: ten tagged views plus the five id-only views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ViewCartListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast slot must line up with the superclass constructor's parameter order.
        // localFieldCount 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.lorrenor.express.swiper.swipe.SwipeLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[12]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags that identified these views in the layout, leaving each view's tag free.
        this.cartItemDiscountLayout.setTag(null);
        this.cartItemDiscountPrice.setTag(null);
        this.cartItemLayout.setTag(null);
        this.cartItemPrimaryPriceText.setTag(null);
        this.cartItemPrimaryText.setTag(null);
        this.cartItemSwipeView.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first binding pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs in the bit, replacing pending bits. 0x2 falls inside the
                // 0x3 mask, so every view is rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setViewModel or invalidateAll until executeBindings resets the
            // field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the variable id for viewModel. Any other id returns false, so the caller learns
        // the variable was not accepted.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.CartListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.CartListItemViewModel ViewModel) {
        // Only the flag update is synchronized; the field itself is assigned outside the lock.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the viewModel property changed, then schedules the
        // rebind.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen together under the lock. A change arriving mid-pass sets fresh
        // bits and schedules another pass instead of being cleared here.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String datePurchasedTextMboundView7AndroidStringPurchasedAspoDatePurchasedText = null;
        java.lang.CharSequence payingForServicesText = null;
        boolean isAspo = false;
        java.lang.CharSequence datePurchasedText = null;
        java.lang.CharSequence commissionText = null;
        java.lang.String classPriceText = null;
        boolean hasDiscount = false;
        java.lang.String discountAmountCartItemGetDiscountAmountAsNegativeCurrency = null;
        int cartItemDiscountLayoutAndroidVisibilityHasDiscountWIDGETGONEWIDGETVISIBLE = 0;
        java.lang.CharSequence cartItemDescriptionText = null;
        // The model is read once into a local, so one pass uses a single instance even if
        // setViewModel runs concurrently.
        com.galrelor.express.ui.viewmodels.CartListItemViewModel viewModel = mViewModel;
        boolean cartItemCartItemIsClickable = false;
        java.lang.CharSequence cartItemName = null;
        com.galrelor.mbbizsdk.interfaces.ICartItem cartItem = null;
        java.math.BigDecimal discountAmount = null;
        int datePurchasedTextBooleanViewVISIBLEViewGONE = 0;
        int cartItemDescriptionTextBooleanViewVISIBLEViewGONE = 0;
        boolean cartItemDescriptionTextBoolean = false;
        boolean datePurchasedTextBoolean = false;
        int commissionTextBooleanViewVISIBLEViewGONE = 0;
        int payingForServicesTextBooleanViewVISIBLEViewGONE = 0;
        boolean payingForServicesTextBoolean = false;
        boolean commissionTextBoolean = false;

        // Either 0x1 (view model set) or 0x2 (invalidate all) triggers a full recompute; the
        // initial -1 does too.
        if ((dirtyFlags & 0x3L) != 0) {

                    // With a null model the defaults stay. isAspo is false and the texts and
                    // cartItem are null, so the four text rows and the discount layout go GONE and
                    // the row stays clickable.
                    if (viewModel != null) {
                        // read viewModel.cartItem
                        cartItem = viewModel.cartItem;
                        // read viewModel.isAspo
                        isAspo = viewModel.isAspo;
                        // read viewModel.getDatePurchasedText
                        datePurchasedText = viewModel.getDatePurchasedText();
                        // read viewModel.getCartItemDescriptionText
                        cartItemDescriptionText = viewModel.getCartItemDescriptionText();
                        // read viewModel.getCommissionText
                        commissionText = viewModel.getCommissionText();
                        // read viewModel.getPayingForServicesText
                        payingForServicesText = viewModel.getPayingForServicesText();
                        // read viewModel.getCartItemName
                        cartItemName = viewModel.getCartItemName();
                    }
                if((dirtyFlags & 0x3L) != 0) {
                        // If isAspo is true, bit 0x20 is added, which gates the purchased_aspo
                        // lookup below. If false, 0x1000 is added, which gates price formatting.
                        // Only the string the chosen branch needs is built.
                        if(isAspo) {
                                // read isAspo ? true : false
                                dirtyFlags |= 0x2020L;
                        }
                        else {
                                // read isAspo ? true : false
                                dirtyFlags |= 0x1010L;
                        }
                }

                    // A null cartItem leaves discountAmount null, which the hasDiscount test below
                    // treats as 0.
                    if (cartItem != null) {
                        // read cartItem.discountAmount
                        discountAmount = cartItem.getDiscountAmount();
                    }

                    // read !isAspo
                    cartItemCartItemIsClickable = !isAspo;
                    // read !TextUtils.isEmpty(datePurchasedText)
                    datePurchasedTextBoolean = !android.text.TextUtils.isEmpty(datePurchasedText);
                    // read !TextUtils.isEmpty(cartItemDescriptionText)
                    cartItemDescriptionTextBoolean = !android.text.TextUtils.isEmpty(cartItemDescriptionText);
                    // read !TextUtils.isEmpty(commissionText)
                    commissionTextBoolean = !android.text.TextUtils.isEmpty(commissionText);
                    // read !TextUtils.isEmpty(payingForServicesText)
                    payingForServicesTextBoolean = !android.text.TextUtils.isEmpty(payingForServicesText);
                // These branch bits record which visibility each text took. The visibility values
                // are computed directly from the same booleans further down.
                if((dirtyFlags & 0x3L) != 0) {
                        if(datePurchasedTextBoolean) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                        }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(cartItemDescriptionTextBoolean) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(commissionTextBoolean) {
                                dirtyFlags |= 0x400L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                }
                if((dirtyFlags & 0x3L) != 0) {
                        if(payingForServicesTextBoolean) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                }

                // read NumberUtils.convertValueToNegativeCurrencyFormat(discountAmount)
                discountAmountCartItemGetDiscountAmountAsNegativeCurrency = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToNegativeCurrencyFormat(discountAmount);
                // TextUtils.isEmpty is true for null and for a zero-length text. For example, a
                // null or "" date gives GONE.
                datePurchasedTextBooleanViewVISIBLEViewGONE = ((datePurchasedTextBoolean) ? (View.VISIBLE) : (View.GONE));
                cartItemDescriptionTextBooleanViewVISIBLEViewGONE = ((cartItemDescriptionTextBoolean) ? (View.VISIBLE) : (View.GONE));
                commissionTextBooleanViewVISIBLEViewGONE = ((commissionTextBoolean) ? (View.VISIBLE) : (View.GONE));
                payingForServicesTextBooleanViewVISIBLEViewGONE = ((payingForServicesTextBoolean) ? (View.VISIBLE) : (View.GONE));

                // read discountAmount.doubleValue(), or 0 without a discount
                double doubleValuePrecond = discountAmount != null ? discountAmount.doubleValue() : 0.0;
                // read discountAmount.doubleValue() > 0.00
                boolean intDiscountAmountCartItemGetDiscountAmountDoubleValue0 = doubleValuePrecond > 0.00;
                // A 2.50 discount gives 2.5 > 0, so the layout is VISIBLE. A 0.00, negative or
                // missing discount leaves it GONE.
                hasDiscount = intDiscountAmountCartItemGetDiscountAmountDoubleValue0;
            if((dirtyFlags & 0x3L) != 0) {
                if(hasDiscount) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // read hasDiscount ? View.VISIBLE : View.GONE
            cartItemDiscountLayoutAndroidVisibilityHasDiscountWIDGETGONEWIDGETVISIBLE = ((hasDiscount) ? (android.widget.LinearLayout.VISIBLE) : (android.widget.LinearLayout.GONE));

        }

            // Reached only when isAspo is true. It formats purchased_aspo with datePurchasedText
            // as its argument.
            if((dirtyFlags & 0x20L) != 0) {
                // read mboundView7.getResources().getString(R.string.purchased_aspo, datePurchasedText)
                datePurchasedTextMboundView7AndroidStringPurchasedAspoDatePurchasedText = mboundView7.getResources().getString(R.string.purchased_aspo, datePurchasedText);
            }

            // Reached only when isAspo is false. A null cartItem hands a null price to the
            // formatter.
            if((dirtyFlags & 0x1000L) != 0) {
                // read NumberUtils.convertValueToCurrencyFormat(cartItem.price)
                classPriceText = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToCurrencyFormat(cartItem != null ? cartItem.getPrice() : null);
            }

        // Picks the final strings. If isAspo is true, the date row shows the purchased_aspo text
        // and the price shows R.string.paid. If it is false, the date row gets "" and the price is
        // the formatted cart price. The date row's visibility still follows whether
        // datePurchasedText itself is empty.
        if((dirtyFlags & 0x3L) != 0) {
                // read isAspo ? purchased_aspo text : ""
                datePurchasedTextMboundView7AndroidStringPurchasedAspoDatePurchasedText = ((isAspo) ? (datePurchasedTextMboundView7AndroidStringPurchasedAspoDatePurchasedText) : (""));
                // read isAspo ? R.string.paid : price text
                classPriceText = ((isAspo) ? (cartItemPrimaryPriceText.getResources().getString(R.string.paid)) : (classPriceText));
        }
        // Views are written only in passes where 0x1 or 0x2 was set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.cartItemDiscountLayout.setVisibility(cartItemDiscountLayoutAndroidVisibilityHasDiscountWIDGETGONEWIDGETVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemDiscountPrice, discountAmountCartItemGetDiscountAmountAsNegativeCurrency);
            // Rows with isAspo true are made unclickable.
            this.cartItemLayout.setClickable(cartItemCartItemIsClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemPrimaryPriceText, classPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartItemPrimaryText, cartItemName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, cartItemDescriptionText);
            this.mboundView6.setVisibility(cartItemDescriptionTextBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView7, datePurchasedTextMboundView7AndroidStringPurchasedAspoDatePurchasedText);
            this.mboundView7.setVisibility(datePurchasedTextBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, payingForServicesText);
            this.mboundView8.setVisibility(payingForServicesTextBooleanViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, commissionText);
            this.mboundView9.setVisibility(commissionTextBooleanViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
}
