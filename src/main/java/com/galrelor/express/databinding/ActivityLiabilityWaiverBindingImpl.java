/*
 * Binds the liability waiver screen to its views with Android data binding, and has no layout
 * variables of its own. The static tables tell mapBindings which array slot each view fills, and
 * the constructor passes those slots to the superclass. Slot 0 is the root, slot 1 the included
 * toolbar binding, and slots 2 to 4 the swipe refresh layout, the text and the agree button. The
 * real work is forwarding invalidation, pending-binding checks, the lifecycle owner and execution
 * to the toolbar binding. mDirtyFlags is read and written only while synchronized on this.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ExpressWebView;
import com.galrelor.express.ui.widgets.ExpressSwipeRefreshLayout;

public class ActivityLiabilityWaiverBindingImpl extends ActivityLiabilityWaiverBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the five binding slots; index 0 (the root) includes view_toolbar, and that
        // include's binding is stored in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"view_toolbar"}, new int[]{1}, new int[]{R.layout.view_toolbar});
        sViewsWithIds = new SparseIntArray();
        // Maps view ids to slot indexes, which the constructor casts back as bindings[2], [3] and
        // [4], so a slot number changed here must also change there.
        sViewsWithIds.put(R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(R.id.liability_text, 3);
        sViewsWithIds.put(R.id.agree_button, 4);
    }
    @Nullable
    private final ViewToolbarBinding mboundView0;
    @NonNull
    private final RelativeLayout mboundView01;

    public ActivityLiabilityWaiverBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a five-element array, indexed as
        // described by sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityLiabilityWaiverBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes a local field count of 0 because this binding registers no observables, which is
        // why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (Button) bindings[4]
            , (ExpressWebView) bindings[3]
            , (ExpressSwipeRefreshLayout) bindings[2]
            );
        this.mboundView0 = (ViewToolbarBinding) bindings[1];
        // Registers the toolbar binding as a child, so it is rebound when this binding executes.
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (RelativeLayout) bindings[0];
        // Clears the root view's layout tag once the view has been mapped.
        this.mboundView01.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests the first rebind, so the toolbar gets bound even
        // though nothing here changes.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value counts as pending; executeBindings never tests individual
                // bits.
                mDirtyFlags = 0x1L;
        }
        mboundView0.invalidateAll();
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Returns true for every id without storing anything.
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clearing the flags leaves only the toolbar's own pending bindings to run.
        executeBindingsOn(mboundView0);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then replaces it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
