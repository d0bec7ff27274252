/*
 * Concrete binding for a dialog layout whose ScrollView root holds an image, a close button, a
 * title and a subtitle. It binds no variables, so its only work is to locate those views and hand
 * them to the parent binding. The constructor maps the view tree into a five-slot array, passes
 * slots 1 to 4 upward, keeps slot 0 as the root and then marks itself dirty. executeBindings only
 * clears that mark.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class DialogSocialShareFtuBindingImpl extends DialogSocialShareFtuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each id maps to its slot in the bindings array; slot 0 is the root ScrollView, cast
        // separately below.
        sViewsWithIds.put(R.id.image, 1);
        sViewsWithIds.put(R.id.close_button, 2);
        // The title id comes from a library's R class rather than the app's, so the layout's title
        // view must carry that exact id.
        sViewsWithIds.put(sdk.pendo.io.R.id.title, 3);
        sViewsWithIds.put(R.id.sub_title, 4);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public DialogSocialShareFtuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogSocialShareFtuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: this binding observes no fields. The slots are reordered
        // to match the parent's parameter order (2, 1, 4, 3).
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ScrollView) bindings[0];
        // Clears the tag the layout put on the root now that the view is held in a field.
        this.mboundView0.setTag(null);
        setRootTag(root);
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
            // No view depends on data, so a pass only resets the flag, after which
            // hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): root
        flag mapping end*/
}
