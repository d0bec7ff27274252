/*
 * Inflates the dashboard card dialog layout, or binds a view that already exists, and gives its
 * two title texts and two layouts to callers as fields. Both inflate overloads end in bind, which
 * finds each view under the root in a fixed order and throws, naming the first one that is
 * missing. The root must be a RelativeLayout, so getRoot can return it with that type.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class LayoutDashboardCardDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cardSubTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RelativeLayout secondaryView;

  @NonNull
  public final RelativeLayout titleLayout;

  private LayoutDashboardCardDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cardSubTitle, @NonNull TextView cardTitle,
      @NonNull RelativeLayout secondaryView, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.secondaryView = secondaryView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardCardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This shortcut inflates with no parent and no attaching, so the caller must add the root to a
    // view tree.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDashboardCardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so the parent only supplies layout
    // parameters. If attachToParent is true but parent is null, the addView call below throws.
    View root = inflater.inflate(R.layout.layout_dashboard_card_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDashboardCardDialogBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a miss can be reported by name.
    int id;
    missingId: {
      id = R.id.cardSubTitle;
      TextView cardSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardSubTitle == null) {
        break missingId;
      }

      id = R.id.cardTitle;
      TextView cardTitle = ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = R.id.secondaryView;
      RelativeLayout secondaryView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast fails with a ClassCastException if the view passed in is not a RelativeLayout.
      return new LayoutDashboardCardDialogBinding((RelativeLayout) rootView, cardSubTitle, cardTitle,
          secondaryView, titleLayout);
    }
    // The id left over from the last assignment names the view that was not found. For example, a
    // missing titleLayout is reported only after the three earlier lookups have succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
