/*
 * Wraps the dialog_express_date_picker layout, whose root view is itself the ExpressDatePicker, so
 * rootView and datePicker hold the same object. Inflation goes through bind, which only
 * null-checks and casts the root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.widgets.ExpressDatePicker;

public final class DialogExpressDatePickerBinding implements ViewBinding {
  @NonNull
  private final ExpressDatePicker rootView;

  @NonNull
  public final ExpressDatePicker datePicker;

  private DialogExpressDatePickerBinding(@NonNull ExpressDatePicker rootView,
      @NonNull ExpressDatePicker datePicker) {
    this.rootView = rootView;
    this.datePicker = datePicker;
  }

  @Override
  @NonNull
  public ExpressDatePicker getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExpressDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExpressDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and then added by hand, so bind receives the layout's own
    // root rather than the parent; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_express_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExpressDatePickerBinding bind(@NonNull View rootView) {
    // A null root gives an exception naming rootView. A root that is not an ExpressDatePicker
    // fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ExpressDatePicker datePicker = (ExpressDatePicker) rootView;

    return new DialogExpressDatePickerBinding((ExpressDatePicker) rootView, datePicker);
  }
}
