/*
 * View binding for the tip-set layout: a FrameLayout root holding one CurrencyEditText found by
 * ID. inflate hands the root to bind, which throws a NullPointerException naming the missing ID
 * when that view is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CurrencyEditText;

public final class FragmentTipSetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CurrencyEditText customTip;

  @NonNull
  public static FragmentTipSetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return FragmentTipSetBinding.inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTipSetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and is then added by hand when attachToParent is
    // true; in that case parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.fragment_tip_set, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return FragmentTipSetBinding.bind(root);
  }

  @NonNull
  public static FragmentTipSetBinding bind(@NonNull View rootView) {
    // The lookup records its ID first so a missing view can be reported by name.
    int id;
    // A break skips the return and reaches the error path with id set to R.id.custom_tip.
    missingId: {
      id = R.id.custom_tip;
      CurrencyEditText customTip = ViewBindings.findChildViewById(rootView, id);
      if (customTip == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new FragmentTipSetBinding((FrameLayout) rootView, customTip);
    }
    // Converts the numeric id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private FragmentTipSetBinding(@NonNull FrameLayout rootView, @NonNull CurrencyEditText customTip) {
    this.rootView = rootView;
    this.customTip = customTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }
}
