/*
 * Declares typed handles to the fragment_pick_a_spot views and four bound variables: error,
 * loading, title and the PickASpotViewState. The getters return whatever was last stored in the
 * protected fields. The setters are abstract, and FragmentPickASpotBindingImpl implements them by
 * storing the value, marking it dirty and scheduling a rebind. Every static inflate and bind
 * overload routes through ViewDataBinding with the fragment_pick_a_spot layout, and the shorter
 * overloads fill in DataBindingUtil's default component.
 */
package com.galrelor.android.pas.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.galrelor.android.pas.R;
import com.galrelor.pickaspot.ui.PickASpotViewState;
import com.galrelor.pickaspot.ui.RoomLayoutView;
import com.galrelor.pickaspot.ui.SpotControlView;

public abstract class FragmentPickASpotBinding extends ViewDataBinding {
  @NonNull
  public final Group contentGroup;

  @NonNull
  public final ImageView errorImage;

  @NonNull
  public final LinearLayout errorLayout;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final FrameLayout groupSelectionContainer;

  @NonNull
  public final FrameLayout loadingLayout;

  @NonNull
  public final MaterialButton refreshButton;

  @NonNull
  public final ConstraintLayout roomLayoutControlRoot;

  @NonNull
  public final RoomLayoutView roomLayoutView;

  @NonNull
  public final FrameLayout roomLayoutViewContainer;

  @NonNull
  public final TextView selectGroupButton;

  @NonNull
  public final SpotControlView spotControlView;

  @NonNull
  public final MaterialToolbar toolbar;

  @NonNull
  public final ImageButton zoomInButton;

  @NonNull
  public final ImageButton zoomOutButton;

  /**
   * Last error flag set, possibly null. The subclass unboxes null as false.
   */
  protected Boolean mError;

  /**
   * Last loading flag set, possibly null. The subclass unboxes null as false, which hides the
   * loading layout.
   */
  protected Boolean mLoading;

  /**
   * Last toolbar title set. In the subclass a null title also hides the toolbar.
   */
  protected String mTitle;

  /**
   * Current view state. The subclass reads it at click time for the button callbacks, and on
   * rebind to decide whether the group selection container and spot control view are shown.
   */
  protected PickASpotViewState mViewState;

  /**
   * _localFieldCount is the number of observable fields the binding watches; the subclass passes
   * 0. Each view arrives already located and cast by the subclass, in the order of the fields
   * above.
   */
  protected FragmentPickASpotBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group contentGroup, ImageView errorImage, LinearLayout errorLayout, TextView errorText,
      FrameLayout groupSelectionContainer, FrameLayout loadingLayout, MaterialButton refreshButton,
      ConstraintLayout roomLayoutControlRoot, RoomLayoutView roomLayoutView,
      FrameLayout roomLayoutViewContainer, TextView selectGroupButton, SpotControlView spotControlView,
      MaterialToolbar toolbar, ImageButton zoomInButton, ImageButton zoomOutButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentGroup = contentGroup;
    this.errorImage = errorImage;
    this.errorLayout = errorLayout;
    this.errorText = errorText;
    this.groupSelectionContainer = groupSelectionContainer;
    this.loadingLayout = loadingLayout;
    this.refreshButton = refreshButton;
    this.roomLayoutControlRoot = roomLayoutControlRoot;
    this.roomLayoutView = roomLayoutView;
    this.roomLayoutViewContainer = roomLayoutViewContainer;
    this.selectGroupButton = selectGroupButton;
    this.spotControlView = spotControlView;
    this.toolbar = toolbar;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
  }

  @Nullable
  public Boolean getError() {
    return mError;
  }

  /**
   * Implementations must write mError, because getError only reads that field.
   */
  public abstract void setError(@Nullable Boolean error);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public PickASpotViewState getViewState() {
    return mViewState;
  }

  public abstract void setViewState(@Nullable PickASpotViewState viewState);

  @NonNull
  public static FragmentPickASpotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickASpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding object tied to it. The type
    // argument only holds if this layout is bound to FragmentPickASpotBinding.
    return ViewDataBinding.<FragmentPickASpotBinding>inflateInternal(inflater, R.layout.fragment_pick_a_spot, null, false, component);
  }

  @NonNull
  public static FragmentPickASpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the two-argument form, but the inflated view can be attached to root when
    // attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPickASpotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPickASpotBinding>inflateInternal(inflater, R.layout.fragment_pick_a_spot, root, attachToRoot, component);
  }

  public static FragmentPickASpotBinding bind(@NonNull View view) {
    // Returns the binding for a view already inflated from fragment_pick_a_spot, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPickASpotBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's layout is bound to a different binding
    // class.
    return (FragmentPickASpotBinding)bind(component, view, R.layout.fragment_pick_a_spot);
  }
}
