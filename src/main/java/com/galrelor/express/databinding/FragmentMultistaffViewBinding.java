/*
 * Holds typed references to five views of the multistaff layout plus its RelativeLayout root.
 * inflate creates the view tree and hands it to bind, which looks up each id under the root in a
 * fixed order and returns an instance only if all five are found. The first missing id aborts with
 * a NullPointerException naming that id. Once built, every field is final.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.pagers.StaffPager;

public final class FragmentMultistaffViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView allStaffButton;

  @NonNull
  public final View dayCellRightDivider;

  @NonNull
  public final ViewSwitcher staffCalendarPager;

  @NonNull
  public final StaffPager staffIconPager;

  @NonNull
  public final LinearLayout staffPagerContainer;

  private FragmentMultistaffViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView allStaffButton, @NonNull View dayCellRightDivider,
      @NonNull ViewSwitcher staffCalendarPager, @NonNull StaffPager staffIconPager,
      @NonNull LinearLayout staffPagerContainer) {
    this.rootView = rootView;
    this.allStaffButton = allStaffButton;
    this.dayCellRightDivider = dayCellRightDivider;
    this.staffCalendarPager = staffCalendarPager;
    this.staffIconPager = staffIconPager;
    this.staffPagerContainer = staffPagerContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMultistaffViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMultistaffViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so the returned view is the layout's own root rather than the
    // parent; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_multistaff_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMultistaffViewBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing one can be reported
    int id;
    // Each failed lookup breaks out of this block with id still holding the failing id; reaching
    // the return means all five lookups succeeded.
    missingId: {
      id = R.id.allStaffButton;
      ImageView allStaffButton = ViewBindings.findChildViewById(rootView, id);
      if (allStaffButton == null) {
        break missingId;
      }

      id = R.id.day_cell_right_divider;
      View dayCellRightDivider = ViewBindings.findChildViewById(rootView, id);
      if (dayCellRightDivider == null) {
        break missingId;
      }

      id = R.id.staff_calendar_pager;
      ViewSwitcher staffCalendarPager = ViewBindings.findChildViewById(rootView, id);
      if (staffCalendarPager == null) {
        break missingId;
      }

      id = R.id.staff_icon_pager;
      StaffPager staffIconPager = ViewBindings.findChildViewById(rootView, id);
      if (staffIconPager == null) {
        break missingId;
      }

      id = R.id.staff_pager_container;
      LinearLayout staffPagerContainer = ViewBindings.findChildViewById(rootView, id);
      if (staffPagerContainer == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout.
      return new FragmentMultistaffViewBinding((RelativeLayout) rootView, allStaffButton,
          dayCellRightDivider, staffCalendarPager, staffIconPager, staffPagerContainer);
    }
    // Turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
