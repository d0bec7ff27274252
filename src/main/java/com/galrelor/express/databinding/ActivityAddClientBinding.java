/*
 * Declares the data-binding class for the add-client form: typed references to its text fields,
 * spinners, checkboxes and included sub-layouts, plus a slot for an AddClientViewModel. Instances
 * come only from the static inflate and bind methods. These delegate to ViewDataBinding and
 * DataBindingUtil with R.layout.activity_add_client, and the data-binding library creates the
 * concrete subclass for that layout id. The class is therefore abstract, and its constructor only
 * stores references after passing the root and field count to the superclass. The view model goes
 * in through the abstract setViewModel and comes back out of getViewModel, and both share
 * mViewModel.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.galrelor.express.R;
import com.galrelor.express.feature.clients.add.viewmodel.AddClientViewModel;

/**
 * Extends ViewDataBinding rather than implementing ViewBinding, so besides view references it
 * carries the library's machinery for binding expressions and observable tracking, including
 * executePendingBindings.
 */
public abstract class ActivityAddClientBinding extends ViewDataBinding {
  @NonNull
  public final TextInputEditText address1;

  @NonNull
  public final TextInputLayout address1Float;

  @NonNull
  public final TextInputEditText address2;

  @NonNull
  public final TextInputLayout address2Float;

  @NonNull
  public final TextView addressLabel;

  /**
   * Like loadingLayout, an included layout appears here as its own binding object rather than as a
   * view, so its children are reached through that object.
   */
  @NonNull
  public final ViewToolbarBinding appToolbar;

  @NonNull
  public final View birthdateDayLine;

  @NonNull
  public final Spinner birthdateDaySpinner;

  @NonNull
  public final TextView birthdateLabel;

  @NonNull
  public final View birthdateMonthLine;

  @NonNull
  public final Spinner birthdateMonthSpinner;

  @NonNull
  public final View birthdateYearLine;

  @NonNull
  public final Spinner birthdateYearSpinner;

  @NonNull
  public final TextInputEditText city;

  @NonNull
  public final TextInputLayout cityFloat;

  @NonNull
  public final TextView countryLabel;

  @NonNull
  public final View countryLine;

  @NonNull
  public final Spinner countrySpinner;

  @NonNull
  public final TextInputEditText email;

  @NonNull
  public final TextInputLayout emailFloat;

  @NonNull
  public final CheckBox emailOptIn;

  @NonNull
  public final TextInputEditText emergencyContactEmail;

  @NonNull
  public final TextInputLayout emergencyContactEmailFloat;

  @NonNull
  public final TextView emergencyContactLabel;

  @NonNull
  public final TextInputEditText emergencyContactName;

  @NonNull
  public final TextInputLayout emergencyContactNameFloat;

  @NonNull
  public final TextInputEditText emergencyContactPhone;

  @NonNull
  public final TextInputLayout emergencyContactPhoneFloat;

  @NonNull
  public final TextInputEditText emergencyContactRelation;

  @NonNull
  public final TextInputLayout emergencyContactRelationFloat;

  @NonNull
  public final TextInputEditText firstName;

  @NonNull
  public final TextInputLayout firstNameFloat;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final View genderLine;

  @NonNull
  public final TextInputEditText homePhone;

  @NonNull
  public final TextInputLayout homePhoneFloat;

  @NonNull
  public final TextInputEditText lastName;

  @NonNull
  public final TextInputLayout lastNameFloat;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final TextInputEditText middleName;

  @NonNull
  public final TextInputLayout middleNamefloat;

  @NonNull
  public final TextInputEditText mobilePhone;

  @NonNull
  public final TextInputLayout mobilePhoneFloat;

  @NonNull
  public final CheckBox newsletterPromotionsCheckbox;

  @NonNull
  public final Spinner referredBySpinner;

  @NonNull
  public final TextView referredbyLabel;

  @NonNull
  public final View referredbyLine;

  @NonNull
  public final TextView stateLabel;

  @NonNull
  public final View stateLine;

  @NonNull
  public final Spinner stateSpinner;

  @NonNull
  public final TextInputEditText workExtension;

  @NonNull
  public final TextInputLayout workExtensionFloat;

  @NonNull
  public final TextInputEditText workPhone;

  @NonNull
  public final TextInputLayout workPhoneFloat;

  @NonNull
  public final TextInputEditText zip;

  @NonNull
  public final TextInputLayout zipFloat;

  /**
   * Holds the view model that getViewModel returns; it is null until something assigns it. It is
   * protected so that subclasses, where setViewModel has to be implemented, can write it.
   */
  protected AddClientViewModel mViewModel;

  /**
   * Protected, because only subclasses can be built. _bindingComponent, _root and _localFieldCount
   * go to ViewDataBinding, where the count sets how many observable slots are reserved for change
   * tracking. Every other argument is stored as given in the field of the same name.
   */
  protected ActivityAddClientBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextInputEditText address1, TextInputLayout address1Float, TextInputEditText address2,
      TextInputLayout address2Float, TextView addressLabel, ViewToolbarBinding appToolbar,
      View birthdateDayLine, Spinner birthdateDaySpinner, TextView birthdateLabel,
      View birthdateMonthLine, Spinner birthdateMonthSpinner, View birthdateYearLine,
      Spinner birthdateYearSpinner, TextInputEditText city, TextInputLayout cityFloat,
      TextView countryLabel, View countryLine, Spinner countrySpinner, TextInputEditText email,
      TextInputLayout emailFloat, CheckBox emailOptIn, TextInputEditText emergencyContactEmail,
      TextInputLayout emergencyContactEmailFloat, TextView emergencyContactLabel,
      TextInputEditText emergencyContactName, TextInputLayout emergencyContactNameFloat,
      TextInputEditText emergencyContactPhone, TextInputLayout emergencyContactPhoneFloat,
      TextInputEditText emergencyContactRelation, TextInputLayout emergencyContactRelationFloat,
      TextInputEditText firstName, TextInputLayout firstNameFloat, Spinner gender,
      TextView genderLabel, View genderLine, TextInputEditText homePhone,
      TextInputLayout homePhoneFloat, TextInputEditText lastName, TextInputLayout lastNameFloat,
      ViewLoadingOverlayBinding loadingLayout, TextInputEditText middleName,
      TextInputLayout middleNamefloat, TextInputEditText mobilePhone,
      TextInputLayout mobilePhoneFloat, CheckBox newsletterPromotionsCheckbox,
      Spinner referredBySpinner, TextView referredbyLabel, View referredbyLine,
      TextView stateLabel, View stateLine, Spinner stateSpinner, TextInputEditText workExtension,
      TextInputLayout workExtensionFloat, TextInputEditText workPhone,
      TextInputLayout workPhoneFloat, TextInputEditText zip, TextInputLayout zipFloat) {
    super(_bindingComponent, _root, _localFieldCount);
    this.address1 = address1;
    this.address1Float = address1Float;
    this.address2 = address2;
    this.address2Float = address2Float;
    this.addressLabel = addressLabel;
    this.appToolbar = appToolbar;
    this.birthdateDayLine = birthdateDayLine;
    this.birthdateDaySpinner = birthdateDaySpinner;
    this.birthdateLabel = birthdateLabel;
    this.birthdateMonthLine = birthdateMonthLine;
    this.birthdateMonthSpinner = birthdateMonthSpinner;
    this.birthdateYearLine = birthdateYearLine;
    this.birthdateYearSpinner = birthdateYearSpinner;
    this.city = city;
    this.cityFloat = cityFloat;
    this.countryLabel = countryLabel;
    this.countryLine = countryLine;
    this.countrySpinner = countrySpinner;
    this.email = email;
    this.emailFloat = emailFloat;
    this.emailOptIn = emailOptIn;
    this.emergencyContactEmail = emergencyContactEmail;
    this.emergencyContactEmailFloat = emergencyContactEmailFloat;
    this.emergencyContactLabel = emergencyContactLabel;
    this.emergencyContactName = emergencyContactName;
    this.emergencyContactNameFloat = emergencyContactNameFloat;
    this.emergencyContactPhone = emergencyContactPhone;
    this.emergencyContactPhoneFloat = emergencyContactPhoneFloat;
    this.emergencyContactRelation = emergencyContactRelation;
    this.emergencyContactRelationFloat = emergencyContactRelationFloat;
    this.firstName = firstName;
    this.firstNameFloat = firstNameFloat;
    this.gender = gender;
    this.genderLabel = genderLabel;
    this.genderLine = genderLine;
    this.homePhone = homePhone;
    this.homePhoneFloat = homePhoneFloat;
    this.lastName = lastName;
    this.lastNameFloat = lastNameFloat;
    this.loadingLayout = loadingLayout;
    this.middleName = middleName;
    this.middleNamefloat = middleNamefloat;
    this.mobilePhone = mobilePhone;
    this.mobilePhoneFloat = mobilePhoneFloat;
    this.newsletterPromotionsCheckbox = newsletterPromotionsCheckbox;
    this.referredBySpinner = referredBySpinner;
    this.referredbyLabel = referredbyLabel;
    this.referredbyLine = referredbyLine;
    this.stateLabel = stateLabel;
    this.stateLine = stateLine;
    this.stateSpinner = stateSpinner;
    this.workExtension = workExtension;
    this.workExtensionFloat = workExtensionFloat;
    this.workPhone = workPhone;
    this.workPhoneFloat = workPhoneFloat;
    this.zip = zip;
    this.zipFloat = zipFloat;
  }

  /**
   * Abstract, so how the value is stored and whether setting it triggers a rebind are decided by
   * the subclass; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable AddClientViewModel viewModel);

  /**
   * Only reads mViewModel; it returns null if no view model has been set yet.
   */
  @Nullable
  public AddClientViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the process-wide default binding component from DataBindingUtil; with no parent, the form
   * is inflated detached.
   */
  @NonNull
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the default component filled in, so attachToRoot
    // and root keep their LayoutInflater meaning.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates activity_add_client and returns the binding the library creates for
    // it; with attachToRoot true the tree is added to root, which then has to be non-null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_client, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false give a detached tree, so the layout_ attributes of the top view are
    // not turned into LayoutParams until the caller adds it somewhere.
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_client, null, false, component);
  }

  /**
   * For a view already inflated from activity_add_client; the default component is used, as in the
   * inflate overloads.
   */
  public static ActivityAddClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddClientBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind is asked for the binding of layout activity_add_client, and the result
    // is cast to this type, so callers get the form's typed fields without a cast of their own.
    return (ActivityAddClientBinding)ViewDataBinding.bind(component, view, R.layout.activity_add_client);
  }
}
