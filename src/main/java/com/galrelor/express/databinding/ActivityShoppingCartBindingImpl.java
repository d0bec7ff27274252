/*
 * Backs the shopping cart layout with live bindings. Setters and observable callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then pushes the banner view model's hasScheduleItems into the banner's
 * visibility and its unpaidsText into a text view, touching only the views whose inputs changed.
 * Clicks on the image view come back through _internalCallbackOnClick.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityShoppingCartBindingImpl extends ActivityShoppingCartBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are thirteen slots in all: view_loading_overlay is included inside the view in
        // slot 4, and its binding lands in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(4, new String[] {"view_loading_overlay"},
            new int[] {5}, new int[] {com.galrelor.express.R.layout.view_loading_overlay});
        // Views with ids fill slots 6 to 12; slots 0 to 4 hold views without ids, read below as
        // the root, banner, text view, image view and include holder.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrelor.express.R.id.toolbar_content, 6);
        sViewsWithIds.put(com.galrelor.express.R.id.app_toolbar, 7);
        sViewsWithIds.put(com.galrelor.express.R.id.progress_spinner, 8);
        sViewsWithIds.put(com.galrelor.express.R.id.layout_tab, 9);
        sViewsWithIds.put(com.galrelor.express.R.id.retailFragment, 10);
        sViewsWithIds.put(com.galrelor.express.R.id.checkout_button, 11);
        sViewsWithIds.put(com.galrelor.express.R.id.main_elevation_shadow, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback21;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x10; each
     * bit marks one changed input, as listed in the flag mapping at the end.
     */
    private long mDirtyFlags = -1L;

    public ActivityShoppingCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityShoppingCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching cases 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.Toolbar) bindings[7]
            , (android.widget.FrameLayout) bindings[1]
            , (com.galrelor.express.ui.views.RetailBottomButton) bindings[11]
            , (com.google.android.material.tabs.TabLayout) bindings[9]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[5]
            , (android.view.View) bindings[12]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[6]
            );
        // mapBindings locates views without ids by their tags; clearing them afterwards leaves
        // those tags null.
        this.banner.setTag(null);
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback21 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // mCallback21 is built just above with source id 1, so the first executeBindings, run for
        // the 0x10 bit set here, can attach it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, because 0x10 alone selects every branch in
                // executeBindings: each mask tested there (0x1d, 0x19, 0x1c, 0x10) includes it.
                mDirtyFlags = 0x10L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the variable id of bannerVm, the same id setBannerVm passes to
        // notifyPropertyChanged; any other id returns false so the caller knows this layout lacks
        // that variable.
        if (5 == variableId) {
            setBannerVm((com.galrelor.express.ui.viewmodels.ReconcileUnpaidsBannerVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBannerVm(@Nullable com.galrelor.express.ui.viewmodels.ReconcileUnpaidsBannerVM BannerVm) {
        this.mBannerVm = BannerVm;
        synchronized(this) {
            // Bit 0x8 alone still reaches both the visibility branch and the text branch, because
            // 0x19 and 0x1c both contain it.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot an observable is registered under: 0 for hasScheduleItems and 2
        // for unpaidsText, as passed to updateRegistration below. A true result means a bit was
        // set and a rebind is owed.
        switch (localFieldId) {
            case 0 :
                return onChangeBannerVmHasScheduleItems((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 2 :
                return onChangeBannerVmUnpaidsText((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            default:
                return false;
        }
    }
    private boolean onChangeBannerVmHasScheduleItems(androidx.databinding.ObservableBoolean BannerVmHasScheduleItems, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerVmUnpaidsText(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> BannerVmUnpaidsText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.CharSequence unpaidsTextBannerVm = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> androidUtilMBObservableFieldJavaLangCharSequenceBannerVmUnpaidsText = null;
        androidx.databinding.ObservableBoolean bannerVmHasScheduleItems = null;
        int bannerVmHasScheduleItemsViewVISIBLEViewGONE = 0;
        com.galrelor.express.ui.viewmodels.ReconcileUnpaidsBannerVM bannerVm = mBannerVm;
        boolean bannerVmHasScheduleItemsGet = false;

        synchronized(this) {
            // Taking and zeroing the flags inside the lock means a change arriving while views are
            // updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x1d gathers bits 0x1, 0x4, 0x8 and 0x10, the inputs of both model-driven views; a
        // change to the overlay alone (0x2) skips all reading here.
        if ((dirtyFlags & 0x1dL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {

                    if (bannerVm != null) {
                        // read bannerVm.hasScheduleItems
                        bannerVmHasScheduleItems = bannerVm.hasScheduleItems;
                    }
                    // Re-registering on every pass moves the observer to the current model's
                    // ObservableBoolean, or drops it when the model or the field is null.
                    updateRegistration(0, bannerVmHasScheduleItems);


                    // A null model or null field leaves the value false, so the banner is hidden;
                    // for example, the first pass before any setBannerVm gives View.GONE.
                    if (bannerVmHasScheduleItems != null) {
                        // read bannerVm.hasScheduleItems.get()
                        bannerVmHasScheduleItemsGet = bannerVmHasScheduleItems.get();
                    }
                if((dirtyFlags & 0x19L) != 0) {
                    if(bannerVmHasScheduleItemsGet) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                    // read bannerVm.hasScheduleItems.get() ? View.VISIBLE : View.GONE
                    bannerVmHasScheduleItemsViewVISIBLEViewGONE = ((bannerVmHasScheduleItemsGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1c covers a text change (0x4), a new model (0x8) and a full refresh (0x10); a
            // hasScheduleItems change alone (0x1) skips this read.
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (bannerVm != null) {
                        // read bannerVm.unpaidsText
                        androidUtilMBObservableFieldJavaLangCharSequenceBannerVmUnpaidsText = bannerVm.unpaidsText;
                    }
                    updateRegistration(2, androidUtilMBObservableFieldJavaLangCharSequenceBannerVmUnpaidsText);


                    if (androidUtilMBObservableFieldJavaLangCharSequenceBannerVmUnpaidsText != null) {
                        // read bannerVm.unpaidsText.get()
                        unpaidsTextBannerVm = androidUtilMBObservableFieldJavaLangCharSequenceBannerVmUnpaidsText.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {

            // For example, a change to unpaidsText alone sets only 0x4, which fails this 0x19
            // test, so the banner's visibility is left as it was.
            this.banner.setVisibility(bannerVmHasScheduleItemsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, unpaidsTextBannerVm);
        }
        // The listener is attached only on a full refresh; it needs no update when the model
        // changes, because the callback reads mBannerVm at click time.
        if ((dirtyFlags & 0x10L) != 0) {

            this.mboundView3.setOnClickListener(mCallback21);
        }
        executeBindingsOn(loadingLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.galrelor.express.ui.viewmodels.ReconcileUnpaidsBannerVM bannerVm = mBannerVm;
        // bannerVm != null
        boolean bannerVmJavaLangObjectNull = false;



        // The model is read when the click happens, so a click with no model set does nothing, and
        // after a new setBannerVm the click reaches the new model.
        bannerVmJavaLangObjectNull = (bannerVm) != (null);
        if (bannerVmJavaLangObjectNull) {


            bannerVm.clearUnpaids();
        }
    }
    /* flag mapping
        flag 0 (0x1L): bannerVm.hasScheduleItems
        flag 1 (0x2L): loadingLayout
        flag 2 (0x4L): bannerVm.unpaidsText
        flag 3 (0x8L): bannerVm
        flag 4 (0x10L): null
        flag 5 (0x20L): bannerVm.hasScheduleItems.get() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): bannerVm.hasScheduleItems.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
