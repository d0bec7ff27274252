/*
 * Declares the data-binding view holder for the stored card layout: nine view fields for billing
 * details, the card number and expiration, plus a StoredCardInfoVM variable. A concrete subclass
 * supplies setStoredCard and the rebinding logic; this class keeps the fields and offers factory
 * methods. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * the view_view_stored_card layout. When no component is given, each overload uses
 * DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.StoredCardInfoVM;

public abstract class ViewStoredCardGenericBinding extends ViewDataBinding {
  @NonNull
  public final TextView viewClientProfileBillingAddress;

  @NonNull
  public final TextView viewClientProfileBillingCity;

  @NonNull
  public final TextView viewClientProfileBillingName;

  @NonNull
  public final TextView viewClientProfileBillingPostalCode;

  @NonNull
  public final TextView viewClientProfileBillingState;

  @NonNull
  public final TextView viewClientProfileCcNumber;

  @NonNull
  public final RelativeLayout viewClientProfileExpiration;

  @NonNull
  public final TextView viewClientProfileExpirationMonth;

  @NonNull
  public final TextView viewClientProfileExpirationYear;

  /**
   * Current view model, written by the subclass's setStoredCard and read back by getStoredCard; it
   * is null until set.
   */
  protected StoredCardInfoVM mStoredCard;

  /**
   * _localFieldCount tells the base class how many observable slots to track for change listeners.
   * The view arguments arrive already resolved from the layout.
   */
  protected ViewStoredCardGenericBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView viewClientProfileBillingAddress, TextView viewClientProfileBillingCity,
      TextView viewClientProfileBillingName, TextView viewClientProfileBillingPostalCode,
      TextView viewClientProfileBillingState, TextView viewClientProfileCcNumber,
      RelativeLayout viewClientProfileExpiration, TextView viewClientProfileExpirationMonth,
      TextView viewClientProfileExpirationYear) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewClientProfileBillingAddress = viewClientProfileBillingAddress;
    this.viewClientProfileBillingCity = viewClientProfileBillingCity;
    this.viewClientProfileBillingName = viewClientProfileBillingName;
    this.viewClientProfileBillingPostalCode = viewClientProfileBillingPostalCode;
    this.viewClientProfileBillingState = viewClientProfileBillingState;
    this.viewClientProfileCcNumber = viewClientProfileCcNumber;
    this.viewClientProfileExpiration = viewClientProfileExpiration;
    this.viewClientProfileExpirationMonth = viewClientProfileExpirationMonth;
    this.viewClientProfileExpirationYear = viewClientProfileExpirationYear;
  }

  public abstract void setStoredCard(@Nullable StoredCardInfoVM storedCard);

  @Nullable
  public StoredCardInfoVM getStoredCard() {
    return mStoredCard;
  }

  @NonNull
  public static ViewStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the process-wide default binding component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The type argument fixes the return type; inflateInternal inflates the layout and creates the
    // binding that matches it.
    return ViewDataBinding.<ViewStoredCardGenericBinding>inflateInternal(inflater, R.layout.view_view_stored_card, root, attachToRoot, component);
  }

  @NonNull
  public static ViewStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewStoredCardGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and attach set to false, the layout is inflated detached and has no parent
    // layout parameters.
    return ViewDataBinding.<ViewStoredCardGenericBinding>inflateInternal(inflater, R.layout.view_view_stored_card, null, false, component);
  }

  public static ViewStoredCardGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewStoredCardGenericBinding bind(@NonNull View view, @Nullable Object component) {
    // Delegates to ViewDataBinding's bind with the layout id; the cast assumes the view was
    // inflated from this layout.
    return (ViewStoredCardGenericBinding)bind(component, view, R.layout.view_view_stored_card);
  }
}
