/*
 * Keeps an included toolbar binding and an included loading-overlay binding up to date with their
 * parent. Local field 0 is the toolbar and local field 1 is the overlay. A whole-binding change on
 * either one sets bit 0x1 or 0x2 in mDirtyFlags, and invalidateAll sets 0x4 and passes the
 * invalidation on to both children. executeBindings clears the flags and then runs each child's
 * pending bindings. The constructor makes both children contained before it calls invalidateAll,
 * so the first pass covers them.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.BR;
import com.galrelor.express.R;

/**
 * Binds activity_issue_refund. It has no variables, so its only binding work is keeping the
 * included toolbar and loading overlay up to date.
 */
public class ActivityIssueRefundBindingImpl extends ActivityIssueRefundBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, includes view_toolbar in slot 1 and view_loading_overlay in slot 2.
        // The array size of 4 leaves slot 3 for the container that is found by its id.
        sIncludes.setIncludes(0, new String[] {"view_toolbar", "view_loading_overlay"}, new int[] {1, 2}, new int[] {R.layout.view_toolbar, R.layout.view_loading_overlay});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.full_fragment_container, 3);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityIssueRefundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 4-slot array in this order: root,
        // toolbar binding, overlay binding, container.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityIssueRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count, one per included binding, and it matches the two cases
        // in onFieldChange.
        super(bindingComponent, root, 2
            , (com.galrelor.express.databinding.ViewToolbarBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[2]
            );
        // Makes this binding the container of each included binding before invalidateAll runs.
        setContainedBinding(this.appToolbar);
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the invalidate-all flag. It replaces the flags rather than ORing into
                // them, which is enough because executeBindings does not look at which bit is set.
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so the next pass runs their bindings again even if
        // nothing in them changed.
        appToolbar.invalidateAll();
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
        // The children are checked outside the lock, and a pending toolbar or overlay counts as
        // pending for the whole layout.
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        if (loadingLayout.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
            case 1 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewToolbarBinding AppToolbar, int fieldId) {
        // Only a whole-binding notification marks the toolbar dirty. Any other field id returns
        // false and schedules nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change raised
            // during their pass sets a fresh bit for the next pass.
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings first, then the overlay's.
        executeBindingsOn(appToolbar);
        executeBindingsOn(loadingLayout);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
