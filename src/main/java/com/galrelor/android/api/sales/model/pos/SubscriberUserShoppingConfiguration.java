/*
 * Holds a user's shopping settings: 19 boolean switches, an array of autopay payment method type
 * names, two location arrays and a nested notifications configuration. It carries no logic; each
 * field has one getter and one setter that read or overwrite it directly. Getter prefixes vary
 * between can, is and none, so an accessor name does not always match its field, as with
 * isEditPriceAndCount reading EditPriceAndCount.
 */
package com.galrelor.android.api.sales.model.pos;

public class SubscriberUserShoppingConfiguration {

    private boolean AllowReloadingOfGiftCards;

    /**
     * Plain strings with no check against any fixed set of values; null until set, so callers
     * iterating it must test for null first.
     */
    private String[] AutopayPaymentMethodTypes;

    private boolean CanApplyPaymentsToAppointments;

    private boolean CanCheckoutAppointments;

    private boolean CanEditSaleDiscount;

    private boolean CanSwitchLocationAtPos;

    private boolean CashDrawerRequiredForCheckout;

    private boolean CommissionsEnabled;

    private boolean CompleteSalesTransactionAtPos;

    private boolean EditPriceAndCount;

    private boolean ForceCommissionSelection;

    /**
     * Same element type as StaffUser's LocationRestrictions and kept apart from Locations below;
     * either array can be null or empty, and nothing here checks that one is a subset of the
     * other.
     */
    private SubscriberLocation[] LocationRestrictions;

    /**
     * Null until set, not an empty array, because the constructor assigns nothing.
     */
    private SubscriberLocation[] Locations;

    /**
     * Nested object with its own enabled flag and notification array; null until set, so reading
     * its flag needs a null check on this reference first.
     */
    private ShoppingNotificationsConfiguration NotificationsConfiguration;

    private boolean ProvideGiftCardIdGeneration;

    private boolean RequireConfirmationOfGiftCardExternalIds;

    private boolean RequireSalesRepInPos;

    private boolean RetailProductsEnabled;

    private boolean RunStoredCards;

    private boolean SalesRepsEnabled;

    private boolean SplitCommissionsEnabled;

    private boolean UsePerStaffPricing;

    private boolean ViewClientBillingInfo;


    /**
     * Leaves every boolean switch false and every array and the nested configuration null, so a
     * switch never set reads as off.
     */
    public SubscriberUserShoppingConfiguration() {

    }

    public boolean canApplyPaymentsToAppointments() {
        return CanApplyPaymentsToAppointments;
    }

    public boolean canCheckoutAppointments() {
        return CanCheckoutAppointments;
    }

    public boolean canEditSaleDiscount() {
        return CanEditSaleDiscount;
    }

    public boolean canSwitchLocationAtPos() {
        return CanSwitchLocationAtPos;
    }

    /**
     * Returns the stored array itself, so changing its elements changes this configuration.
     */
    public String[] getAutopayPaymentMethodTypes() {
        return AutopayPaymentMethodTypes;
    }

    public SubscriberLocation[] getLocationRestrictions() {
        return LocationRestrictions;
    }

    public SubscriberLocation[] getLocations() {
        return Locations;
    }

    public ShoppingNotificationsConfiguration getNotificationsConfiguration() {
        return NotificationsConfiguration;
    }

    /**
     * Getters for fields whose names already start with a verb still take the is prefix, so
     * isRunStoredCards reads RunStoredCards.
     */
    public boolean isAllowReloadingOfGiftCards() {
        return AllowReloadingOfGiftCards;
    }

    public boolean isCashDrawerRequiredForCheckout() {
        return CashDrawerRequiredForCheckout;
    }

    public boolean isCommissionsEnabled() {
        return CommissionsEnabled;
    }

    public boolean isCompleteSalesTransactionAtPos() {
        return CompleteSalesTransactionAtPos;
    }

    public boolean isEditPriceAndCount() {
        return EditPriceAndCount;
    }

    public boolean isForceCommissionSelection() {
        return ForceCommissionSelection;
    }

    public boolean isProvideGiftCardIdGeneration() {
        return ProvideGiftCardIdGeneration;
    }

    public boolean isRequireConfirmationOfGiftCardExternalIds() {
        return RequireConfirmationOfGiftCardExternalIds;
    }

    public boolean isRequireSalesRepInPos() {
        return RequireSalesRepInPos;
    }

    public boolean isRetailProductsEnabled() {
        return RetailProductsEnabled;
    }

    public boolean isRunStoredCards() {
        return RunStoredCards;
    }

    public boolean isSalesRepsEnabled() {
        return SalesRepsEnabled;
    }

    public boolean isSplitCommissionsEnabled() {
        return SplitCommissionsEnabled;
    }

    public boolean isViewClientBillingInfo() {
        return ViewClientBillingInfo;
    }

    /**
     * Each setter stores its argument as given, with no validation and no effect on any other
     * field.
     */
    public void setAllowReloadingOfGiftCards(boolean allowReloadingOfGiftCards) {
        AllowReloadingOfGiftCards = allowReloadingOfGiftCards;
    }

    public void setAutopayPaymentMethodTypes(String[] autopayPaymentMethodTypes) {
        AutopayPaymentMethodTypes = autopayPaymentMethodTypes;
    }

    public void setCanApplyPaymentsToAppointments(boolean canApplyPaymentsToAppointments) {
        CanApplyPaymentsToAppointments = canApplyPaymentsToAppointments;
    }

    public void setCanCheckoutAppointments(boolean canCheckoutAppointments) {
        CanCheckoutAppointments = canCheckoutAppointments;
    }

    public void setCanEditSaleDiscount(boolean canEditSaleDiscount) {
        CanEditSaleDiscount = canEditSaleDiscount;
    }

    public void setCanSwitchLocationAtPos(boolean canSwitchLocationAtPos) {
        CanSwitchLocationAtPos = canSwitchLocationAtPos;
    }

    public void setCashDrawerRequiredForCheckout(boolean cashDrawerRequiredForCheckout) {
        CashDrawerRequiredForCheckout = cashDrawerRequiredForCheckout;
    }

    public void setCommissionsEnabled(boolean commissionsEnabled) {
        CommissionsEnabled = commissionsEnabled;
    }

    public void setCompleteSalesTransactionAtPos(boolean completeSalesTransactionAtPos) {
        CompleteSalesTransactionAtPos = completeSalesTransactionAtPos;
    }

    public void setEditPriceAndCount(boolean editPriceAndCount) {
        EditPriceAndCount = editPriceAndCount;
    }

    public void setForceCommissionSelection(boolean forceCommissionSelection) {
        ForceCommissionSelection = forceCommissionSelection;
    }

    /**
     * Keeps the caller's array reference, so later edits to that array by the caller show through
     * getLocationRestrictions.
     */
    public void setLocationRestrictions(SubscriberLocation[] locationRestrictions) {
        LocationRestrictions = locationRestrictions;
    }

    public void setLocations(SubscriberLocation[] locations) {
        Locations = locations;
    }

    public void setNotificationsConfiguration(ShoppingNotificationsConfiguration notificationsConfiguration) {
        NotificationsConfiguration = notificationsConfiguration;
    }

    public void setProvideGiftCardIdGeneration(boolean provideGiftCardIdGeneration) {
        ProvideGiftCardIdGeneration = provideGiftCardIdGeneration;
    }

    public void setRequireConfirmationOfGiftCardExternalIds(boolean requireConfirmationOfGiftCardExternalIds) {
        RequireConfirmationOfGiftCardExternalIds = requireConfirmationOfGiftCardExternalIds;
    }

    public void setRequireSalesRepInPos(boolean requireSalesRepInPos) {
        RequireSalesRepInPos = requireSalesRepInPos;
    }

    public void setRetailProductsEnabled(boolean retailProductsEnabled) {
        RetailProductsEnabled = retailProductsEnabled;
    }

    public void setRunStoredCards(boolean runStoredCards) {
        RunStoredCards = runStoredCards;
    }

    public void setSalesRepsEnabled(boolean salesRepsEnabled) {
        SalesRepsEnabled = salesRepsEnabled;
    }

    public void setSplitCommissionsEnabled(boolean splitCommissionsEnabled) {
        SplitCommissionsEnabled = splitCommissionsEnabled;
    }

    public void setUsePerStaffPricing(boolean usePerStaffPricing) {
        UsePerStaffPricing = usePerStaffPricing;
    }

    public void setViewClientBillingInfo(boolean viewClientBillingInfo) {
        ViewClientBillingInfo = viewClientBillingInfo;
    }

    /**
     * Named without a get or is prefix, so bean-style introspection does not pick it up as the
     * reader for UsePerStaffPricing.
     */
    public boolean usePerStaffPricing() {
        return UsePerStaffPricing;
    }
}
