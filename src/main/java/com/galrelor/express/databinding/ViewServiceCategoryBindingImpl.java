/*
 * Binding that copies a ServiceCategoryViewModel's name into the one TextView. setVm sets a dirty
 * bit and requests a rebind, and executeBindings later reads and clears the bits and writes the
 * text. Each later update of mDirtyFlags runs under the object's lock, so a setVm that races a
 * rebind is either picked up in this pass or leaves its bit set for the next one.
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

import com.galrelor.express.ui.viewmodels.ServiceCategoryViewModel;

public class ViewServiceCategoryBindingImpl extends ViewServiceCategoryBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Bit 0x1 means vm changed and bit 0x2 means everything is invalid. The starting value of -1
   * sets every bit until the constructor's invalidateAll replaces it with 0x2.
   */
  private long mDirtyFlags = -1L;

  public ViewServiceCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count of 1 tells mapBindings to collect one view, which lands at index 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private ViewServiceCategoryBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[0]
        );
    this.viewServiceCategory.setTag(null);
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
    // Only this id is accepted; any other id returns false so the caller knows this layout does
    // not use the variable.
    if (59 == variableId) {
      setVm((ServiceCategoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVm(@Nullable ServiceCategoryViewModel Vm) {
    this.mVm = Vm;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(59);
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
      // Taking a snapshot and clearing the flags under the lock lets new changes made during
      // binding set fresh bits.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String vmNameName = null;
    ServiceCategoryViewModel vm = mVm;

    // The 0x3 mask covers both bits, so the text is rewritten after either setVm or invalidateAll;
    // a null vm writes a null name.
    if ((dirtyFlags & 0x3L) != 0) {
      if (vm != null) {
        vmNameName = vm.name;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.viewServiceCategory, vmNameName);
    }
  }
}
