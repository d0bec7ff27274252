/*
 * Holds one business site's settings as an ORMLite row in the "site_settings" table: payment and
 * card rules, point-of-sale permissions, gift card and commission switches, client defaults, and
 * appointment colors. Fields marked @DatabaseField become columns. The unannotated instance fields
 * vertical, allowAutopayWithNegativeAccountBalance and classListSortOrder are not stored, and
 * neither are the static fields. Most methods just read or write one field. Only
 * isIntegratedMerchantAccountProcessingInPointOfSaleEnabled and isUsingMBPS derive a value, and
 * both compare the stored processor type string against a fixed text. The nested constant classes
 * supply the codes that several int and boolean fields use as their defaults before real values
 * are assigned.
 */
package com.galrelor.mbbizsdk.models.soap;

import androidx.annotation.ColorInt;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

import org.jetbrains.annotations.Nullable;

/**
 * The SuppressWarnings value is a single string that holds both rule keys, separated by a comma.
 */
@DatabaseTable(tableName = "site_settings")
@SuppressWarnings("java:S1104, java:S3010")
public class SiteSettings extends DataModel
{

	/**
	 * Java serialization checks this value when it reads back a serialized instance, so changing
	 * it makes earlier serialized forms fail to load.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Inner holder for the two meanings of one boolean: true means account payments are allowed
	 * per client, and false means they are allowed for all clients. Static final primitives with
	 * constant initializers are allowed even in a non-static inner class, and the outer static
	 * fields allowOnPerClientBasis and allowForAllClients copy them.
	 */
	public class AccountPaymentsByClient implements Serializable{
	    private static final long serialVersionUID = 1L;

	    public static final boolean allowOnPerClientBasis = true;
	    public static final boolean allowForAllClients = false;
	}
	/**
	 * Int codes for defaultClientPhone. The codes are not contiguous: -1 marks a value that was
	 * never set, and the real choices run from 6 to 8. Code that switches on the field must use
	 * these constants and must not assume ordinal positions.
	 */
	public class DefaultPhone implements Serializable{
		private static final long serialVersionUID = 1L;
		public static final int uninitialized = -1;
		public static final int noDefaultPhone = 6;
		public static final int mobilePhone = 7;
		public static final int homePhone = 8;
	}
	/**
	 * The two sort choices are kept as booleans so that classListSortOrder can hold one in a plain
	 * boolean field; sortByTime is true and is that field's default.
	 */
	public class HowToSort implements Serializable{
		private static final long serialVersionUID = 1L;
		public static final boolean sortByName = false;
		public static final boolean sortByTime = true;
	}

	/**
	 * Codes for classUnpaidRestrictions. -1 is kept apart from 0 so that a row that was never
	 * filled reads as unknown rather than as the `all` restriction.
	 */
	public class UnpaidRestrictions implements Serializable{
		private static final long serialVersionUID = 1L;
		public static final int uninitialized = -1; //unknown
		public static final int all = 0;
		public static final int membersOnly = 1;
		public static final int clientsWithAutoPayOnly = 2;
		public static final int membersOrClientsWithAutopayOnly = 3;
	}

	/**
	 * Returns the stored country string. It is null until setCountry runs or the value is loaded
	 * from a row that holds one.
	 */
	public String getCountry() {
		return country;
	}
	/**
	 * Each of the four card checks reads its own persisted column. A primitive boolean defaults to
	 * false, so a card type counts as not accepted until it is set.
	 */
	public boolean doesAcceptCreditCardTypeAmericanExpress() {
		return acceptsCreditCardTypeAmericanExpress;
	}
	public boolean doesAcceptCreditCardTypeDiscover() {
		return acceptsCreditCardTypeDiscover;
	}

	public boolean doesAcceptCreditCardTypeMasterCard() {
		return acceptsCreditCardTypeMasterCard;
	}
	public boolean doesAcceptCreditCardTypeVisa() {
		return acceptsCreditCardTypeVisa;
	}

	public void setAcceptsCreditCardTypeAmericanExpress(boolean acceptsCreditCardTypeAmericanExpress) {
		this.acceptsCreditCardTypeAmericanExpress = acceptsCreditCardTypeAmericanExpress;
	}

	public void setAcceptsCreditCardTypeDiscover(boolean acceptsCreditCardTypeDiscover) {
		this.acceptsCreditCardTypeDiscover = acceptsCreditCardTypeDiscover;
	}

	public void setAcceptsCreditCardTypeMasterCard(boolean acceptsCreditCardTypeMasterCard) {
		this.acceptsCreditCardTypeMasterCard = acceptsCreditCardTypeMasterCard;
	}

	public void setAcceptsCreditCardTypeVisa(boolean acceptsCreditCardTypeVisa) {
		this.acceptsCreditCardTypeVisa = acceptsCreditCardTypeVisa;
	}

	public String getVertical() {
		return vertical;
	}

	public boolean isSalesRepsEnabled() {
		return salesRepsEnabled;
	}

	public boolean isCommissionsEnabled() {
		return commissionsEnabled;
	}

	/**
	 * The method has the same name as the field it returns; Java keeps method and field names in
	 * separate namespaces, so this compiles.
	 */
	public boolean usePerStaffPricing() {
		return usePerStaffPricing;
	}

	public boolean isTipsEnabled()
	{
		return tipsEnabled;
	}

	public boolean isRetailProductsEnabled()
	{
		return isRetailProductsEnabled;
	}

	public boolean isAllowReloadingOfGiftCards()
	{
		return allowReloadingOfGiftCards;
	}

	public boolean isRequireConfirmationOfGiftCardExternalIds()
	{
		return isRequireConfirmationOfGiftCardExternalIds;
	}

	public boolean isProvideGiftCardIdGeneration()
	{
		return provideGiftCardIdGeneration;
	}

	/**
	 * Reads enableCAMProviderFeatures. Its setter is setEnableCAMProviderFeatures, further down
	 * the class.
	 */
	public boolean isCAMProviderFeaturesEnabled()
	{
		return enableCAMProviderFeatures;
	}

	public boolean isProgressNotesEnabled()
	{
		return enableProgressNotes;
	}

	public void setRequiresCVV2InConsumerMode(boolean requiresCVV2InConsumerMode) {
		this.requiresCVV2InConsumerMode = requiresCVV2InConsumerMode;
	}

	public boolean doesRequireCVV2InConsumerMode() {
		return requiresCVV2InConsumerMode;
	}

	public boolean doesRequireCVV2InBusinessMode() {
		return requiresCVV2InBusinessMode;
	}

	public void setRequiresCVV2InBusinessMode(boolean requiresCVV2InBusinessMode) {
		this.requiresCVV2InBusinessMode = requiresCVV2InBusinessMode;
	}

	public boolean doesRequireAVSZip() {
		return requiresAVSZip;
	}

	public void setRequiresAVSZip(boolean requiresAVSZip) {
		this.requiresAVSZip = requiresAVSZip;
	}

	public boolean doesRequireAVSAddress() {
		return requiresAVSAddress;
	}

	public void setRequiresAVSAddress(boolean requiresAVSAddress) {
		this.requiresAVSAddress = requiresAVSAddress;
	}

	public boolean doesAllowSubscriberToEditPriceAndCount() {
		return allowSubscriberToEditPriceAndCount;
	}

	public void setAllowSubscriberToEditPriceAndCount(
			boolean allowSubscriberToEditPriceAndCount) {
		this.allowSubscriberToEditPriceAndCount = allowSubscriberToEditPriceAndCount;
	}

	public boolean doesAllowSubscriberToCompleteSalesTransactionAtPos() {
		return allowsSubscriberToCompleteSalesTransactionAtPos;
	}

	public void setAllowsSubscriberToCompleteSalesTransactionAtPos(
			boolean allowsSubscriberToCompleteSalesTransactionAtPos) {
		this.allowsSubscriberToCompleteSalesTransactionAtPos = allowsSubscriberToCompleteSalesTransactionAtPos;
	}

	public boolean doesAllowSubscriberToRunStoredCards() {
		return allowsSubscriberToRunStoredCards;
	}

	public void setAllowsSubscriberToRunStoredCards(
			boolean allowsSubscriberToRunStoredCards) {
		this.allowsSubscriberToRunStoredCards = allowsSubscriberToRunStoredCards;
	}

	public boolean doesAllowSubscriberToEditSaleDiscount() {
		return allowsSubscriberToEditSaleDiscount;
	}

	public void setAllowsSubscriberToEditSaleDiscount(
			boolean allowsSubscriberToEditSaleDiscount) {
		this.allowsSubscriberToEditSaleDiscount = allowsSubscriberToEditSaleDiscount;
	}

	public boolean doesAllowSubscriberToViewClientBillingInfo() {
		return allowSubscriberToViewClientBillingInfo;
	}

	public void setAllowSubscriberToViewClientBillingInfo(
			boolean allowSubscriberToViewClientBillingInfo) {
		this.allowSubscriberToViewClientBillingInfo = allowSubscriberToViewClientBillingInfo;
	}

	public boolean doesAllowSubscriberToSwitchLocationAtPos() {
		return allowsSubscriberToSwitchLocationAtPos;
	}

	/**
	 * The value set here is read by doesAllowSubscriberToSwitchLocationAtPos; search for both
	 * names together when changing either one.
	 */
	public void setAllowsSubcriberToSwitchLocationAtPos(
			boolean allowsSubscriberToSwitchLocationAtPos) {
		this.allowsSubscriberToSwitchLocationAtPos = allowsSubscriberToSwitchLocationAtPos;
	}

	public boolean isCanApplyPaymentsToAppointments() {
		return canApplyPaymentsToAppointments;
	}

	public void setCanApplyPaymentsToAppointments(
			boolean canApplyPaymentsToAppointments) {
		this.canApplyPaymentsToAppointments = canApplyPaymentsToAppointments;
	}

	public boolean isCanCheckoutAppointments() {
		return canCheckoutAppointments;
	}

	public void setCanCheckoutAppointments(boolean canCheckoutAppointments) {
		this.canCheckoutAppointments = canCheckoutAppointments;
	}

	/**
	 * Returns true if this business requires a sales rep to be assigned to the checkout when checking out a shopping cart on a POS device.
	 *
	 * @return requiresSalesRepInPos
	 */
	public boolean doesRequireSalesRepInPos()
	{
		return requiresSalesRepInPos;
	}

	public void setRequiresSalesRepInPos(boolean requiresSalesRepInPos) {
		this.requiresSalesRepInPos = requiresSalesRepInPos;
	}

	public boolean isTaxInclusivePricing() {
		return taxInclusivePricing;
	}

	public void setTaxInclusivePricing(boolean taxInclusivePricing) {
		this.taxInclusivePricing = taxInclusivePricing;
	}

	/**
	 * Integrated merchant account processor type.
	 *
	 * @return the string
	 */
	@Nullable
	public String getIntegratedMerchantAccountProcessorType() {
		// Null until a processor type is assigned. A null here makes the next check return true.
		return integratedMerchantAccountProcessorType;
	}

	public void setIntegratedMerchantAccountProcessorType(String integratedMerchantAccountProcessorType) {
		this.integratedMerchantAccountProcessorType = integratedMerchantAccountProcessorType;
	}

	/**
	 * Is integrated merchant account processing in point of sale enabled boolean.
	 *
	 * @return the boolean
	 */
	public boolean isIntegratedMerchantAccountProcessingInPointOfSaleEnabled()
	{
		// The comparison is exact and case-sensitive, with the literal as receiver so null is
		// handled: "None" gives false, while null, "none" or any other text gives true. For
		// example, a freshly built instance with no processor type reports that integrated
		// processing is enabled.
		return !"None".equals(getIntegratedMerchantAccountProcessorType());
	}

	public boolean isSplitCommissionsEnabled()
	{
		return splitCommissionsEnabled;
	}

	public void setSplitCommissionsEnabled(boolean splitCommissionsEnabled) {
		this.splitCommissionsEnabled = splitCommissionsEnabled;
	}
	/**
	 * Returns true if we are using MBPS
	 *
	 * @return the boolean indicating if we are using MBPS
	 */
	public boolean isUsingMBPS() {
		// Calling equals on the constant keeps null input from throwing and makes it return false.
		// Because the constant differs from "None", a true result here also means the method above
		// returns true.
		return MAP_MBPS.equals(getIntegratedMerchantAccountProcessorType());
	}

	public boolean isPreAuthTipsSupported() {
		return preAuthTipsSupported;
	}

	public void setPreAuthTipsSupported(boolean preAuthTipsSupported) {
		this.preAuthTipsSupported = preAuthTipsSupported;
	}

	public boolean isCashDrawerRequiredForCheckout() {
		return cashDrawerRequiredForCheckout;
	}

	public void setCashDrawerRequiredForCheckout(boolean cashDrawerRequiredForCheckout) {
		this.cashDrawerRequiredForCheckout = cashDrawerRequiredForCheckout;
	}

	public boolean isBankAccountConfigurationEnabled() {
		return bankAccountConfigurationEnabled;
	}

	public void setBankAccountConfigurationEnabled(boolean bankAccountConfigurationEnabled) {
		this.bankAccountConfigurationEnabled = bankAccountConfigurationEnabled;
	}

	/**
	 * Is forceCommissionSelection boolean.
	 *
	 * @return the boolean
	 */
	public boolean isForceCommissionSelection() {
		return forceCommissionSelection;
	}

	/**
	 * Set forceCommissionSelection.
	 *
	 */
	public void setForceCommissionSelection(boolean forceCommissionSelection) {
		this.forceCommissionSelection = forceCommissionSelection;
	}

	/**
	 * If true, doAllowClientsToBeDoubleBooked is true.
	 * @return true if clients are allowed to be double booked.
	 */
	public boolean doAllowClientsToBeDoubleBooked() {
		// The method shares its name with the public field it returns, so callers can read the
		// field directly and bypass this accessor.
		return doAllowClientsToBeDoubleBooked;
	}

	public void setDoAllowClientsToBeDoubleBooked(boolean doAllowClientsToBeDoubleBooked) {
		this.doAllowClientsToBeDoubleBooked = doAllowClientsToBeDoubleBooked;
	}

	/**
	 * @return true if clients are allowed to make account purchases
	 */
	public boolean getAllowClientsToMakeAccountPurchases() {
		// Reads the same public field that setAllowClientsToMakeAccountPurchases writes; direct
		// writes to the field are seen here as well.
		return allowClientsToMakeAccountPurchases;
	}

	public void setAllowClientsToMakeAccountPurchases(boolean allowClientsToMakeAccountPurchases) {
		this.allowClientsToMakeAccountPurchases = allowClientsToMakeAccountPurchases;
	}

	/**
	 * Is automaticallyStoreBillingInfo boolean.
	 *
	 * @return the boolean
	 */
	public boolean isAutomaticallyStoreBillingInfo() {
		// Returns the public persisted field; the matching setter appears after the auto email
		// pair.
		return automaticallyStoreBillingInfo;
	}

	public boolean isAutoEmailOn() {
		return autoEmailOn;
	}

	public void setAutoEmailOn(boolean autoEmailOn) {
		this.autoEmailOn = autoEmailOn;
	}

	public void setAutomaticallyStoreBillingInfo(boolean automaticallyStoreBillingInfo) {
		this.automaticallyStoreBillingInfo = automaticallyStoreBillingInfo;
	}

	/**
	 * ORMLite takes each column name from the field name by default, so renaming any annotated
	 * field changes the column it maps to and breaks reading existing rows.
	 */
	@DatabaseField
	private boolean acceptsCreditCardTypeVisa;
	@DatabaseField
	private boolean acceptsCreditCardTypeMasterCard;
	@DatabaseField
	private boolean acceptsCreditCardTypeAmericanExpress;
	@DatabaseField
	private boolean acceptsCreditCardTypeDiscover;
	@DatabaseField
	private boolean requiresAVSZip;
	/**
	 * Public and unannotated, so it is held only in memory and is not a column of site_settings.
	 */
	public String vertical;
	@DatabaseField
	public boolean doesBusinessAllowTipping;
	/**
	 * Public field that is also reached through isEsaStandaloneUser and setEsaStandaloneUser; both
	 * paths touch the same value.
	 */
	@DatabaseField
	public boolean isEsaStandaloneUser;
	@DatabaseField
	private boolean tipsEnabled;
	@DatabaseField
	private boolean isRetailProductsEnabled;
	@DatabaseField
	private boolean allowReloadingOfGiftCards;
	@DatabaseField
	private boolean requiresCVV2InConsumerMode;

	@DatabaseField
	private boolean requiresAVSAddress;
	@DatabaseField
	private boolean allowSubscriberToEditPriceAndCount;
	@DatabaseField
	private boolean allowsSubscriberToCompleteSalesTransactionAtPos;
	@DatabaseField
	private boolean allowsSubscriberToRunStoredCards;
	@DatabaseField
	private boolean allowSubscriberToViewClientBillingInfo;
	@DatabaseField
	private boolean allowsSubscriberToEditSaleDiscount;
	@DatabaseField
	private boolean allowsSubscriberToSwitchLocationAtPos;
	@DatabaseField
	private boolean salesRepsEnabled;
	@DatabaseField
	private boolean commissionsEnabled;
	@DatabaseField
	private boolean usePerStaffPricing;
	@DatabaseField
	private boolean enableProgressNotes;

	@DatabaseField
	private boolean requiresCVV2InBusinessMode;

	@DatabaseField
	private boolean canApplyPaymentsToAppointments;
	@DatabaseField
	private boolean canCheckoutAppointments;
	@DatabaseField
	private boolean requiresSalesRepInPos;
	@DatabaseField
	private boolean taxInclusivePricing;
	@DatabaseField
	private boolean preAuthTipsSupported;
	@DatabaseField
	private boolean cashDrawerRequiredForCheckout;
	@DatabaseField
	private boolean bankAccountConfigurationEnabled;
	@DatabaseField
	private boolean forceCommissionSelection;

	@DatabaseField
	private boolean provideGiftCardIdGeneration;
	/**
	 * The field name starts with "is", and that prefix also becomes part of its default column
	 * name.
	 */
	@DatabaseField
	private boolean isRequireConfirmationOfGiftCardExternalIds;
	/**
	 * Read by isPickASpotEnabled and written by setEnablePickASpot, both defined near the end of
	 * the class.
	 */
	@DatabaseField
	private boolean enablePickASpot;
	/**
	 * CAM Provider Features
	 */
	@DatabaseField
	private boolean enableCAMProviderFeatures;

	@DatabaseField
	private boolean splitCommissionsEnabled;


	/**
	 * Starts at Gender.NONE, so a new instance has a defined gender code before any value is
	 * assigned.
	 */
	@DatabaseField
	public int defaultClientGender = Gender.NONE;

	/**
	 * Starts at -1 (DefaultPhone.uninitialized), so code that reads it can tell "never set" apart
	 * from the explicit noDefaultPhone code 6.
	 */
	@DatabaseField
	public int defaultClientPhone = DefaultPhone.uninitialized;

	public int getTimeZoneOffset() {
		return timeZoneOffset;
	}

	public void setTimeZoneOffset(int timeZoneOffset) {
		this.timeZoneOffset = timeZoneOffset;
	}

	/**
	 * Plain int that is both public and exposed through a getter and setter; it is 0 until set.
	 */
	@DatabaseField
	public int timeZoneOffset;

	@DatabaseField
	public boolean doShowAccountBalances;

	@DatabaseField
	public boolean doesHaveMerchantAccountToProcessCreditCards;

	@DatabaseField
	public boolean isWaitlistEnabled;

	/**
	 * These are static and not final, so ORMLite does not store them. They are shared by every
	 * instance, and any reassignment changes what all instances see. They start as copies of the
	 * nested class constants, true and false respectively.
	 */
	public static boolean allowOnPerClientBasis = AccountPaymentsByClient.allowOnPerClientBasis;

	public static boolean allowForAllClients = AccountPaymentsByClient.allowForAllClients;

	@DatabaseField
	public boolean allowClientsToHaveNegativeAccountBalance;

	public boolean allowAutopayWithNegativeAccountBalance;

	@DatabaseField
	public boolean allowClientsToMakeAccountPurchases;

	@DatabaseField
	public String appVersion;

	@DatabaseField
	public boolean autoEmailOn;

	@DatabaseField
	public boolean automaticallyStoreBillingInfo;

	@DatabaseField
	public String country;

	@DatabaseField
	public boolean doAllowClientsToBeDoubleBooked;

	@DatabaseField
	public boolean doesBusinessDoAppointments;

	@DatabaseField
	public boolean doesBusinessDoClasses;

	@DatabaseField
	public boolean doesBusinessUsePhotos;

	@DatabaseField
	public String defaultClientCity;

	/**
	 * Boxed Integer, so it can hold null meaning "no window given", which a primitive 0 could not
	 * tell apart from a zero-minute window.
	 */
	@DatabaseField
	public Integer autoSignWindowBeforeReservationStartInMinutes;

	@DatabaseField
	public boolean doAutoSignInClientsUsingAutoSignInWindow;

	/**
	 * Starts at -1 (UnpaidRestrictions.uninitialized) until a real restriction code from 0 to 3 is
	 * assigned.
	 */
	@DatabaseField
	public int classUnpaidRestrictions = UnpaidRestrictions.uninitialized;

	/**
	 * Not persisted. Every instance, including one just loaded from the table, starts with
	 * sortByTime (true).
	 */
	public boolean classListSortOrder = HowToSort.sortByTime;

	@DatabaseField
	public boolean doesBusinessRequireCreditCardPostalCode;
	
	/**
	 * Each color is a packed ARGB int. An unset color stays 0, which as an Android color int is
	 * fully transparent, so appointments drawn with an unset color are invisible.
	 */
	@DatabaseField
	public int colorForBookedAppointment;
	@DatabaseField
	public int colorForNoShowAppointment;
	@DatabaseField
	public int colorForConfirmedAppointment;
	@DatabaseField
	public int colorForArrivedAppointment;
	@DatabaseField
	public int colorForCompletedAppointment;
	@DatabaseField
	public int textColorForBookedAppointment;
	@DatabaseField
	public int textColorForNoShowAppointment;
	@DatabaseField
	public int textColorForConfirmedAppointment;
	@DatabaseField
	public int textColorForArrivedAppointment;
	@DatabaseField
	public int textColorForCompletedAppointment;

	public int getColorForArrivedAppointment() {
		return colorForArrivedAppointment;
	}

	@ColorInt
	public int getColorForBookedAppointment() {
		return colorForBookedAppointment;
	}

	@ColorInt
	public int getColorForCompletedAppointment() {
		return colorForCompletedAppointment;
	}

	public int getColorForConfirmedAppointment() {
		return colorForConfirmedAppointment;
	}

	@ColorInt
	public int getColorForNoShowAppointment() {
		return colorForNoShowAppointment;
	}

	public int getTextColorForArrivedAppointment() {
		return textColorForArrivedAppointment;
	}

	public int getTextColorForBookedAppointment() {
		return textColorForBookedAppointment;
	}

	public int getTextColorForCompletedAppointment() {
		return textColorForCompletedAppointment;
	}

	public int getTextColorForConfirmedAppointment() {
		return textColorForConfirmedAppointment;
	}

	public int getTextColorForNoShowAppointment() {
		return textColorForNoShowAppointment;
	}

	public void setColorForArrivedAppointment(@ColorInt int colorForArrivedAppointment) {
		this.colorForArrivedAppointment = colorForArrivedAppointment;
	}

	public void setColorForBookedAppointment(@ColorInt int colorForBookedAppointment) {
		this.colorForBookedAppointment = colorForBookedAppointment;
	}

	public void setColorForCompletedAppointment(@ColorInt int colorForCompletedAppointment) {
		this.colorForCompletedAppointment = colorForCompletedAppointment;
	}

	public void setColorForConfirmedAppointment(@ColorInt int colorForConfirmedAppointment) {
		this.colorForConfirmedAppointment = colorForConfirmedAppointment;
	}

	public void setColorForNoShowAppointment(@ColorInt int colorForNoShowAppointment) {
		this.colorForNoShowAppointment = colorForNoShowAppointment;
	}

	public void setTextColorForArrivedAppointment(@ColorInt int textColorForArrivedAppointment) {
		this.textColorForArrivedAppointment = textColorForArrivedAppointment;
	}

	public void setTextColorForBookedAppointment(@ColorInt int textColorForBookedAppointment) {
		this.textColorForBookedAppointment = textColorForBookedAppointment;
	}

	public void setTextColorForCompletedAppointment(@ColorInt int textColorForCompletedAppointment) {
		this.textColorForCompletedAppointment = textColorForCompletedAppointment;
	}

	public void setTextColorForConfirmedAppointment(@ColorInt int textColorForConfirmedAppointment) {
		this.textColorForConfirmedAppointment = textColorForConfirmedAppointment;
	}

	public void setTextColorForNoShowAppointment(@ColorInt int textColorForNoShowAppointment) {
		this.textColorForNoShowAppointment = textColorForNoShowAppointment;
	}

	@DatabaseField
	public boolean doesBusinessUseLiabilityReleaseWaiver;
	@DatabaseField
	public boolean enableAutomatedSubstitutionManagement;

	/**
	 * Exact text that isUsingMBPS compares against the processor type; any difference in case or
	 * spelling makes that check false.
	 */
	private static final String MAP_MBPS = "LorrenorPaymentsSystem";

	/**
	 * @return true if the user is an ESA standalone user
	 */
	public boolean isEsaStandaloneUser() {
		return isEsaStandaloneUser;
	}

	/**
	 * Sets whether or not the user is an ESA standalone user
	 * @param isEsaStandaloneUser true for an ESA standalone user
	 */
	public void setEsaStandaloneUser(boolean isEsaStandaloneUser)
	{
		this.isEsaStandaloneUser = isEsaStandaloneUser;
	}

	/**
	 * Returns true if Pick a Spot is enabled
	 */
	public boolean isPickASpotEnabled() {
		return enablePickASpot;
	}

	/**
	 * Sets Pick a Spot enabled
	 */
	public void setEnablePickASpot(boolean enablePickASpot) {
		this.enablePickASpot = enablePickASpot;
	}

	public void setEnableCAMProviderFeatures(boolean enableCAMProviderFeatures) {
		this.enableCAMProviderFeatures = enableCAMProviderFeatures;
	}

	public void setEnableProgressNotes(boolean enableProgressNotes) {
		this.enableProgressNotes = enableProgressNotes;
	}

	public void setProvideGiftCardIdGeneration(boolean provideGiftCardIdGeneration)
	{
		this.provideGiftCardIdGeneration = provideGiftCardIdGeneration;
	}

	/**
	 * The parameter name differs from the field, but the value is stored in
	 * isRequireConfirmationOfGiftCardExternalIds and read back by
	 * isRequireConfirmationOfGiftCardExternalIds().
	 */
	public void setRequireConfirmationOfGiftCardExternalIds(boolean requireConfirmationFlow)
	{
		this.isRequireConfirmationOfGiftCardExternalIds = requireConfirmationFlow;
	}

	public void setTipsEnabled(boolean tipsEnabled)
	{
		this.tipsEnabled = tipsEnabled;
	}

	public void setRetailProductsEnabled(boolean isRetailProductsEnabled)
	{
		this.isRetailProductsEnabled = isRetailProductsEnabled;
	}

	public void setAllowReloadingOfGiftCards(boolean allowReloadingOfGiftCards)
	{
		this.allowReloadingOfGiftCards = allowReloadingOfGiftCards;
	}

	public void setSalesRepsEnabled(boolean salesRepsEnabled) {
		this.salesRepsEnabled = salesRepsEnabled;
	}

	/**
	 * Set commissions enabled.
	 */
	public void setCommissionsEnabled(boolean commissionsEnabled) {
		this.commissionsEnabled = commissionsEnabled;
	}

	public void setUsePerStaffPricing(boolean usePerStaffPricing) {
		this.usePerStaffPricing = usePerStaffPricing;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	/**
	 * Persisted column behind both derived processor checks. Its null default means a new instance
	 * reports integrated processing as enabled but not using the MAP_MBPS processor.
	 */
	@DatabaseField
	private String integratedMerchantAccountProcessorType;

}
