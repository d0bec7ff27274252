/*
 * Writes a BrowseRetailViewModel's label, start icon and enabled state onto the row's single
 * TextView. setVm or setVariable store the model and set a dirty bit, and the framework later
 * calls executeBindings. That method snapshots and clears the bits under the lock before copying
 * the model's fields. Bit 0x1 marks a new model and bit 0x2 marks a full invalidation, so either
 * one triggers the same write.
 */
package com.galrelor.express.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewBrowseRetailRowBindingImpl extends ViewBrowseRetailRowBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // With no id map, mapBindings fills only slot 0, which is the root TextView itself.
        sViewsWithIds = null;
    }

    private long mDirtyFlags = -1L;

    public ViewBrowseRetailRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewBrowseRetailRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[0]
            );
        this.viewBrowseRow.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // 59 is the binding id of the "vm" variable
        if (59 == variableId) {
            setVm((com.galrelor.express.ui.viewmodels.BrowseRetailViewModel) variable);
        }
        else {
            // Returning false reports that this binding holds no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVm(@Nullable com.galrelor.express.ui.viewmodels.BrowseRetailViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // OR-ing keeps a pending 0x2 invalidation intact; for example, 0x2 becomes 0x3, still
            // caught by the 0x3 mask.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing inside the lock means a setVm arriving while the views are written
        // sets a fresh bit and gets its own rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.ui.viewmodels.BrowseRetailViewModel vm = mVm;
        java.lang.String vmLabel = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxVmEnabled = false;
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxVmIcon = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the locals keep null, false and null, so the row's text and
                // icon are cleared and the row is disabled.
                if (vm != null) {
                    // read vm.label
                    vmLabel = vm.label;
                    // read vm.icon
                    androidxDatabindingViewDataBindingSafeUnboxVmIcon = vm.icon;
                    // read vm.enabled
                    androidxDatabindingViewDataBindingSafeUnboxVmEnabled = vm.enabled;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setDrawableStart(this.viewBrowseRow, androidxDatabindingViewDataBindingSafeUnboxVmIcon);
            this.viewBrowseRow.setEnabled(androidxDatabindingViewDataBindingSafeUnboxVmEnabled);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewBrowseRow, vmLabel);
        }
    }
}
