/*
 * Concrete ACH binding that finds the input views, stores an EnterACHViewModel and applies fixed
 * length limits to two fields. The constructor maps views into a slot array, clears binding tags
 * and calls invalidateAll, which sets dirty bit 0x2 and queues a rebind. When that rebind runs,
 * executeBindings sees bit 0x2 and caps the account-number and routing-number fields.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;

public class ViewEnterPaymentAchInfoBindingImpl extends ViewEnterPaymentAchInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 1 and 2 are not listed here; the routing and account EditTexts are found through their
   * binding tags instead, which is why the constructor clears those tags afterward.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.paymentUserNameLayout, 3);
    sViewsWithIds.put(R.id.paymentUserNameEditText, 4);
    sViewsWithIds.put(R.id.paymentRoutingNumberLayout, 5);
    sViewsWithIds.put(R.id.paymentAccountNumberLayout, 6);
    sViewsWithIds.put(R.id.achTypeSpinner, 7);
  }

  /**
   * Begins with all bits set; invalidateAll then overwrites it with 2, and executeBindings resets
   * it to 0.
   */
  private long mDirtyFlags = -1L;

  public ViewEnterPaymentAchInfoBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }
  private ViewEnterPaymentAchInfoBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The argument order differs from the slot order. For example, the Spinner is slot 7 yet comes
    // first, and the routing EditText is slot 1.
    super(bindingComponent, root, 0
        , (android.widget.Spinner) bindings[7]
        , (LinearLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[6]
        , (com.google.android.material.textfield.TextInputEditText) bindings[1]
        , (com.google.android.material.textfield.TextInputLayout) bindings[5]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
        );
    this.mainLayout.setTag(null);
    this.paymentAccountNumberEditText.setTag(null);
    this.paymentRoutingNumberEditText.setTag(null);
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
        // Id 57 is the only variable accepted; for any other id, false is returned and the value
        // is ignored.
        if (57 == variableId) {
      setViewModel((com.galrelor.express.ui.viewmodels.EnterACHViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EnterACHViewModel ViewModel) {
    this.mViewModel = ViewModel;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Reading and clearing under the lock means a concurrent invalidateAll is either seen in this
    // pass or leaves its bit set for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Bit 0x2 is the bit invalidateAll sets, so the caps of 30 and 9 characters are applied after
    // construction and after any later invalidateAll, and are skipped when the flags are 0.
    if ((dirtyFlags & 0x2L) != 0) {
        TextViewBindingAdapter.setMaxLength(this.paymentAccountNumberEditText, 30);
        TextViewBindingAdapter.setMaxLength(this.paymentRoutingNumberEditText, 9);
    }
  }
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
