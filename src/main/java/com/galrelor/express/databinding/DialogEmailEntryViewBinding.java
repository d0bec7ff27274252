/*
 * Holds the three views of the email entry dialog and the EmailDialogModel variable, and provides
 * static factories that inflate dialog_email_entry_view or bind an already inflated view. The
 * overloads without a component pass DataBindingUtil's default component to the deprecated ones.
 * Subclasses implement setEmailDialogModel, and getEmailDialogModel returns the protected field
 * they hold.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.models.EmailDialogModel;

public abstract class DialogEmailEntryViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView bodyText;

  @NonNull
  public final EditText editEmail;

  @NonNull
  public final EditText editPhone;

  protected EmailDialogModel mEmailDialogModel;

  /**
   * _localFieldCount is the number of observables the concrete binding tracks. The three views are
   * passed in from the inflated layout.
   */
  protected DialogEmailEntryViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView bodyText, EditText editEmail, EditText editPhone) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bodyText = bodyText;
    this.editEmail = editEmail;
    this.editPhone = editPhone;
  }

  public abstract void setEmailDialogModel(@Nullable EmailDialogModel emailDialogModel);

  @Nullable
  public EmailDialogModel getEmailDialogModel() {
    return mEmailDialogModel;
  }

  @NonNull
  public static DialogEmailEntryViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEmailEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEmailEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and builds its binding. With attachToRoot false, root is
    // used only for layout parameters.
    return ViewDataBinding.<DialogEmailEntryViewBinding>inflateInternal(inflater, R.layout.dialog_email_entry_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEmailEntryViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogEmailEntryViewBinding>inflateInternal(inflater, R.layout.dialog_email_entry_view, null, false, component);
  }

  public static DialogEmailEntryViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEmailEntryViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the binding lookup which type to build for this view, and the result is
    // cast to this class.
    return (DialogEmailEntryViewBinding)bind(component, view, R.layout.dialog_email_entry_view);
  }
}
