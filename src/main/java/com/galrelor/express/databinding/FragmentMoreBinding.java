/*
 * Declares the data-binding holder for the fragment_more layout, exposing nineteen of its views as
 * final fields and declaring no binding variables. Each inflate and bind overload resolves to a
 * ViewDataBinding helper with the fragment_more layout id, substituting the default component from
 * DataBindingUtil when none is passed. A concrete subclass supplies the mapped views through the
 * protected constructor, which stores them unchanged.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public abstract class FragmentMoreBinding extends ViewDataBinding {

  @NonNull
  public final TextView changeLocationButton;

  @NonNull
  public final TextView feedbackButton;

  /**
   * headerPadding and headerView are typed as plain View, so callers get only View methods unless
   * they cast.
   */
  @NonNull
  public final View headerPadding;

  @NonNull
  public final View headerView;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final ScrollView mainMenuView;

  @NonNull
  public final TextView manageAccountsButton;

  @NonNull
  public final TextView myLorrenorSiteButton;

  @NonNull
  public final FrameLayout otherStaffContainer;

  @NonNull
  public final TextView settingsButton;

  @NonNull
  public final TextView shareButton;

  @NonNull
  public final TextView signOutOfOneButton;

  @NonNull
  public final ImageView signedInBadge;

  @NonNull
  public final ImageView sitePhotoViewContainer;

  @NonNull
  public final TextView staffNameLabel;

  @NonNull
  public final TextView staffTimeClock;

  @NonNull
  public final TextView stopScreenSharingButton;

  @NonNull
  public final TextView studioLabel;

  @NonNull
  public final TextView supportButton;

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Delegates to the four-argument overload with the default component, so both public inflate
    // forms share one path into inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast succeeds only if the binding created for fragment_more extends this class; a
    // mismatch throws ClassCastException here.
    return (FragmentMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with no parent and no attachment, so the caller must
    // add the returned root view itself.
    return (FragmentMoreBinding)ViewDataBinding.inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  public static FragmentMoreBinding bind(@NonNull View view) {
    // Unlike inflate, bind works on an existing view tree, which must come from the fragment_more
    // layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // Resolves to the inherited static ViewDataBinding.bind(Object, View, int) rather than this
    // class's bind because the component comes first.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }

  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView changeLocationButton, TextView feedbackButton, View headerPadding, View headerView,
      TextView locationLabel, ScrollView mainMenuView, TextView manageAccountsButton,
      TextView myLorrenorSiteButton, FrameLayout otherStaffContainer, TextView settingsButton,
      TextView shareButton, TextView signOutOfOneButton, ImageView signedInBadge,
      ImageView sitePhotoViewContainer, TextView staffNameLabel, TextView staffTimeClock,
      TextView stopScreenSharingButton, TextView studioLabel, TextView supportButton) {
    // The field count goes to ViewDataBinding unchanged, and the views are assigned by parameter
    // position, so a subclass must pass all nineteen in exactly this sequence or fields receive
    // the wrong views.
    super(_bindingComponent, _root, _localFieldCount);
    this.changeLocationButton = changeLocationButton;
    this.feedbackButton = feedbackButton;
    this.headerPadding = headerPadding;
    this.headerView = headerView;
    this.locationLabel = locationLabel;
    this.mainMenuView = mainMenuView;
    this.manageAccountsButton = manageAccountsButton;
    this.myLorrenorSiteButton = myLorrenorSiteButton;
    this.otherStaffContainer = otherStaffContainer;
    this.settingsButton = settingsButton;
    this.shareButton = shareButton;
    this.signOutOfOneButton = signOutOfOneButton;
    this.signedInBadge = signedInBadge;
    this.sitePhotoViewContainer = sitePhotoViewContainer;
    this.staffNameLabel = staffNameLabel;
    this.staffTimeClock = staffTimeClock;
    this.stopScreenSharingButton = stopScreenSharingButton;
    this.studioLabel = studioLabel;
    this.supportButton = supportButton;
  }
}
