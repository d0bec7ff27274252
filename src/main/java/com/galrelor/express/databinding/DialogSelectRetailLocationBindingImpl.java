/*
 * Concrete binding for the retail location dialog. It maps the inflated tree into three slots
 * (root, included loading overlay, location list), registers the overlay as a contained binding
 * and tracks pending work in a dirty-flag bit mask. A change reported by the overlay sets a flag,
 * and requestRebind schedules executeBindings, which clears the flags and runs the overlay's own
 * pending bindings.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class DialogSelectRetailLocationBindingImpl extends DialogSelectRetailLocationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are three binding slots: slot 0, the root, holds one include of
        // view_loading_overlay, which is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"view_loading_overlay"},
            new int[] {1},
            new int[] { com.galrelor.express.R.layout.view_loading_overlay});
        sViewsWithIds = new android.util.SparseIntArray();
        // location_list is not an include, so it is placed by id into slot 2.
        sViewsWithIds.put(com.galrelor.express.R.id.location_list, 2);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogSelectRetailLocationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DialogSelectRetailLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 covers the one observed object, the loading overlay, which
        // onFieldChange handles as local field 0.
        super(bindingComponent, root, 1
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[1]
            , (android.widget.ListView) bindings[2]
            );
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4 alone and drops any earlier bits, then invalidates the overlay too,
                // so both rebind.
                mDirtyFlags = 0x4L;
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
        // Only variable id 16 is handled, by passing it to setDialog; any other id returns false.
        if (16 == variableId) {
            setDialog((com.galrelor.express.ui.dialogs.SelectRetailLocationDialog) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialog(@Nullable com.galrelor.express.ui.dialogs.SelectRetailLocationDialog Dialog) {
        // Stores the dialog without setting dirty flags or requesting a rebind, and
        // executeBindings reads nothing from it.
        this.mDialog = Dialog;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        // Only change id 0 sets bit 0x1 and counts as handled; other ids from the overlay are
        // ignored.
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
        synchronized(this) {
            // The flags are cleared under the same lock that sets them, so a change raised while
            // the overlay runs sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(loadingLayout);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
