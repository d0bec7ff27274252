/*
 * Concrete binding for the client visit row. A static table maps each child view id to a slot in
 * an array of nine, and mapBindings fills that array from the root view. The constructor casts
 * each slot to the superclass field it belongs to. The layout has no variables or observables, so
 * the dirty flags only mark that a first pass is pending, and executeBindings does nothing but
 * clear them.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ClientVisitListItemBindingImpl extends ClientVisitListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each value is the view's slot in the array that mapBindings fills; slot 0 is the root.
        // The array size of 9 in the constructor must exceed the highest slot, 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_photo_view, 1);
        sViewsWithIds.put(R.id.visit_name, 2);
        sViewsWithIds.put(R.id.unpaid_icon, 3);
        sViewsWithIds.put(R.id.visit_date, 4);
        sViewsWithIds.put(R.id.visit_location_layout, 5);
        sViewsWithIds.put(R.id.visit_location_icon, 6);
        sViewsWithIds.put(R.id.visit_location_name, 7);
        sViewsWithIds.put(R.id.buy_button, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ClientVisitListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and returns an Object[9] indexed as in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ClientVisitListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means nothing is observed. The cast order must follow the
        // superclass parameter order, for example slot 8 to buyButton and slot 3 to unpaidIcon.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[8]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // setRootTag stores this binding as the root's tag, which lets a later bind on the same
        // view return this object.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single flag and schedules a binding pass, so hasPendingBindings reports true
        // until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit in the flag mapping below, so this replaces the whole mask
                // rather than adding to it.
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
        synchronized(this) {
            // No view is updated here; clearing the mask makes hasPendingBindings return false
            // after the first pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
