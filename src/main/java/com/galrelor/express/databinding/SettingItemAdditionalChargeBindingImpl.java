/*
 * Concrete binding for setting_item_additional_charge that finds its views once and keeps its
 * dirty state in one flag word. Construction maps root's tree into a three-slot array, takes the
 * header and the switch from it, records the binding on root and requests a rebind. Later passes
 * only clear the flags, because the layout binds no data.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

/**
 * Binds setting_item_additional_charge. It has no variables; the views are only looked up.
 */
public class SettingItemAdditionalChargeBindingImpl extends SettingItemAdditionalChargeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_text, 1);
        // The header takes slot 1 and the switch slot 2, and slot 0 is the ConstraintLayout root,
        // which gives the 3 passed to mapBindings.
        sViewsWithIds.put(R.id.additional_charge_switch, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public SettingItemAdditionalChargeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingItemAdditionalChargeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[2] goes first because the parent constructor takes the switch before the
        // header. Swapping the two would fail the SwitchCompat cast, since slot 1 holds the
        // TextView.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's plain tag is cleared after the lookup, and setRootTag then stores this
        // binding on root for later bind calls.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value marks work as pending, and 0x1L is the only flag set here
                // before requestRebind schedules executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checked under the same lock that invalidateAll and executeBindings write under, so
            // another thread sees their update.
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
        synchronized(this) {
            // Clearing the flags is all a pass does: no variables exist, so the header and switch
            // keep whatever the caller set.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits are set at first, and the constructor's invalidateAll then narrows this to 0x1L;
     * both values count as pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
