/*
 * Represents a client record that ORMLite stores in the "clients" table, and tracks which fields
 * have changed. Most setters raise a per-field dirty flag; isDirty reports whether any tracked
 * flag is raised, and setNotDirty lowers them. merge copies values from another Client through
 * those same setters, so the flags follow each setter's rule, while clone copies values and then
 * restores the source's flags. matchesSearchFilter and matchesCoreSearchFilter match text against
 * name, contact and id fields. Two statics are shared by every caller: the walk-in name (set it
 * before calling getWalkinClient) and one parked Client passed between putClient and takeClient.
 */
package com.galrelor.mbbizsdk.models.soap;

import android.text.Html;

import com.google.common.base.Strings;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.DataCache;
import com.galrelor.mbbizsdk.models.ClientIndexMapping;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.rest.LorrenorAccount;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Equality and hashing use the id alone. The three foreign collections are loaded eagerly together
 * with the row.
 */
@DatabaseTable(tableName = "clients")
public class Client extends DataModel implements Cloneable, DataCache.CacheData {

    /**
     * Reserved id for the placeholder walk-in client. getWalkinClient assigns it and
     * isWalkInClient compares against it.
     */
    public static final String WALK_IN_ID = "1";
    public static final String CLIENT_EXTRA = "client_extra";
    public static final String CLIENT_ID_EXTRA = "client_id_extra";
    /**
     * Values for automatedContactMethod, where 3 means both email and text.
     * setAutomatedContactMethod does not check the value against these.
     */
    public static final int CONTACT_METHOD_EMAIL = 1;
    public static final int CONTACT_METHOD_TEXT = 2;
    public static final int CONTACT_METHOD_EMAIL_AND_TEXT = 3;
    private static final long serialVersionUID = 1L;
    /**
     * These column-name constants repeat the columnName strings in the field annotations below, so
     * renaming a column means changing both places.
     */
    public static final String CLIENT_ID_COLUMN = "client_id";
    public static final String CLIENT_RSS_ID_COLUMN = "client_rssid";
    public static final String COLUMN_RECENT = "isrecent";
    public static final String CLIENT_ACCESSED_COLUMN = "lastAccessed";
    public static final String COLUMN_COMPLETE = "complete";
    /**
     * A single static slot shared by all callers. takeClient reads it without clearing it, so the
     * same instance comes back until putClient replaces it.
     */
    private static Client bundledClient;
    /**
     * masterId and siteId have no DatabaseField, so they exist only in memory and change only
     * through their setters.
     */
    private @Nullable String masterId;
    private @Nullable String siteId;

    /**
     * The primary key is a String. equals, hashCode, isWalkInClient and the verification check in
     * setLorrenorAccount all read it.
     */
    @DatabaseField(columnName = "client_id", id = true)
    private String id;

    @DatabaseField(columnName = "client_rssid")
    private String rssID;

    /**
     * Declared NOT NULL in the table, so this value and the other canBeNull = false fields must be
     * non-null whenever the row is written.
     */
    @DatabaseField(canBeNull = false, columnName = "first_name")
    private String firstName;

    @DatabaseField(canBeNull = false, columnName = "middle_name")
    private String middleName;

    @DatabaseField(canBeNull = false, columnName = "last_name")
    private String lastName;

    @DatabaseField(canBeNull = false, columnName = "email")
    private String email;

    @DatabaseField
    private String addressLine1;

    @DatabaseField
    private String addressLine2;

    @DatabaseField
    private String city;

    @DatabaseField
    private String state;

    @DatabaseField
    private String postalCode;

    @DatabaseField
    private String country;

    @DatabaseField
    private String homePhone;

    @DatabaseField
    private String mobilePhone;

    @DatabaseField
    private String workPhone;

    @DatabaseField
    private String workExtension;

    @DatabaseField(canBeNull = false, columnName = "photo_url")
    private String photoURL;

    /**
     * Stored as a serialized Calendar object rather than as a date column. The other SERIALIZABLE
     * Calendar fields are stored the same way.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    @Nullable
    private Calendar birthDate;

    /**
     * Relationship rows are found through their "parent" field and loaded eagerly up to two levels
     * deep.
     */
    @ForeignCollectionField(eager = true, foreignFieldName = "parent", maxEagerLevel = 2)
    private Collection<Relationship> relationships;

    @ForeignCollectionField(eager = true)
    private Collection<ClientIndexMapping> clientIndexMappings;

    @DatabaseField
    private String notes;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar firstClassDate;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar firstAppointmentDate;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar memberSince;

    @ForeignCollectionField(eager = true)
    private Collection<ClientMembership> memberships;

    @DatabaseField(canBeNull = false, columnName = "yellow_alert")
    private String yellowAlert;

    @DatabaseField(canBeNull = false)
    private String redAlert;

    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar creationDate;

    @DatabaseField
    private String referredBy;

    /**
     * Starts true, so a Client counts as active until setActive(false) is called.
     */
    @DatabaseField
    private boolean active = true;

    @DatabaseField
    private boolean emailOptIn;

    @DatabaseField
    private boolean promotionalEmailOptIn;

    @DatabaseField
    private boolean hasSignedWaiver;

    @DatabaseField
    private boolean isProspect;

    private boolean IsCompany;

    public String getApiMessage() {
        return apiMessage;
    }

    public void setApiMessage(String apiMessage) {
        this.apiMessage = apiMessage;
    }

    /**
     * Not persisted. merge and clone still carry it across.
     */
    private String apiMessage;

    @DatabaseField(columnName = "lastAccessed")
    private long lastAccessed;

    @DatabaseField
    private boolean needsFullData;

    /**
     * Public and persisted under the "isrecent" column. setRecent writes the same field.
     */
    @DatabaseField(columnName = "isrecent")
    public boolean isRecent;

    /**
     * Persisted, but only setLorrenorAccount computes it, at the moment that method is called.
     */
    @DatabaseField
    private boolean isVerified;

    @DatabaseField
    private boolean membershipActive;

    /**
     * merge can set this to true but never back to false.
     */
    @DatabaseField(columnName = "complete")
    private boolean isComplete;

    /**
     * Public and persisted as "cache_age". merge copies it only when the incoming client is
     * complete.
     */
    @DatabaseField(columnName = "cache_age")
    public long timestamp;

    @DatabaseField
    private int automatedContactMethod;

    /**
     * Foreign reference that ORMLite refreshes automatically when this row is read.
     */
    @DatabaseField(foreign = true, foreignAutoRefresh = true)
    private StoredCardInfo storedCard;

    /**
     * Not persisted. getStoredCards returns a copy, and the two stored-card checks scan this
     * collection.
     */
    private Collection<ExpressPaymentMethod> storedCards;

    /**
     * May be null. clone shares the same BigDecimal, which is immutable.
     */
    @DatabaseField(canBeNull = true, columnName = "account_balance")
    private BigDecimal accountBalance;

    @DatabaseField
    private boolean accountPaymentAllowed;

    @DatabaseField
    private String emergencyContactInfoName;

    @DatabaseField
    private String emergencyContactInfoRelationship;

    @DatabaseField
    private String emergencyContactInfoPhone;

    @DatabaseField
    private String emergencyContactInfoEmail;

    @DatabaseField
    private String appointmentGenderPreference;

    @DatabaseField
    private String clientGender;

    private Location homeLocation;

    /**
     * In-memory change flags, one per editable field. They are never persisted, so every object
     * built through a constructor starts with all of them false.
     */
    private boolean firstNameIsDirty;
    private boolean middleNameIsDirty;
    private boolean lastNameIsDirty;
    private boolean emailIsDirty;
    private boolean emailOptInIsDirty;
    private boolean addressLine1IsDirty;
    private boolean addressLine2IsDirty;
    private boolean cityIsDirty;
    private boolean stateIsDirty;
    private boolean postalCodeIsDirty;
    private boolean countryIsDirty;
    private boolean mobilePhoneIsDirty;
    private boolean homePhoneIsDirty;
    private boolean workPhoneIsDirty;
    private boolean workExtensionIsDirty;
    private boolean birthDateIsDirty;
    private boolean notesIsDirty;
    private boolean genderIsDirty;
    private boolean referredByIsDirty;
    private boolean yellowAlertIsDirty;
    private boolean redAlertIsDirty;
    private boolean hasSignedWaiverIsDirty;
    private boolean promotionalEmailOptInIsDirty;
    /**
     * isDirty does not read this flag and setNotDirty does not reset it. It is read only through
     * isStoredCardDirty and copied by clone.
     */
    private boolean storedCardIsDirty;
    private boolean isProspectIsDirty;
    private boolean emergencyContactInfoNameIsDirty;
    private boolean emergencyContactInfoRelationshipIsDirty;
    private boolean emergencyContactInfoPhoneIsDirty;
    private boolean emergencyContactInfoEmailIsDirty;
    private boolean automatedContactMethodIsDirty;

    /**
     * 0 means no provider; hasMobileProvider and merge both treat 0 as "unset".
     */
    @DatabaseField(canBeNull = false)
    private int mobileProvider;
    private boolean showBirthdayIcon;

    /**
     * Shared by all instances. getWalkinClient reads it, so setWalkInClientName must run first or
     * walk-in clients get a null first name.
     */
    private static String walkInName;

    @DatabaseField(columnName = "new_id")
    private String newID;

    /**
     * Neither account field is persisted. Setting lorrenorAccount also recomputes isVerified.
     */
    private @Nullable LorrenorAccount lorrenorAccount;
    private @Nullable LorrenorAccount parentLorrenorAccount;

    public String getAppointmentGenderPreference() {
        return appointmentGenderPreference;
    }

    public String getClientGender() {
        return clientGender;
    }

    public void setAppointmentGenderPreference(String appointmentGenderPreference) {
        this.appointmentGenderPreference = appointmentGenderPreference;
    }

    /**
     * Marks the field dirty only when the stored value is null or differs. For example, "F" to "F"
     * leaves the flag alone, "F" to "M" raises it, and if the stored value is null even a null
     * argument raises it.
     */
    public void setClientGender(String clientGender) {
        if (this.clientGender == null || !this.clientGender.equals(clientGender)) {
            this.clientGender = clientGender;
            this.genderIsDirty = true;
        }
    }

    public String getEmergencyContactInfoName() {
        return emergencyContactInfoName;
    }

    public String getEmergencyContactInfoRelationship() {
        return emergencyContactInfoRelationship;
    }

    public String getEmergencyContactInfoPhone() {
        return emergencyContactInfoPhone;
    }

    public String getEmergencyContactInfoEmail() {
        return emergencyContactInfoEmail;
    }

    /**
     * A null argument is ignored, so this setter cannot clear the field. An empty string is stored
     * and raises the flag. The other three emergency-contact setters follow the same rule.
     */
    public void setEmergencyContactInfoName(String emergencyContactInfoName) {
        if (emergencyContactInfoName != null) {
            this.emergencyContactInfoName = emergencyContactInfoName;
            emergencyContactInfoNameIsDirty = true;
        }
    }

    public boolean isEmergencyContactInfoNameDirty() {
        return emergencyContactInfoNameIsDirty;
    }

    public void setEmergencyContactInfoRelationship(String emergencyContactInfoRelationship) {
        if (emergencyContactInfoRelationship != null) {
            this.emergencyContactInfoRelationship = emergencyContactInfoRelationship;
            emergencyContactInfoRelationshipIsDirty = true;
        }
    }

    public boolean isEmergencyContactInfoRelationshipDirty() {
        return emergencyContactInfoRelationshipIsDirty;
    }

    public void setEmergencyContactInfoPhone(String emergencyContactInfoPhone) {
        if (emergencyContactInfoPhone != null) {
            this.emergencyContactInfoPhone = emergencyContactInfoPhone;
            emergencyContactInfoPhoneIsDirty = true;
        }
    }

    public boolean isEmergencyContactInfoPhoneDirty() {
        return emergencyContactInfoPhoneIsDirty;
    }

    public void setEmergencyContactInfoEmail(String emergencyContactInfoEmail) {
        if (emergencyContactInfoEmail != null) {
            this.emergencyContactInfoEmail = emergencyContactInfoEmail;
            emergencyContactInfoEmailIsDirty = true;
        }
    }

    public boolean isEmergencyContactInfoEmailDirty() {
        return emergencyContactInfoEmailIsDirty;
    }

    /**
     * Builds a new instance on every call. Because setFirstName raises firstNameIsDirty when
     * walkInName is non-empty, the returned client reports isDirty() as true.
     */
    public static Client getWalkinClient() {
        Client client = new Client();
        client.setFirstName(walkInName);
        client.setID(WALK_IN_ID);
        return client;
    }

    /**
     * Compares with the constant first, so a null id returns false instead of throwing.
     */
    public boolean isWalkInClient() {
        return WALK_IN_ID.equals(id);
    }

    /**
     * The collections start as empty lists so that getRelationships and getMemberships can copy
     * them on a new object without a null check.
     */
    public Client() {
        setNotDirty();
        relationships = new ArrayList<>();
        memberships = new ArrayList<>();
    }

    public Client(String id) {
        this();
        this.id = id;
    }

    /**
     * Assigns fields directly instead of calling setters, so the new client has no dirty flags
     * raised.
     */
    public Client(String firstName, String lastName,
                  String ID, String rssID, String email) {
        this();
        this.firstName = firstName;
        this.lastName = lastName;
        this.id = ID;
        this.rssID = rssID;
        this.email = email;
    }

    /**
     * Both alert setters raise their flag every time, even when given null or the same text.
     */
    public void setRedAlert(String redAlert) {
        this.redAlert = redAlert;
        redAlertIsDirty = true;
    }
    public void setYellowAlert(String yellowAlert) {
        this.yellowAlert = yellowAlert;
        yellowAlertIsDirty = true;
    }

    public String getYellowAlert() {
        return yellowAlert;
    }

    public String getRedAlert() {
        return redAlert;
    }

    /**
     * Falls back to the id when rssID is null or empty. For example, rssID "" with id "42" returns
     * "42". hasRSSID checks the raw field.
     */
    public String getRSSID() {
        return Strings.isNullOrEmpty(rssID) ? id : rssID;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getWorkPhone() {
        return workPhone;
    }

    public String getAddressLine1() {
        return addressLine1;
    }

    public String getHomePhone() {
        return homePhone;
    }

    public String getWorkExtension() {
        return workExtension;
    }

    @Nullable
    public String getFirstName() {
        return firstName;
    }

    @Nullable
    public String getLastName() {
        return lastName;
    }

    public String getMiddleName() {
        return middleName;
    }

    public long getLastAccessed() {
        return lastAccessed;
    }

    public Calendar getFirstAppointmentDate() {
        return firstAppointmentDate;
    }

    public Calendar getFirstClassDate() {
        return firstClassDate;
    }

    public Calendar getBirthDate() {
        return birthDate;
    }

    public Calendar getMemberSince() {
        return memberSince;
    }

    public String getReferredBy() {
        return referredBy;
    }

    public boolean getEmailOptIn() {
        return emailOptIn;
    }

    public Calendar getCreationDate() {
        return creationDate;
    }

    public String getAddressLine2() {
        return addressLine2;
    }

    public String getPhotoURL() {
        return photoURL;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    public String getNotes() {
        return notes;
    }

    public int getMobileProvider() {
        return mobileProvider;
    }

    public void setMobileProvider(int mobileProvider) {
        this.mobileProvider = mobileProvider;
    }

    public boolean hasMobileProvider() {
        return mobileProvider != 0;
    }

    /**
     * Trims each part and joins them with one space. firstName " Ann " with a null lastName gives
     * "Ann"; if both are missing the result is "". hasName depends on this.
     */
    public String getName() {
        String name = "";
        if (!Strings.isNullOrEmpty(firstName)) {
            name += firstName.trim() + " ";
        }
        if (!Strings.isNullOrEmpty(lastName)) {
            name += lastName.trim();
        }
        return name.trim();
    }

    /**
     * Same joining rule as getName, with the middle name added between. "Ann", "", "Lee" gives
     * "Ann Lee".
     */
    public String getFullName() {
        String name = "";
        if (!Strings.isNullOrEmpty(firstName)) {
            name += firstName.trim() + " ";
        }
        if (!Strings.isNullOrEmpty(middleName)) {
            name += middleName.trim() + " ";
        }
        if (!Strings.isNullOrEmpty(lastName)) {
            name += lastName.trim();
        }
        return name.trim();
    }

    /**
     * Skips a name that is empty or whose parsed HTML is empty, but takes the first character of
     * the raw string. "Ann" and "Lee" give "AL"; a missing last name gives "A".
     */
    public String getInitials() {
        String initials = "";
        if (!Strings.isNullOrEmpty(firstName) && Html.fromHtml(firstName).length() != 0) {
            initials += firstName.charAt(0);
        }
        if (!Strings.isNullOrEmpty(lastName) && Html.fromHtml(lastName).length() != 0) {
            initials += lastName.charAt(0);
        }
        return initials;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public String getCountry() {
        return country;
    }

    public String getID() {
        return id;
    }

    public String getNewID() {
        return newID;
    }

    /**
     * True if any tracked field flag is raised.
     */
    public boolean isDirty() {
        return (emergencyContactInfoNameIsDirty || emergencyContactInfoRelationshipIsDirty || emergencyContactInfoPhoneIsDirty ||
                emergencyContactInfoEmailIsDirty|| notesIsDirty || genderIsDirty ||
                firstNameIsDirty || middleNameIsDirty || lastNameIsDirty || emailIsDirty ||
                emailOptInIsDirty || addressLine1IsDirty || addressLine2IsDirty ||
                cityIsDirty || stateIsDirty || postalCodeIsDirty || countryIsDirty ||
                mobilePhoneIsDirty || homePhoneIsDirty || workPhoneIsDirty ||
                workExtensionIsDirty || birthDateIsDirty || referredByIsDirty ||
                yellowAlertIsDirty || redAlertIsDirty || hasSignedWaiverIsDirty ||
                promotionalEmailOptInIsDirty || automatedContactMethodIsDirty || isProspectIsDirty);
    }

    /**
     * Lowers every flag that isDirty reads. The constructor calls this, and callers typically call
     * it once changes have been saved.
     */
    public void setNotDirty() {
        notesIsDirty = false;
        firstNameIsDirty = false;
        middleNameIsDirty = false;
        lastNameIsDirty = false;
        emergencyContactInfoRelationshipIsDirty = false;
        emergencyContactInfoPhoneIsDirty = false;
        emergencyContactInfoEmailIsDirty = false;
        genderIsDirty = false;
        emailIsDirty = false;
        emailOptInIsDirty = false;
        addressLine1IsDirty = false;
        addressLine2IsDirty = false;
        cityIsDirty = false;
        stateIsDirty = false;
        postalCodeIsDirty = false;
        countryIsDirty = false;
        mobilePhoneIsDirty = false;
        homePhoneIsDirty = false;
        workPhoneIsDirty = false;
        workExtensionIsDirty = false;
        birthDateIsDirty = false;
        referredByIsDirty = false;
        yellowAlertIsDirty = false;
        redAlertIsDirty = false;
        hasSignedWaiverIsDirty = false;
        promotionalEmailOptInIsDirty = false;
        automatedContactMethodIsDirty = false;
        isProspectIsDirty = false;
        emergencyContactInfoNameIsDirty = false;
    }

    public boolean isMobilePhoneDirty() {
        return mobilePhoneIsDirty;
    }

    public boolean isHomePhoneDirty() {
        return homePhoneIsDirty;
    }

    public boolean isWorkPhoneDirty() {
        return workPhoneIsDirty;
    }

    public boolean isWorkExtensionDirty() {
        return workExtensionIsDirty;
    }

    public boolean isFirstNameDirty() {
        return firstNameIsDirty;
    }

    public boolean isMiddleNameDirty() {
        return middleNameIsDirty;
    }

    public boolean isLastNameDirty() {
        return lastNameIsDirty;
    }

    public boolean isEmailOptInDirty() {
        return emailOptInIsDirty;
    }

    public boolean isAddressLine1Dirty() {
        return addressLine1IsDirty;
    }

    public boolean isAddressLine2Dirty() {
        return addressLine2IsDirty;
    }

    public boolean isCityDirty() {
        return cityIsDirty;
    }

    public boolean isStateDirty() {
        return stateIsDirty;
    }

    public boolean isPostalCodeDirty() {
        return postalCodeIsDirty;
    }

    public boolean isCountryDirty() {
        return countryIsDirty;
    }

    public boolean isNotesDirty() {
        return notesIsDirty;
    }

    public boolean isGenderDirty() {
        return genderIsDirty;
    }

    public boolean isStoredCardDirty() {
        return storedCardIsDirty;
    }

    public boolean isEmailDirty() {
        return emailIsDirty;
    }

    public boolean isBirthDateDirty() {
        return birthDateIsDirty;
    }

    public boolean isReferredByDirty() {
        return referredByIsDirty;
    }

    public boolean isYellowAlertDirty() {
        return yellowAlertIsDirty;
    }

    public boolean isRedAlertDirty() {
        return redAlertIsDirty;
    }

    public boolean isHasSignedWaiverDirty() {
        return hasSignedWaiverIsDirty;
    }

    public boolean isPromotionalEmailOptInDirty() {
        return promotionalEmailOptInIsDirty;
    }

    public boolean isAutomatedContactMethodDirty() {
        return automatedContactMethodIsDirty;
    }

    public boolean isProspectDirty() {
        return isProspectIsDirty;
    }

    public void setID(String id) {
        this.id = id;
    }

    public void setRSSID(String rssID) {
        this.rssID = rssID;
    }

    /**
     * This setter and several others (postalCode, country, city, state, email, names) store any
     * value but raise the flag only for a non-empty one. So changing "Suite 1" to "" stores the
     * empty value without marking the field dirty.
     */
    public void setAddressLine2(String addressLine2) {
        this.addressLine2 = addressLine2;
        if (!Strings.isNullOrEmpty(addressLine2)) {
            addressLine2IsDirty = true;
        }
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
        if (!Strings.isNullOrEmpty(postalCode)) {
            postalCodeIsDirty = true;
        }
    }

    public void setCountry(String country) {
        this.country = country;
        if (!Strings.isNullOrEmpty(country)) {
            countryIsDirty = true;
        }
    }

    public void setCreationDate(Calendar creationDate) {
        this.creationDate = creationDate;
    }

    public void setFirstClassDate(Calendar firstClassDate) {
        this.firstClassDate = firstClassDate;
    }

    public void setMemberSince(Calendar memberSince) {
        this.memberSince = memberSince;
    }

    /**
     * Assigns the flag instead of only raising it, so setting an empty value after a real one
     * lowers a flag that was already raised.
     */
    public void setReferredBy(String referredBy) {
        this.referredBy = referredBy;
        referredByIsDirty = !Strings.isNullOrEmpty(referredBy);
    }

    public void setFirstAppointmentDate(Calendar firstAppointmentDate) {
        this.firstAppointmentDate = firstAppointmentDate;
    }

    /**
     * The work, home and mobile phone setters, the extension setter and addressLine1 raise their
     * flag unconditionally, even when the value is null or empty.
     */
    public void setWorkPhone(String workPhone) {
        this.workPhone = workPhone;
        workPhoneIsDirty = true;
    }

    public void setWorkExtension(String workExtension) {
        this.workExtension = workExtension;
        workExtensionIsDirty = true;
    }

    public void setAddressLine1(String addressLine1) {
        this.addressLine1 = addressLine1;
        addressLine1IsDirty = true;
    }

    public void setCity(String city) {
        this.city = city;
        if (!Strings.isNullOrEmpty(city)) {
            cityIsDirty = true;
        }
    }

    public void setState(String state) {
        this.state = state;
        if (!Strings.isNullOrEmpty(state)) {
            stateIsDirty = true;
        }
    }

    public void setEmailOptIn(boolean emailOptIn) {
        this.emailOptIn = emailOptIn;
        emailOptInIsDirty = true;
    }

    public void setEmail(String email) {
        this.email = email;
        if (!Strings.isNullOrEmpty(email)) {
            emailIsDirty = true;
        }
    }

    public void setPhotoURL(String photoURL) {
        this.photoURL = photoURL;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
        if (!Strings.isNullOrEmpty(lastName)) {
            lastNameIsDirty = true;
        }
    }

    public boolean isComplete() {
        return isComplete;
    }

    public void setComplete(boolean complete) {
        isComplete = complete;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
        mobilePhoneIsDirty = true;
    }

    public void setHomePhone(String homePhone) {
        this.homePhone = homePhone;
        homePhoneIsDirty = true;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
        if (!Strings.isNullOrEmpty(firstName)) {
            firstNameIsDirty = true;
        }
    }

    public void setMiddleName(String middleName) {
        this.middleName = middleName;
        if (!Strings.isNullOrEmpty(middleName)) {
            middleNameIsDirty = true;
        }
    }

    public void setBirthDate(Calendar birthDate) {
        this.birthDate = birthDate;
        if (birthDate != null) {
            birthDateIsDirty = true;
        }
    }

    public void setNewID(String newID) {
        this.newID = newID;
    }

    /**
     * Trims the value, and always raises the flag even for null. Because merge calls this on every
     * merge, every merge marks notes dirty.
     */
    public void setNotes(String notes) {
        if (notes != null) {
            this.notes = notes.trim();
        } else {
            this.notes = null;
        }
        notesIsDirty = true;
    }

    public boolean hasPhoneNumber() {
        return hasMobilePhone() || hasWorkPhone() || hasHomePhone();
    }

    public boolean hasName() {
        return !Strings.isNullOrEmpty(getName());
    }

    public boolean hasEmail() {
        return !Strings.isNullOrEmpty(getEmail());
    }

    public boolean hasPhotoURL() {
        return !Strings.isNullOrEmpty(getPhotoURL());
    }

    /**
     * isBlank treats whitespace-only as missing, so a phone of "  " counts as absent, whereas
     * hasEmail's null-or-empty test counts an email of "  " as present.
     */
    public boolean hasWorkPhone() {
        String phone = getWorkPhone();
        return phone != null && !StringsKt.isBlank(phone);
    }

    public boolean hasMobilePhone() {
        String phone = getMobilePhone();
        return phone != null && !StringsKt.isBlank(phone);
    }

    public boolean hasHomePhone() {
        String phone = getHomePhone();
        return phone != null && !StringsKt.isBlank(phone);
    }

    public boolean hasRedAlert() {
        return !Strings.isNullOrEmpty(getRedAlert());
    }

    public boolean hasYellowAlert() {
        return !Strings.isNullOrEmpty(getYellowAlert());
    }

    public boolean hasRSSID() {
        return rssID != null && !rssID.isEmpty();
    }

    /**
     * Returns the first present number in the order mobile, home, work, untrimmed, or null when
     * none is present.
     */
    @Nullable
    public String getPhoneNumber() {
        if (hasMobilePhone()) {
            return mobilePhone;
        }
        if (hasHomePhone()) {
            return homePhone;
        }
        if (hasWorkPhone()) {
            return workPhone;
        }

        return null;
    }

    public void setLastAccessed(long lastAccessed) {
        this.lastAccessed = lastAccessed;
    }

    /**
     * Identity is the id alone: two clients with the same non-null id are equal, however else they differ.
     * hashCode follows the same rule.
     */
    @Override
    public boolean equals(Object c) {
        if (c == null)
            return false;
        if (c == this)
            return true;
        if (!(c instanceof Client))
            return false;

        final Client other = (Client) c;

        // A client whose id is null equals only itself, through the identity check above.
        return this.id != null && this.id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // All null-id clients hash to 0, which agrees with equals.
        return id == null ? 0 : id.hashCode();
    }

    /**
     * An empty or null filter matches everything. A null first or last name is joined in as the
     * text "null", so firstName null with lastName "Lee" becomes "null lee" and the filter "nul"
     * matches.
     */
    @Override
    public boolean matchesSearchFilter(String filter) {
        if (Strings.isNullOrEmpty(filter))
            return true;
        String name;
        if (middleName != null)
            name = (firstName + " " + middleName + " " + lastName).toLowerCase();
        else
            name = (firstName + " " + lastName).toLowerCase();
        return name.contains(filter.toLowerCase());
    }

    /**
     * The filter must be non-null because it is lowercased immediately. The name is lowercased,
     * but email, ids and phones are compared as stored, so a filter "ann@" cannot match a stored
     * "Ann@...". Any single substring hit returns true.
     */
    @Override
    public boolean matchesCoreSearchFilter(String filter) {
        filter = filter.toLowerCase().trim();
        boolean startsWithFirstLastName = (firstName + " " + middleName + " " + lastName).
                toLowerCase().contains(filter);
        if (startsWithFirstLastName)
            return true;

        if (email != null) {
            boolean startsWithEmail = email.contains(filter);
            if (startsWithEmail)
                return true;
        }
        if (id != null) {
            boolean startsWithId = id.contains(filter);
            if (startsWithId)
                return true;
        }
        if (rssID != null) {
            boolean startsWithRssId = rssID.contains(filter);
            if (startsWithRssId)
                return true;
        }
        if (mobilePhone != null) {
            boolean startsWithMobilePhone = mobilePhone.contains(filter);
            if (startsWithMobilePhone)
                return true;
        }
        if (homePhone != null) {
            boolean startsWithHomePhone = homePhone.contains(filter);
            if (startsWithHomePhone)
                return true;
        }
        if (workPhone != null) {
            boolean startsWithWorkPhone = workPhone.contains(filter);
            if (startsWithWorkPhone)
                return true;
        }

        // The word-by-word matching below needs at least one space in the trimmed filter. A filter
        // without one has already been checked as a whole substring.
        if (!filter.contains(" "))
            return false;

        String first = firstName != null ? firstName.toLowerCase() : null;
        String middle = middleName != null ? middleName.toLowerCase() : null;
        String last = lastName != null ? lastName.toLowerCase() : null;

        // Match the space-separated words against the name parts in several orders
        String[] split = filter.split(" ");
        if (split == null || split.length == 0)
            return false;

        // Only the first three tokens are used. Each block fixes which token must match the first
        // name and then tries the other two tokens against middle and last in both orders. "ann
        // marie lee" matches first Ann, middle Marie, last Lee.
        if (split.length > 2) {
            String one = split[0];
            String two = split[1];
            String three = split[2];

            if (first != null && first.contains(one)) {
                if (middle != null && middle.contains(two)) {
                    if (last != null && last.contains(three))
                        return true;
                } else if (last != null && last.contains(two) && middle != null && middle.contains(three)) {
                    return true;
                }
            }

            // This block handles the case where the second token is the first name, such as "marie
            // ann lee" for Ann Marie Lee.
            if (first != null && first.contains(two)) {
                if (middle != null && middle.contains(one)) {
                    if (last != null && last.contains(three))
                        return true;
                } else if (last != null && last.contains(one) && middle != null && middle.contains(three)) {
                    return true;
                }
            }

            // When the third token matches the first name, the result is returned right away, so
            // an unmatched pair here ends the search as false.
            if (first != null && first.contains(three)) {
                if (middle != null && middle.contains(one)) {
                    return last != null && last.contains(two);
                } else if (last != null && last.contains(one)) {
                    return middle != null && middle.contains(two);
                }
            }
        } else if (split.length > 1) {
            // Two tokens are tried as ordered pairs of name parts. "lee ann" matches last Lee with
            // first Ann through the last-name block.
            String one = split[0];
            String two = split[1];

            if (first != null && first.contains(one)) {
                if (middle != null && middle.contains(two))
                    return true;

                if (last != null && last.contains(two))
                    return true;
            }

            if (middle != null && middle.contains(one)) {
                if (last != null && last.contains(two))
                    return true;
                if (first != null && first.contains(two))
                    return true;
            }

            // This is the final pair check. Once the first token matches the last name, the answer
            // is returned either way.
            if (last != null && last.contains(one)) {
                if (first != null && first.contains(two)) {
                    return true;
                }
                return middle != null && middle.contains(two);
            }
        } else {
            String one = split[0];
            if (first != null) {
                if (first.contains(one))
                    return true;

                if (middle != null && middle.contains(one))
                    return true;

                return last != null && last.contains(one);
            }
        }

        return false;
    }

    public boolean isActive() {
        return active;
    }

    public int getAutomatedContactMethod() {
        return automatedContactMethod;
    }

    public void setAutomatedContactMethod(int automatedContactMethod) {
        this.automatedContactMethod = automatedContactMethod;
        automatedContactMethodIsDirty = true;
    }

    public boolean getPromotionalEmailOptIn() {
        return promotionalEmailOptIn;
    }

    public boolean isPromotionalEmailOptIn() {
        return promotionalEmailOptIn;
    }

    public void setPromotionalEmailOptIn(boolean promotionalEmailOptIn) {
        this.promotionalEmailOptIn = promotionalEmailOptIn;
        promotionalEmailOptInIsDirty = true;
    }

    public List<Relationship> getRelationships() {
        return new ArrayList<>(relationships);
    }

    public void setRelationships(List<Relationship> relationships) {
        this.relationships = relationships;
    }

    public boolean hasSignedWaiver() {
        return hasSignedWaiver;
    }

    public StoredCardInfo getStoredCard() {
        return storedCard;
    }

    public void setStoredCard(StoredCardInfo storedCard) {
        this.storedCard = storedCard;
        storedCardIsDirty = true;
    }

    public BigDecimal getAccountBalance() {
        return accountBalance;
    }

    public List<ExpressPaymentMethod> getStoredCards() {
        return storedCards == null ? new ArrayList<>() : new ArrayList<>(storedCards);
    }

    public boolean isAccountPaymentAllowed() {
        return accountPaymentAllowed;
    }

    public void setStoredCards(ArrayList<ExpressPaymentMethod> storedCards) {
        this.storedCards = storedCards;
    }

    public void setAccountBalance(BigDecimal accountBalance) {
        this.accountBalance = accountBalance;
    }

    public void setAccountPaymentAllowed(boolean accountPaymentAllowed) {
        this.accountPaymentAllowed = accountPaymentAllowed;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHasSignedWaiver(boolean hasSignedWaiver) {
        this.hasSignedWaiver = hasSignedWaiver;
        hasSignedWaiverIsDirty = true;
    }

    public void setMemberships(List<ClientMembership> memberships) {
        this.memberships = memberships;
    }

    @NotNull
    public List<ClientMembership> getMemberships() {
        return new ArrayList<>(memberships);
    }

    public void setClientIndexMappings(Collection<ClientIndexMapping> clientIndexMappings) {
        this.clientIndexMappings = clientIndexMappings;
    }

    public Collection<ClientIndexMapping> getClientIndexMappings() {
        return clientIndexMappings;
    }

    /**
     * Copies values from the given client. Strings are copied only when hasStringChanged says they
     * differ, and always through setters, so flags follow each setter's rule. emailOptIn, notes,
     * the waiver and promotional flags, prospect and stored card are set unconditionally, so they
     * are marked dirty on every merge.
     */
    public void merge(Client client) {
        // Completeness only upgrades. An incomplete incoming client keeps this one's complete
        // state and timestamp.
        if (client.isComplete) {
            isComplete = true;
            this.timestamp = client.timestamp;
        }

        if (hasStringChanged(client.firstName, firstName)) {
            setFirstName(client.firstName);
        }
        if (hasStringChanged(client.middleName, middleName)) {
            setMiddleName(client.middleName);
        }
        if (hasStringChanged(client.lastName, lastName)) {
            setLastName(client.lastName);
        }
        if (hasStringChanged(client.email, email)) {
            setEmail(client.email);
        }

        setEmailOptIn(client.emailOptIn);

        // merge can replace the id, and equals and hashCode depend on the id. Remove this object
        // from any hash-based collection before merging and add it back afterwards.
        if (hasStringChanged(client.id, id)) {
            setID(client.id);
        }
        if (hasStringChanged(client.rssID, rssID)) {
            setRSSID(client.rssID);
        }
        if (hasStringChanged(client.addressLine1, addressLine1)) {
            setAddressLine1(client.addressLine1);
        }
        if (hasStringChanged(client.addressLine2, addressLine2)) {
            setAddressLine2(client.addressLine2);
        }
        if (hasStringChanged(client.city, city)) {
            setCity(client.city);
        }
        if (hasStringChanged(client.state, state)) {
            setState(client.state);
        }
        if (hasStringChanged(client.postalCode, postalCode)) {
            setPostalCode(client.postalCode);
        }
        if (hasStringChanged(client.country, country)) {
            setCountry(client.country);
        }
        if (hasStringChanged(client.mobilePhone, mobilePhone)) {
            setMobilePhone(client.mobilePhone);
        }
        if (hasStringChanged(client.homePhone, homePhone)) {
            setHomePhone(client.homePhone);
        }
        if (hasStringChanged(client.workPhone, workPhone)) {
            setWorkPhone(client.workPhone);
        }
        if (hasStringChanged(client.workExtension, workExtension)) {
            setWorkExtension(client.workExtension);
        }
        // Calendars are compared by reference, so an equal but distinct instance is still copied.
        // A clone is stored so that later edits to the source do not reach this one; creationDate,
        // by contrast, is stored as the same instance.
        if (client.birthDate != null && birthDate != client.birthDate) {
            setBirthDate((Calendar) client.birthDate.clone());
        }
        if (hasStringChanged(client.referredBy, referredBy)) {
            setReferredBy(client.referredBy);
        }
        if (client.creationDate != null && creationDate != client.creationDate) {
            setCreationDate(client.creationDate);
        }
        // Unconditional, so a null note on the incoming client clears this one's notes.
        setNotes(client.notes);
        if (hasStringChanged(client.yellowAlert, yellowAlert)) {
            setYellowAlert(client.yellowAlert);
        }
        if (hasStringChanged(client.redAlert, redAlert)) {
            setRedAlert(client.redAlert);
        }
        setHasSignedWaiver(client.hasSignedWaiver);
        setPromotionalEmailOptIn(client.promotionalEmailOptIn);
        // The photo URL is adopted only when this client has an id and the incoming URL contains
        // that id. For example, id "42" accepts a URL that contains "42" and ignores one that does
        // not.
        if (!Strings.isNullOrEmpty(getID()) &&
                ((client.getPhotoURL() != null
                        && client.getPhotoURL().contains(getID()))))
            setPhotoURL(client.getPhotoURL());

        setIsProspect(client.isProspect);
        if (hasStringChanged(client.apiMessage, apiMessage)) {
            setApiMessage(client.apiMessage);
        }
        if (client.firstAppointmentDate != null && firstAppointmentDate != client.firstAppointmentDate) {
            setFirstAppointmentDate((Calendar)client.firstAppointmentDate.clone());
        }
        if (client.firstClassDate != null && firstClassDate != client.firstClassDate) {
            setFirstClassDate((Calendar)client.firstClassDate.clone());
        }
        if (client.memberSince != null && memberSince != client.memberSince) {
            setMemberSince((Calendar)client.memberSince.clone());
        }
        // An incoming provider of 0 means unset and never overwrites a known provider.
        if (client.hasMobileProvider() && client.mobileProvider != mobileProvider) {
            setMobileProvider(client.mobileProvider);
        }
        // An incoming contact method of 0 is skipped. Any other value is copied and raises the
        // flag, even when it equals the current value.
        if (client.automatedContactMethod != 0) {
            setAutomatedContactMethod(client.automatedContactMethod);
        }
        // Overwrites even with null, so a merge from a client without a card clears this one's
        // card.
        setStoredCard(client.storedCard);
        setAccountPaymentAllowed(client.accountPaymentAllowed);
        // hasStringChanged may report a change to null, but the emergency-contact setters ignore
        // null, so these fields are never cleared by merge; an empty string does get through.
        if (hasStringChanged(client.emergencyContactInfoName, emergencyContactInfoName)) {
            setEmergencyContactInfoName(client.emergencyContactInfoName);
        }
        if (hasStringChanged(client.emergencyContactInfoRelationship, emergencyContactInfoRelationship)) {
            setEmergencyContactInfoRelationship(client.emergencyContactInfoRelationship);
        }
        if (hasStringChanged(client.emergencyContactInfoPhone, emergencyContactInfoPhone)) {
            setEmergencyContactInfoPhone(client.emergencyContactInfoPhone);
        }
        if (hasStringChanged(client.emergencyContactInfoEmail, emergencyContactInfoEmail)) {
            setEmergencyContactInfoEmail(client.emergencyContactInfoEmail);
        }
        if (hasStringChanged(client.appointmentGenderPreference, appointmentGenderPreference)) {
            setAppointmentGenderPreference(client.appointmentGenderPreference);
        }
        if (hasStringChanged(client.clientGender, clientGender)) {
            setClientGender(client.clientGender);
        }
    }

    /**
     * Returns true as soon as one stored card's "SourceType" equals "Connect". A null or empty
     * list gives false.
     */
    public boolean hasMBPayStoredCard() {
        if (storedCards != null && !storedCards.isEmpty()) {
            for (ExpressPaymentMethod paymentMethod : storedCards) {
                if (paymentMethod.getPaymentMethod().getValueFromSecurePaymentTemplate("SourceType").equals("Connect")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Like the check above, but matches the source types "Subscriber" or "None".
     */
    public boolean hasCoreStoredCard() {
        if (storedCards != null && !storedCards.isEmpty()) {
            for (ExpressPaymentMethod paymentMethod : storedCards) {
                PaymentMethod method = paymentMethod.getPaymentMethod();
                if (method.getValueFromSecurePaymentTemplate("SourceType").equals("Subscriber")
                        || method.getValueFromSecurePaymentTemplate("SourceType").equals("None")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Places the birthday in the given calendar's year and compares week-of-year numbers. A 29
     * February birthday in a non-leap year becomes 1 March through lenient Calendar rollover. The
     * new Calendar uses the default locale and time zone, so week boundaries follow them.
     */
    public boolean showBirthdayIcon(final Calendar calendar) {
        boolean isWithinRange = false;
        if (birthDate != null && calendar != null) {
            final Calendar birthdayThatYear = Calendar.getInstance();
            birthdayThatYear.set(calendar.get(Calendar.YEAR), birthDate.get(Calendar.MONTH), birthDate.get(Calendar.DAY_OF_MONTH));
            isWithinRange = (birthdayThatYear.get(Calendar.WEEK_OF_YEAR) == calendar.get(Calendar.WEEK_OF_YEAR));
        }
        return isWithinRange;
    }

    /**
     * True only when the first class falls on the same calendar day as the given date: same year
     * and same day-of-year.
     */
    public boolean showFirstClassIcon(final Calendar calendar) {
        return firstClassDate != null && calendar != null &&
                firstClassDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                firstClassDate.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Shows the banner only when site settings are available, the business uses a liability
     * waiver, and this client has not signed one.
     */
    public boolean shouldShowWaiverBanner() {
        return SDKMBOConfigProvider.getInstance().getSite() != null &&
                SDKMBOConfigProvider.getInstance().getSite().getSiteSettings() != null &&
                SDKMBOConfigProvider.getInstance().getSite().getSiteSettings().doesBusinessUseLiabilityReleaseWaiver && !hasSignedWaiver;
    }

    /**
     * Each setter runs before the flag assignment that follows it, so the source's flags overwrite
     * whatever the setter raised; reversing the order would lose them. Relationships and
     * memberships start empty, and storedCards, the accounts, isVerified, complete, timestamp,
     * active, siteId and masterId are not copied.
     */
    @Override
    public Object clone() {
        Client client = new Client();
        client.setFirstName(firstName);
        client.firstNameIsDirty = firstNameIsDirty;
        client.setMiddleName(middleName);
        client.middleNameIsDirty = middleNameIsDirty;
        client.setLastName(lastName);
        client.lastNameIsDirty = lastNameIsDirty;
        client.setEmail(email);
        client.emailIsDirty = emailIsDirty;
        client.setEmailOptIn(emailOptIn);
        client.emailOptInIsDirty = emailOptInIsDirty;
        client.setID(id);
        client.setRSSID(rssID);
        client.setAddressLine1(addressLine1);
        client.addressLine1IsDirty = addressLine1IsDirty;
        client.setAddressLine2(addressLine2);
        client.addressLine2IsDirty = addressLine2IsDirty;
        client.setCity(city);
        client.cityIsDirty = cityIsDirty;
        client.setState(state);
        client.stateIsDirty = stateIsDirty;
        client.setPostalCode(postalCode);
        client.postalCodeIsDirty = postalCodeIsDirty;
        client.setCountry(country);
        client.countryIsDirty = countryIsDirty;
        client.setMobilePhone(mobilePhone);
        client.mobilePhoneIsDirty = mobilePhoneIsDirty;
        client.setHomePhone(homePhone);
        client.homePhoneIsDirty = homePhoneIsDirty;
        client.setWorkPhone(workPhone);
        client.workPhoneIsDirty = workPhoneIsDirty;
        client.setWorkExtension(workExtension);
        client.workExtensionIsDirty = workExtensionIsDirty;
        if (birthDate == null) {
            // A null birthDate is forced dirty on the copy regardless of the source flag.
            client.setBirthDate(null);
            client.birthDateIsDirty = true;
        } else {
            client.setBirthDate((Calendar) birthDate.clone());
            client.birthDateIsDirty = birthDateIsDirty;
        }
        client.setReferredBy(referredBy);
        client.referredByIsDirty = referredByIsDirty;
        client.setNotes(notes);
        client.notesIsDirty = notesIsDirty;
        client.setYellowAlert(yellowAlert);
        client.yellowAlertIsDirty = yellowAlertIsDirty;
        client.setRedAlert(redAlert);
        client.redAlertIsDirty = redAlertIsDirty;
        client.setHasSignedWaiver(hasSignedWaiver);
        client.hasSignedWaiverIsDirty = hasSignedWaiverIsDirty;
        client.setPromotionalEmailOptIn(promotionalEmailOptIn);
        client.promotionalEmailOptInIsDirty = promotionalEmailOptInIsDirty;
        client.setPhotoURL(photoURL);
        // The prospect and automated-contact setters raise their flags and nothing restores them,
        // so every clone reports isDirty() as true.
        client.setIsProspect(isProspect);
        client.setApiMessage(apiMessage);
        if (firstAppointmentDate == null) {
            client.setFirstAppointmentDate(null);
        } else {
            client.setFirstAppointmentDate((Calendar) firstAppointmentDate.clone());
        }
        if (firstClassDate == null) {
            client.setFirstClassDate(null);
        } else {
            client.setFirstClassDate((Calendar) firstClassDate.clone());
        }
        if (memberSince == null) {
            client.setMemberSince(null);
        } else {
            client.setMemberSince((Calendar) memberSince.clone());
        }
        client.setAccountBalance(accountBalance);
        client.setMobileProvider(mobileProvider);
        client.setAutomatedContactMethod(automatedContactMethod);
        client.setStoredCard(storedCard);
        client.storedCardIsDirty = storedCardIsDirty;
        client.setAccountPaymentAllowed(accountPaymentAllowed);
        client.setEmergencyContactInfoName(emergencyContactInfoName);
        client.emergencyContactInfoNameIsDirty = emergencyContactInfoNameIsDirty;
        client.setEmergencyContactInfoRelationship(emergencyContactInfoRelationship);
        client.emergencyContactInfoRelationshipIsDirty = emergencyContactInfoRelationshipIsDirty;
        client.setEmergencyContactInfoPhone(emergencyContactInfoPhone);
        client.emergencyContactInfoPhoneIsDirty = emergencyContactInfoPhoneIsDirty;
        client.setEmergencyContactInfoEmail(emergencyContactInfoEmail);
        client.emergencyContactInfoEmailIsDirty = emergencyContactInfoEmailIsDirty;
        client.setAppointmentGenderPreference(appointmentGenderPreference);
        client.setClientGender(clientGender);
        client.genderIsDirty = genderIsDirty;

        return client;
    }

    public void setIsProspect(boolean isProspect) {
        this.isProspect = isProspect;
        this.isProspectIsDirty = true;
    }

    public boolean isProspect() {
        return isProspect;
    }

    /**
     * Treats null and "" as the same value. (null, "") gives false, ("a", null) gives true, and
     * ("a", "a") gives false. By the time equals runs, both strings are non-empty.
     */
    public boolean hasStringChanged(String newValue, String oldValue) {
        if (Strings.isNullOrEmpty(newValue) && Strings.isNullOrEmpty(oldValue)) {
            return false;
        } else if (!(Strings.isNullOrEmpty(newValue)) && Strings.isNullOrEmpty(oldValue)) {
            return true;
        } else if (Strings.isNullOrEmpty(newValue) && !(Strings.isNullOrEmpty(oldValue))) {
            return true;
        } else {
            return !newValue.equals(oldValue);
        }
    }

    /**
     * Requires both a verified account link and a parent account.
     */
    public boolean isSubAccount() {
        return isVerified() && parentLorrenorAccount != null;
    }

    public boolean isVerified() {
        return isVerified;
    }

    public void setMembershipActive(boolean membershipActive) {
        this.membershipActive = membershipActive;
    }

    public boolean isMembershipActive() {
        return membershipActive;
    }

    public void setParentLorrenorAccount(@Nullable LorrenorAccount lorrenorAccount) {
        this.parentLorrenorAccount = lorrenorAccount;
    }

    public @Nullable LorrenorAccount getParentLorrenorAccount() {
        return parentLorrenorAccount;
    }

    public void setLorrenorAccount(final @Nullable LorrenorAccount lorrenorAccount) {
        this.lorrenorAccount = lorrenorAccount;

        // Computed once, from the id at call time, with a case-insensitive match against the
        // account's subscriber client id. Set the id before calling this, because changing the id
        // later, including through merge, does not recompute the result.
        isVerified = lorrenorAccount != null &&
                lorrenorAccount.getSubscriberClientId() != null &&
                id != null &&
                id.equalsIgnoreCase(lorrenorAccount.getSubscriberClientId().toString());
    }

    public @Nullable LorrenorAccount getLorrenorAccount() {
        return lorrenorAccount;
    }

    public void setRecent(final boolean b) {
        isRecent = b;
    }

    public static void setWalkInClientName(String walkInName) {
        Client.walkInName = walkInName;
    }

    /**
     * Passes one client to a later takeClient call through the static slot, overwriting whatever
     * was parked there before.
     */
    public static void putClient(Client client) {
        bundledClient = client;
    }

    public static Client takeClient() {
        return bundledClient;
    }

    public void setSiteId(@Nullable String siteId) {
        this.siteId = siteId;
    }

    public @Nullable String getSiteId() {
        return this.siteId;
    }

    public void setMasterId(@Nullable String masterId) {
        this.masterId = masterId;
    }

    public @Nullable String getMasterId() {
        return masterId;
    }

    @Override
    public String toString() {
        // Joins fields with commas, printing "null" for missing values, and appends the stored
        // card's own string form.
        return id + "," + firstName + "," + lastName + "," + email + "," + city + "," + state
                + "," + homePhone + "," + mobilePhone + ",photoUrl=" + photoURL
                + ", storedCard=" + (storedCard == null ? "null" : storedCard.toString());
    }

}
