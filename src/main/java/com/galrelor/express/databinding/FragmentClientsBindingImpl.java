/*
 * Ties a clients screen layout to two included sub-layouts, a loading overlay and a toolbar, plus
 * a search container, through the androidx data binding library. The public constructor maps the
 * view tree into a four-slot array. The private constructor hands those slots to the superclass
 * and to this class's fields, and registers both included bindings as contained ones. A single
 * long of dirty bits records what needs rebinding, and invalidateAll, the toolbar change callback
 * and executeBindings set or clear it under the instance lock. Rebinding, pending checks and
 * lifecycle owners are passed on to both included bindings, since this layout has no expressions
 * of its own.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.BR;
import com.galrelor.express.R;

public class FragmentClientsBindingImpl extends FragmentClientsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the overlay at slot 1 and the toolbar at slot 2, and the size
        // of 4 leaves slot 3 for client_search from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"view_loading_overlay", "view_clients_toolbar"},
            new int[] {1, 2},
            new int[] {R.layout.view_loading_overlay,
                R.layout.view_clients_toolbar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.client_search, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView01;
    @Nullable
    private final com.galrelor.express.databinding.ViewLoadingOverlayBinding mboundView0;

    public FragmentClientsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // After mapping, bindings[0] is the root ConstraintLayout, [1] the overlay binding, [2]
        // the toolbar binding and [3] the search FrameLayout, which is how the casts below pick
        // their slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentClientsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves local field 0 for the toolbar binding, the only case
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.galrelor.express.databinding.ViewClientsToolbarBinding) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            );
        setContainedBinding(this.appToolbar);
        this.mboundView0 = (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[1];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView01.setTag(null);
        // The root's tag is cleared after mapping, then setRootTag stores this binding on the root
        // so it can be found from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, while bit 0x1 is set only when the toolbar binding
                // changes.
                mDirtyFlags = 0x2L;
        }
        mboundView0.invalidateAll();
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
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Flags are cleared before the included bindings run, so a change arriving while they
            // execute sets fresh bits and schedules another pass.
            mDirtyFlags = 0;
        }
        executeBindingsOn(mboundView0);
        executeBindingsOn(appToolbar);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id returns false so no rebind is scheduled.
        switch (localFieldId) {
            case 0 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewClientsToolbarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewClientsToolbarBinding AppToolbar, int fieldId) {
        // Only a whole-object change of the toolbar binding (BR._all) sets bit 0x1. A change
        // reported for a single field id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
