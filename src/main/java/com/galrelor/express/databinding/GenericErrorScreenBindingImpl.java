/*
 * Concrete binding for the generic error screen that tracks pending work in mDirtyFlags: bit 0x1
 * marks a changed error message and bit 0x2 marks a full invalidation. setErrorMessage and
 * invalidateAll set bits and request a rebind. executeBindings later takes and clears the flags
 * under the lock, then copies mErrorMessage into the message TextView if either bit was set. The
 * constructor ends with invalidateAll, so the first binding pass always applies the current
 * message, even when it is null.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public class GenericErrorScreenBindingImpl extends GenericErrorScreenBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // The image and reload button are mapped by id to indexes 2 and 3 of the bindings array. Index
    // 0 (the root) and index 1 (the message TextView) are not listed here.
    sViewsWithIds.put(R.id.error_image, 2);
    sViewsWithIds.put(R.id.reload_button, 3);
  }
  // views
  @NonNull
  private final LinearLayout mboundView0;
  // variables
  private long mDirtyFlags = -1L;

  public GenericErrorScreenBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 4 sizes the bindings array for indexes 0 to 3, which the private constructor
    // reads.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private GenericErrorScreenBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        , (com.galrelor.express.ui.views.FlatButtonView) bindings[3]
        );
    this.errorMessageTextView.setTag(null);
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Plain assignment drops any pending 0x1 bit. The text is still set because 0x2 alone
        // passes the 0x3 mask in executeBindings.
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 22 is the only variable id accepted here, the same id passed to notifyPropertyChanged in
    // setErrorMessage. Any other id leaves the binding unchanged and returns false.
    if (22 == variableId) {
      setErrorMessage((CharSequence) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setErrorMessage(@Nullable CharSequence ErrorMessage) {
    this.mErrorMessage = ErrorMessage;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(22);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared together under the lock. A setter that runs during this pass
    // then sets fresh bits and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    CharSequence errorMessage = mErrorMessage;
    // The mask 0x3 accepts either cause. After only setErrorMessage the flags are 0x1; after
    // invalidateAll they are 0x2; after both they are 0x3. A result of 0 skips the update.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.errorMessageTextView, errorMessage);
    }
  }
  /* flag mapping
      flag 0 (0x1L): errorMessage
      flag 1 (0x2L): null
    flag mapping end*/
}
