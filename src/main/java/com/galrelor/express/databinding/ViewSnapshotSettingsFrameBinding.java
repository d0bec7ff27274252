/*
 * Gives typed access to the twenty-two child views of one layout, whose root is a RelativeLayout.
 * They comprise title and staff name text, a dateRangeHeader row, month-to-date and rolling30
 * radio buttons with their row layouts, cash and accrual basis radio buttons with their row
 * layouts, an info button, divider views, and a button row with save and cancel text views. The
 * inflate methods create the layout detached, attach it only on request and pass it to bind. bind
 * looks up every child by ID in a fixed order and calls the private constructor only when all are
 * present. The first absent child stops the lookups and causes an exception that names it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewSnapshotSettingsFrameBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the view it receives to RelativeLayout, so the layout's root
   * must be of that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout accountMethodInfoLayout;

  /**
   * A RadioButton despite the name. The fields ending in Checkbox are all RadioButton.
   */
  @NonNull
  public final RadioButton accrualBasisCheckbox;

  @NonNull
  public final RelativeLayout accuralBasisLayout;

  @NonNull
  public final LinearLayout buttonLayout;

  /**
   * Typed as TextView, not Button, so callers get TextView methods without a cast. saveButton is
   * typed the same way.
   */
  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final RadioButton cashBasisCheckbox;

  @NonNull
  public final RelativeLayout cashBasisLayout;

  @NonNull
  public final RelativeLayout dateRangeHeader;

  /**
   * The divider fields are plain View, so the layout may use any view class for them, and no cast
   * can fail at their lookups.
   */
  @NonNull
  public final View dividerLine;

  @NonNull
  public final View dividerLine2;

  @NonNull
  public final View dividerLine3;

  @NonNull
  public final View dividerLine4;

  @NonNull
  public final View dividerLine6;

  /**
   * The only field typed as Button. The save and cancel fields are TextView.
   */
  @NonNull
  public final Button infoButton;

  @NonNull
  public final RadioButton monthToDateCheckbox;

  @NonNull
  public final RelativeLayout monthToDateLayout;

  @NonNull
  public final RadioButton rolling30Checkbox;

  @NonNull
  public final RelativeLayout rolling30layout;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView settingsTitle;

  @NonNull
  public final LinearLayout settingsTitleLayout;

  @NonNull
  public final TextView staffNameLabel;

  @NonNull
  public static ViewSnapshotSettingsFrameBinding inflate(@NonNull LayoutInflater inflater) {
    // The new root is left detached with no parent, so layout parameters from a parent group are
    // not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSnapshotSettingsFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. When a parent is given, it only supplies layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.view_snapshot_settings_frame, parent, false);
    // Attaching needs a non-null parent. Passing true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Private so that an instance can come only from bind after every lookup has succeeded. Each
   * argument maps one-to-one onto the field of the same name.
   */
  private ViewSnapshotSettingsFrameBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout accountMethodInfoLayout, @NonNull RadioButton accrualBasisCheckbox,
      @NonNull RelativeLayout accuralBasisLayout, @NonNull LinearLayout buttonLayout,
      @NonNull TextView cancelButton, @NonNull RadioButton cashBasisCheckbox,
      @NonNull RelativeLayout cashBasisLayout, @NonNull RelativeLayout dateRangeHeader,
      @NonNull View dividerLine, @NonNull View dividerLine2, @NonNull View dividerLine3,
      @NonNull View dividerLine4, @NonNull View dividerLine6, @NonNull Button infoButton,
      @NonNull RadioButton monthToDateCheckbox, @NonNull RelativeLayout monthToDateLayout,
      @NonNull RadioButton rolling30Checkbox, @NonNull RelativeLayout rolling30layout,
      @NonNull TextView saveButton, @NonNull TextView settingsTitle,
      @NonNull LinearLayout settingsTitleLayout, @NonNull TextView staffNameLabel) {
    this.rootView = rootView;
    this.accountMethodInfoLayout = accountMethodInfoLayout;
    this.accrualBasisCheckbox = accrualBasisCheckbox;
    this.accuralBasisLayout = accuralBasisLayout;
    this.buttonLayout = buttonLayout;
    this.cancelButton = cancelButton;
    this.cashBasisCheckbox = cashBasisCheckbox;
    this.cashBasisLayout = cashBasisLayout;
    this.dateRangeHeader = dateRangeHeader;
    this.dividerLine = dividerLine;
    this.dividerLine2 = dividerLine2;
    this.dividerLine3 = dividerLine3;
    this.dividerLine4 = dividerLine4;
    this.dividerLine6 = dividerLine6;
    this.infoButton = infoButton;
    this.monthToDateCheckbox = monthToDateCheckbox;
    this.monthToDateLayout = monthToDateLayout;
    this.rolling30Checkbox = rolling30Checkbox;
    this.rolling30layout = rolling30layout;
    this.saveButton = saveButton;
    this.settingsTitle = settingsTitle;
    this.settingsTitleLayout = settingsTitleLayout;
    this.staffNameLabel = staffNameLabel;
  }

  @NonNull
  public static ViewSnapshotSettingsFrameBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so the labelled block can be left at any step with
    // id naming the view just missed.
    missingId: {
      id = R.id.accountMethodInfoLayout;
      // findChildViewById infers the target type from this local. A view found under the ID but of
      // another class fails with ClassCastException at this assignment, not with the missing-view
      // message.
      RelativeLayout accountMethodInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountMethodInfoLayout == null) {
        break missingId;
      }

      id = R.id.accrualBasisCheckbox;
      RadioButton accrualBasisCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (accrualBasisCheckbox == null) {
        break missingId;
      }

      id = R.id.accuralBasisLayout;
      RelativeLayout accuralBasisLayout = ViewBindings.findChildViewById(rootView, id);
      if (accuralBasisLayout == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = ViewBindings.findChildViewById(rootView, id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.cashBasisCheckbox;
      RadioButton cashBasisCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (cashBasisCheckbox == null) {
        break missingId;
      }

      id = R.id.cashBasisLayout;
      RelativeLayout cashBasisLayout = ViewBindings.findChildViewById(rootView, id);
      if (cashBasisLayout == null) {
        break missingId;
      }

      id = R.id.dateRangeHeader;
      RelativeLayout dateRangeHeader = ViewBindings.findChildViewById(rootView, id);
      if (dateRangeHeader == null) {
        break missingId;
      }

      id = R.id.dividerLine;
      // Typed as View, so any view with this ID passes. The same holds for the other divider
      // lookups.
      View dividerLine = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.dividerLine2;
      View dividerLine2 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine2 == null) {
        break missingId;
      }

      id = R.id.dividerLine3;
      View dividerLine3 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine3 == null) {
        break missingId;
      }

      id = R.id.dividerLine4;
      View dividerLine4 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine4 == null) {
        break missingId;
      }

      id = R.id.dividerLine6;
      View dividerLine6 = ViewBindings.findChildViewById(rootView, id);
      if (dividerLine6 == null) {
        break missingId;
      }

      id = R.id.infoButton;
      Button infoButton = ViewBindings.findChildViewById(rootView, id);
      if (infoButton == null) {
        break missingId;
      }

      id = R.id.monthToDateCheckbox;
      RadioButton monthToDateCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (monthToDateCheckbox == null) {
        break missingId;
      }

      id = R.id.monthToDateLayout;
      RelativeLayout monthToDateLayout = ViewBindings.findChildViewById(rootView, id);
      if (monthToDateLayout == null) {
        break missingId;
      }

      id = R.id.rolling30Checkbox;
      RadioButton rolling30Checkbox = ViewBindings.findChildViewById(rootView, id);
      if (rolling30Checkbox == null) {
        break missingId;
      }

      id = R.id.rolling30layout;
      RelativeLayout rolling30layout = ViewBindings.findChildViewById(rootView, id);
      if (rolling30layout == null) {
        break missingId;
      }

      id = R.id.saveButton;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.settingsTitle;
      TextView settingsTitle = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitle == null) {
        break missingId;
      }

      id = R.id.settingsTitleLayout;
      LinearLayout settingsTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (settingsTitleLayout == null) {
        break missingId;
      }

      id = R.id.staffNameLabel;
      TextView staffNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (staffNameLabel == null) {
        break missingId;
      }

      // All twenty-two lookups succeeded here, so every constructor argument is non-null. The root
      // cast happens only now, after all lookups.
      return new ViewSnapshotSettingsFrameBinding((RelativeLayout) rootView,
          accountMethodInfoLayout, accrualBasisCheckbox, accuralBasisLayout, buttonLayout,
          cancelButton, cashBasisCheckbox, cashBasisLayout, dateRangeHeader, dividerLine,
          dividerLine2, dividerLine3, dividerLine4, dividerLine6, infoButton, monthToDateCheckbox,
          monthToDateLayout, rolling30Checkbox, rolling30layout, saveButton, settingsTitle,
          settingsTitleLayout, staffNameLabel);
    }
    // Reached only through a break. For example, if the first eighteen lookups succeed and
    // saveButton is absent, id is R.id.saveButton, and getResourceName turns it into the resource
    // name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
