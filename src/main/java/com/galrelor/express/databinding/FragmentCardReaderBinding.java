/*
 * Abstract data-binding base for the card-reader fragment layout. It holds final references to the
 * amount views, status views, manual-entry text, loading animation and an included save-card
 * binding. A subclass supplies these through the protected constructor. The static inflate and
 * bind overloads all funnel into ViewDataBinding with R.layout.fragment_card_reader, use
 * DataBindingUtil's default component when none is given, and cast the result to this type.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.airbnb.lottie.LottieAnimationView;

public abstract class FragmentCardReaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout amountLayout;

  @NonNull
  public final TextView amountNotOnCard;

  @NonNull
  public final TextView amountOnCard;

  @NonNull
  public final ImageView editAmountIcon;

  @NonNull
  public final TextView editAmountOnCard;

  @NonNull
  public final LottieAnimationView loadingIndicator;

  @NonNull
  public final TextView manualCardEntry;

  /**
   * This is the binding of the included save-card layout, not its root view.
   */
  @NonNull
  public final SaveCardBinding saveCardInclude;

  @NonNull
  public final TextView status;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final FrameLayout statusImageLayout;

  /**
   * _localFieldCount tells the ViewDataBinding base how many observable fields the subclass will
   * watch; the other arguments fill the view fields one to one.
   */
  protected FragmentCardReaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout amountLayout, TextView amountNotOnCard, TextView amountOnCard,
      ImageView editAmountIcon, TextView editAmountOnCard, LottieAnimationView loadingIndicator,
      TextView manualCardEntry, SaveCardBinding saveCardInclude, TextView status,
      ImageView statusIcon, FrameLayout statusImageLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.amountLayout = amountLayout;
    this.amountNotOnCard = amountNotOnCard;
    this.amountOnCard = amountOnCard;
    this.editAmountIcon = editAmountIcon;
    this.editAmountOnCard = editAmountOnCard;
    this.loadingIndicator = loadingIndicator;
    this.manualCardEntry = manualCardEntry;
    this.saveCardInclude = saveCardInclude;
    this.status = status;
    this.statusIcon = statusIcon;
    this.statusImageLayout = statusImageLayout;
  }

  @NonNull
  public static FragmentCardReaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }


  /**
   * The deprecated overloads take an explicit binding component, while the others pass
   * DataBindingUtil's default.
   */
  @NonNull
  @Deprecated
  public static FragmentCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentCardReaderBinding>inflateInternal(inflater, com.galrelor.express.R.layout.fragment_card_reader, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCardReaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCardReaderBinding>inflateInternal(inflater, com.galrelor.express.R.layout.fragment_card_reader, null, false, component);
  }

  public static FragmentCardReaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCardReaderBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view under the fragment_card_reader layout id and casts the
    // returned binding to this type.
    return (FragmentCardReaderBinding)bind(component, view, com.galrelor.express.R.layout.fragment_card_reader);
  }
}
