/*
 * Payment settings for a store: card rules, bank account configuration, per-type rules and feature
 * flags, plus an in-memory list of PaymentMethod objects. The list is filled through the setters
 * and add methods. It is read by filters that pick out credit cards, total the gift card balances,
 * and test whether a card is accepted under the CreditCardRules. Payment types are matched by
 * comparing strings, ignoring case, against names such as CreditCard and GiftCard.
 */
package com.galrelor.android.api.sales.model.payments;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class PaymentConfiguration {
    public final static String[] PAYMENT_TYPE_WHITELIST = new String[] {"CreditCard", "ExchangeCard", "GiftCard"};
    public static final String TYPE_ACCOUNT = "Account";
    public final static String TYPE_CREDIT_CARD = "CreditCard";
    public final static String TYPE_EXCHANGE_CARD = "ExchangeCard";
    public final static String TYPE_GIFT_CARD = "GiftCard";
    public final static String TYPE_REWARDS = "Rewards";

    private String IntegratedMerchantAccountProcessorType;
    private CreditCardRules CreditCardRules;
    private boolean CreditCardSwiperEnabled;
    private boolean TipsEnabled;
    private boolean TaxInclusivePricing;
    private boolean PreAuthTipsSupported;

    private BankAccountConfiguration BankAccountConfiguration;

    private PaymentMethodTypeRules[] PaymentMethodTypeRules;

    /**
     * Being transient keeps the list out of Java and Gson serialization, and it starts empty so
     * the add and filter methods work before any setter is called.
     */
    private transient List<PaymentMethod> paymentMethods = new ArrayList<>();

    /**
     * This replaces the list with the caller's own list object, so later adds change that list as
     * well.
     */
    public void setPaymentMethods(List<PaymentMethod> paymentMethods) {
        this.paymentMethods = paymentMethods;
    }

    /**
     * Removes every entry whose type matches typeToRemove, ignoring case, then appends the given
     * methods; removing GiftCard from [CreditCard, GiftCard, GiftCard] leaves [CreditCard] before
     * the append.
     */
    public void setPaymentMethods(List<PaymentMethod> paymentMethods, String typeToRemove) {
        // Clean out the old payment methods of that type
        for (int i = 0; i < this.paymentMethods.size();)
        {
            if (this.paymentMethods.get(i).getType().equalsIgnoreCase(typeToRemove)) {
                this.paymentMethods.remove(i);
            } else {
                // The index only moves on when nothing was removed, because remove shifts the next
                // element into position i.
                i++;
            }
        }

        // Add in the new payment methods
        this.paymentMethods.addAll(paymentMethods);
    }

    public void addPaymentMethod(PaymentMethod method){
        paymentMethods.add(method);
    }

    public void addPaymentMethods(Collection<PaymentMethod> paymentMethods) {
        this.paymentMethods.addAll(paymentMethods);
    }

    public BankAccountConfiguration getBankAccountConfiguration() {
        return BankAccountConfiguration;
    }

    public CreditCardRules getCreditCardRules() {
        return CreditCardRules;
    }

    /**
     * Builds a new list on each call, so changes to the result do not touch the stored list.
     */
    public List<PaymentMethod> getCreditCards() {
        List<PaymentMethod> creditCards = new ArrayList<PaymentMethod>();
        for (PaymentMethod paymentMethod : paymentMethods){
            if (paymentMethod.getType().equalsIgnoreCase("CreditCard")){
                creditCards.add(paymentMethod);
            }
        }

        return creditCards;
    }

    public String getIntegratedMerchantAccountProcessorType() {
        return IntegratedMerchantAccountProcessorType;
    }

    public PaymentMethodTypeRules[] getPaymentMethodTypeRules() {
        return PaymentMethodTypeRules;
    }

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    /**
     * Adds up getBalance for the gift card entries, starting from zero: balances of 10.00 and 5.50
     * give 15.50, and no gift cards gives 0.
     */
    public BigDecimal getTotalGCBalance(){
        BigDecimal gcTotal = BigDecimal.ZERO;
        for (PaymentMethod paymentMethod : paymentMethods){
            if (paymentMethod.getType().equalsIgnoreCase("GiftCard"))
                gcTotal = gcTotal.add(paymentMethod.getBalance());
        }
        return gcTotal;
    }

    /**
     * The checks run in order. The type must be CreditCard, and an exchange card is refused unless
     * isExchangeCard is true. The card's type name must then match an accepted type, ignoring
     * case. No match, including an empty accepted list, returns false.
     */
    public boolean isCardAccepted(boolean isExchangeCard, PaymentMethod card) {
        // Non-credit cards are not accepted
        if (!card.getType().equalsIgnoreCase("CreditCard")) {
            return false;
        }

        // Ensure exchange cards are allowed in the purchase
        if (!isExchangeCard && card.isExchangeCard()) {
            return false;
        }

        // Check against the accepted credit card types
        final String cardType = card.getCardType(true);
        // The accepted list is read from the CreditCardRules field, which must already be set when
        // this runs.
        final String[] creditCardTypesAccepted = CreditCardRules.getCreditCardTypesAccepted();

        for (String acceptedCardType : creditCardTypesAccepted) {
            if (cardType.equalsIgnoreCase(acceptedCardType)) {
                return true;
            }
        }

        return false;
    }

    public boolean isCreditCardSwiperEnabled() {
        return CreditCardSwiperEnabled;
    }

    public boolean isPreAuthTipsSupported() {
        return PreAuthTipsSupported;
    }

    public boolean isTaxInclusivePricing() {
        return TaxInclusivePricing;
    }

    public boolean isTipsEnabled() {
        return TipsEnabled;
    }

    public void setBankAccountConfiguration(BankAccountConfiguration BankAccountConfiguration) {
        this.BankAccountConfiguration = BankAccountConfiguration;
    }

    public void setCreditCardRules(CreditCardRules creditCardRules){
        CreditCardRules = creditCardRules;
    }

    public void setCreditCardSwiperEnabled(boolean creditCardSwiperEnabled) {
        CreditCardSwiperEnabled = creditCardSwiperEnabled;
    }

    public void setIntegratedMerchantAccountProcessorType(String value){
        IntegratedMerchantAccountProcessorType = value;
    }

    public void setPaymentMethodTypeRules(PaymentMethodTypeRules[] paymentMethodTypeRules) {
        PaymentMethodTypeRules = paymentMethodTypeRules;
    }

    public void setPreAuthTipsSupported(boolean preAuthTipsSupported) {
        PreAuthTipsSupported = preAuthTipsSupported;
    }

    public void setTaxInclusivePricing(boolean taxInclusivePricing) {
        TaxInclusivePricing = taxInclusivePricing;
    }

    public void setTipsEnabled(boolean tipsEnabled) {
        TipsEnabled = tipsEnabled;
    }
}
