/*
 * Binds the book-appointment details layout, holding the toolbar binding, a scroll view and a
 * custom ClientListItem view. Both inflate overloads inflate the layout and then call bind. bind
 * checks three ids in order: toolbar, scroll view, client details. It stops at the first one not
 * found and reports that id in a NullPointerException. The root is cast to RelativeLayout only
 * when all three are present.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClientListItem;

public final class ActivityBookAppointmentSetDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final ScrollView bookAppointmentSetDetailsFragment;

  /**
   * ClientListItem is the app's own view type. The lookup below returns it already typed, so a
   * view of another class under this id would fail when assigned.
   */
  @NonNull
  public final ClientListItem clientDetails;

  @NonNull
  public static ActivityBookAppointmentSetDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBookAppointmentSetDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets the parent for layout params only, and the manual addView below needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_book_appointment_set_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBookAppointmentSetDetailsBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_toolbar;
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before the other two lookups. A view missing inside the toolbar
      // therefore fails here, even if a later view is also missing.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.book_appointment_set_details_fragment;
      // Despite the field name, this id is looked up as a ScrollView, and a view of another type
      // under it would fail the assignment.
      ScrollView bookAppointmentSetDetailsFragment = ViewBindings.findChildViewById(rootView, id);
      if (bookAppointmentSetDetailsFragment == null) {
        break missingId;
      }

      id = R.id.clientDetails;
      ClientListItem clientDetails = ViewBindings.findChildViewById(rootView, id);
      if (clientDetails == null) {
        break missingId;
      }

      return new ActivityBookAppointmentSetDetailsBinding((RelativeLayout) rootView,
          binding_appToolbar, bookAppointmentSetDetailsFragment, clientDetails);
    }
    // id holds the last lookup that was tried. For example, if the toolbar and scroll view are
    // found but clientDetails is not, the message names clientDetails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private ActivityBookAppointmentSetDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewToolbarBinding appToolbar,
      @NonNull ScrollView bookAppointmentSetDetailsFragment, @NonNull ClientListItem clientDetails) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.bookAppointmentSetDetailsFragment = bookAppointmentSetDetailsFragment;
    this.clientDetails = clientDetails;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }
}
