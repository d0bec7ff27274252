/*
 * Abstract data binding for a share tile layout. It exposes the tile container, its image and its
 * title as final fields, which the subclass constructor supplies. No variables are declared. The
 * public factories pass the default binding component to deprecated overloads, which inflate or
 * wrap the view through ViewDataBinding using the item_share_tile layout id.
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

public abstract class ItemShareTileBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout tile;

  @NonNull
  public final ImageView tileImage;

  @NonNull
  public final TextView tileTitle;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks; the three view fields
   * are assigned once here and cannot change afterwards.
   */
  protected ItemShareTileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout tile, ImageView tileImage, TextView tileTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tile = tile;
    this.tileImage = tileImage;
    this.tileTitle = tileTitle;
  }

  @NonNull
  public static ItemShareTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever default component is set in DataBindingUtil, so app-wide binding components
    // apply to this tile as well.
    return ItemShareTileBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemShareTileBinding inflate(@NonNull LayoutInflater inflater) {
    return ItemShareTileBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemShareTileBinding bind(@NonNull View view) {
    return ItemShareTileBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemShareTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates item_share_tile and returns its binding, attaching the view to root
    // only when attachToRoot is true.
    return ViewDataBinding.<ItemShareTileBinding>inflateInternal(inflater, R.layout.item_share_tile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemShareTileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemShareTileBinding>inflateInternal(inflater, R.layout.item_share_tile, null, false, component);
  }

  @Deprecated
  public static ItemShareTileBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from item_share_tile.
    return (ItemShareTileBinding)bind(component, view, R.layout.item_share_tile);
  }
}
