/*
 * Concrete cart footer binding that resolves the footer's views in one pass and runs a binding
 * cycle that has no values to apply. The public constructor maps the root's view tree into an
 * eleven-slot array, with sViewsWithIds placing each ID-bearing view at a fixed index, and passes
 * those slots to the parent constructor. mDirtyFlags is the only state: invalidateAll sets it and
 * requests a rebind, executeBindings clears it, and hasPendingBindings reports it.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewCartFooterBindingImpl extends ViewCartFooterBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Slot 0 holds the root, so these indices run from 1 to 10, and the size of 11 passed to
    // mapBindings must stay one above the largest index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.divider, 1);
    sViewsWithIds.put(R.id.subtotal, 2);
    sViewsWithIds.put(R.id.discount_group, 3);
    sViewsWithIds.put(R.id.discount, 4);
    sViewsWithIds.put(R.id.tax_group, 5);
    sViewsWithIds.put(R.id.tax, 6);
    sViewsWithIds.put(R.id.total, 7);
    sViewsWithIds.put(R.id.tax_included_group, 8);
    sViewsWithIds.put(R.id.tax_included, 9);
    sViewsWithIds.put(R.id.fake_shadow, 10);
  }
  // views
  @NonNull
  private final android.widget.LinearLayout mboundView0;

  public ViewCartFooterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }
  private ViewCartFooterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are matched to parameters by index, not by order: discount is slot 4 and total is slot
    // 7. Any change to the table above means updating these casts to match.
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[4]
        , (android.widget.LinearLayout) bindings[3]
        , (android.view.View) bindings[1]
        , (android.view.View) bindings[10]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[6]
        , (android.widget.LinearLayout) bindings[5]
        , (android.widget.TextView) bindings[9]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.TextView) bindings[7]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
