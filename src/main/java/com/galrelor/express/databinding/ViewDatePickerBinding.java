/*
 * Binds the date picker layout, exposing twelve typed views including a ContinuousCalendarView, a
 * ViewPager month selector, the banner and the toggle parts. inflate requires a parent, inflates
 * the layout into it and then binds that parent, so the parent becomes the binding's root. bind
 * looks the views up one by one in a fixed order and throws NullPointerException naming the first
 * id it cannot find. A binding is constructed only after all twelve lookups succeed, and its
 * fields are final.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ContinuousCalendarView;

public final class ViewDatePickerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ContinuousCalendarView contDatePicker;

  @NonNull
  public final TextView dateBanner;

  @NonNull
  public final LinearLayout dateBannerContainer;

  @NonNull
  public final View divider;

  @NonNull
  public final View monthSelectorDivider;

  @NonNull
  public final LinearLayout monthSelectorLayout;

  @NonNull
  public final ViewPager monthSelectorPager;

  @NonNull
  public final RelativeLayout pickerContainer;

  @NonNull
  public final FrameLayout pickerToggle;

  @NonNull
  public final View staffDivider;

  @NonNull
  public final ImageView toggleArrow;

  @NonNull
  public final RelativeLayout toggleButton;

  private ViewDatePickerBinding(@NonNull View rootView,
      @NonNull ContinuousCalendarView contDatePicker, @NonNull TextView dateBanner,
      @NonNull LinearLayout dateBannerContainer, @NonNull View divider,
      @NonNull View monthSelectorDivider, @NonNull LinearLayout monthSelectorLayout,
      @NonNull ViewPager monthSelectorPager, @NonNull RelativeLayout pickerContainer,
      @NonNull FrameLayout pickerToggle, @NonNull View staffDivider, @NonNull ImageView toggleArrow,
      @NonNull RelativeLayout toggleButton) {
    this.rootView = rootView;
    this.contDatePicker = contDatePicker;
    this.dateBanner = dateBanner;
    this.dateBannerContainer = dateBannerContainer;
    this.divider = divider;
    this.monthSelectorDivider = monthSelectorDivider;
    this.monthSelectorLayout = monthSelectorLayout;
    this.monthSelectorPager = monthSelectorPager;
    this.pickerContainer = pickerContainer;
    this.pickerToggle = pickerToggle;
    this.staffDivider = staffDivider;
    this.toggleArrow = toggleArrow;
    this.toggleButton = toggleButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    // After inflate this is the parent that was passed in.
    return rootView;
  }

  @NonNull
  public static ViewDatePickerBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first, so a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in the order the fields are declared, starting with the calendar view, so the
      // earliest missing id in this order is the one reported.
      id = R.id.cont_date_picker;
      ContinuousCalendarView contDatePicker = ViewBindings.findChildViewById(rootView, id);
      if (contDatePicker == null) {
        break missingId;
      }

      id = R.id.date_banner;
      TextView dateBanner = ViewBindings.findChildViewById(rootView, id);
      if (dateBanner == null) {
        break missingId;
      }

      id = R.id.date_banner_container;
      LinearLayout dateBannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (dateBannerContainer == null) {
        break missingId;
      }

      // The plain divider id is also used by the compare dialog layout, but this lookup only
      // searches under this binding's root.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.month_selector_divider;
      View monthSelectorDivider = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectorDivider == null) {
        break missingId;
      }

      id = R.id.month_selector_layout;
      LinearLayout monthSelectorLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectorLayout == null) {
        break missingId;
      }

      // findChildViewById returns its result typed to the variable it is assigned to, so a view
      // with this id that is not a ViewPager would fail with a ClassCastException rather than a
      // missing-view error.
      id = R.id.month_selector_pager;
      ViewPager monthSelectorPager = ViewBindings.findChildViewById(rootView, id);
      if (monthSelectorPager == null) {
        break missingId;
      }

      id = R.id.picker_container;
      RelativeLayout pickerContainer = ViewBindings.findChildViewById(rootView, id);
      if (pickerContainer == null) {
        break missingId;
      }

      id = R.id.picker_toggle;
      FrameLayout pickerToggle = ViewBindings.findChildViewById(rootView, id);
      if (pickerToggle == null) {
        break missingId;
      }

      id = R.id.staff_divider;
      View staffDivider = ViewBindings.findChildViewById(rootView, id);
      if (staffDivider == null) {
        break missingId;
      }

      id = R.id.toggle_arrow;
      ImageView toggleArrow = ViewBindings.findChildViewById(rootView, id);
      if (toggleArrow == null) {
        break missingId;
      }

      // toggle_button is the last lookup, so a layout lacking only this view still runs all the
      // earlier lookups before throwing.
      id = R.id.toggle_button;
      RelativeLayout toggleButton = ViewBindings.findChildViewById(rootView, id);
      if (toggleButton == null) {
        break missingId;
      }

      // The root is not cast, so any View type is accepted as long as all twelve children are
      // found under it.
      return new ViewDatePickerBinding(rootView, contDatePicker, dateBanner, dateBannerContainer,
          divider, monthSelectorDivider, monthSelectorLayout, monthSelectorPager, pickerContainer,
          pickerToggle, staffDivider, toggleArrow, toggleButton);
    }
    // For example, a layout without picker_toggle stops after picker_container, and the message
    // names picker_toggle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ViewDatePickerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message parent, because the views are inflated into it and it
    // becomes the root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Passing parent as the inflater's root makes LayoutInflater attach the inflated views to it.
    inflater.inflate(R.layout.view_date_picker, parent);
    // bind is given parent rather than the inflater's return value, so the lookups cover every
    // view under parent.
    return bind(parent);
  }
}
