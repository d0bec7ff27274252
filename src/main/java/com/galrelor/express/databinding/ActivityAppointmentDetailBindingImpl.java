/*
 * Concrete binding for the appointment detail layout. It maps the root's views into an array,
 * passes them to the base constructor, and tracks changes of its two nested bindings in the bit
 * mask mDirtyFlags. Bit 0x1 marks an overlay change, 0x2 a toolbar change and 0x4 a full
 * invalidation. invalidateAll, the onChange handlers and executeBindings write the mask under this
 * object's lock, and hasPendingBindings reads it there. The layout has no variables of its own, so
 * executeBindings only clears the mask and runs each nested binding's pending work.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ActivityAppointmentDetailBindingImpl extends ActivityAppointmentDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four slots. Slot 0 is the root, and the two includes inside it fill slots 1
        // (loading overlay) and 2 (toolbar). The fragment container id is mapped to slot 3 below,
        // matching the indexes the private constructor casts.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_loading_overlay", "view_toolbar"},
            new int[] {1, 2},
            new int[] {R.layout.view_loading_overlay,
                R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appointment_detail_fragment, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityAppointmentDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns an Object array of length 4, filled according to sIncludes and
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityAppointmentDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are observed: field 0 is the loading overlay and field 1 the toolbar,
        // matching onFieldChange. The arguments follow the base constructor's order (slots 2, 3,
        // 1), not the array order.
        super(bindingComponent, root, 2
            , (com.galrelor.express.databinding.ViewToolbarBinding) bindings[2]
            , (androidx.fragment.app.FragmentContainerView) bindings[3]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[1]
            );
        setContainedBinding(this.appToolbar);
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The root's tag is cleared, then setRootTag records this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Ending with invalidateAll sets the mask to 0x4 and requests a rebind, so the first pass
        // also runs both nested bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR, so any pending 0x1 or 0x2 bits are replaced by
                // the single full-invalidate bit. The nested bindings are invalidated separately
                // just after.
                mDirtyFlags = 0x4L;
        }
        loadingLayout.invalidateAll();
        appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The lock is held only while reading the mask. The nested bindings are then asked in
            // turn, and the first true answer is returned.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The same owner is handed to both nested bindings, so all three use one owner.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids 0 and 1 come from the count of 2 given to the base constructor. Any other id
        // returns false and leaves the mask unchanged.
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 1 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the overlay bit 0x1. Any other field id returns false without
            // touching the mask.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeAppToolbar(ViewToolbarBinding AppToolbar, int fieldId) {
        switch (fieldId) {
            // As for the overlay, but field id 0 sets bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The mask is cleared before the nested bindings run, so a change flagged while they
            // execute leaves a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        ViewDataBinding.executeBindingsOn(loadingLayout);
        ViewDataBinding.executeBindingsOn(appToolbar);
    }
    /**
     * All bits start set, so hasPendingBindings is true before the constructor's invalidateAll
     * narrows the mask to 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
