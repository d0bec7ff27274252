/*
 * Typed view holder for the client profile edit layout, R.layout.fragment_edit_client_profile. The
 * static inflate and bind factories hand that layout id to ViewDataBinding, which builds the
 * concrete subclass for it. That subclass's constructor passes each located view up into the final
 * fields declared here. Callers then reach the views through those fields and supply a ClientVM
 * through setClient, which the concrete subclass implements. getClient only reads back the
 * protected mClient, which this class never writes itself.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ClientVM;
import com.galrelor.express.ui.views.ClientIndexListView;
import com.galrelor.express.ui.views.FormulaNotesListView;
import com.galrelor.express.ui.views.LabeledSpinner;
import com.galrelor.express.ui.views.LabeledTextView;
import com.galrelor.express.ui.views.RelationshipListView;
import com.galrelor.express.ui.views.TextViewWithMinorActionButton;

/**
 * Abstract because setClient has no body here, so instances only ever come from the factories
 * below, which return the concrete binding built for the layout.
 */
public abstract class EditClientProfileFragmentGenericBinding extends ViewDataBinding {
  /**
   * Starts as null, as any unassigned reference field does, and stays null until a subclass stores
   * a view model. getClient returns it unchanged.
   */
  protected ClientVM mClient;

  @NonNull
  public final FrameLayout billingInfoContainer;

  @NonNull
  public final ImageView clientPhotoView;

  @NonNull
  public final TextView editClientProfileAddRelationshipBtn;

  @NonNull
  public final TextViewWithMinorActionButton editClientProfileAddRelationshipBtnNoRelationships;

  @NonNull
  public final TextInputEditText editClientProfileAddress1;

  @NonNull
  public final TextInputEditText editClientProfileAddress2;

  @NonNull
  public final TextView editClientProfileBirthday;

  @NonNull
  public final TextInputEditText editClientProfileCity;

  @NonNull
  public final LabeledTextView editClientProfileClientId;

  @NonNull
  public final ClientIndexListView editClientProfileClientIndexListView;

  @NonNull
  public final LinearLayout editClientProfileContainer;

  @NonNull
  public final LabeledSpinner editClientProfileCountry;

  @NonNull
  public final TextInputEditText editClientProfileEmail;

  @NonNull
  public final ImageView editClientProfileEmailActionInfo;

  @NonNull
  public final TextInputLayout editClientProfileEmailLayout;

  @NonNull
  public final TextInputEditText editClientProfileEmergencyContactEmail;

  @NonNull
  public final TextInputEditText editClientProfileEmergencyContactName;

  @NonNull
  public final TextInputEditText editClientProfileEmergencyContactPhone;

  @NonNull
  public final TextInputEditText editClientProfileEmergencyContactRelationship;

  @NonNull
  public final TextInputEditText editClientProfileFirstName;

  @NonNull
  public final ImageView editClientProfileFirstNameActionInfo;

  /**
   * Only the first name, middle name, last name and email inputs have their TextInputLayout
   * exposed here. The other text inputs can be reached only through the edit text itself.
   */
  @NonNull
  public final TextInputLayout editClientProfileFirstNameLayout;

  @NonNull
  public final FormulaNotesListView editClientProfileFormulaNoteList;

  @NonNull
  public final LabeledSpinner editClientProfileGender;

  @NonNull
  public final TextInputEditText editClientProfileHomePhone;

  @NonNull
  public final TextInputEditText editClientProfileLastName;

  @NonNull
  public final TextInputLayout editClientProfileLastNameLayout;

  @NonNull
  public final TextInputEditText editClientProfileMiddleName;

  @NonNull
  public final TextInputLayout editClientProfileMiddleNameLayout;

  @NonNull
  public final TextInputEditText editClientProfileMobilePhone;

  @NonNull
  public final LabeledSpinner editClientProfileMobileProvider;

  @NonNull
  public final TextInputEditText editClientProfileNotes;

  @NonNull
  public final ImageView editClientProfilePhotoChange;

  @NonNull
  public final RelativeLayout editClientProfilePhotoContainer;

  @NonNull
  public final TextInputEditText editClientProfilePostalCode;

  @NonNull
  public final CheckBox editClientProfileProspect;

  /**
   * The two alert inputs are plain EditText, while most other text inputs here are
   * TextInputEditText, so code that handles both alert fields can rely only on EditText methods.
   */
  @NonNull
  public final EditText editClientProfileRedAlert;

  @NonNull
  public final LabeledSpinner editClientProfileReferredBy;

  @NonNull
  public final LinearLayout editClientProfileRelationshipList;

  @NonNull
  public final RelativeLayout editClientProfileRelationshipTitle;

  @NonNull
  public final RelationshipListView editClientProfileRelationshipsListView;

  @NonNull
  public final LabeledSpinner editClientProfileState;

  /**
   * The submit control is a CardView, not a Button, so clicks are handled through the general View
   * click listener rather than any Button-specific API.
   */
  @NonNull
  public final CardView editClientProfileSubmitButton;

  @NonNull
  public final TextInputEditText editClientProfileWorkExtension;

  @NonNull
  public final TextInputEditText editClientProfileWorkPhone;

  @NonNull
  public final EditText editClientProfileYellowAlert;

  @NonNull
  public final Button formulaNotesAddButton;

  @NonNull
  public final RelativeLayout formulaNotesHeader;

  @NonNull
  public final TextView lblFormulaNotes;

  @NonNull
  public final ImageView redAlertIcon;

  @NonNull
  public final ImageView removeRedAlertIcon;

  @NonNull
  public final ImageView removeYellowAlertIcon;

  @NonNull
  public final View sectionHeaderUnderline;

  @NonNull
  public final Button subscriptionEditButton;

  @NonNull
  public final ImageView yellowAlertIcon;

  /**
   * Parameters arrive in the order the concrete subclass passes them, and each one is copied into
   * the field of the same name. Many neighbouring parameters share a type, such as
   * TextInputEditText, so swapping two of them would still compile but would point fields at the
   * wrong views.
   */
  protected EditClientProfileFragmentGenericBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout billingInfoContainer, ImageView clientPhotoView,
      TextView editClientProfileAddRelationshipBtn,
      TextViewWithMinorActionButton editClientProfileAddRelationshipBtnNoRelationships,
      TextInputEditText editClientProfileAddress1, TextInputEditText editClientProfileAddress2,
      TextView editClientProfileBirthday, TextInputEditText editClientProfileCity,
      LabeledTextView editClientProfileClientId,
      ClientIndexListView editClientProfileClientIndexListView,
      LinearLayout editClientProfileContainer, LabeledSpinner editClientProfileCountry,
      TextInputEditText editClientProfileEmail, ImageView editClientProfileEmailActionInfo,
      TextInputLayout editClientProfileEmailLayout,
      TextInputEditText editClientProfileEmergencyContactEmail,
      TextInputEditText editClientProfileEmergencyContactName,
      TextInputEditText editClientProfileEmergencyContactPhone,
      TextInputEditText editClientProfileEmergencyContactRelationship,
      TextInputEditText editClientProfileFirstName, ImageView editClientProfileFirstNameActionInfo,
      TextInputLayout editClientProfileFirstNameLayout,
      FormulaNotesListView editClientProfileFormulaNoteList,
      LabeledSpinner editClientProfileGender, TextInputEditText editClientProfileHomePhone,
      TextInputEditText editClientProfileLastName, TextInputLayout editClientProfileLastNameLayout,
      TextInputEditText editClientProfileMiddleName,
      TextInputLayout editClientProfileMiddleNameLayout,
      TextInputEditText editClientProfileMobilePhone,
      LabeledSpinner editClientProfileMobileProvider, TextInputEditText editClientProfileNotes,
      ImageView editClientProfilePhotoChange,
      RelativeLayout editClientProfilePhotoContainer,
      TextInputEditText editClientProfilePostalCode, CheckBox editClientProfileProspect,
      EditText editClientProfileRedAlert, LabeledSpinner editClientProfileReferredBy,
      LinearLayout editClientProfileRelationshipList,
      RelativeLayout editClientProfileRelationshipTitle,
      RelationshipListView editClientProfileRelationshipsListView,
      LabeledSpinner editClientProfileState, CardView editClientProfileSubmitButton,
      TextInputEditText editClientProfileWorkExtension,
      TextInputEditText editClientProfileWorkPhone, EditText editClientProfileYellowAlert,
      Button formulaNotesAddButton, RelativeLayout formulaNotesHeader, TextView lblFormulaNotes,
      ImageView redAlertIcon, ImageView removeRedAlertIcon, ImageView removeYellowAlertIcon,
      View sectionHeaderUnderline, Button subscriptionEditButton, ImageView yellowAlertIcon) {
    // Must run first: the base class records the binding component, the root view and the count of
    // locally observed fields before any view field is filled.
    super(_bindingComponent, _root, _localFieldCount);
    this.billingInfoContainer = billingInfoContainer;
    this.clientPhotoView = clientPhotoView;
    this.editClientProfileAddRelationshipBtn = editClientProfileAddRelationshipBtn;
    this.editClientProfileAddRelationshipBtnNoRelationships = editClientProfileAddRelationshipBtnNoRelationships;
    this.editClientProfileAddress1 = editClientProfileAddress1;
    this.editClientProfileAddress2 = editClientProfileAddress2;
    this.editClientProfileBirthday = editClientProfileBirthday;
    this.editClientProfileCity = editClientProfileCity;
    this.editClientProfileClientId = editClientProfileClientId;
    this.editClientProfileClientIndexListView = editClientProfileClientIndexListView;
    this.editClientProfileContainer = editClientProfileContainer;
    this.editClientProfileCountry = editClientProfileCountry;
    this.editClientProfileEmail = editClientProfileEmail;
    this.editClientProfileEmailActionInfo = editClientProfileEmailActionInfo;
    this.editClientProfileEmailLayout = editClientProfileEmailLayout;
    this.editClientProfileEmergencyContactEmail = editClientProfileEmergencyContactEmail;
    this.editClientProfileEmergencyContactName = editClientProfileEmergencyContactName;
    this.editClientProfileEmergencyContactPhone = editClientProfileEmergencyContactPhone;
    this.editClientProfileEmergencyContactRelationship = editClientProfileEmergencyContactRelationship;
    this.editClientProfileFirstName = editClientProfileFirstName;
    this.editClientProfileFirstNameActionInfo = editClientProfileFirstNameActionInfo;
    this.editClientProfileFirstNameLayout = editClientProfileFirstNameLayout;
    this.editClientProfileFormulaNoteList = editClientProfileFormulaNoteList;
    this.editClientProfileGender = editClientProfileGender;
    this.editClientProfileHomePhone = editClientProfileHomePhone;
    this.editClientProfileLastName = editClientProfileLastName;
    this.editClientProfileLastNameLayout = editClientProfileLastNameLayout;
    this.editClientProfileMiddleName = editClientProfileMiddleName;
    this.editClientProfileMiddleNameLayout = editClientProfileMiddleNameLayout;
    this.editClientProfileMobilePhone = editClientProfileMobilePhone;
    this.editClientProfileMobileProvider = editClientProfileMobileProvider;
    this.editClientProfileNotes = editClientProfileNotes;
    this.editClientProfilePhotoChange = editClientProfilePhotoChange;
    this.editClientProfilePhotoContainer = editClientProfilePhotoContainer;
    this.editClientProfilePostalCode = editClientProfilePostalCode;
    this.editClientProfileProspect = editClientProfileProspect;
    this.editClientProfileRedAlert = editClientProfileRedAlert;
    this.editClientProfileReferredBy = editClientProfileReferredBy;
    this.editClientProfileRelationshipList = editClientProfileRelationshipList;
    this.editClientProfileRelationshipTitle = editClientProfileRelationshipTitle;
    this.editClientProfileRelationshipsListView = editClientProfileRelationshipsListView;
    this.editClientProfileState = editClientProfileState;
    this.editClientProfileSubmitButton = editClientProfileSubmitButton;
    this.editClientProfileWorkExtension = editClientProfileWorkExtension;
    this.editClientProfileWorkPhone = editClientProfileWorkPhone;
    this.editClientProfileYellowAlert = editClientProfileYellowAlert;
    this.formulaNotesAddButton = formulaNotesAddButton;
    this.formulaNotesHeader = formulaNotesHeader;
    this.lblFormulaNotes = lblFormulaNotes;
    this.redAlertIcon = redAlertIcon;
    this.removeRedAlertIcon = removeRedAlertIcon;
    this.removeYellowAlertIcon = removeYellowAlertIcon;
    this.sectionHeaderUnderline = sectionHeaderUnderline;
    this.subscriptionEditButton = subscriptionEditButton;
    this.yellowAlertIcon = yellowAlertIcon;
  }

  /**
   * Accepts null, so a binding can be cleared. The concrete subclass decides how the value reaches
   * mClient and the bound views.
   */
  public abstract void setClient(@Nullable ClientVM client);

  /**
   * Returns whatever a subclass last stored in mClient, or null if nothing has been stored.
   */
  @Nullable
  public ClientVM getClient() {
    return mClient;
  }

  /**
   * Uses whatever DataBindingUtil currently holds as the default component. If root is null,
   * attachToRoot has no effect and LayoutInflater leaves the layout's top-level layout_ attributes
   * unresolved, since there is no parent to interpret them.
   */
  @NonNull
  public static EditClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The return type
    // is inferred as this class, so no cast is written.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_client_profile, root, attachToRoot, component);
  }

  /**
   * With no parent at all, the returned root view is detached and the caller must add it to a
   * container.
   */
  @NonNull
  public static EditClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater) {
    // Forwards to the two-argument overload below, not to the four-argument one, so the null root
    // and false attach flag are fixed there.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditClientProfileFragmentGenericBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false produces a standalone view tree, matching the
    // single-argument inflate above.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_client_profile, null, false, component);
  }

  public static EditClientProfileFragmentGenericBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EditClientProfileFragmentGenericBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The inherited static bind resolves the binding through the layout id and returns it as
    // ViewDataBinding. This cast narrows it to this class and only succeeds when the binding
    // created for that id is a subclass of this one.
    return (EditClientProfileFragmentGenericBinding)bind(component, view, R.layout.fragment_edit_client_profile);
  }
}
