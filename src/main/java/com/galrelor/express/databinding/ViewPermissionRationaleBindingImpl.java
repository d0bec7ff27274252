/*
 * Concrete permission rationale binding with no variables or expressions. Construction walks the
 * view tree once into a five-slot array: the root ConstraintLayout goes in slot 0 and the four
 * id-bearing views go in the slots named by sViewsWithIds. It then hands them to the superclass,
 * clears the root's tag, associates this binding with the root and requests a rebind.
 * executeBindings only clears the dirty flags.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewPermissionRationaleBindingImpl extends ViewPermissionRationaleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the array from mapBindings, for example btn_ok to 4,
        // which the constructor then reads as bindings[4] for btnOk.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_horizontal, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_location_permission, 3);
        sViewsWithIds.put(R.id.btn_ok, 4);
    }
    
    /**
     * All bits set at first, so the binding reports pending work until the first executeBindings;
     * invalidateAll narrows this to the one bit used.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;

    public ViewPermissionRationaleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // The size 5 covers slot 0 for the root plus the four slots assigned in sViewsWithIds.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewPermissionRationaleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the superclass constructor, not slot order: btnOk, guideline,
        // location text, title, reading slots 4, 1, 3 and 2.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatButton) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        // The root has no entry in the id map; mapBindings places it in slot 0.
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this binding so the flag is never read half-written by hasPendingBindings or
        // executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the flags is the whole rebind; nothing else is written to the views.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
