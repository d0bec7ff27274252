/*
 * View binding for the tip preset layout: a LinearLayout root holding two
 * MaterialButtonToggleGroups and five MaterialButtons, found by ID. bind looks up the seven
 * children in a fixed order and builds the binding only when every lookup succeeds. The first
 * missing view aborts with a NullPointerException that names its resource. Both inflate overloads
 * inflate the layout and hand the root to bind.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.galrelor.express.R;

public final class FragmentTipPresetAmountButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * This and the other six public views are looked up under rootView in bind and are non-null once
   * the binding is built.
   */
  @NonNull
  public final MaterialButtonToggleGroup customTipGroup;

  @NonNull
  public final MaterialButton tipAmountCustomButton;

  @NonNull
  public final MaterialButtonToggleGroup tipGroup;

  @NonNull
  public final MaterialButton tipPresetAmountHighButton;

  @NonNull
  public final MaterialButton tipPresetAmountLowButton;

  @NonNull
  public final MaterialButton tipPresetAmountMediumButton;

  @NonNull
  public final MaterialButton tipPresetAmountNoneButton;

  @NonNull
  public static FragmentTipPresetAmountButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return FragmentTipPresetAmountButtonsBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipPresetAmountButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is then added by hand when attachToParent is
    // true; in that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_tip_preset_amount_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentTipPresetAmountButtonsBinding.bind(root);
  }

  @NonNull
  public static FragmentTipPresetAmountButtonsBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break jumps past the return to the error path while id still holds the failed lookup. For
    // example, if tip_group is absent, the first two lookups succeed, id is R.id.tip_group, and
    // the exception names that resource.
    missingId: {
      id = R.id.custom_tip_group;
      // findChildViewById returns null when no view with this ID is found under rootView.
      MaterialButtonToggleGroup customTipGroup = ViewBindings.findChildViewById(rootView, id);
      if (customTipGroup == null) {
        break missingId;
      }

      id = R.id.tip_amount_custom_button;
      MaterialButton tipAmountCustomButton = ViewBindings.findChildViewById(rootView, id);
      if (tipAmountCustomButton == null) {
        break missingId;
      }

      // The lookup order decides which ID is reported when several views are missing; only the
      // first failure is reported.
      id = R.id.tip_group;
      MaterialButtonToggleGroup tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.tip_preset_amount_high_button;
      MaterialButton tipPresetAmountHighButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPresetAmountHighButton == null) {
        break missingId;
      }

      id = R.id.tip_preset_amount_low_button;
      MaterialButton tipPresetAmountLowButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPresetAmountLowButton == null) {
        break missingId;
      }

      id = R.id.tip_preset_amount_medium_button;
      MaterialButton tipPresetAmountMediumButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPresetAmountMediumButton == null) {
        break missingId;
      }

      id = R.id.tip_preset_amount_none_button;
      MaterialButton tipPresetAmountNoneButton = ViewBindings.findChildViewById(rootView, id);
      if (tipPresetAmountNoneButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FragmentTipPresetAmountButtonsBinding((LinearLayout) rootView, customTipGroup,
          tipAmountCustomButton, tipGroup, tipPresetAmountHighButton, tipPresetAmountLowButton,
          tipPresetAmountMediumButton, tipPresetAmountNoneButton);
    }
    // Converts the numeric id into its full resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentTipPresetAmountButtonsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButtonToggleGroup customTipGroup,
      @NonNull MaterialButton tipAmountCustomButton,
      @NonNull MaterialButtonToggleGroup tipGroup,
      @NonNull MaterialButton tipPresetAmountHighButton,
      @NonNull MaterialButton tipPresetAmountLowButton,
      @NonNull MaterialButton tipPresetAmountMediumButton,
      @NonNull MaterialButton tipPresetAmountNoneButton) {
    this.rootView = rootView;
    this.customTipGroup = customTipGroup;
    this.tipAmountCustomButton = tipAmountCustomButton;
    this.tipGroup = tipGroup;
    this.tipPresetAmountHighButton = tipPresetAmountHighButton;
    this.tipPresetAmountLowButton = tipPresetAmountLowButton;
    this.tipPresetAmountMediumButton = tipPresetAmountMediumButton;
    this.tipPresetAmountNoneButton = tipPresetAmountNoneButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
