/*
 * Binds a PricingOptionViewModel plus three booleans to the pricing_option_item layout. It drives
 * the name, chiclet and description text, the prices, the product image, three Lottie shimmer
 * animations, and the row's visibility, clickability and child enabled state. Each setter, and any
 * change to the observed vm.isImageLoaded, sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings takes and clears those bits under the lock, derives only the values whose inputs
 * changed, and writes only the affected views. Bit 0x20, set by invalidateAll, matches every
 * block. Higher bits are added only to the local copy during a pass and never stored back.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class PricingOptionItemBindingImpl extends PricingOptionItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views with no binding expression are found by resource id; the pricing_option_chiclet
     * container goes to slot 11, after the tagged views in slots 0 to 10.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pricing_option_chiclet, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mChicletView;
    @NonNull
    private final android.widget.ImageView mActionView;
    @NonNull
    private final android.widget.TextView mNameView;
    @NonNull
    private final android.widget.TextView mDescriptionView;

    public PricingOptionItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the length of the view array: slots 0 to 10 hold tagged views and slot 11 holds
        // the chiclet container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PricingOptionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved; slot 0 tracks vm.isImageLoaded.
        super(bindingComponent, root, 1
            , (android.widget.FrameLayout) bindings[11]
            , (com.airbnb.lottie.LottieAnimationView) bindings[3]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (com.airbnb.lottie.LottieAnimationView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            );
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        // Each tagged view's tag is reset to null once the view has been placed in the array.
        this.mRootLayout.setTag(null);
        this.mChicletView = (android.widget.TextView) bindings[1];
        this.mChicletView.setTag(null);
        this.mActionView = (android.widget.ImageView) bindings[10];
        this.mActionView.setTag(null);
        this.mNameView = (android.widget.TextView) bindings[4];
        this.mNameView.setTag(null);
        this.mDescriptionView = (android.widget.TextView) bindings[5];
        this.mDescriptionView.setTag(null);
        this.pricingOptionChicletAnimation.setTag(null);
        this.pricingOptionMessageAnimation.setTag(null);
        this.pricingOptionOriginalPrice.setTag(null);
        this.pricingOptionPrice.setTag(null);
        this.pricingOptionPriceAnimation.setTag(null);
        this.viewProductImage.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag word with 0x20, so the first pass writes every view.
        // With no vm set, the row is visible and enabled, the texts are null, the price shows the
        // paid string, and the image, animations, description, original price and action icon are
        // hidden.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each variable id is routed to its setter, and unknown ids return false. Casting a null
        // value to boolean unboxes it and throws NullPointerException.
        if (29 == variableId) {
            setIsGone((boolean) variable);
        }
        else if (59 == variableId) {
            setVm((com.galrelor.express.ui.viewmodels.PricingOptionViewModel) variable);
        }
        else if (17 == variableId) {
            setDisabled((boolean) variable);
        }
        else if (24 == variableId) {
            setHasAction((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsGone(boolean IsGone) {
        this.mIsGone = IsGone;
        synchronized(this) {
            // Bit 0x2 reruns only the root visibility block (mask 0x22).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    @Override
    public void setVm(@Nullable com.galrelor.express.ui.viewmodels.PricingOptionViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x4 reruns every value read from vm (masks 0x24 and 0x25), including moving the
            // isImageLoaded listener to the new model.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }
    @Override
    public void setDisabled(boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            // Bit 0x8 reruns only the child enabled block (mask 0x28).
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setHasAction(boolean HasAction) {
        this.mHasAction = HasAction;
        synchronized(this) {
            // Bit 0x10 reruns only the action icon visibility (mask 0x30).
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable changes; slot 0 is vm.isImageLoaded, registered in
        // executeBindings. Returning true makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeVmIsImageLoaded((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmIsImageLoaded(androidx.databinding.ObservableBoolean VmIsImageLoaded, int fieldId) {
        switch (fieldId) {
            // Only field id 0 counts as a change; it sets bit 0x1 so that only the image/chiclet
            // visibility block (mask 0x25) reruns. Any other id returns false.
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The members are copied into locals once, so each value is read a single time during
            // the pass.
            mDirtyFlags = 0;
        }
        boolean isGone = mIsGone;
        com.galrelor.express.ui.viewmodels.PricingOptionViewModel vm = mVm;
        boolean disabled = mDisabled;
        boolean hasAction = mHasAction;
        androidx.databinding.ObservableBoolean vmIsImageLoaded = null;
        boolean vmIsImageLoadedGet = false;
        boolean notVmIsImageLoadedGet = false;
        java.lang.Object vmTag = null;
        java.lang.String vmOriginalPrice = null;
        java.lang.String vmDescription = null;
        java.lang.String vmChiclet = null;
        java.lang.String vmPrice = null;
        java.lang.String vmName = null;
        boolean vmIsAspo = false;
        boolean vmIsShimmerLoader = false;
        boolean vmOriginalPriceNotNull = false;
        boolean vmDescriptionNull = false;
        boolean vmPriceNotNull = false;
        boolean notVmIsAspo = false;
        boolean notDisabled = false;
        boolean showOriginalPrice = false;
        java.lang.String priceText = null;
        int isGoneVisibility = 0;
        int hasActionVisibility = 0;
        int vmIsImageLoadedVisibility = 0;
        int notVmIsImageLoadedVisibility = 0;
        int vmIsShimmerLoaderVisibility = 0;
        int vmDescriptionVisibility = 0;
        int originalPriceVisibility = 0;

        // Mask 0x22 means isGone changed or a full invalidation. true hides the whole row with
        // GONE and false shows it.
        if ((dirtyFlags & 0x22L) != 0) {
            if (isGone) {
                    dirtyFlags |= 0x80000L;
            }
            else {
                    dirtyFlags |= 0x40000L;
            }
            // read isGone ? View.GONE : View.VISIBLE
            isGoneVisibility = ((isGone) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Mask 0x25 covers vm, isImageLoaded and full invalidation. The inner 0x24 test skips
        // re-reading vm's plain fields when only isImageLoaded changed.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {

                // With vm null, every string stays null and every flag false, so the texts clear,
                // the description, original price and animations hide, and the row stays
                // clickable.
                if (vm != null) {
                    // read vm.originalPrice
                    vmOriginalPrice = vm.originalPrice;
                    // read vm.description
                    vmDescription = vm.description;
                    // read vm.chiclet
                    vmChiclet = vm.chiclet;
                    // read vm.isAspo
                    vmIsAspo = vm.isAspo();
                    // read vm.price
                    vmPrice = vm.price;
                    // read vm.name
                    vmName = vm.name;
                    // read vm.tag
                    vmTag = vm.tag;
                    // read vm.isShimmerLoader
                    vmIsShimmerLoader = vm.isShimmerLoader;
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(vmIsShimmerLoader) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read vm.originalPrice != null
                vmOriginalPriceNotNull = (vmOriginalPrice) != (null);
                // read vm.description == null
                vmDescriptionNull = (vmDescription) == (null);
                // read !vm.isAspo
                notVmIsAspo = !vmIsAspo;
                // read vm.price != null
                vmPriceNotNull = (vmPrice) != (null);
                // read vm.isShimmerLoader ? View.VISIBLE : View.GONE
                vmIsShimmerLoaderVisibility = ((vmIsShimmerLoader) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                if((dirtyFlags & 0x24L) != 0) {
                    if(vmOriginalPriceNotNull) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(vmDescriptionNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(vmPriceNotNull) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read vm.description == null ? View.GONE : View.VISIBLE
                vmDescriptionVisibility = ((vmDescriptionNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

                // Runs even when only bit 0x1 is set, because the observable must be read again to
                // pick up its new value.
                if (vm != null) {
                    // read vm.isImageLoaded
                    vmIsImageLoaded = vm.isImageLoaded;
                }
            // Moves the slot-0 listener to the current model's isImageLoaded; if vm or that field
            // is null, the old listener is dropped and nothing is observed.
            updateRegistration(0, vmIsImageLoaded);

                if (vmIsImageLoaded != null) {
                    // read vm.isImageLoaded.get()
                    vmIsImageLoadedGet = vmIsImageLoaded.get();
                }
            if((dirtyFlags & 0x25L) != 0) {
                if(vmIsImageLoadedGet) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                // The image and the chiclet text exclude each other: a loaded image shows the
                // image and hides the chiclet text, and an unloaded one does the reverse.
                vmIsImageLoadedVisibility = ((vmIsImageLoadedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                notVmIsImageLoadedGet = !vmIsImageLoadedGet;
            if((dirtyFlags & 0x25L) != 0) {
                if(notVmIsImageLoadedGet) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                notVmIsImageLoadedVisibility = ((notVmIsImageLoadedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // notDisabled is true when the row's children should be enabled.
        if ((dirtyFlags & 0x28L) != 0) {
                // read !disabled
                notDisabled = !disabled;
        }
        if ((dirtyFlags & 0x30L) != 0) {
            if (hasAction) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            // read hasAction ? View.VISIBLE : View.GONE
            hasActionVisibility = ((hasAction) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a price of "9.99" is shown as is, while a null price shows the paid string
        // resource.
        if ((dirtyFlags & 0x24L) != 0) {
                // read vm.price != null ? vm.price : @string/paid
                priceText = ((vmPriceNotNull) ? (vmPrice) : (this.pricingOptionPrice.getResources().getString(R.string.paid)));
        }
        // Bit 0x200000 is set above only when originalPrice is non-null. Example: original "12.00"
        // with price "9.99" gives true, so it is shown struck through; equal strings give false,
        // so it is hidden.
        if ((dirtyFlags & 0x200000L) != 0) {
                // read !vm.originalPrice.equals(vm.price)
                showOriginalPrice = !((vmOriginalPrice != null) ? vmOriginalPrice.equals(vmPrice) : false);
        }
        if ((dirtyFlags & 0x24L) != 0) {
                // A null original price forces the original price to be hidden.
                if (!vmOriginalPriceNotNull) {
                    showOriginalPrice = false;
                }
            if((dirtyFlags & 0x24L) != 0) {
                if(showOriginalPrice) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
                originalPriceVisibility = ((showOriginalPrice) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x24L) != 0) {

            // The row is clickable only when vm.isAspo() is false.
            this.mRootLayout.setClickable(notVmIsAspo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mChicletView, vmChiclet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mNameView, vmName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mDescriptionView, vmDescription);
            this.mDescriptionView.setVisibility(vmDescriptionVisibility);
            // All three Lottie views share one visibility: VISIBLE while vm.isShimmerLoader is
            // true, GONE otherwise.
            com.galrelor.express.ui.databinding.LottieDataBindingAdapter.setLottieAnimationVisibility(this.pricingOptionChicletAnimation, vmIsShimmerLoaderVisibility);
            com.galrelor.express.ui.databinding.LottieDataBindingAdapter.setLottieAnimationVisibility(this.pricingOptionMessageAnimation, vmIsShimmerLoaderVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricingOptionOriginalPrice, vmOriginalPrice);
            this.pricingOptionOriginalPrice.setVisibility(originalPriceVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricingOptionPrice, priceText);
            com.galrelor.express.ui.databinding.LottieDataBindingAdapter.setLottieAnimationVisibility(this.pricingOptionPriceAnimation, vmIsShimmerLoaderVisibility);
            // vm.tag is cast to ImageProvider; null passes through, but a tag of any other type
            // throws ClassCastException.
            com.galrelor.express.ui.databinding.ImageViewDatabindingAdapter.setImageProvider(this.viewProductImage, (com.galrelor.express.ui.databinding.ImageViewDatabindingAdapter.ImageProvider) vmTag);
            // The image's content description reuses the chiclet text, guarded by the build SDK
            // level the base class reports.
            if (getBuildSdkInt() >= 4) {
                this.viewProductImage.setContentDescription(vmChiclet);
            }
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mRootLayout.setVisibility(isGoneVisibility);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // The custom adapter receives !disabled for the root layout, so disabling affects the
            // row's children as a group.
            com.galrelor.express.ui.databinding.ViewGroupDataBindingAdapter.setChildEnabled(this.mRootLayout, notDisabled);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            this.mChicletView.setVisibility(notVmIsImageLoadedVisibility);
            this.viewProductImage.setVisibility(vmIsImageLoadedVisibility);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mActionView.setVisibility(hasActionVisibility);
        }
        // The strikethrough never changes, so it is applied only on full invalidation (bit 0x20),
        // meaning the first pass and any later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            com.galrelor.express.ui.databinding.TextViewDataBindingAdapter.setStrikethrough(this.pricingOptionOriginalPrice, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.isImageLoaded
        flag 1 (0x2L): isGone
        flag 2 (0x4L): vm
        flag 3 (0x8L): disabled
        flag 4 (0x10L): hasAction
        flag 5 (0x20L): null
        flag 6 (0x40L): vm.isShimmerLoader ? View.VISIBLE : View.GONE
        flag 7 (0x80L): vm.isShimmerLoader ? View.VISIBLE : View.GONE
        flag 8 (0x100L): vm.isImageLoaded.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): vm.isImageLoaded.get() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): !vm.isImageLoaded.get() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): !vm.isImageLoaded.get() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): hasAction ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): hasAction ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): vm.price != null ? vm.price : @string/paid
        flag 15 (0x8000L): vm.price != null ? vm.price : @string/paid
        flag 16 (0x10000L): vm.description == null ? View.GONE : View.VISIBLE
        flag 17 (0x20000L): vm.description == null ? View.GONE : View.VISIBLE
        flag 18 (0x40000L): isGone ? View.GONE : View.VISIBLE
        flag 19 (0x80000L): isGone ? View.GONE : View.VISIBLE
        flag 20 (0x100000L): vm.originalPrice != null && !vm.originalPrice.equals(vm.price)
        flag 21 (0x200000L): vm.originalPrice != null && !vm.originalPrice.equals(vm.price)
        flag 22 (0x400000L): showOriginalPrice ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): showOriginalPrice ? View.VISIBLE : View.GONE
    flag mapping end*/
}
