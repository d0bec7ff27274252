/*
 * Holds typed references to the views of the browse_empty_screen layout and offers static
 * factories that either inflate that layout or attach to a view that was already inflated. The
 * layout's views are a linear container, an icon, a subheader text and a reload button. Each
 * inflate or bind overload that takes no component forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(). The twins pass the layout id to ViewDataBinding, which
 * picks the concrete subclass for that layout. The class is abstract, so its fields are filled
 * only through a subclass constructor.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class BrowseEmptyScreenBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout browseFavoritesErrorLayout;

  @NonNull
  public final TextView browseFavoritesErrorSubheader;

  @NonNull
  public final ImageView viewBrowseFavoritesErrorIcon;

  @NonNull
  public final FlatButtonView viewReloadButton;

  /**
   * Receives views that the subclass has already located and stores them unchanged;
   * _localFieldCount is the number of observed fields and goes straight to ViewDataBinding.
   */
  protected BrowseEmptyScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout browseFavoritesErrorLayout, TextView browseFavoritesErrorSubheader,
      ImageView viewBrowseFavoritesErrorIcon, FlatButtonView viewReloadButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.browseFavoritesErrorLayout = browseFavoritesErrorLayout;
    this.browseFavoritesErrorSubheader = browseFavoritesErrorSubheader;
    this.viewBrowseFavoritesErrorIcon = viewBrowseFavoritesErrorIcon;
    this.viewReloadButton = viewReloadButton;
  }

  @NonNull
  public static BrowseEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot only matters when root is non-null; with a null root the inflated view comes
    // back unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowseEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BrowseEmptyScreenBinding>inflateInternal(inflater, R.layout.browse_empty_screen, root, attachToRoot, component);
  }

  @NonNull
  public static BrowseEmptyScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BrowseEmptyScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with no parent means layout params from a parent are not applied, and the caller
    // has to add the root view somewhere itself.
    return ViewDataBinding.<BrowseEmptyScreenBinding>inflateInternal(inflater, R.layout.browse_empty_screen, null, false, component);
  }

  public static BrowseEmptyScreenBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BrowseEmptyScreenBinding bind(@NonNull View view, @Nullable Object component) {
    // The inherited static bind(Object, View, int) resolves the binding from the layout id, and
    // the cast narrows the result to this type.
    return (BrowseEmptyScreenBinding)bind(component, view, R.layout.browse_empty_screen);
  }
}
