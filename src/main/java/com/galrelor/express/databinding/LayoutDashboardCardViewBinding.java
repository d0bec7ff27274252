/*
 * Binds the dashboard card view's title texts, sub view and title layout as fields, so callers
 * need no id lookups. inflate adds the layout's views directly into a required parent and then
 * binds that parent, so the parent serves as the root. bind searches the required views in a fixed
 * order and throws with the resource name of the first one that is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class LayoutDashboardCardViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is whatever parent or view was passed in, not a view
   * created by this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView cardSubTitle;

  @NonNull
  public final TextView cardTitle;

  @NonNull
  public final RelativeLayout subView;

  @NonNull
  public final RelativeLayout titleLayout;

  private LayoutDashboardCardViewBinding(@NonNull View rootView, @NonNull TextView cardSubTitle,
      @NonNull TextView cardTitle, @NonNull RelativeLayout subView,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.cardSubTitle = cardSubTitle;
    this.cardTitle = cardTitle;
    this.subView = subView;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDashboardCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected at once, because the inflated views must be placed in it and
    // looked up through it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate call attaches the views to parent, so bind receives parent rather than the
    // inflater's return value.
    inflater.inflate(R.layout.layout_dashboard_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static LayoutDashboardCardViewBinding bind(@NonNull View rootView) {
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

      id = R.id.subView;
      RelativeLayout subView = ViewBindings.findChildViewById(rootView, id);
      if (subView == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      return new LayoutDashboardCardViewBinding(rootView, cardSubTitle, cardTitle, subView,
          titleLayout);
    }
    // The message names the view whose lookup failed, because id is set just before each search
    // and not changed after a miss.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
