/*
 * Binds a card whose only content is an included account item. The static include table tells
 * mapBindings to create the nested binding inside the FrameLayout. The constructor registers that
 * binding as local field 0, so its changes come back through onFieldChange. Invalidation, pending
 * checks, lifecycle owner and execution are each forwarded to the nested binding, keeping the two
 * in step.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class ViewCardAccountItemBindingImpl extends ViewCardAccountItemBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Reads as: the view in slot 1 contains an include whose binding goes into slot 2 and uses
        // view_account_item; the three slots cover the root, the FrameLayout and the include.
        sIncludes.setIncludes(1, new String[]{"view_account_item"}, new int[]{2}, new int[]{R.layout.view_account_item});
        sViewsWithIds = null;
    }

    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;

    private long mDirtyFlags = -1L;

    public ViewCardAccountItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewCardAccountItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves the observed slot that setContainedBinding fills
        // with the nested binding.
        super(bindingComponent, root, 1
            , (com.galrelor.express.databinding.ViewAccountItemBinding) bindings[2]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.viewAccountItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // Forwarding is needed because the nested binding keeps its own dirty state, separate from
        // this binding's flags.
        viewAccountItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewAccountItem.hasPendingBindings()) {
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
        viewAccountItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewAccountItem((com.galrelor.express.databinding.ViewAccountItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewAccountItem(com.galrelor.express.databinding.ViewAccountItemBinding ViewAccountItem, int fieldId) {
        switch (fieldId) {
            // 0 means every property of the included binding changed
            case 0: {
                // Setting bit 0x1 makes hasPendingBindings report true until executeBindings
                // clears it, and returning true asks for a rebind.
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the nested binding's pending work as part of this binding's pass, after this
        // binding's own flags are cleared.
        executeBindingsOn(viewAccountItem);
    }
}
