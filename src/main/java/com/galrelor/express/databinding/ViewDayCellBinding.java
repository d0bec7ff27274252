/*
 * Binds the day cell layout's date, short month and event count text views. inflate puts the
 * layout's contents straight into the supplied parent and then binds that parent, so the binding's
 * root is the caller's container, not a new view. bind looks up each child id in order and throws
 * naming the first one missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDayCellBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView dayCellDate;

  @NonNull
  public final TextView dayCellMonthShort;

  @NonNull
  public final TextView numberOfEvents;

  private ViewDayCellBinding(@NonNull View rootView, @NonNull TextView dayCellDate,
      @NonNull TextView dayCellMonthShort, @NonNull TextView numberOfEvents) {
    this.rootView = rootView;
    this.dayCellDate = dayCellDate;
    this.dayCellMonthShort = dayCellMonthShort;
    this.numberOfEvents = numberOfEvents;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDayCellBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root) {
    // The annotation does not stop a null at run time, so the parent is checked explicitly; the
    // inflated views are attached into it and then found through it.
    if (root == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to root, so the lookups in bind search the parent that now
    // holds the layout's views.
    inflater.inflate(R.layout.view_day_cell, root);
    return bind(root);
  }

  @NonNull
  public static ViewDayCellBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.day_cell_date;
      TextView dayCellDate = ViewBindings.findChildViewById(rootView, R.id.day_cell_date);
      if (dayCellDate == null) {
        break missingId;
      }

      id = R.id.day_cell_month_short;
      TextView dayCellMonthShort = ViewBindings.findChildViewById(rootView, R.id.day_cell_month_short);
      if (dayCellMonthShort == null) {
        break missingId;
      }

      id = R.id.numberOfEvents;
      TextView numberOfEvents = ViewBindings.findChildViewById(rootView, R.id.numberOfEvents);
      if (numberOfEvents == null) {
        break missingId;
      }

      return new ViewDayCellBinding(rootView, dayCellDate, dayCellMonthShort, numberOfEvents);
    }
    // Reached only through a break; id still holds whichever of the three ids failed, and its
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
