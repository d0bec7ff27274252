/*
 * Concrete binding for the tap-to-pay layout. mapBindings fills a 13-slot array from the root: the
 * ConstraintLayout root is slot 0, the permission-rationale include is slot 2, and the views found
 * by ID are slots 1 and 3 to 12. Only the permission-rationale binding is observed, so there is
 * one local field. A two-bit mask marks a full refresh (0x2) or a change in that binding (0x1).
 * executeBindings does the same thing in either case: it clears the mask and forwards to the
 * included binding.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class FragmentTapToPayBindingImpl extends FragmentTapToPayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // The root, slot 0, declares one include, view_permission_rationale, which is placed in slot
    // 2.
    sIncludes = new ViewDataBinding.IncludedLayouts(13);
    sIncludes.setIncludes(0, 
        new String[] {"view_permission_rationale"},
        new int[] {2},
        new int[] {R.layout.view_permission_rationale});
    sViewsWithIds = new SparseIntArray();
    // save_card_include is mapped as a plain view in slot 1, not as a declared include, so the
    // constructor wraps it with SaveCardBinding.bind instead of casting it.
    sViewsWithIds.put(R.id.save_card_include, 1);
    sViewsWithIds.put(R.id.amount_on_card, 3);
    sViewsWithIds.put(R.id.edit_amount_icon, 4);
    sViewsWithIds.put(R.id.edit_amount_on_card, 5);
    sViewsWithIds.put(R.id.amount_not_on_card, 6);
    sViewsWithIds.put(R.id.loading_indicator, 7);
    sViewsWithIds.put(R.id.image_nfc, 8);
    sViewsWithIds.put(R.id.status, 9);
    sViewsWithIds.put(R.id.btn_continue_to_pay, 10);
    sViewsWithIds.put(R.id.loading_layout, 11);
    sViewsWithIds.put(R.id.continue_layout, 12);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  public FragmentTapToPayBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // Thirteen slots: the root, one include, and eleven views found by ID.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private FragmentTapToPayBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 is the single observed field, the permission-rationale binding. Slot 1 goes through
    // SaveCardBinding.bind and becomes null when mapBindings found no such view.
    super(bindingComponent, root, 1
      , (android.widget.TextView) bindings[6]
      , (android.widget.TextView) bindings[3]
      , (androidx.appcompat.widget.AppCompatButton) bindings[10]
      , (androidx.constraintlayout.widget.Group) bindings[12]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.TextView) bindings[5]
      , (android.widget.ImageView) bindings[8]
      , (com.airbnb.lottie.LottieAnimationView) bindings[7]
      , (androidx.constraintlayout.widget.Group) bindings[11]
      , (com.galrelor.express.databinding.ViewPermissionRationaleBinding) bindings[2]
      , bindings[1] != null ? com.galrelor.express.databinding.SaveCardBinding.bind((android.view.View) bindings[1]) : null
      , (android.widget.TextView) bindings[9]
      );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Only permissionRationale is registered as contained; saveCardInclude is never invalidated or
    // rebound by this class.
    setContainedBinding(this.permissionRationale);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: 0x2 is the full-refresh bit, and it replaces the initial
        // all-ones mask before the included binding is invalidated directly.
        mDirtyFlags = 0x2L;
    }
    permissionRationale.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // This binding's own mask is checked under the lock first, then the included binding is
      // asked.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (permissionRationale.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Returns true for every id and stores nothing, since this binding keeps no variable fields.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner.
    permissionRationale.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Only local field 0, the permission-rationale binding, is observed; any other id returns
    // false.
    switch (localFieldId) {
      case 0 :
        return onChangePermissionRationale((com.galrelor.express.databinding.ViewPermissionRationaleBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePermissionRationale(
      com.galrelor.express.databinding.ViewPermissionRationaleBinding PermissionRationaleObj,
      int fieldId) {
    // Only field id 0 sets bit 0x1 and reports a change.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The mask is cleared without being read, because no work here depends on which bit was set.
    synchronized(this) {
      mDirtyFlags = 0;
    }
    executeBindingsOn(permissionRationale);
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): permissionRationale
      flag 1 (0x2L): null
  flag mapping end*/
}
