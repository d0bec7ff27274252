/*
 * Gives typed, final access to the fifteen views of the activity_client_profile layout for data
 * binding. Every static inflate and bind overload ends in a ViewDataBinding helper keyed by
 * R.layout.activity_client_profile. That helper builds the concrete subclass, which hands the
 * views to the protected constructor. The non-deprecated overloads only add DataBindingUtil's
 * default component before delegating. Each field is assigned once in the constructor and never
 * changes afterwards, so callers may keep a reference to a view for the life of the binding.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.galrelor.express.R;

/**
 * Abstract so that a subclass that knows where each view sits in the layout can supply them;
 * callers obtain instances only through inflate or bind.
 */
public abstract class ActivityClientProfileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountSummaryContainer;

  @NonNull
  public final Toolbar appToolbar;

  @NonNull
  public final ImageView backgroundPhoto;

  @NonNull
  public final TextView clientAccountTotal;

  @NonNull
  public final ImageView clientMembershipIcon;

  @NonNull
  public final TextView clientMembershipName;

  @NonNull
  public final ImageView clientPhoto;

  @NonNull
  public final TabLayout clientTabPageIndicator;

  /**
   * Root of the layout; the subclass fills it from slot 0 of the mapped views rather than from an
   * ID lookup.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppBarLayout mainAppbar;

  @NonNull
  public final CollapsingToolbarLayout mainCollapsing;

  @NonNull
  public final ConstraintLayout membershipLayout;

  @NonNull
  public final ProgressBar progressSpinner;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final FrameLayout waiverLayout;

  protected ActivityClientProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout accountSummaryContainer, Toolbar appToolbar, ImageView backgroundPhoto,
      TextView clientAccountTotal, ImageView clientMembershipIcon, TextView clientMembershipName,
      ImageView clientPhoto, TabLayout clientTabPageIndicator, CoordinatorLayout coordinator,
      AppBarLayout mainAppbar, CollapsingToolbarLayout mainCollapsing,
      ConstraintLayout membershipLayout, ProgressBar progressSpinner, ViewPager viewPager,
      FrameLayout waiverLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountSummaryContainer = accountSummaryContainer;
    this.appToolbar = appToolbar;
    this.backgroundPhoto = backgroundPhoto;
    this.clientAccountTotal = clientAccountTotal;
    this.clientMembershipIcon = clientMembershipIcon;
    this.clientMembershipName = clientMembershipName;
    this.clientPhoto = clientPhoto;
    this.clientTabPageIndicator = clientTabPageIndicator;
    this.coordinator = coordinator;
    this.mainAppbar = mainAppbar;
    this.mainCollapsing = mainCollapsing;
    this.membershipLayout = membershipLayout;
    this.progressSpinner = progressSpinner;
    this.viewPager = viewPager;
    this.waiverLayout = waiverLayout;
  }

  @NonNull
  public static ActivityClientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false still lets root supply layout parameters to the
    // inflated tree without adding it as a child.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityClientProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so root-level layout attributes from the XML take effect only once
    // the view is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityClientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // Deprecated overloads let the caller choose the binding component; the other inflate forms
    // funnel into this one or into the two-argument form below.
    return ViewDataBinding.<ActivityClientProfileBinding>inflateInternal(inflater, R.layout.activity_client_profile, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static ActivityClientProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<ActivityClientProfileBinding>inflateInternal(inflater, R.layout.activity_client_profile, null, false, bindingComponent);
  }

  public static ActivityClientProfileBinding bind(@NonNull View view) {
    // The view passed here should be the root of a tree inflated from activity_client_profile,
    // since the lookup below is keyed by that layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityClientProfileBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast is needed because the base helper returns a general ViewDataBinding.
    return (ActivityClientProfileBinding)bind(bindingComponent, view, R.layout.activity_client_profile);
  }
}
