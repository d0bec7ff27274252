/*
 * Concrete billing binding that finds the four input views by id and accepts an
 * EnterBillingViewModel through setVariable or setViewModel. It keeps a dirty-flag word that
 * records whether a rebind is pending. The constructor maps the views, clears the root tag and
 * calls invalidateAll, which queues a rebind. executeBindings only resets the flags to zero.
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

public class ViewEnterBillingInfoBindingImpl extends ViewEnterBillingInfoBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is taken by the root LinearLayout,
   * so mapBindings is asked for five slots.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.paymentBillingAddressLayout, 1);
    sViewsWithIds.put(R.id.paymentBillingAddressEditText, 2);
    sViewsWithIds.put(R.id.paymentBillingPostalCodeLayout, 3);
    sViewsWithIds.put(R.id.paymentBillingPostalCodeEditText, 4);
  }

  /**
   * Starts with every bit set. The constructor's invalidateAll replaces it with 2, and
   * executeBindings sets it back to 0, after which hasPendingBindings reports false.
   */
  private long mDirtyFlags = -1L;

  public ViewEnterBillingInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ViewEnterBillingInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in a different order than their slots. For example, the
    // address EditText is slot 2 while its layout is slot 1.
    super(bindingComponent, root, 0
        , (LinearLayout) bindings[0]
        , (com.google.android.material.textfield.TextInputEditText) bindings[2]
        , (com.google.android.material.textfield.TextInputLayout) bindings[1]
        , (com.google.android.material.textfield.TextInputEditText) bindings[4]
        , (com.google.android.material.textfield.TextInputLayout) bindings[3]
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
        // Only variable id 57 is taken; any other id returns false, telling the caller this
        // binding ignored the value.
        if (57 == variableId) {
      setViewModel((com.galrelor.express.ui.viewmodels.EnterBillingViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.EnterBillingViewModel ViewModel) {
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
