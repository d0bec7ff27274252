/*
 * Binds the view_express_date_picker layout: a LinearLayout root holding a NumberPicker and an
 * included header. bind finds both children, wraps the header's view in its own
 * ViewExpressDatePickerHeaderBinding, and exposes the pair. Callers can then drive the picker and
 * the header text through one object.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewExpressDatePickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NumberPicker date;

  /**
   * Nested holder for the included header layout, built in bind from the child with ID
   * date_header.
   */
  @NonNull
  public final ViewExpressDatePickerHeaderBinding dateHeader;

  private ViewExpressDatePickerBinding(@NonNull LinearLayout rootView, @NonNull NumberPicker date,
      @NonNull ViewExpressDatePickerHeaderBinding dateHeader) {
    this.rootView = rootView;
    this.date = date;
    this.dateHeader = dateHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewExpressDatePickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewExpressDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_express_date_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewExpressDatePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.date;
      NumberPicker date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.date_header;
      // Looked up as a plain View because only its presence is checked here. The nested bind below
      // checks the header's own children.
      View dateHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateHeader == null) {
        break missingId;
      }
      // If the header's date or year TextView is missing, this call throws with that inner ID.
      // This method's own throw is never reached for those two views.
      ViewExpressDatePickerHeaderBinding binding_dateHeader = ViewExpressDatePickerHeaderBinding.bind(dateHeader);

      return new ViewExpressDatePickerBinding((LinearLayout) rootView, date, binding_dateHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
