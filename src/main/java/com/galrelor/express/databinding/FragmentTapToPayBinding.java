/*
 * Abstract data-binding base for the tap-to-pay layout. It exposes text, image, button, Lottie
 * animation and Group views plus two included-layout bindings as public final fields. A concrete
 * subclass supplies every view through the protected constructor. The static inflate and bind
 * methods resolve that subclass through ViewDataBinding and DataBindingUtil for
 * R.layout.fragment_tap_to_pay, using the default component when none is given.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.galrelor.express.R;

public abstract class FragmentTapToPayBinding extends ViewDataBinding {
  @NonNull
  public final TextView amountNotOnCard;

  @NonNull
  public final TextView amountOnCard;

  @NonNull
  public final AppCompatButton btnContinueToPay;

  @NonNull
  public final Group continueLayout;

  @NonNull
  public final ImageView editAmountIcon;

  @NonNull
  public final TextView editAmountOnCard;

  @NonNull
  public final ImageView imageNfc;

  @NonNull
  public final LottieAnimationView loadingIndicator;

  @NonNull
  public final Group loadingLayout;

  /**
   * Included-layout binding that the subclass registers as a contained binding and refreshes along
   * with this one.
   */
  @NonNull
  public final ViewPermissionRationaleBinding permissionRationale;

  /**
   * The subclass builds this with SaveCardBinding.bind from a plain view and passes null when that
   * view is not found.
   */
  @NonNull
  public final SaveCardBinding saveCardInclude;

  @NonNull
  public final TextView status;

  /**
   * _localFieldCount is the number of observed fields the subclass tracks for change. Each view is
   * assigned once here and never reassigned.
   */
  protected FragmentTapToPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView amountNotOnCard, TextView amountOnCard, AppCompatButton btnContinueToPay,
      Group continueLayout, ImageView editAmountIcon, TextView editAmountOnCard,
      ImageView imageNfc, LottieAnimationView loadingIndicator, Group loadingLayout,
      ViewPermissionRationaleBinding permissionRationale, SaveCardBinding saveCardInclude,
      TextView status) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountNotOnCard = amountNotOnCard;
    this.amountOnCard = amountOnCard;
    this.btnContinueToPay = btnContinueToPay;
    this.continueLayout = continueLayout;
    this.editAmountIcon = editAmountIcon;
    this.editAmountOnCard = editAmountOnCard;
    this.imageNfc = imageNfc;
    this.loadingIndicator = loadingIndicator;
    this.loadingLayout = loadingLayout;
    this.permissionRationale = permissionRationale;
    this.saveCardInclude = saveCardInclude;
    this.status = status;
  }

  @NonNull
  public static FragmentTapToPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, using the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTapToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot with a null root is passed on unchanged to
    // inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTapToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it, typed through
    // the generic argument as this class.
    return ViewDataBinding.<FragmentTapToPayBinding>inflateInternal(inflater, R.layout.fragment_tap_to_pay, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTapToPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the component overload above, but with no parent and no attaching.
    return ViewDataBinding.<FragmentTapToPayBinding>inflateInternal(inflater, R.layout.fragment_tap_to_pay, null, false, component);
  }

  public static FragmentTapToPayBinding bind(@NonNull View view) {
    // Binds an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTapToPayBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id. The cast holds only if the view was inflated from
    // fragment_tap_to_pay.
    return (FragmentTapToPayBinding)bind(component, view, R.layout.fragment_tap_to_pay);
  }
}
