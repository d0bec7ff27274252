/*
 * Binding for view_first_time_use that copies the title, message and image from a
 * FirstTimeUseViewModel into the views, and routes close-button clicks to the model's dismiss
 * listener. Its state is the bit mask mDirtyFlags: bit 0x1 means the model changed, and bit 0x2
 * means everything must be refreshed, including the click listener. setViewModel and invalidateAll
 * set bits and request a rebind. executeBindings later takes and clears the mask under the lock
 * and applies only what the mask covers.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class ViewFirstTimeUseBindingImpl extends ViewFirstTimeUseBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views that have an ID but no expression get fixed slots in the bindings array:
        // image_layout at 5 and divider at 6. As the constructor's casts show, slots 0 to 4 hold
        // the views that bindings touch.
        sViewsWithIds.put(R.id.image_layout, 5);
        sViewsWithIds.put(R.id.divider, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView4;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces it with 0x2.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ViewFirstTimeUseBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills an array of 7 views, one per slot used
        // by the constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewFirstTimeUseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 2 is the close button, 6 the divider, 1 the image, 5 the image layout and
        // 3 the title. Slot 0, the root, and slot 4, the message text, are kept in private fields.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the view tags used to locate these views; they are no longer needed once the
        // views are held in fields.
        this.closeButton.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets 0x2 alone. That is enough to refresh text and image, because
                // executeBindings tests those against 0x3, and it also reattaches the click
                // listener.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 57 is the same variable ID that setViewModel passes to notifyPropertyChanged. Any other
        // ID is rejected by returning false.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.ftu.FirstTimeUseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.ftu.FirstTimeUseViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Marks only the model bit, so the next pass refreshes text and image but does not
            // reattach the click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared under the lock, so a setViewModel call made during
            // this pass marks bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMessage = null;
        java.lang.String viewModelTitle = null;
        com.galrelor.express.feature.ftu.FirstTimeUseViewModel viewModel = mViewModel;
        android.graphics.drawable.Drawable viewModelImage = null;

        // Example: after setViewModel alone, dirtyFlags is 0x1. Since 0x1 & 0x3 is nonzero the
        // model is read, and since 0x1 & 0x2 is zero the listener is left as it is.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model the three values stay null, so the views below are set to null
                // rather than keeping their old content.
                if (viewModel != null) {
                    // read viewModel.message
                    viewModelMessage = viewModel.getMessage();
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.image
                    viewModelImage = viewModel.getImage();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.closeButton.setOnClickListener(mCallback4);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.image, viewModelImage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitle);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.galrelor.express.feature.ftu.FirstTimeUseViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        // The model is read at click time, so a click uses whatever model was last set. With no
        // model, or no dismiss listener, the click does nothing.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            TaskCallback dismissListener = viewModel.getDismissListener();
            if (dismissListener != null) {
                dismissListener.onTaskComplete();
            }
        }
    }
}
