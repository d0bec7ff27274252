/*
 * Binds a bottom call-to-action layout made of a root frame, a text label and a Lottie spinner,
 * and exposes those three views as typed fields with no bound variables. The constructor maps the
 * three views into slots, clears the root's tag and marks the binding dirty. executeBindings only
 * resets the dirty flag, because nothing is ever written to the views.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewRetailBottomButtonBindingImpl extends ViewRetailBottomButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: cta_text goes to slot 1 and cta_spinner to
        // slot 2, while slot 0 is taken by the root frame passed on as submit.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.cta_text, 1);
        sViewsWithIds.put(R.id.cta_spinner, 2);
    }


    public ViewRetailBottomButtonBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of exactly 3 slots, and the private constructor casts each
        // slot to its view type, so the slot numbers here must match the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewRetailBottomButtonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[0]
            );
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0b1 is the whole dirty state here, so hasPendingBindings reports
                // true until executeBindings clears it.
                mDirtyFlags = 0b1L;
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
