/*
 * Binds the fragment_view_client_profile layout to typed view fields and to three view-model
 * variables, so callers reach each view through a field instead of an id lookup. Because the class
 * is abstract, every instance that inflate or bind returns is a concrete subclass, and its
 * constructor passes each located view into this class's constructor. The client, stored-card and
 * notification-preference variables are written by that subclass's setters. The getters here read
 * them back from the protected fields the two layers share.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.feature.clients.add.viewmodel.ViewNotificationPreferencesViewModel;
import com.galrelor.express.feature.progresstracking.ProgressTrackingView;
import com.galrelor.express.ui.viewmodels.ClientVM;
import com.galrelor.express.ui.viewmodels.StoredCardInfoVM;
import com.galrelor.express.ui.views.AlertCard;
import com.galrelor.express.ui.views.CardWithHeader;
import com.galrelor.express.ui.views.ClientActionBar;
import com.galrelor.express.ui.views.ClientIndexListView;
import com.galrelor.express.ui.views.EmptyView;
import com.galrelor.express.ui.views.ExpandableTextView;
import com.galrelor.express.ui.views.FormulaNotesListView;
import com.galrelor.express.ui.views.LabeledTextView;
import com.galrelor.express.ui.views.RelationshipListView;
import com.galrelor.express.ui.views.TakeExternalActionTextView;

public abstract class ClientProfileFragmentGenericBinding extends ViewDataBinding {
  /**
   * Each public view field is final and set exactly once, in the constructor. NonNull tells
   * callers they may use it without a null check. The constructor stores its arguments as given,
   * so that contract rests on what the caller passes in.
   */
  @NonNull
  
    public final RelativeLayout addressSection;

  @NonNull
  
    public final LinearLayout cardHeaderContainer;

  @NonNull
  
    public final TextView clientCityStatePostalText;

  @NonNull
  
    public final CardView ixreZaCard;

  @NonNull
  
    public final RelativeLayout ixreZaHeader;

  @NonNull
  
    public final Space ixreZaSpace;

  @NonNull
  
    public final Button ixreZaViewButton;

  @NonNull
  
    public final LabeledTextView clientGender;

  @NonNull
  
    public final CardWithHeader clientIndexCard;

  @NonNull
  
    public final Space clientIndexCardSpace;

  /**
   * ComposeView hosts Jetpack Compose content inside this classic view hierarchy. A layout file
   * cannot supply composables, so its content comes from a setContent call made in code.
   */
  @NonNull
  
    public final ComposeView composeViewProgressNotes;

  @NonNull
  
    public final LinearLayout containerLayout;

  @NonNull
  
    public final TextView emailDetailsActionAdd;

  /**
   * A ConstraintLayout Barrier draws nothing. It places a line at the outer edge of the views it
   * references, so siblings can be constrained against whichever of those views reaches furthest.
   */
  @NonNull
  
    public final Barrier emailDetailsActionBarrier;

  @NonNull
  
    public final ImageView emailDetailsActionInfo;

  @NonNull
  
    public final TextView emailDetailsEmail;

  @NonNull
  
    public final ImageView emailDetailsIcon;

  @NonNull
  
    public final TextView emailDetailsTitle;

  /**
   * EmptyView fields sit beside the views they stand in for. Which one is visible is decided
   * outside this class, since nothing here changes visibility.
   */
  @NonNull
  
    public final EmptyView emptyBillingInfoContent;

  @NonNull
  
    public final EmptyView emptyClientNotesContent;

  @NonNull
  
    public final CardWithHeader emptyFormulaNotes;

  @NonNull
  
    public final EmptyView emptyFormulaNotesContent;

  @NonNull
  
    public final TextView extNumber;

  @NonNull
  
    public final TextView extText;

  @NonNull
  
    public final Button formulaNotesAddButton;

  @NonNull
  
    public final CardView formulaNotesCard;

  @NonNull
  
    public final LinearLayout formulaNotesContainer;

  @NonNull
  
    public final RelativeLayout formulaNotesHeader;

  @NonNull
  
    public final Space formulaNotesSpace;

  @NonNull
  
    public final ImageView homeAddressPinButton;

  @NonNull
  
    public final ImageView iconLiabilityWaiverSigned;

  @NonNull
  
    public final ImageView iconMissingLiabilityWaiver;

  @NonNull
  
    public final TextView lblIxreZa;

  @NonNull
  
    public final TextView lblFormulaNotes;

  @NonNull
  
    public final TextView liabilityWaiverStatusText;

  @NonNull
  
    public final LabeledTextView mobileProviderView;

  @NonNull
  
    public final CardView progressNotesCard;

  @NonNull
  
    public final TextView progressNotesCardHeader;

  @NonNull
  
    public final Button progressNotesViewAll;

  @NonNull
  
    public final ProgressTrackingView progressTracking;

  @NonNull
  
    public final Button subscriptionEditButton;

  @NonNull
  
    public final CardWithHeader subscriptionsCard;

  @NonNull
  
    public final ImageView verifiedCardActionInfo;

  @NonNull
  
    public final TextView verifiedCardActionResetPassword;

  @NonNull
  
    public final TextView verifiedCardEmail;

  @NonNull
  
    public final TextView verifiedCardEmailLabel;

  /**
   * This field is held as a plain View, so only View methods such as setVisibility or
   * setBackgroundColor can be called without a cast.
   */
  @NonNull
  
    public final View verifiedCardHeaderDivider;

  @NonNull
  
    public final ImageView verifiedCardIcon;

  @NonNull
  
    public final TextView verifiedCardName;

  @NonNull
  
    public final TextView verifiedCardNameLabel;

  @NonNull
  
    public final View verifiedCardSwatch;

  @NonNull
  
    public final TextView verifiedCardTitle;

  @NonNull
  
    public final LinearLayout verifiedContainerNameLabel;

  @NonNull
  
    public final AlertCard viewClientLiabilityAlert;

  @NonNull
  
    public final AlertCard viewClientProfileAlertCardRedAlert;

  @NonNull
  
    public final AlertCard viewClientProfileAlertCardYellowAlert;

  @NonNull
  
    public final CardWithHeader viewClientProfileBillingInfo;

  @NonNull
  
    public final ClientActionBar viewClientProfileClientActionBar;

  @NonNull
  
    public final ClientIndexListView viewClientProfileClientIndexList;

  @NonNull
  
    public final LabeledTextView viewClientProfileCreationDate;

  @NonNull
  
    public final LinearLayout viewClientProfileEmergencyDetails;

  @NonNull
  
    public final FormulaNotesListView viewClientProfileFormulaNotesList;

  @NonNull
  
    public final EmptyView viewClientProfileNoEmergencyDetails;

  @NonNull
  
    public final ExpandableTextView viewClientProfileNotes;

  @NonNull
  
    public final EmptyView viewClientProfileRedAlert;

  @NonNull
  
    public final RelationshipListView viewClientProfileRelationshipList;

  @NonNull
  
    public final LabeledTextView viewClientProfileTakeExternalActionBirthday;

  @NonNull
  
    public final TakeExternalActionTextView viewClientProfileTakeExternalActionCallHome;

  @NonNull
  
    public final EmptyView viewClientProfileTakeExternalActionCallHomeEmpty;

  @NonNull
  
    public final TakeExternalActionTextView viewClientProfileTakeExternalActionCallMobile;

  @NonNull
  
    public final EmptyView viewClientProfileTakeExternalActionCallMobileEmpty;

  @NonNull
  
    public final TakeExternalActionTextView viewClientProfileTakeExternalActionCallWork;

  @NonNull
  
    public final EmptyView viewClientProfileTakeExternalActionCallWorkEmpty;

  @NonNull
  
    public final ConstraintLayout viewClientProfileTakeExternalActionEmail;

  @NonNull
  
    public final TakeExternalActionTextView viewClientProfileTakeExternalActionEmergencyPhone;

  @NonNull
  
    public final EmptyView viewClientProfileYellowAlert;

  @NonNull
  
    public final TextView viewProfileClientAddressLine1;

  /**
   * The three variable fields are protected so that the concrete subclass's setters can write
   * them. Each one starts null and stays null until it is assigned.
   */
  protected ClientVM mClient;

  protected StoredCardInfoVM mStoredCard;

  protected ViewNotificationPreferencesViewModel mNotificationPrefsVM;

  /**
   * Receives every view already located in the inflated layout, in a fixed order that must match
   * the parameter list. Many parameters share a type, such as the TextView, EmptyView and
   * AlertCard ones, so reordering any of them would compile but store views in the wrong fields.
   */
  protected ClientProfileFragmentGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout addressSection, LinearLayout cardHeaderContainer,
      TextView clientCityStatePostalText, CardView ixreZaCard,
      RelativeLayout ixreZaHeader, Space ixreZaSpace, Button ixreZaViewButton,
      LabeledTextView clientGender, CardWithHeader clientIndexCard, Space clientIndexCardSpace,
      ComposeView composeViewProgressNotes, LinearLayout containerLayout,
      TextView emailDetailsActionAdd, Barrier emailDetailsActionBarrier,
      ImageView emailDetailsActionInfo, TextView emailDetailsEmail, ImageView emailDetailsIcon,
      TextView emailDetailsTitle, EmptyView emptyBillingInfoContent,
      EmptyView emptyClientNotesContent, CardWithHeader emptyFormulaNotes,
      EmptyView emptyFormulaNotesContent, TextView extNumber, TextView extText,
      Button formulaNotesAddButton, CardView formulaNotesCard, LinearLayout formulaNotesContainer,
      RelativeLayout formulaNotesHeader, Space formulaNotesSpace, ImageView homeAddressPinButton,
      ImageView iconLiabilityWaiverSigned, ImageView iconMissingLiabilityWaiver,
      TextView lblIxreZa, TextView lblFormulaNotes, TextView liabilityWaiverStatusText,
      LabeledTextView mobileProviderView, CardView progressNotesCard,
      TextView progressNotesCardHeader, Button progressNotesViewAll,
      ProgressTrackingView progressTracking, Button subscriptionEditButton,
      CardWithHeader subscriptionsCard, ImageView verifiedCardActionInfo,
      TextView verifiedCardActionResetPassword, TextView verifiedCardEmail,
      TextView verifiedCardEmailLabel, View verifiedCardHeaderDivider, ImageView verifiedCardIcon,
      TextView verifiedCardName, TextView verifiedCardNameLabel, View verifiedCardSwatch,
      TextView verifiedCardTitle, LinearLayout verifiedContainerNameLabel,
      AlertCard viewClientLiabilityAlert, AlertCard viewClientProfileAlertCardRedAlert,
      AlertCard viewClientProfileAlertCardYellowAlert, CardWithHeader viewClientProfileBillingInfo,
      ClientActionBar viewClientProfileClientActionBar,
      ClientIndexListView viewClientProfileClientIndexList,
      LabeledTextView viewClientProfileCreationDate,
      LinearLayout viewClientProfileEmergencyDetails,
      FormulaNotesListView viewClientProfileFormulaNotesList,
      EmptyView viewClientProfileNoEmergencyDetails, ExpandableTextView viewClientProfileNotes,
      EmptyView viewClientProfileRedAlert, RelationshipListView viewClientProfileRelationshipList,
      LabeledTextView viewClientProfileTakeExternalActionBirthday,
      TakeExternalActionTextView viewClientProfileTakeExternalActionCallHome,
      EmptyView viewClientProfileTakeExternalActionCallHomeEmpty,
      TakeExternalActionTextView viewClientProfileTakeExternalActionCallMobile,
      EmptyView viewClientProfileTakeExternalActionCallMobileEmpty,
      TakeExternalActionTextView viewClientProfileTakeExternalActionCallWork,
      EmptyView viewClientProfileTakeExternalActionCallWorkEmpty,
      ConstraintLayout viewClientProfileTakeExternalActionEmail,
      TakeExternalActionTextView viewClientProfileTakeExternalActionEmergencyPhone,
      EmptyView viewClientProfileYellowAlert, TextView viewProfileClientAddressLine1) {
    // Java requires this call first. ViewDataBinding keeps the binding component for binding
    // adapters, keeps the root view, and uses the local field count to size its table of listeners
    // for observable variables.
    super(_bindingComponent, _root, _localFieldCount);
    this.addressSection = addressSection;
    this.cardHeaderContainer = cardHeaderContainer;
    this.clientCityStatePostalText = clientCityStatePostalText;
    this.ixreZaCard = ixreZaCard;
    this.ixreZaHeader = ixreZaHeader;
    this.ixreZaSpace = ixreZaSpace;
    this.ixreZaViewButton = ixreZaViewButton;
    this.clientGender = clientGender;
    this.clientIndexCard = clientIndexCard;
    this.clientIndexCardSpace = clientIndexCardSpace;
    this.composeViewProgressNotes = composeViewProgressNotes;
    this.containerLayout = containerLayout;
    this.emailDetailsActionAdd = emailDetailsActionAdd;
    this.emailDetailsActionBarrier = emailDetailsActionBarrier;
    this.emailDetailsActionInfo = emailDetailsActionInfo;
    this.emailDetailsEmail = emailDetailsEmail;
    this.emailDetailsIcon = emailDetailsIcon;
    this.emailDetailsTitle = emailDetailsTitle;
    this.emptyBillingInfoContent = emptyBillingInfoContent;
    this.emptyClientNotesContent = emptyClientNotesContent;
    this.emptyFormulaNotes = emptyFormulaNotes;
    this.emptyFormulaNotesContent = emptyFormulaNotesContent;
    this.extNumber = extNumber;
    this.extText = extText;
    this.formulaNotesAddButton = formulaNotesAddButton;
    this.formulaNotesCard = formulaNotesCard;
    this.formulaNotesContainer = formulaNotesContainer;
    this.formulaNotesHeader = formulaNotesHeader;
    this.formulaNotesSpace = formulaNotesSpace;
    this.homeAddressPinButton = homeAddressPinButton;
    this.iconLiabilityWaiverSigned = iconLiabilityWaiverSigned;
    this.iconMissingLiabilityWaiver = iconMissingLiabilityWaiver;
    this.lblIxreZa = lblIxreZa;
    this.lblFormulaNotes = lblFormulaNotes;
    this.liabilityWaiverStatusText = liabilityWaiverStatusText;
    this.mobileProviderView = mobileProviderView;
    this.progressNotesCard = progressNotesCard;
    this.progressNotesCardHeader = progressNotesCardHeader;
    this.progressNotesViewAll = progressNotesViewAll;
    this.progressTracking = progressTracking;
    this.subscriptionEditButton = subscriptionEditButton;
    this.subscriptionsCard = subscriptionsCard;
    this.verifiedCardActionInfo = verifiedCardActionInfo;
    this.verifiedCardActionResetPassword = verifiedCardActionResetPassword;
    this.verifiedCardEmail = verifiedCardEmail;
    this.verifiedCardEmailLabel = verifiedCardEmailLabel;
    this.verifiedCardHeaderDivider = verifiedCardHeaderDivider;
    this.verifiedCardIcon = verifiedCardIcon;
    this.verifiedCardName = verifiedCardName;
    this.verifiedCardNameLabel = verifiedCardNameLabel;
    this.verifiedCardSwatch = verifiedCardSwatch;
    this.verifiedCardTitle = verifiedCardTitle;
    this.verifiedContainerNameLabel = verifiedContainerNameLabel;
    this.viewClientLiabilityAlert = viewClientLiabilityAlert;
    this.viewClientProfileAlertCardRedAlert = viewClientProfileAlertCardRedAlert;
    this.viewClientProfileAlertCardYellowAlert = viewClientProfileAlertCardYellowAlert;
    this.viewClientProfileBillingInfo = viewClientProfileBillingInfo;
    this.viewClientProfileClientActionBar = viewClientProfileClientActionBar;
    this.viewClientProfileClientIndexList = viewClientProfileClientIndexList;
    this.viewClientProfileCreationDate = viewClientProfileCreationDate;
    this.viewClientProfileEmergencyDetails = viewClientProfileEmergencyDetails;
    this.viewClientProfileFormulaNotesList = viewClientProfileFormulaNotesList;
    this.viewClientProfileNoEmergencyDetails = viewClientProfileNoEmergencyDetails;
    this.viewClientProfileNotes = viewClientProfileNotes;
    this.viewClientProfileRedAlert = viewClientProfileRedAlert;
    this.viewClientProfileRelationshipList = viewClientProfileRelationshipList;
    this.viewClientProfileTakeExternalActionBirthday = viewClientProfileTakeExternalActionBirthday;
    this.viewClientProfileTakeExternalActionCallHome = viewClientProfileTakeExternalActionCallHome;
    this.viewClientProfileTakeExternalActionCallHomeEmpty = viewClientProfileTakeExternalActionCallHomeEmpty;
    this.viewClientProfileTakeExternalActionCallMobile = viewClientProfileTakeExternalActionCallMobile;
    this.viewClientProfileTakeExternalActionCallMobileEmpty = viewClientProfileTakeExternalActionCallMobileEmpty;
    this.viewClientProfileTakeExternalActionCallWork = viewClientProfileTakeExternalActionCallWork;
    this.viewClientProfileTakeExternalActionCallWorkEmpty = viewClientProfileTakeExternalActionCallWorkEmpty;
    this.viewClientProfileTakeExternalActionEmail = viewClientProfileTakeExternalActionEmail;
    this.viewClientProfileTakeExternalActionEmergencyPhone = viewClientProfileTakeExternalActionEmergencyPhone;
    this.viewClientProfileYellowAlert = viewClientProfileYellowAlert;
    this.viewProfileClientAddressLine1 = viewProfileClientAddressLine1;
  }

  /**
   * The concrete subclass decides how the client is stored and which views refresh when it
   * changes. The annotation allows null, which clears the variable rather than being rejected.
   */
  public abstract void setClient(@Nullable ClientVM client);

  /**
   * Returns mClient as last assigned, or null if nothing has been assigned. It reads no state back
   * from the views.
   */
  @Nullable
  public ClientVM getClient() {
    return mClient;
  }

  /**
   * Implemented by the concrete subclass, which stores the card model and refreshes the views that
   * depend on it. Null is allowed.
   */
  public abstract void setStoredCard(@Nullable StoredCardInfoVM storedCard);

  /**
   * Returns mStoredCard as last assigned, or null. It reflects only the field, not what the views
   * currently show.
   */
  @Nullable
  public StoredCardInfoVM getStoredCard() {
    return mStoredCard;
  }

  /**
   * Implemented by the concrete subclass. Null is accepted, as for the other two variables.
   */
  public abstract void setNotificationPrefsVM(
      @Nullable ViewNotificationPreferencesViewModel notificationPrefsVM);

  /**
   * Returns mNotificationPrefsVM, or null when it has not been assigned.
   */
  @Nullable
  public ViewNotificationPreferencesViewModel getNotificationPrefsVM() {
    return mNotificationPrefsVM;
  }

  /**
   * Delegates to the four-argument form using DataBindingUtil.getDefaultComponent(), which is null
   * unless the app has set a default component. With a non-null root and attachToRoot false, root
   * only supplies layout params. With attachToRoot true, the new view is also added to root.
   */
  @NonNull
  public static ClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With no parent, the inflater has nothing to build LayoutParams from, so the root's layout_
   * attributes are not applied until the view is added to a container.
   */
  @NonNull
  public static ClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument form with the default component, passing no parent
    // and no attachment.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * inflateInternal inflates fragment_view_client_profile through DataBindingUtil and returns the
   * binding for its root. The explicit type argument fixes the return type, so no cast is written
   * here.
   */
  @Deprecated
  @NonNull
  public static ClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is hard-wired here, so every inflate overload yields a binding for the same
    // layout whatever the caller intends.
    return ViewDataBinding.<ClientProfileFragmentGenericBinding>inflateInternal(inflater, R.layout.fragment_view_client_profile, root, attachToRoot, component);
  }

  /**
   * Same as the four-argument form with a null parent and attachToRoot false. The returned root
   * therefore has no parent, and the caller must add it to a container.
   */
  @Deprecated
  @NonNull
  public static ClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // component may be null, in which case only adapters that need no component instance can run.
    return ViewDataBinding.<ClientProfileFragmentGenericBinding>inflateInternal(inflater, R.layout.fragment_view_client_profile, null, false, component);
  }

  /**
   * Wraps an already inflated view instead of creating one. The view must be the root of a
   * fragment_view_client_profile layout, or the lookup below cannot produce this type.
   */
  public static ClientProfileFragmentGenericBinding bind(@NonNull View view) {
    // Uses the default component, as the inflate overloads do, so bindings made by bind and by
    // inflate behave alike.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ClientProfileFragmentGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind resolves a binding for the given layout id from the view. The cast
    // holds only when that binding is an instance of this class; any other result throws
    // ClassCastException here.
    return (ClientProfileFragmentGenericBinding)bind(component, view, R.layout.fragment_view_client_profile);
  }
}
