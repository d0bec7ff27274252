/*
 * Declares the edit-cart-details dialog binding, which exposes buttons to change location, sale
 * date and sales rep. It carries two variables, an EditCartDetailsViewModel and the
 * EditCartDetailsDialog. The getters read protected fields, while the setters are abstract and
 * left to the subclass the library creates for dialog_edit_cart_details. The static bind and
 * inflate methods route through ViewDataBinding, using the default component unless one is given.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.dialogs.EditCartDetailsDialog;
import com.galrelor.express.ui.viewmodels.EditCartDetailsViewModel;

public abstract class DialogEditCartDetailsBinding extends ViewDataBinding {
  @NonNull
  public final TextView changeLocationButton;

  @NonNull
  public final TextView changeSaleDateButton;

  @NonNull
  public final TextView changeSalesRepButton;

  /**
   * Protected so the subclass implementing setViewModel can store it; it stays null until
   * assigned, and getViewModel returns null before then.
   */
  protected EditCartDetailsViewModel mViewModel;

  /**
   * Holds the dialog variable that getDialog reads back; it is null until the subclass's setDialog
   * stores one.
   */
  protected EditCartDetailsDialog mDialog;

  /**
   * Takes views already found in the inflated tree and passes _localFieldCount to ViewDataBinding
   * unchanged.
   */
  protected DialogEditCartDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView changeLocationButton, TextView changeSaleDateButton,
      TextView changeSalesRepButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocationButton = changeLocationButton;
    this.changeSaleDateButton = changeSaleDateButton;
    this.changeSalesRepButton = changeSalesRepButton;
  }

  @Nullable
  public EditCartDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable EditCartDetailsViewModel viewModel);

  @Nullable
  public EditCartDetailsDialog getDialog() {
    return mDialog;
  }

  public abstract void setDialog(@Nullable EditCartDetailsDialog dialog);

  public static DialogEditCartDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use bind(View)
   */
  @Deprecated
  public static DialogEditCartDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of dialog_edit_cart_details, so that the library returns
    // this binding type.
    return (DialogEditCartDetailsBinding)bind(component, view, R.layout.dialog_edit_cart_details);
  }

  @Deprecated
  @NonNull
  public static DialogEditCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (DialogEditCartDetailsBinding)inflateInternal(inflater, R.layout.dialog_edit_cart_details, root, attachToRoot, component);
  }

  @NonNull
  public static DialogEditCartDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use inflate(LayoutInflater)
   */
  @Deprecated
  @NonNull
  public static DialogEditCartDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and unattached, so the returned root gets no layout parameters from
    // a container.
    return (DialogEditCartDetailsBinding)inflateInternal(inflater, R.layout.dialog_edit_cart_details, null, false, component);
  }
}
