/*
 * Binding that writes a String name into a TextView sitting inside an MBLinearLayoutCompat root.
 * setName stores the value, sets a dirty bit under the object's lock and requests a rebind, and
 * executeBindings then takes and clears the bits and pushes the name to the view. The type
 * declares no observable fields, so only setName or invalidateAll triggers an update.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.android.views.layout.MBLinearLayoutCompat;

public class ViewServiceCategoryTypeBindingImpl extends ViewServiceCategoryTypeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final MBLinearLayoutCompat mboundView0;

  /**
   * Bit 0x1 means name changed and bit 0x2 means everything is invalid; the starting value of -1
   * holds until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ViewServiceCategoryTypeBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 2 makes mapBindings collect the root layout at index 0 and the TextView at
    // index 1.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private ViewServiceCategoryTypeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        );
    // The root is kept so its layout tag can be cleared before setRootTag stores the binding on
    // it.
    this.mboundView0 = (MBLinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.viewServiceCategoryType.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Only this id is recognised, and it must carry a String; any other id returns false without
    // changing anything.
    if (42 == variableId) {
      setName((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setName(@Nullable String Name) {
    this.mName = Name;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(42);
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
      dirtyFlags = mDirtyFlags;
      // Clearing the flags inside the same lock as the read means a setName arriving during
      // binding leaves a fresh bit for the next pass.
      mDirtyFlags = 0;
    }
    java.lang.String name = mName;

    // The 0x3 mask covers both bits, so either a new name or invalidateAll rewrites the text, and
    // a null name clears it.
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.viewServiceCategoryType, name);
    }
  }
}
