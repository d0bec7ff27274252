/*
 * Declares the view references and the view model slot for the
 * dialog_edit_notification_preferences layout, and provides static factories that inflate or bind
 * that layout. Each inflate and bind overload ends up in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, passing the default component when the caller gives
 * none. A concrete subclass, returned by those calls, assigns the views through the protected
 * constructor and implements setViewModel, and getViewModel then returns what that subclass
 * stored.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel;

public abstract class DialogEditNotificationPreferencesBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox accountManagementEmailCheckbox;

  @NonNull
  public final TextView accountManagementEmailTitle;

  @NonNull
  public final CheckBox accountManagementTextCheckbox;

  @NonNull
  public final TextView accountManagementTextTitle;

  @NonNull
  public final TextView accountManagementTitle;

  /**
   * Holds the binding of an included layout, not a plain view.
   */
  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final CheckBox newsPromosEmailCheckbox;

  @NonNull
  public final TextView newsPromosEmailTitle;

  @NonNull
  public final CheckBox newsPromosTextCheckbox;

  @NonNull
  public final TextView newsPromosTextTitle;

  @NonNull
  public final TextView newsPromosTitle;

  @NonNull
  public final CheckBox remindersEmailCheckbox;

  @NonNull
  public final TextView remindersEmailTitle;

  @NonNull
  public final CheckBox remindersTextCheckbox;

  @NonNull
  public final TextView remindersTextTitle;

  @NonNull
  public final TextView remindersTitle;

  @NonNull
  public final TextView subscriptionsHeader;

  @NonNull
  public final TextView textSupportMessage;

  /**
   * Set only by subclasses through setViewModel, so it stays null until one is bound.
   */
  protected NotificationPreferencesViewModel mViewModel;

  protected DialogEditNotificationPreferencesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox accountManagementEmailCheckbox,
      TextView accountManagementEmailTitle, CheckBox accountManagementTextCheckbox,
      TextView accountManagementTextTitle, TextView accountManagementTitle,
      ViewLoadingOverlayBinding loadingLayout, CheckBox newsPromosEmailCheckbox,
      TextView newsPromosEmailTitle, CheckBox newsPromosTextCheckbox, TextView newsPromosTextTitle,
      TextView newsPromosTitle, CheckBox remindersEmailCheckbox, TextView remindersEmailTitle,
      CheckBox remindersTextCheckbox, TextView remindersTextTitle, TextView remindersTitle,
      TextView subscriptionsHeader, TextView textSupportMessage) {
    // Every view argument is stored as-is; the caller must pass them in this parameter order,
    // since all but one are CheckBox or TextView and a swapped pair would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.accountManagementEmailCheckbox = accountManagementEmailCheckbox;
    this.accountManagementEmailTitle = accountManagementEmailTitle;
    this.accountManagementTextCheckbox = accountManagementTextCheckbox;
    this.accountManagementTextTitle = accountManagementTextTitle;
    this.accountManagementTitle = accountManagementTitle;
    this.loadingLayout = loadingLayout;
    this.newsPromosEmailCheckbox = newsPromosEmailCheckbox;
    this.newsPromosEmailTitle = newsPromosEmailTitle;
    this.newsPromosTextCheckbox = newsPromosTextCheckbox;
    this.newsPromosTextTitle = newsPromosTextTitle;
    this.newsPromosTitle = newsPromosTitle;
    this.remindersEmailCheckbox = remindersEmailCheckbox;
    this.remindersEmailTitle = remindersEmailTitle;
    this.remindersTextCheckbox = remindersTextCheckbox;
    this.remindersTextTitle = remindersTextTitle;
    this.remindersTitle = remindersTitle;
    this.subscriptionsHeader = subscriptionsHeader;
    this.textSupportMessage = textSupportMessage;
  }

  /**
   * Subclasses store the model and schedule a rebind of the views from it.
   */
  public abstract void setViewModel(@Nullable NotificationPreferencesViewModel viewModel);

  @Nullable
  public NotificationPreferencesViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogEditNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the data binding default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogEditNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogEditNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing a parent with attachToRoot false takes its layout parameters without adding the view
    // to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_edit_notification_preferences, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogEditNotificationPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attachment, the returned root has no layout parameters from a
    // container.
    return ViewDataBinding.<DialogEditNotificationPreferencesBinding>inflateInternal(inflater, R.layout.dialog_edit_notification_preferences, null, false, component);
  }

  public static DialogEditNotificationPreferencesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogEditNotificationPreferencesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Casts the result, so a view that was not inflated from this layout is expected to fail
    // rather than return a usable binding.
    return (DialogEditNotificationPreferencesBinding)bind(component, view, R.layout.dialog_edit_notification_preferences);
  }
}
