/*
 * Concrete card-entry binding that locates eight input views by id and accepts an EnterCCViewModel
 * through setVariable or setViewModel. A dirty-flag word tracks whether a rebind is pending. The
 * constructor maps the views, clears the root tag and calls invalidateAll to queue a rebind.
 * executeBindings does nothing beyond clearing the flags.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class ViewEnterPaymentCcInfoBindingImpl extends ViewEnterPaymentCcInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids fill slots 1 to 8, and slot 0 holds the tagged root, so mapBindings is given nine slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.paymentUserNameLayout, 1);
    sViewsWithIds.put(R.id.paymentUserNameEditText, 2);
    sViewsWithIds.put(R.id.paymentNumberLayout, 3);
    sViewsWithIds.put(R.id.paymentNumberEditText, 4);
    sViewsWithIds.put(R.id.paymentExpirationLayout, 5);
    sViewsWithIds.put(R.id.paymentExpirationEditText, 6);
    sViewsWithIds.put(R.id.paymentCvvLayout, 7);
    sViewsWithIds.put(R.id.paymentCvvEditText, 8);
  }

  /**
   * Every bit is set initially; invalidateAll in the constructor makes it 2, and executeBindings
   * makes it 0.
   */
  private long mDirtyFlags = -1L;

  public ViewEnterPaymentCcInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ViewEnterPaymentCcInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Views are passed in reverse slot order after the root. For example, the CVV EditText is slot
    // 8 but is the first field after mainLayout.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[8]
        , (com.google.android.material.textfield.TextInputLayout) bindings[7]
        , (com.google.android.material.textfield.TextInputEditText) bindings[6]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        );
    this.mainLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
          mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
        // Accepts only variable id 57 and returns false for any other, so an unknown variable is
        // left unset.
        if (57 == variableId) {
      setViewModel((com.galrelor.express.ui.viewmodels.EnterCCViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EnterCCViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
