/*
 * Holds the views of one view_account_item row and the AccountViewModel it shows. The views are
 * the row container, site image, site and user names, a signed-in badge, a signed-out label and an
 * overflow icon. Static inflate methods create an instance from the layout, and bind wraps a view
 * already inflated from it. setVm is left abstract for a subclass, and getVm returns whatever that
 * subclass stored in mVm.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.accounts.AccountViewModel;

public abstract class ViewAccountItemBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout accountItem;

  @NonNull
  public final ImageView itemOverflow;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final ImageView signedInBadge;

  @NonNull
  public final TextView signedOut;

  @NonNull
  public final ImageView siteImage;

  @NonNull
  public final TextView siteName;

  @NonNull
  public final TextView userName;

  /**
   * Null until a subclass's setVm assigns it; read back through getVm.
   */
  protected AccountViewModel mVm;

  /**
   * Stores each view in its matching final field and passes the local field count to
   * ViewDataBinding.
   */
  protected ViewAccountItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout accountItem, ImageView itemOverflow, LinearLayout rightLayout,
      ImageView signedInBadge, TextView signedOut, ImageView siteImage, TextView siteName,
      TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.accountItem = accountItem;
    this.itemOverflow = itemOverflow;
    this.rightLayout = rightLayout;
    this.signedInBadge = signedInBadge;
    this.signedOut = signedOut;
    this.siteImage = siteImage;
    this.siteName = siteName;
    this.userName = userName;
  }

  public abstract void setVm(@Nullable AccountViewModel vm);

  @Nullable
  public AccountViewModel getVm() {
    return mVm;
  }

  @NonNull
  public static ViewAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAccountItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewAccountItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewAccountItemBinding>inflateInternal(inflater, R.layout.view_account_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewAccountItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching, through inflateInternal with this layout
    // id.
    return ViewDataBinding.<ViewAccountItemBinding>inflateInternal(inflater, R.layout.view_account_item, null, false, component);
  }

  /**
   * The view must come from view_account_item, because bind is given that layout id and the result
   * is cast to this type.
   */
  public static ViewAccountItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAccountItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (ViewAccountItemBinding)bind(component, view, R.layout.view_account_item);
  }
}
