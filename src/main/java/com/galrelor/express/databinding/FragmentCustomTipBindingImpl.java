/*
 * Concrete binding for the custom tip layout, which has no included layouts and no binding
 * expressions. Its constructor maps the tree into thirteen slots and passes twelve of them to the
 * superclass as the public views, keeping slot 0 as the root. Since nothing is bound, the dirty
 * bits only track whether a rebind was requested: invalidateAll sets them, executeBindings clears
 * them, and hasPendingBindings reports whether any are set.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class FragmentCustomTipBindingImpl extends FragmentCustomTipBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot from 1 to 12. Slot 0 is taken by the root, which is why
        // mapBindings is asked for 13 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recipient_baseline, 1);
        sViewsWithIds.put(R.id.staff_image_outline, 2);
        sViewsWithIds.put(R.id.staff_image, 3);
        sViewsWithIds.put(R.id.recipient_selector, 4);
        sViewsWithIds.put(R.id.editable_recipient_selector, 5);
        sViewsWithIds.put(R.id.tip_percent_container, 6);
        sViewsWithIds.put(R.id.tip_percent_edit_text, 7);
        sViewsWithIds.put(R.id.tip_amount_container, 8);
        sViewsWithIds.put(R.id.tip_amount_edit_text, 9);
        sViewsWithIds.put(R.id.tippable_balance_text, 10);
        sViewsWithIds.put(R.id.balance_total, 11);
        sViewsWithIds.put(R.id.done_button, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentCustomTipBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentCustomTipBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass's parameter order, not slot order: balanceTotal comes
        // from slot 11 and doneButton from slot 12, so any slot change here must match the ids
        // above. A local field count of 0 means no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.view.View) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (com.galrelor.express.ui.views.CurrencyEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (com.galrelor.express.ui.views.PercentEditText) bindings[7]
            , (android.widget.TextView) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit, so the view reports a pending binding until the first pass
        // clears it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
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
    protected void executeBindings() {
        // Only resets the flags, since there are no expressions to evaluate.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no local fields there is no case to handle, so every change returns false and
        // schedules no rebind.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
