/*
 * Concrete binding for fragment_retail that owns two included bindings and forwards lifecycle,
 * invalidation and execution to them. Three dirty bits share one lock-guarded long: 0x1 and 0x2
 * record changes reported by the toolbar and the overlay, and 0x4 marks a full invalidate.
 * hasPendingBindings is true if this object or either child has work. executeBindings clears its
 * own bits and then runs the children, because the layout itself binds no expressions.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class FragmentRetailBindingImpl extends FragmentRetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // IncludedLayouts(5) is sized to the bindings array. setIncludes(0, ...) places the
        // includes under the root at index 0, with view_loading_overlay filling slot 1 and
        // view_clients_toolbar slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, 
            new String[] {"view_loading_overlay","view_clients_toolbar"},
            new int[] {1,2},
            new int[] {com.galrelor.express.R.layout.view_loading_overlay,com.galrelor.express.R.layout.view_clients_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        // The plain id'd views take the next slots: ftu at 3 and client_search at 4.
        sViewsWithIds.put(R.id.ftu, 3);
        sViewsWithIds.put(R.id.client_search, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentRetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentRetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per included binding. Arguments follow the
        // superclass signature, so slot 2 becomes appToolbar, 4 becomes clientSearch, 3 becomes
        // ftu and 1 becomes loadingOverlay.
        super(bindingComponent, root, 2
            , (com.galrelor.express.databinding.ViewClientsToolbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[1]
            );
        // Marks both included bindings as contained in this one, so their rebinds are coordinated
        // through this binding.
        setContainedBinding(this.appToolbar);
        setContainedBinding(this.loadingOverlay);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the bit above the two per-include bits, so a full invalidate is
                // distinguishable from a child change.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so the following rebind pass finds
        // work in all three.
        loadingOverlay.invalidateAll();
        appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent can still report pending work when an included binding is dirty.
        if (loadingOverlay.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // With no variables declared, every id is reported as set and nothing is stored.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same lifecycle owner, so anything they observe follows the
        // same lifecycle.
        loadingOverlay.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar and 1 is the overlay; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewClientsToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLoadingOverlay((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewClientsToolbarBinding AppToolbar, int fieldId) {
        switch (fieldId) {
            // Only field id 0 from the child sets a bit; returning true signals that a rebind is
            // needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeLoadingOverlay(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingOverlay, int fieldId) {
        switch (fieldId) {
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
            // A bit set by a change arriving after this reset stays set for the next pass.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each child's pending bindings inside this pass.
        executeBindingsOn(loadingOverlay);
        executeBindingsOn(appToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
