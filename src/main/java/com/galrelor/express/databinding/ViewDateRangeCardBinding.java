/*
 * Wraps the date range card layout so callers reach the close button, divider, two text rows,
 * title and title row through typed fields instead of repeated lookups. Each inflate overload
 * builds the layout and passes the new root to bind. bind finds every required child by id and
 * throws if any is absent. bind can also be called directly on a view that was inflated elsewhere,
 * provided it is this layout's LinearLayout root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDateRangeCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout titleLayout;

  @NonNull
  public static ViewDateRangeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached;
    // the caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDateRangeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so inflate returns the card's own
    // root rather than the parent; the parent, when given, still supplies layout params, and the
    // root is added by hand below.
    final View root = inflater.inflate(R.layout.view_date_range_card, parent, false);
    // With attachToParent true a parent is required, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private ViewDateRangeCardBinding(@NonNull LinearLayout rootView, @NonNull Button closeButton,
      @NonNull View divider, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView title, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.divider = divider;
    this.text2 = text2;
    this.text3 = text3;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static ViewDateRangeCardBinding bind(@NonNull View view) {
    // Holds the id currently being looked up so the error after a break names exactly the missing
    // view; for example, if closeButton and divider are found but text2 is not, id is R.id.text2
    // when the block exits.
    int id;
    missingId: {
      id = R.id.closeButton;
      Button closeButton = ViewBindings.findChildViewById(view, R.id.closeButton);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(view, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(view, R.id.text2);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(view, R.id.text3);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(view, R.id.titleLayout);
      if (titleLayout == null) {
        break missingId;
      }

      // Reached only when all six children were found; the cast requires the bound view itself to
      // be a LinearLayout, otherwise a ClassCastException is thrown instead of the missing-id
      // error.
      return new ViewDateRangeCardBinding((LinearLayout) view, closeButton, divider, text2, text3,
          title, titleLayout);
    }
    // getResourceName turns the numeric id into its package:type/name form so the exception
    // message is readable.
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
