/*
 * Holds one client's profile for Android data binding, filled from an SDK Client by ClientMapper
 * or left at defaults for a new client. Getters combine the raw fields into display strings such
 * as the full name, address lines and formatted dates, and pick between alternate ids or verified
 * values. Focus-loss validators copy text from edit fields back into the observable fields,
 * checking emails and phone numbers first. Street, city, region, postal code and country all live
 * in the single address object, which the getters, setters and watchers read and write.
 */
package com.galrelor.express.ui.viewmodels;

import android.app.DatePickerDialog;
import android.location.Address;
import android.telephony.PhoneNumberFormattingTextWatcher;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;
import androidx.databinding.ObservableLong;

import com.google.common.base.Strings;
import com.galrelor.express.ui.mappers.ClientMapper;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.Nullable;

public class ClientVM extends BaseObservable {
    public final MBObservableField<String> id = new MBObservableField<>();
    public final MBObservableField<String> rssId = new MBObservableField<>();
    public final MBObservableField<String> newId = new MBObservableField<>();
    public final MBObservableField<String> photoURL = new MBObservableField<>();
    public final MBObservableField<String> firstName = new MBObservableField<>();
    public final MBObservableField<String> middleName = new MBObservableField<>();
    public final MBObservableField<String> lastName = new MBObservableField<>();
    public final MBObservableField<String> email = new MBObservableField<>();
    public final MBObservableField<String> yellowAlert = new MBObservableField<>();
    public final MBObservableField<String> redAlert = new MBObservableField<>();

    /**
     * Stays null until set elsewhere; getCreationDateString returns an empty string while it is
     * null.
     */
    public Calendar creationDate = null;
    /**
     * Null until mapped or picked in the date dialog; getBirthdayString returns an empty string
     * while it is null.
     */
    public @Nullable Calendar birthDate = null;

    public final MBObservableField<String> emergencyContactInfoName = new MBObservableField<>();
    public final MBObservableField<String> emergencyContactInfoRelationship = new MBObservableField<>();
    public final MBObservableField<String> emergencyContactInfoPhone = new MBObservableField<>();
    public final MBObservableField<String> emergencyContactInfoEmail = new MBObservableField<>();
    public final MBObservableField<String> notes = new MBObservableField<>();
    public final MBObservableField<String> gender = new MBObservableField<>();
    public final MBObservableField<String> clientGenderText = new MBObservableField<>();

    public final ObservableBoolean emailOptIn = new ObservableBoolean();

    public final Address address = new Address(Locale.getDefault());

    public final MBObservableField<String> mobilePhone = new MBObservableField<>();
    public final MBObservableField<String> homePhone = new MBObservableField<>();
    public final MBObservableField<String> workPhone = new MBObservableField<>();
    public final MBObservableField<String> workExtension = new MBObservableField<>();
    public final MBObservableField<String> referredBy = new MBObservableField<>();
    public final ObservableBoolean hasSignedWaiver = new ObservableBoolean();
    public final ObservableBoolean showWaiverBanner = new ObservableBoolean();
    public final ObservableBoolean promotionalEmailOptIn = new ObservableBoolean();
    public final ObservableBoolean accountPaymentAllowed = new ObservableBoolean();
    public final ObservableBoolean needsFullData = new ObservableBoolean();
    public final ObservableBoolean isProspect = new ObservableBoolean();

    public final MBObservableField<String> mobileProvider = new MBObservableField<>();
    public final ObservableInt mobileProviderInt = new ObservableInt();
    public final ObservableBoolean hasMobileProvider = new ObservableBoolean();
    /**
     * Read as a code by getEmailEnabled and getSmsEnabled: 1 enables email only, 2 SMS only, 3
     * both, and any other value, including the default 0, enables neither.
     */
    public final ObservableInt automatedContactMethod = new ObservableInt();
    public  StoredCardInfoVM storedCard = new StoredCardInfoVM();
    public final MBObservableField<String> apiMessage = new MBObservableField<>();
    public final ObservableBoolean showBirthdayIcon = new ObservableBoolean();
    public final ObservableBoolean isCompany = new ObservableBoolean();
    public final ObservableBoolean membershipActive = new ObservableBoolean();
    public final ObservableLong lastAccessed = new ObservableLong();

    public final ObservableBoolean isVerified = new ObservableBoolean();
    public final MBObservableField<String> verifiedName = new MBObservableField<>();
    public final MBObservableField<String> verifiedEmail = new MBObservableField<>();

    public final ObservableBoolean isActive = new ObservableBoolean();

    /**
     * One formatter instance per view model, so every phone field it is attached to shares it.
     */
    public TextWatcher phoneWatcher = new PhoneNumberFormattingTextWatcher();

    public List<ClientIndex> clientIndices = new ArrayList<>();
    /**
     * Private so that replacement goes through setClientRelationships, which notifies bindings.
     */
    private ArrayList<Relationship> clientRelationships = new ArrayList<>();

    /**
     * Copies every mapped value from the SDK client into this view model's fields.
     */
    public ClientVM(Client client) {
        ClientMapper.map(client, this);
    }

    /**
     * Leaves all fields at their defaults, for building a client from user input.
     */
    public ClientVM(){

    }

    public String formatPhoneNumber(String number) {
        return Utilities.formatPhoneNumber(number);
    }
    public String getAddressLine1(){
        return address.getAddressLine(0);
    }
    public String getAddressLine2(){
        return address.getAddressLine(1);
    }
    public String getAdminArea(){
        return address.getAdminArea();
    }
    /**
     * The Calendar is converted to a Date and formatted with the pattern "MMM d, yyyy"; with no
     * birth date the result is empty rather than null.
     */
    public String getBirthdayString(){
        if (birthDate != null) {
            Date date = new Date(birthDate.getTimeInMillis());
            return DateFormatKt.toViewDate(date, "MMM d, yyyy");
        }
        return "";
    }
    /**
     * A non-empty newId wins over id. For example, id "100" with newId "A7" returns "A7", while an
     * empty or null newId returns "100".
     */
    public String getClientId(){
        if (!Strings.isNullOrEmpty(newId.get())) {
            return newId.get();
        } else {
            return id.get();
        }
    }
    public ArrayList<Relationship> getClientRelationships(){
        return this.clientRelationships;
    }
    public String getCombinedAddress(){
        if (address.getMaxAddressLineIndex() == 1 && !Strings.isNullOrEmpty(address.getAddressLine(1))) {
            return address.getAddressLine(0) + ", " + address.getAddressLine(1);
        } else {
            return address.getAddressLine(0);
        }
    }
    public String getCountryCode(){
        return address.getCountryCode();
    }
    public String getCreationDateString(){
        return creationDate != null ? DateFormatKt.toViewDate(creationDate.getTime(), "MM/dd/yyyy") : "";
    }
    public boolean getEmailEnabled(){
        return automatedContactMethod.get() == 1 || automatedContactMethod.get() == 3;
    }
    /**
     * Each non-empty part is trimmed and followed by a space, and the final trim drops the
     * trailing space. For example, first " Ann ", middle null and last "Lee" give "Ann Lee"; all
     * parts empty give "".
     */
    public String getFullName(){
        String fullName = "";
        if (!Strings.isNullOrEmpty(firstName.get())) {
            fullName += firstName.get().trim() + " ";
        }
        if (!Strings.isNullOrEmpty(middleName.get())) {
            fullName += middleName.get().trim() + " ";
        }
        if (!Strings.isNullOrEmpty(lastName.get())) {
            fullName += lastName.get().trim();
        }
        return fullName.trim();
    }
    public boolean getHasRelationships(){
        return !clientRelationships.isEmpty();
    }
    public String getLocality(){
        return address.getLocality();
    }
    /**
     * Appends each non-empty part with its own separator. "Austin", "TX" and "78701" give "Austin,
     * TX 78701", while locality alone gives "Austin, " with the separator left in place.
     */
    public String getLocalityAdminPostalArea(){
        String retVal = "";
        if (!Strings.isNullOrEmpty(address.getLocality())) {
            retVal += address.getLocality() + ", ";
        }
        if (!Strings.isNullOrEmpty(address.getAdminArea())) {
            retVal += address.getAdminArea() + " ";
        }
        if (!Strings.isNullOrEmpty(address.getPostalCode())) {
            retVal += address.getPostalCode();
        }
        return retVal;
    }
    public String getPostalCode(){
        return address.getPostalCode();
    }
    /**
     * The same fallback as getClientId, but preferring rssId: a null or empty rssId returns id,
     * which may itself be null.
     */
    public String getRssIdOrId(){
        if (rssId.get() == null || rssId.get().isEmpty()) {
            return id.get();
        }
        return rssId.get();
    }

    public boolean getSmsEnabled(){
        return automatedContactMethod.get() == 2 || automatedContactMethod.get() == 3;
    }

    /**
     * Falls back to the plain email only when the verified email is null or empty.
     */
    public String getVerifiedEmailWithFallback() {
        String verifiedEmail = this.verifiedEmail.get();
        return Strings.isNullOrEmpty(verifiedEmail) ? this.email.get() : verifiedEmail;
    }
    /**
     * Falls back to the composed full name, so the result is never null but may be empty.
     */
    public String getVerifiedNameWithFallback() {
        String verifiedName = this.verifiedName.get();
        return Strings.isNullOrEmpty(verifiedName) ? getFullName() : verifiedName;
    }
    /**
     * Each address setter notifies data binding with a fixed property id so that bound views
     * re-read the matching getter.
     */
    public void setAddressLine1(String addressLine1){
        this.address.setAddressLine(0, addressLine1);
        notifyPropertyChanged(2);
    }

    public void setAddressLine2(String addressLine2){
        this.address.setAddressLine(1, addressLine2);
        notifyPropertyChanged(3);
    }

    /**
     * The value from getLocalityAdminPostalArea is not stored; bindings pick up the combined text
     * when they re-read after the notify.
     */
    public void setAdminArea(String adminArea){
        this.address.setAdminArea(adminArea);
        getLocalityAdminPostalArea();
        notifyPropertyChanged(4);
    }

    /**
     * Stores the given list itself rather than a copy, so later changes to that list show through
     * getClientRelationships.
     */
    public void setClientRelationships(ArrayList<Relationship> clientRelationships){
        this.clientRelationships = clientRelationships;
        notifyPropertyChanged(27);
    }

    public void setCountryCode(String countryCode){
        this.address.setCountryCode(countryCode);
        notifyPropertyChanged(12);
    }

    /**
     * Unlike the other address setters, this one sends no change notification.
     */
    public void setCountryName(String countryName){
        this.address.setCountryName(countryName);
    }

    public void setLocality(String locality){
        this.address.setLocality(locality);
        getLocalityAdminPostalArea();
        notifyPropertyChanged(33);
    }

    public void setNewId(String newId){
        this.newId.set(newId);
        notifyPropertyChanged(11);
    }

    public void setPostalCode(String postalCode){
        this.address.setPostalCode(postalCode);
        getLocalityAdminPostalArea();
        notifyPropertyChanged(45);
    }

    /**
     * Reads the site configuration from the shared provider on each call, so the result follows
     * the current site's SMS package setting and the email opt-in flag.
     */
    public boolean shouldShowEditMobileProvider(){
        return !SDKMBOConfigProvider.getInstance().getSite().getSmsPackageEnabled() && emailOptIn.get();
    }

    public boolean shouldShowMobileProvider(){
        return !SDKMBOConfigProvider.getInstance().getSite().getSmsPackageEnabled() && hasMobileProvider.get();
    }

    /**
     * True only when the site uses a liability release waiver and this client has not signed one.
     */
    public boolean shouldShowWaiverBanner() {
        return SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().doesBusinessUseLiabilityReleaseWaiver && !hasSignedWaiver.get();
    }

    // Validates the text of an EditText once it loses focus.
    public abstract static class TextValidator implements View.OnFocusChangeListener {
        /**
         * Used by subclasses to show errors; onFocusChange reads text from the view it receives,
         * not from this field.
         */
        public EditText editText;

        abstract public void validate(String value);

        @Override
        public void onFocusChange(View view, boolean b) {
            // Validates only on losing focus (b false), and only when the view is an EditText, so
            // other views are ignored.
            if (!b && view instanceof EditText) {
                EditText editText = (EditText) view;
                String value = editText.getText().toString();
                this.validate(value);
            }
        }
    }

    /**
     * An invalid email leaves the stored email unchanged and puts an error on the assigned
     * editText; only valid text is written back.
     */
    public TextValidator emailWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            boolean valid = Utilities.isValidEmailAddress(value);
            if (!valid){
                editText.setError("Invalid email detected");
            } else{
                email.set(value);
            }
        }
    };

    public TextValidator emergencyContactEmailWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            boolean valid = Utilities.isValidEmailAddress(value);
            if (!valid){
                editText.setError("Invalid email detected");
            } else{
                emergencyContactInfoEmail.set(value);
            }
        }
    };

    /**
     * The name watchers store the text as typed, without validation or trimming; getFullName trims
     * it later.
     */
    public TextValidator firstNameWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            firstName.set(value);
        }

    };
    public TextValidator middleNameWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            middleName.set(value);
        }

    };
    public TextValidator lastNameWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            lastName.set(value);
        }
    };
    /**
     * Writes straight into address without a change notification, so bound address getters show
     * the new line only after another notify.
     */
    public TextValidator addressLine1Watcher = new TextValidator() {
        @Override
        public void validate(String value) {
            address.setAddressLine(0, value);
        }

    };
    public TextValidator addressLine2Watcher = new TextValidator() {
        @Override
        public void validate(String value) {
            address.setAddressLine(1, value);
        }

    };
    /**
     * Skips validation when the text equals the stored value; a null stored value counts as a
     * change. Invalid text is not stored, and the error is shown only when an editText has been
     * assigned.
     */
    public TextValidator homePhoneWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (homePhone.get() == null || !homePhone.get().equals(value)) {
                boolean valid = Utilities.basicPhoneNumberValidation(value);
                if (editText != null && !valid){
                    editText.setError("Bad phone number");
                }
                if (valid){
                    homePhone.set(value);
                }
            }
        }
    };
    /**
     * Same flow as homePhoneWatcher, applied to the mobile number.
     */
    public TextValidator mobilePhoneWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (mobilePhone.get() == null || !mobilePhone.get().equals(value)) {
                boolean valid = Utilities.basicPhoneNumberValidation(value);
                if (editText != null && !valid){
                    editText.setError("Bad phone number");
                }
                if (valid){
                    mobilePhone.set(value);
                }
            }
        }
    };
    /**
     * Same flow as homePhoneWatcher, applied to the work number.
     */
    public TextValidator workPhoneWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (workPhone.get() == null || !workPhone.get().equals(value)){
                boolean valid = Utilities.basicPhoneNumberValidation(value);
                if (editText != null && !valid){
                    editText.setError("Bad phone number");
                }
                if (valid){
                    workPhone.set(value);
                }
            }
        }
    };
    /**
     * Extensions are stored without validation, and only when they differ from the current value.
     */
    public TextValidator workExtensionWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (workExtension.get() == null || !workExtension.get().equals(value)){
                workExtension.set(value);
            }
        }
    };
    /**
     * Writes through the newId field directly rather than setNewId, so the extra property
     * notification in setNewId is not sent from here.
     */
    public TextValidator clientIdWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (newId.get() == null || !newId.get().equals(value)){
                newId.set(value);
            }
        }
    };
    /**
     * Updates the city inside address only when it differs; no notification is sent, so
     * getLocalityAdminPostalArea bindings are not refreshed by this path.
     */
    public TextValidator cityWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (address.getLocality() == null || !address.getLocality().equals(value)){
                address.setLocality(value);
            }
        }
    };
    public TextValidator postalCodeWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (address.getPostalCode() == null || !address.getPostalCode().equals(value)){
                address.setPostalCode(value);
            }
        }
    };

    public TextValidator emergencyContactNameWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (emergencyContactInfoName.get() == null || !emergencyContactInfoName.get().equals(value)){
                emergencyContactInfoName.set(value);
            }
        }
    };
    /**
     * Unlike the other phone watchers, there is no equality check, so every focus loss runs
     * validation again.
     */
    public TextValidator emergencyContactPhoneWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            boolean valid = Utilities.basicPhoneNumberValidation(value);
            if (editText != null && !valid){
                editText.setError("Bad phone number");
            }
            if (valid){
                emergencyContactInfoPhone.set(value);
            }
        }
    };
    public TextValidator emergencyContactRelationshipWatcher = new TextValidator() {
        @Override
        public void validate(String value) {
            if (emergencyContactInfoRelationship.get() == null || !emergencyContactInfoRelationship.get().equals(value)){
                emergencyContactInfoRelationship.set(value);
            }
        }
    };

    public static class EditTextWatcherFactory{
        /**
         * The returned validator writes to var only when editTextView was non-null at creation;
         * the view that lost focus is not consulted.
         */
        public static TextValidator Create(final EditText editTextView, final MBObservableField<String> var){
            return new TextValidator() {
                @Override
                public void validate(String value) {
                    if (editTextView != null){
                        var.set(value);
                    }
                }
            };
        }
    }
    /**
     * DatePickerDialog reports a zero-based month, and GregorianCalendar takes a zero-based month
     * too, so monthOfYear passes through unchanged; the time of day is midnight.
     */
    public DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
        this.birthDate = new GregorianCalendar(year, monthOfYear, dayOfMonth);
        notifyPropertyChanged(6);
    };

}
