/*
 * Wraps the calendar screen's layout in an object whose final fields point straight at its views,
 * so callers reach each view without repeated id lookups. Both inflate overloads build the tree
 * from R.layout.activity_calendar and pass its root to bind. bind finds every required child in a
 * fixed order and wraps the toolbar and loading overlay children in their own binding objects. It
 * calls the private constructor only once all of them exist, and otherwise throws an exception
 * naming the first missing id, so no field is ever left null.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.DatePickerView;

/**
 * Every field is assigned once in the constructor and never reassigned, so an instance stays tied
 * to the one view tree it was bound from.
 */
public final class ActivityCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final DatePickerView datePicker;

  @NonNull
  public final RelativeLayout everythingContainer;

  @NonNull
  public final ImageButton fab;

  @NonNull
  public final DrawerLayout fragmentCalendarContainer;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout fragmentMainContainer;

  @NonNull
  public final FrameLayout fragmentSecondaryContainer;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final ConstraintLayout locationLayout;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final BottomNavigationView navigation;

  @NonNull
  public final CoordinatorLayout snackbarAnchor;

  @NonNull
  public final CoordinatorLayout snackbarAnchorFab;

  @NonNull
  public final FrameLayout todayFab;

  @NonNull
  public final ImageView todayFabArrow;

  @NonNull
  public final TextView todayFabDate;

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere, so the caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, which lets the root take layout params from
    // parent without being added. Attaching by hand then keeps root pointing at the layout's own
    // top view; with true, inflate would return parent instead and bind would search the wrong
    // tree.
    View root = inflater.inflate(R.layout.activity_calendar, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a required view is missing the exception is thrown with
    // the root already added to parent.
    return bind(root);
  }

  private ActivityCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewToolbarBinding appToolbar, @NonNull DatePickerView datePicker,
      @NonNull RelativeLayout everythingContainer, @NonNull ImageButton fab,
      @NonNull DrawerLayout fragmentCalendarContainer, @NonNull FrameLayout fragmentContainer,
      @NonNull RelativeLayout fragmentMainContainer,
      @NonNull FrameLayout fragmentSecondaryContainer,
      @NonNull ViewLoadingOverlayBinding loadingLayout,
      @NonNull ConstraintLayout locationLayout, @NonNull TextView locationText,
      @NonNull RelativeLayout mainLayout, @NonNull BottomNavigationView navigation,
      @NonNull CoordinatorLayout snackbarAnchor,
      @NonNull CoordinatorLayout snackbarAnchorFab, @NonNull FrameLayout todayFab,
      @NonNull ImageView todayFabArrow, @NonNull TextView todayFabDate) {
    this.rootView = rootView;
    this.appToolbar = appToolbar;
    this.datePicker = datePicker;
    this.everythingContainer = everythingContainer;
    this.fab = fab;
    this.fragmentCalendarContainer = fragmentCalendarContainer;
    this.fragmentContainer = fragmentContainer;
    this.fragmentMainContainer = fragmentMainContainer;
    this.fragmentSecondaryContainer = fragmentSecondaryContainer;
    this.loadingLayout = loadingLayout;
    this.locationLayout = locationLayout;
    this.locationText = locationText;
    this.mainLayout = mainLayout;
    this.navigation = navigation;
    this.snackbarAnchor = snackbarAnchor;
    this.snackbarAnchorFab = snackbarAnchorFab;
    this.todayFab = todayFab;
    this.todayFabArrow = todayFabArrow;
    this.todayFabDate = todayFabDate;
  }

  @NonNull
  public static ActivityCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks out of this labeled block, skipping the constructor call and falling
    // through to the error path with id still holding the id that was not found.
    missingId: {
      id = R.id.app_toolbar;
      // findChildViewById looks for the id below rootView and returns null when no such view
      // exists, which is the only case that triggers the break.
      View appToolbar = ViewBindings.findChildViewById(rootView, id);
      if (appToolbar == null) {
        break missingId;
      }
      // The toolbar view is wrapped only after it is known to exist, and its nested bind resolves
      // the toolbar's own children before the lookups below run.
      ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);

      id = R.id.date_picker;
      // The result type is inferred from the variable, so a view with this id but of another class
      // throws ClassCastException here instead of being reported as missing.
      DatePickerView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.everything_container;
      RelativeLayout everythingContainer = ViewBindings.findChildViewById(rootView, id);
      if (everythingContainer == null) {
        break missingId;
      }

      id = R.id.fab;
      ImageButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.fragment_calendar_container;
      DrawerLayout fragmentCalendarContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentCalendarContainer == null) {
        break missingId;
      }

      id = R.id.fragment_container;
      FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.fragment_main_container;
      RelativeLayout fragmentMainContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentMainContainer == null) {
        break missingId;
      }

      id = R.id.fragment_secondary_container;
      FrameLayout fragmentSecondaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentSecondaryContainer == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      id = R.id.location_layout;
      ConstraintLayout locationLayout = ViewBindings.findChildViewById(rootView, id);
      if (locationLayout == null) {
        break missingId;
      }

      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.main_layout;
      RelativeLayout mainLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLayout == null) {
        break missingId;
      }

      id = R.id.navigation;
      BottomNavigationView navigation = ViewBindings.findChildViewById(rootView, id);
      if (navigation == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor;
      CoordinatorLayout snackbarAnchor = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchor == null) {
        break missingId;
      }

      id = R.id.snackbar_anchor_fab;
      CoordinatorLayout snackbarAnchorFab = ViewBindings.findChildViewById(rootView, id);
      if (snackbarAnchorFab == null) {
        break missingId;
      }

      id = R.id.today_fab;
      FrameLayout todayFab = ViewBindings.findChildViewById(rootView, id);
      if (todayFab == null) {
        break missingId;
      }

      id = R.id.today_fab_arrow;
      ImageView todayFabArrow = ViewBindings.findChildViewById(rootView, id);
      if (todayFabArrow == null) {
        break missingId;
      }

      id = R.id.today_fab_date;
      TextView todayFabDate = ViewBindings.findChildViewById(rootView, id);
      if (todayFabDate == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeed. The cast requires rootView to be a
      // ConstraintLayout; any other root fails with ClassCastException rather than the
      // missing-view error.
      return new ActivityCalendarBinding((ConstraintLayout) rootView, binding_appToolbar,
          datePicker, everythingContainer, fab, fragmentCalendarContainer, fragmentContainer,
          fragmentMainContainer, fragmentSecondaryContainer, binding_loadingLayout, locationLayout,
          locationText, mainLayout, navigation, snackbarAnchor, snackbarAnchorFab, todayFab,
          todayFabArrow, todayFabDate);
    }
    // Only the first missing view is reported, since lookups stop at the first break. For example,
    // if date_picker is absent, id still equals R.id.date_picker and the message ends with its
    // full resource name, package:id/date_picker.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
