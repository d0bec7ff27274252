/*
 * Turns a client's saved payment methods into the list of payment choices shown at checkout. The
 * constructor reads the shared config once to build an ordered list of filters and a list of
 * placeholder types such as keyed card or tap to pay. The filters hold entries already in the cart
 * first, then a stored-card rule, then one rule per configured payment type. getPayments runs each
 * saved method through the filters, where the first match decides whether it is shown, then
 * appends the placeholders and sorts the result by type rank. getAutopayPayments and
 * groupPaymentsAndUpdateList work on lists that are already converted.
 */
package com.galrelor.express.util;

import android.util.Pair;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;
import com.galrelor.mbbizsdk.util.PaymentUtilities;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Filters and defaults are fixed at construction, so an existing instance does not see later cart
 * or config changes.
 */
public class DisplayedCardsConverter {
    /**
     * Each pair is a matcher and whether a match is shown. Only the first matching pair counts, so
     * a cart entry (flag FALSE) ahead of the rule filters hides a method even when its type's rule
     * would allow it. Methods that match no filter are dropped.
     */
    private final List<Pair<? extends PaymentFilter, Boolean>> filters;
    /**
     * Placeholder types that are always added to the output, in the order getDefaultPaymentTypes
     * finds them usable.
     */
    private final List<ExpressPaymentMethod.PaymentType> defaultPaymentTypes;

    public DisplayedCardsConverter(@NotNull ExpressCart cart, @NotNull Client client) {
        this.filters = buildFilters(cart);
        this.defaultPaymentTypes = getDefaultPaymentTypes(client);
    }

    private static List<Pair<? extends PaymentFilter, Boolean>> buildFilters(
            @NotNull ExpressCart cart
    ) {
        // Built in priority order and wrapped unmodifiable at the end, so the order cannot change
        // after construction.
        List<Pair<? extends PaymentFilter, Boolean>> filters = new LinkedList<>();
        IMBOConfig config = SDKMBOConfigProvider.getInstance();

        //filter current payments with duplicates
        filters.addAll(filterDuplicatePayments(cart.getPayments()));

        // Stored cards that are not already in the cart pass here, because cards in the cart were
        // caught earlier by a CardFilter. If credit cards are unusable, this filter is absent and
        // stored cards fall through to the rule filters.
        if (canUseCreditCardPayment(config)) {
            filters.add(Pair.create(
                    new PaymentTypeFilter(ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD),
                    Boolean.TRUE
            ));
        }

        // One filter per configured rule, shown unless paymentRuleAllowsPayment rejects it; the
        // order follows the config map's values().
        for (PaymentMethodTypeRules rules : config.getPaymentMethodTypeRules().values()) {
            filters.add(Pair.create(new PaymentTypeNameFilter(rules), paymentRuleAllowsPayment(rules)));
        }

        return Collections.unmodifiableList(filters);
    }

    /**
     * Requires a client who is not a walk-in plus both site flags; any one false hides keyed bank
     * accounts.
     */
    private static boolean canUseBankAccountPayment(IMBOConfig config, @NotNull Client client) {
        return !client.isWalkInClient() &&
                config.getSite().getSiteSettings().isIntegratedMerchantAccountProcessingInPointOfSaleEnabled() &&
                config.getSite().getSiteSettings().isBankAccountConfigurationEnabled();
    }

    /**
     * Needs integrated processing plus at least one accepted card brand.
     */
    private static boolean canUseCreditCardPayment(IMBOConfig config) {
        SiteSettings siteSettings = config.getSite().getSiteSettings();

        return siteSettings.isIntegratedMerchantAccountProcessingInPointOfSaleEnabled() &&
                (siteSettings.doesAcceptCreditCardTypeVisa() ||
                        siteSettings.doesAcceptCreditCardTypeMasterCard() ||
                        siteSettings.doesAcceptCreditCardTypeDiscover() ||
                        siteSettings.doesAcceptCreditCardTypeAmericanExpress());
    }

    /**
     * The first rule whose type string equals the gift card value decides through isActive; with
     * no such rule gift cards are off.
     */
    private static boolean canUseGiftCardPayment(IMBOConfig config) {
        for (PaymentMethodTypeRules rules : config.getPaymentMethodTypeRules().values()) {
            if (rules.getType().equals(ExpressPaymentMethod.PaymentType.GIFT_CARD.value)) {
                return rules.isActive();
            }
        }

        return false;
    }

    /**
     * A null capabilities object counts as not enabled rather than failing.
     */
    private static boolean canUseTapToPayPayment(IMBOConfig config) {
        return config.getMerchantCapabilities() != null && config.getMerchantCapabilities().isStripeTapToPayEnabled();
    }

    /**
     * Builds FALSE filters so methods already on the cart are not offered again. The match key
     * depends on the type. Cash and account hide every method of that type. ACH matches by routing
     * number and last four, stored cards by card type and last four, and other, custom and third
     * party by type and name. Keyed card, tap to pay and any type not listed add nothing.
     */
    private static List<Pair<? extends PaymentFilter, Boolean>> filterDuplicatePayments(List<ExpressPaymentMethod> payments) {
        List<Pair<? extends PaymentFilter, Boolean>> duplicatePaymentFilters = new LinkedList<>();
        for (ExpressPaymentMethod payment : payments) {
            switch (payment.getPaymentType()) {
                case CASH:
                case ACCOUNT:
                    duplicatePaymentFilters.add(Pair.create(new PaymentTypeFilter(payment.getPaymentType()), Boolean.FALSE));
                    break;
                case KEYED_CREDIT_CARD:
                case TAP_TO_PAY:
                    //don't filter these payments
                    break;
                case ACH:
                    duplicatePaymentFilters.add(Pair.create(new BankAccountFilter(payment), Boolean.FALSE));
                    break;
                case STORED_CREDIT_CARD:
                    duplicatePaymentFilters.add(Pair.create(new CardFilter(payment), Boolean.FALSE));
                    break;
                case OTHER:
                case CUSTOM:
                case THIRD_PARTY:
                    duplicatePaymentFilters.add(Pair.create(new PaymentTypeNameFilter(payment), Boolean.FALSE));
                    break;
            }
        }
        return duplicatePaymentFilters;
    }

    /**
     * Compares on the enum's value strings. Example: a rule whose type equals CUSTOM's value and
     * whose name equals POYNT's value yields false, as do any rewards or professional products
     * rule.
     */
    private static boolean paymentRuleAllowsPayment(PaymentMethodTypeRules rules) {
        return !(//we won't display this payment method
                rules.getType().equals(ExpressPaymentMethod.PaymentType.REWARDS.value) ||
                        (rules.getType().equals(ExpressPaymentMethod.PaymentType.CUSTOM.value) &&
                                rules.getName().equals(ExpressPaymentMethod.PaymentType.POYNT.value)) || //we do not support POYNT
                        rules.getType().equals(ExpressPaymentMethod.PaymentType.PROFESSIONAL_PRODUCTS.value)
        );
    }

    /**
     * A null varargs array is treated as no saved methods, so the result then holds only the
     * placeholder types.
     */
    public static List<ExpressPaymentMethod> getPayments(
            @NotNull ExpressCart cart,
            @NotNull Client client,
            @Nullable PaymentMethod... payments
    ) {
        List<PaymentMethod> paymentList;
        if (payments == null) {
            paymentList = new ArrayList<>();
        } else {
            paymentList = Arrays.asList(payments);
        }
        return getPayments(cart, client, paymentList);
    }

    /**
     * Keeps, in input order, each entry that PaymentUtilities.isExactSameType matches to keyed
     * card or keyed bank account, plus each entry whose type is in validAutopayPaymentMethodTypes.
     * Example: [stored card, cash, keyed card] with valid types [STORED_CREDIT_CARD] gives [stored
     * card, keyed card].
     */
    public static List<ExpressPaymentMethod> getAutopayPayments(
            @NotNull List<ExpressPaymentMethod> expressPaymentMethods,
            List<ExpressPaymentMethod.PaymentType> validAutopayPaymentMethodTypes
    ) {
        List<ExpressPaymentMethod> result = new ArrayList<>(expressPaymentMethods.size());
        for (ExpressPaymentMethod expressPaymentMethod : expressPaymentMethods) {
            boolean addMethod = false;
            if (PaymentUtilities.isExactSameType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD) ||
                    PaymentUtilities.isExactSameType(expressPaymentMethod, ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT)
            ) {
                addMethod = true;
            } else {
                for (ExpressPaymentMethod.PaymentType paymentType : validAutopayPaymentMethodTypes) {
                    if (paymentType.equals(expressPaymentMethod.getPaymentType())) {
                        addMethod = true;
                        break;
                    }
                }
            }

            if (addMethod) {
                result.add(expressPaymentMethod);
            }
        }
        return result;
    }

    public static List<ExpressPaymentMethod> getPayments(
            @NotNull ExpressCart cart,
            @NotNull Client client,
            @NotNull List<PaymentMethod> payments
    ) {
        // A fresh converter is built on each call, so the config and cart are read anew every
        // time.
        return new DisplayedCardsConverter(cart, client).getPayments(payments);
    }

    /**
     * The order of the checks sets the order in which placeholders are appended before sorting.
     */
    private static List<ExpressPaymentMethod.PaymentType> getDefaultPaymentTypes(Client client) {
        List<ExpressPaymentMethod.PaymentType> paymentTypes = new ArrayList<>();
        IMBOConfig config = SDKMBOConfigProvider.getInstance();

        if (canUseTapToPayPayment(config)) {
            paymentTypes.add(ExpressPaymentMethod.PaymentType.TAP_TO_PAY);
        }

        if (canUseCreditCardPayment(config)) {
            paymentTypes.add(ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD);
        }

        if (canUseGiftCardPayment(config)) {
            paymentTypes.add(ExpressPaymentMethod.PaymentType.GIFT_CARD);
        }

        if (canUseBankAccountPayment(config, client)) {
            paymentTypes.add(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT);
        }

        return Collections.unmodifiableList(paymentTypes);
    }

    public List<ExpressPaymentMethod> getPayments(PaymentMethod... payments) {
        return getPayments(Arrays.asList(payments));
    }

    /**
     * Each saved method is checked against the filters in order until one matches. That filter's
     * flag decides whether the method is wrapped and kept, and later filters are not tried either
     * way. Example: a stored card matching a cart CardFilter is dropped even though the
     * STORED_CREDIT_CARD filter after it would allow it.
     */
    public List<ExpressPaymentMethod> getPayments(List<PaymentMethod> payments) {
        List<ExpressPaymentMethod> result = new ArrayList<>(payments.size());

        for (PaymentMethod payment : payments) {
            for (Pair<? extends PaymentFilter, Boolean> filter : filters) {
                if (filter.first.matches(payment)) {
                    if (filter.second) {
                        result.add(new ExpressPaymentMethod(payment));
                    }
                    break;
                }
            }
        }

        for (ExpressPaymentMethod.PaymentType paymentType : defaultPaymentTypes) {
            result.add(new ExpressPaymentMethod(paymentType));
        }
        // Collections.sort is stable, so entries of equal rank, such as the saved methods kept
        // above, stay in the order they were produced.
        Collections.sort(result, typeSorter);

        return result;
    }

    /**
     * Puts TAP_TO_PAY, keyed card and gift card ahead of every other type and keyed bank account
     * after all of them. Example: [stored card, gift, bank, tap, keyed card] sorts to [tap, keyed
     * card, gift, stored card, bank].
     */
    private final static Comparator<ExpressPaymentMethod> typeSorter = new Comparator<ExpressPaymentMethod>() {
        @Override
        public int compare(ExpressPaymentMethod o1, ExpressPaymentMethod o2) {
            return compareTypes(o1, o2);
        }

        private int typeRank(ExpressPaymentMethod payment) {
            ExpressPaymentMethod.PaymentType paymentType = payment.getPaymentType();
            switch (paymentType) {
                case TAP_TO_PAY:
                    return -3;
                case KEYED_CREDIT_CARD:
                    return -2;
                case GIFT_CARD:
                    return -1;
                case KEYED_BANK_ACCOUNT:
                    // values().length is positive, so bank sorts after rank 0; the ranks are
                    // small, so subtracting them in compareTypes cannot overflow.
                    return ExpressPaymentMethod.PaymentType.values().length;
                default:
                    return 0;
            }
        }

        int compareTypes(ExpressPaymentMethod o1, ExpressPaymentMethod o2) {
            return typeRank(o1) - typeRank(o2);
        }
    };

    /**
     * Moves every entry of paymentType out of myPaymentMethods and returns them in their original
     * order; the list must be mutable and support Iterator.remove. One new entry of that type is
     * inserted where the first one stood. Example: [cash, cardA, cardB, gift] with the card type
     * returns [cardA, cardB] and leaves [cash, new card entry, gift]. With no match the list is
     * unchanged and the result is empty.
     */
    public static List<ExpressPaymentMethod> groupPaymentsAndUpdateList(@NotNull List<ExpressPaymentMethod> myPaymentMethods, ExpressPaymentMethod.PaymentType paymentType) {

        List<ExpressPaymentMethod> paymentMethods = new ArrayList<>(myPaymentMethods.size());
        int itemPosition = -1;
        int index = 0;
        for (Iterator<ExpressPaymentMethod> iterator = myPaymentMethods.iterator(); iterator.hasNext(); index++) {
            ExpressPaymentMethod paymentMethod = iterator.next();
            if (paymentType.equals(paymentMethod.getPaymentType())) {
                iterator.remove();
                paymentMethods.add(paymentMethod);
                // At the first match nothing has been removed yet, so the original index is also
                // its position in the shrunk list.
                if (itemPosition < 0) {
                    itemPosition = index;
                }
            }
        }

        if (itemPosition >= 0) {
            myPaymentMethods.add(itemPosition, new ExpressPaymentMethod(paymentType)); //pivot row
        }
        return paymentMethods;
    }

    /**
     * getPayments passes a PaymentMethod, and each implementation casts to it.
     */
    private interface PaymentFilter {
        boolean matches(Object payment);
    }

    /**
     * Matches on type alone, comparing the enum's toString with the method's type string.
     */
    private static class PaymentTypeFilter implements PaymentFilter {
        private String typeName;

        PaymentTypeFilter(ExpressPaymentMethod.PaymentType paymentType) {
            typeName = paymentType.toString();
        }

        @Override
        public boolean matches(Object payment) {
            return matchesType((PaymentMethod) payment);
        }

        public boolean matchesType(PaymentMethod payment) {
            return typeName.equals(payment.getType());
        }
    }

    /**
     * Matches when both type and name are equal. It is built from a config rule or from a cart
     * entry; a cart entry supplies the enum's value string as its type.
     */
    private static class PaymentTypeNameFilter implements PaymentFilter {
        private final String ruleType;
        private final String ruleName;

        PaymentTypeNameFilter(PaymentMethodTypeRules rules) {
            ruleType = rules.getType();
            ruleName = rules.getName();
        }

        PaymentTypeNameFilter(ExpressPaymentMethod payment) {
            ruleType = payment.getPaymentType().value;
            ruleName = payment.getPaymentMethod().getName();
        }

        @Override
        public boolean matches(Object payment) {
            return matchesTypeAndName((PaymentMethod) payment);
        }

        public boolean matchesTypeAndName(PaymentMethod payment) {
            return ruleType.equals(payment.getType()) && ruleName.equals(payment.getName());
        }
    }

    /**
     * Identifies a bank account by routing number plus last four digits taken from the cart entry.
     */
    private static class BankAccountFilter implements PaymentFilter {
        private final String routingNumber;
        private final String accountLastFour;

        BankAccountFilter(ExpressPaymentMethod payment) {
            routingNumber = payment.getPaymentMethod().getBankRoutingNumber();
            accountLastFour = payment.getPaymentMethod().getBankAccountNumberLastFour();
        }

        @Override
        public boolean matches(Object payment) {
            return matchesBankAccount((PaymentMethod) payment);
        }

        public boolean matchesBankAccount(PaymentMethod payment) {
            return routingNumber.equals(payment.getBankRoutingNumber()) &&
                    accountLastFour.equals(payment.getBankAccountNumberLastFour());
        }
    }

    /**
     * Identifies a card by card type plus last four digits, so two cards of one brand with equal
     * last four count as the same.
     */
    private static class CardFilter implements PaymentFilter {
        private final String cardType;
        private final String cardLastFour;

        CardFilter(ExpressPaymentMethod payment) {
            cardType = payment.getPaymentMethod().getCardType();
            cardLastFour = payment.getPaymentMethod().getCardLastFour();
        }

        @Override
        public boolean matches(Object payment) {
            return matchesCard((PaymentMethod) payment);
        }

        public boolean matchesCard(PaymentMethod payment) {
            return cardType.equals(payment.getCardType()) &&
                    cardLastFour.equals(payment.getCardLastFour());
        }
    }
}
