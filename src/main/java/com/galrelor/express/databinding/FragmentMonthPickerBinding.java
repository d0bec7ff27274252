/*
 * Binds the fragment_month_picker layout, a LinearLayout root with six MonthCellView children
 * whose ids run from month_0 to month_5. inflate inflates the layout detached, attaches it to the
 * parent only on request, and passes the root to bind. bind resolves the six cells in index order
 * and returns a holder only when all are present, otherwise throwing with the missing id's
 * resource name.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.MonthCellView;

public final class FragmentMonthPickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six cells are separate fields rather than an array, so code that walks them by index has
   * to list month0 to month5 itself.
   */
  @NonNull
  public final MonthCellView month0;

  @NonNull
  public final MonthCellView month1;

  @NonNull
  public final MonthCellView month2;

  @NonNull
  public final MonthCellView month3;

  @NonNull
  public final MonthCellView month4;

  @NonNull
  public final MonthCellView month5;

  /**
   * Only bind calls this constructor, so each field is non-null once an instance exists.
   */
  private FragmentMonthPickerBinding(@NonNull LinearLayout rootView,
      @NonNull MonthCellView month0, @NonNull MonthCellView month1, @NonNull MonthCellView month2,
      @NonNull MonthCellView month3, @NonNull MonthCellView month4, @NonNull MonthCellView month5) {
    this.rootView = rootView;
    this.month0 = month0;
    this.month1 = month1;
    this.month2 = month2;
    this.month3 = month3;
    this.month4 = month4;
    this.month5 = month5;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMonthPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonthPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView below keeps the result the layout root, which bind
    // needs for its lookups and its cast.
    View root = inflater.inflate(R.layout.fragment_month_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMonthPickerBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block with its id.
    int id;
    missingId: {
      // Checked from month_0 upward; if month_3 and month_5 are both missing, the exception names
      // month_3 because the block exits at the first failure.
      MonthCellView month0 = ViewBindings.findChildViewById(rootView, R.id.month_0);
      if (month0 == null) {
        id = R.id.month_0;
        break missingId;
      }
      MonthCellView month1 = ViewBindings.findChildViewById(rootView, R.id.month_1);
      if (month1 == null) {
        id = R.id.month_1;
        break missingId;
      }
      MonthCellView month2 = ViewBindings.findChildViewById(rootView, R.id.month_2);
      if (month2 == null) {
        id = R.id.month_2;
        break missingId;
      }
      MonthCellView month3 = ViewBindings.findChildViewById(rootView, R.id.month_3);
      if (month3 == null) {
        id = R.id.month_3;
        break missingId;
      }
      MonthCellView month4 = ViewBindings.findChildViewById(rootView, R.id.month_4);
      if (month4 == null) {
        id = R.id.month_4;
        break missingId;
      }
      MonthCellView month5 = ViewBindings.findChildViewById(rootView, R.id.month_5);
      if (month5 == null) {
        id = R.id.month_5;
        break missingId;
      }
      // The cast requires the layout's root to be a LinearLayout.
      return new FragmentMonthPickerBinding((LinearLayout) rootView, month0, month1, month2, month3,
          month4, month5);
    }
    // Runs only after a break; the message carries the resource's full name, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
