/*
 * Abstract data-binding class for the fragment_client_account_details layout that exposes its
 * views as typed public fields. The static inflate and bind methods either inflate that layout or
 * wrap a view already inflated from it. Each one resolves a binding component, using the data
 * binding library's default when the caller gives none, and passes it to the ViewDataBinding
 * machinery. That machinery builds the concrete subclass, which collects the views and hands them
 * to the protected constructor in one fixed order. The fields are final and set once there, so a
 * binding always refers to the views of one inflated layout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.legacy.widget.Space;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CardWithHeader;

/**
 * The fields are marked non-null, but nothing here checks that; they hold whatever the subclass
 * passes to the constructor. Every field is a view reference, and no layout variables are
 * declared.
 */
public abstract class FragmentClientAccountDetailsBinding extends ViewDataBinding {
  @NonNull
  public final CardWithHeader activeContractsCard;

  @NonNull
  public final LinearLayout activeContractsLayout;

  @NonNull
  public final ListView activeContractsList;

  @NonNull
  public final Space activeContractsSpace;

  @NonNull
  public final Button activeContractsViewAll;

  @NonNull
  public final TextView activeSeriesEmptyText;

  @NonNull
  public final ListView activeSeriesList;

  @NonNull
  public final Button activeSeriesViewAll;

  @NonNull
  public final LinearLayout activeServicesListContainer;

  /**
   * This field is typed as a plain View, so callers get only the View API on it, such as
   * background or visibility, without a cast.
   */
  @NonNull
  public final View alertCardColorBar;

  @NonNull
  public final LinearLayout cardHeaderContainer;

  @NonNull
  public final TextView clientAcctDetailsAcctBalance;

  @NonNull
  public final LinearLayout containerLayout;

  @NonNull
  public final TextView contractsEmptyText;

  @NonNull
  public final TextView fragmentAccountDetailsUnpaidVisitHeader;

  @NonNull
  public final CardWithHeader inactiveContractsCard;

  @NonNull
  public final ListView inactiveContractsList;

  @NonNull
  public final Space inactiveContractsSpace;

  @NonNull
  public final Button inactiveContractsViewAll;

  @NonNull
  public final CardWithHeader inactiveSeriesCard;

  @NonNull
  public final ListView inactiveSeriesList;

  @NonNull
  public final Space inactiveSeriesSpace;

  @NonNull
  public final Button inactiveSeriesViewAll;

  @NonNull
  public final TextView purchasesEmptyText;

  @NonNull
  public final ListView purchasesList;

  @NonNull
  public final LinearLayout purchasesListContainer;

  @NonNull
  public final Button purchasesViewAll;

  /**
   * Unlike the other card fields, which are CardWithHeader, this one is a CardView.
   */
  @NonNull
  public final CardView unpaidVisitsCard;

  @NonNull
  public final ListView unpaidVisitsList;

  @NonNull
  public final Space unpaidVisitsSpace;

  @NonNull
  public final Button unpaidVisitsViewAll;

  @NonNull
  public static FragmentClientAccountDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Takes the default component from DataBindingUtil and goes through the two-argument overload,
    // which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentClientAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, with the default component filled in. When attachToRoot is
    // true, the inflated layout is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentClientAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.fragment_client_account_details and returns the binding
    // the library creates for it. The type argument only fixes the static return type.
    return ViewDataBinding.<FragmentClientAccountDetailsBinding>inflateInternal(inflater, R.layout.fragment_client_account_details, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentClientAccountDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attachToRoot is false, so the view comes back detached. The caller
    // must add getRoot() to a hierarchy itself.
    return ViewDataBinding.<FragmentClientAccountDetailsBinding>inflateInternal(inflater, R.layout.fragment_client_account_details, null, false, component);
  }

  public static FragmentClientAccountDetailsBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentClientAccountDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the binding the library returns for this layout id is of this class. The
    // view passed in should therefore come from fragment_client_account_details.
    return (FragmentClientAccountDetailsBinding)bind(component, view, R.layout.fragment_client_account_details);
  }

  /**
   * _localFieldCount goes straight to ViewDataBinding. The view parameters follow the field order,
   * and the subclass passes them by position. Swapping two parameters of the same type, such as
   * two ListViews, would compile but bind the wrong views.
   */
  protected FragmentClientAccountDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CardWithHeader activeContractsCard, LinearLayout activeContractsLayout,
      ListView activeContractsList, Space activeContractsSpace, Button activeContractsViewAll,
      TextView activeSeriesEmptyText, ListView activeSeriesList, Button activeSeriesViewAll,
      LinearLayout activeServicesListContainer, View alertCardColorBar,
      LinearLayout cardHeaderContainer, TextView clientAcctDetailsAcctBalance,
      LinearLayout containerLayout, TextView contractsEmptyText,
      TextView fragmentAccountDetailsUnpaidVisitHeader, CardWithHeader inactiveContractsCard,
      ListView inactiveContractsList, Space inactiveContractsSpace, Button inactiveContractsViewAll,
      CardWithHeader inactiveSeriesCard, ListView inactiveSeriesList, Space inactiveSeriesSpace,
      Button inactiveSeriesViewAll, TextView purchasesEmptyText, ListView purchasesList,
      LinearLayout purchasesListContainer, Button purchasesViewAll, CardView unpaidVisitsCard,
      ListView unpaidVisitsList, Space unpaidVisitsSpace, Button unpaidVisitsViewAll) {
    // Java requires the superclass call first. The final fields are assigned only after it
    // returns.
    super(_bindingComponent, _root, _localFieldCount);
    this.activeContractsCard = activeContractsCard;
    this.activeContractsLayout = activeContractsLayout;
    this.activeContractsList = activeContractsList;
    this.activeContractsSpace = activeContractsSpace;
    this.activeContractsViewAll = activeContractsViewAll;
    this.activeSeriesEmptyText = activeSeriesEmptyText;
    this.activeSeriesList = activeSeriesList;
    this.activeSeriesViewAll = activeSeriesViewAll;
    this.activeServicesListContainer = activeServicesListContainer;
    this.alertCardColorBar = alertCardColorBar;
    this.cardHeaderContainer = cardHeaderContainer;
    this.clientAcctDetailsAcctBalance = clientAcctDetailsAcctBalance;
    this.containerLayout = containerLayout;
    this.contractsEmptyText = contractsEmptyText;
    this.fragmentAccountDetailsUnpaidVisitHeader = fragmentAccountDetailsUnpaidVisitHeader;
    this.inactiveContractsCard = inactiveContractsCard;
    this.inactiveContractsList = inactiveContractsList;
    this.inactiveContractsSpace = inactiveContractsSpace;
    this.inactiveContractsViewAll = inactiveContractsViewAll;
    this.inactiveSeriesCard = inactiveSeriesCard;
    this.inactiveSeriesList = inactiveSeriesList;
    this.inactiveSeriesSpace = inactiveSeriesSpace;
    this.inactiveSeriesViewAll = inactiveSeriesViewAll;
    this.purchasesEmptyText = purchasesEmptyText;
    this.purchasesList = purchasesList;
    this.purchasesListContainer = purchasesListContainer;
    this.purchasesViewAll = purchasesViewAll;
    this.unpaidVisitsCard = unpaidVisitsCard;
    this.unpaidVisitsList = unpaidVisitsList;
    this.unpaidVisitsSpace = unpaidVisitsSpace;
    this.unpaidVisitsViewAll = unpaidVisitsViewAll;
  }
}
