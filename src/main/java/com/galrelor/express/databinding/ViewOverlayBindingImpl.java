/*
 * Concrete overlay binding that declares no variables or expressions. It resolves only the root
 * FrameLayout and tracks a single dirty bit. Construction maps the view tree once, clears the
 * root's tag, associates this binding with the root and requests a rebind. executeBindings then
 * only clears the flags, because nothing is bound.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ViewOverlayBindingImpl extends ViewOverlayBinding {

    /**
     * Both stay null because nothing besides the root is mapped; mapBindings therefore fills only
     * slot 0.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    
    /**
     * Starts with all bits set so the binding reports pending work from creation; invalidateAll
     * narrows it to the one bit this layout uses.
     */
    private long mDirtyFlags = -1L;

    public ViewOverlayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            // The array size of 1 matches the single mapped view, the root in slot 0.
            this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ViewOverlayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[0]
            );
        this.loadingLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Locked on this binding so hasPendingBindings and executeBindings never see a
        // half-updated flag.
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
        // Clearing the flags is the whole rebind; hasPendingBindings returns false afterwards
        // until invalidateAll runs again.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
