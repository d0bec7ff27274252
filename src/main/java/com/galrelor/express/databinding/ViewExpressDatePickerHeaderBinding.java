/*
 * Binds the view_express_date_picker_header layout, a LinearLayout holding two TextViews for the
 * date and year lines of a date picker header. It is used standalone through inflate and also
 * nested inside ViewExpressDatePickerBinding, whose bind passes the included header view straight
 * to this bind.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewExpressDatePickerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView datePickerHeaderDate;

  @NonNull
  public final TextView datePickerHeaderYear;

  private ViewExpressDatePickerHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView datePickerHeaderDate, @NonNull TextView datePickerHeaderYear) {
    this.rootView = rootView;
    this.datePickerHeaderDate = datePickerHeaderDate;
    this.datePickerHeaderYear = datePickerHeaderYear;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpressDatePickerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpressDatePickerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the header root itself, which bind needs. addView
    // attaches it afterwards when attachToParent is true.
    View root = inflater.inflate(R.layout.view_express_date_picker_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpressDatePickerHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order, date then year. The first missing one breaks out with id left at its
    // value for the message.
    missingId: {
      id = R.id.date_picker_header_date;
      TextView datePickerHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHeaderDate == null) {
        break missingId;
      }

      id = R.id.date_picker_header_year;
      TextView datePickerHeaderYear = ViewBindings.findChildViewById(rootView, id);
      if (datePickerHeaderYear == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout fails with
      // ClassCastException after both lookups succeed.
      return new ViewExpressDatePickerHeaderBinding((LinearLayout) rootView, datePickerHeaderDate,
          datePickerHeaderYear);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
