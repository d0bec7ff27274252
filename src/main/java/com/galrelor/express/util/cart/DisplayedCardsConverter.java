/*
 * Builds the list of payment methods offered in the cart from a client's stored payment methods.
 * Construction takes a snapshot of two things. The first is an ordered list of (filter, include)
 * pairs drawn from the payments already in the cart and from the SDK config. The second is a list
 * of default payment types drawn from the site settings and the client. getPayments sends each
 * stored method through the filters in order, lets the first matching filter decide whether to
 * keep it, then adds one entry per default type and sorts the result with typeSorter. The static
 * helpers getAutopayPayments and groupPaymentsAndUpdateList work on lists that have already been
 * built.
 */
package com.galrelor.express.util.cart;

import android.content.Context;
import android.util.Pair;

import appcontext.AppContextProvider;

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

import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.CUSTOM;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.GIFT_CARD;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.POYNT;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.PROFESSIONAL_PRODUCTS;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.REWARDS;
import static com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod.PaymentType.STORED_CREDIT_CARD;

public class DisplayedCardsConverter {
    /**
     * The order is significant. Filters for payments already in the cart come first with
     * include=false, so a stored method already used in the cart stays hidden even if a later
     * filter would allow it.
     */
    private final List<Pair<? extends PaymentFilter, Boolean>> filters;
    private final List<ExpressPaymentMethod.PaymentType> defaultPaymentTypes;

    public static List<ExpressPaymentMethod> getPayments(@NotNull ExpressCart expressCart, @NotNull Client sharedClient, @Nullable PaymentMethod... stored) {
        // A null varargs array is treated as no stored methods; the default payment types are
        // still added.
        return getPayments(expressCart, sharedClient, stored == null ? new ArrayList<>() : Arrays.asList(stored));
    }

    public static List<ExpressPaymentMethod> getPayments(@NotNull ExpressCart expressCart, @NotNull Client sharedClient, @NotNull List<PaymentMethod> stored) {
        return new DisplayedCardsConverter(expressCart, sharedClient).getPayments(stored);
    }

    public List<ExpressPaymentMethod> getPayments(PaymentMethod... stored) {
        return getPayments(Arrays.asList(stored));
    }

    /**
     * Each stored method is judged only by the first filter it matches. For example, a card
     * already in the cart matches its CardFilter and is dropped before the STORED_CREDIT_CARD
     * filter is reached. A method that matches no filter is dropped too.
     */
    public List<ExpressPaymentMethod> getPayments(List<PaymentMethod> stored) {
        List<ExpressPaymentMethod> paymentMethods = new ArrayList<>(stored.size());
        for (PaymentMethod paymentMethod : stored) {
            for (Pair<? extends PaymentFilter, Boolean> filter : filters) {
                if (filter.first.matches(paymentMethod)) {
                    if (filter.second) {
                        paymentMethods.add(new ExpressPaymentMethod(paymentMethod));
                    }
                    break;
                }
            }
        }
        for (ExpressPaymentMethod.PaymentType type : defaultPaymentTypes) {
            paymentMethods.add(new ExpressPaymentMethod(type));
        }
        // Collections.sort is stable, so entries with the same rank, such as the stored methods at
        // rank 0, keep their filtered order.
        Collections.sort(paymentMethods, typeSorter);
        return paymentMethods;
    }

    public DisplayedCardsConverter(@NotNull ExpressCart expressCart, @NotNull Client sharedClient) {
        filters = buildFilters(expressCart);
        defaultPaymentTypes = getDefaultPaymentTypes(sharedClient);
    }

    /**
     * Filters are appended in this order: one exclusion per payment already in the cart, then an
     * inclusion for stored credit cards if card processing is allowed, then one filter per config
     * rule whose include flag comes from paymentRuleAllowsPayment. The result is unmodifiable.
     */
    private static List<Pair<? extends PaymentFilter, Boolean>> buildFilters(@NotNull ExpressCart expressCart) {
        List<Pair<? extends PaymentFilter, Boolean>> filters = new LinkedList<>();
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        filters.addAll(filterDuplicatePayments(expressCart.getPayments()));
        if (canUseCreditCardPayment(config)) {
            filters.add(Pair.create(new PaymentTypeFilter(STORED_CREDIT_CARD), true));
        }
        for (PaymentMethodTypeRules rule : config.getPaymentMethodTypeRules().values()) {
            filters.add(Pair.create(new TypeNameFilter(rule), paymentRuleAllowsPayment(rule)));
        }
        return Collections.unmodifiableList(filters);
    }

    private static boolean canUseBankAccountPayment(IMBOConfig mboConfig, @NotNull Client sharedClient) {
        // Walk-in clients never get keyed bank account entry. Otherwise both integrated processing
        // and the bank account setting must be enabled.
        return !sharedClient.isWalkInClient() && mboConfig.getSite().getSiteSettings().isIntegratedMerchantAccountProcessingInPointOfSaleEnabled()
                && mboConfig.getSite().getSiteSettings().isBankAccountConfigurationEnabled();
    }

    private static boolean canUseCreditCardPayment(IMBOConfig mboConfig) {
        SiteSettings siteSettings = mboConfig.getSite().getSiteSettings();
        // Requires integrated processing plus at least one of the four accepted card brands.
        return siteSettings.isIntegratedMerchantAccountProcessingInPointOfSaleEnabled() &&
                (siteSettings.doesAcceptCreditCardTypeVisa() ||
                        siteSettings.doesAcceptCreditCardTypeMasterCard() ||
                        siteSettings.doesAcceptCreditCardTypeDiscover() ||
                        siteSettings.doesAcceptCreditCardTypeAmericanExpress());
    }

    private static boolean canUseGiftCardPayment(IMBOConfig config) {
        for (PaymentMethodTypeRules rule : config.getPaymentMethodTypeRules().values()) {
            // The first rule whose type equals the gift card value decides the result; with no
            // such rule, gift cards are not offered.
            if (rule.getType().equals(GIFT_CARD.value)) return rule.isActive();
        }
        return false;
    }

    private static boolean canUseTapToPayPayment(IMBOConfig config) {
        Context appContext = AppContextProvider.getContext();
        return PaymentMethodKtxKt.isTapToPaySupported(appContext, config.getMerchantCapabilities());
    }

    /**
     * Maps each cart payment to an exclusion filter. ACCOUNT and CASH match by type alone, ACH
     * matches by routing number and last four digits, OTHER, THIRD_PARTY and CUSTOM match by type
     * and name, and stored cards match by card type and last four digits. Cart payments of other
     * types add no filter.
     */
    private static List<Pair<? extends PaymentFilter, Boolean>> filterDuplicatePayments(List<ExpressPaymentMethod> payments) {
        List<Pair<? extends PaymentFilter, Boolean>> filters = new LinkedList<>();
        for (ExpressPaymentMethod payment : payments) {
            switch (payment.getPaymentType()) {
                case ACCOUNT:
                case CASH:
                    filters.add(Pair.create(new PaymentTypeFilter(payment.getPaymentType()), false));
                    break;
                case ACH:
                    filters.add(Pair.create(new BankAccountFilter(payment), false));
                    break;
                case OTHER:
                case THIRD_PARTY:
                case CUSTOM:
                    filters.add(Pair.create(new TypeNameFilter(payment), false));
                    break;
                case STORED_CREDIT_CARD:
                    filters.add(Pair.create(new CardFilter(payment), false));
                    break;
            }
        }
        return filters;
    }

    /**
     * Adds TAP_TO_PAY to the caller's allowedPaymentTypes list, so that list must support add; for
     * example, a list from Arrays.asList throws UnsupportedOperationException. Keyed card and
     * keyed bank account entries are always kept, and any other payment is kept only if its type
     * is in the allowed list. The input order is preserved.
     */
    public static List<ExpressPaymentMethod> getAutopayPayments(
            @NotNull List<ExpressPaymentMethod> payments,
            List<ExpressPaymentMethod.PaymentType> allowedPaymentTypes) {

        if (!allowedPaymentTypes.contains(ExpressPaymentMethod.PaymentType.TAP_TO_PAY)) {
            allowedPaymentTypes.add(ExpressPaymentMethod.PaymentType.TAP_TO_PAY);
        }

        List<ExpressPaymentMethod> filteredPayments = new ArrayList<>(payments.size());

        for (ExpressPaymentMethod payment : payments) {
            if (PaymentUtilities.isExactSameType(payment, ExpressPaymentMethod.PaymentType.KEYED_CREDIT_CARD)
                    || PaymentUtilities.isExactSameType(payment, ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT)) {
                filteredPayments.add(payment);
            } else {
                for (ExpressPaymentMethod.PaymentType paymentType : allowedPaymentTypes) {
                    if (paymentType.equals(payment.getPaymentType())) {
                        filteredPayments.add(payment);
                        break;
                    }
                }
            }
        }
        return filteredPayments;
    }


    /**
     * The order here does not matter for display, because getPayments re-sorts these entries with
     * typeSorter.
     */
    private static List<ExpressPaymentMethod.PaymentType> getDefaultPaymentTypes(Client sharedClient) {
        List<ExpressPaymentMethod.PaymentType> types = new ArrayList<>();
        IMBOConfig config = SDKMBOConfigProvider.getInstance();
        if (DisplayedCardsConverter.canUseTapToPayPayment(config)) {
            types.add(ExpressPaymentMethod.PaymentType.TAP_TO_PAY);
        }

        if (DisplayedCardsConverter.canUseCreditCardPayment(config)) {
            types.add(KEYED_CREDIT_CARD);
        }

        if (DisplayedCardsConverter.canUseGiftCardPayment(config)) {
            types.add(GIFT_CARD);
        }

        if (DisplayedCardsConverter.canUseBankAccountPayment(config, sharedClient)) {
            types.add(KEYED_BANK_ACCOUNT);
        }

        return Collections.unmodifiableList(types);
    }

    /**
     * Removes every payment of the target type from the caller's list and returns them in order.
     * One new entry of that type is inserted where the first removed payment was. For example, [A,
     * C1, B, C2] with target C returns [C1, C2] and leaves [A, C, B]. Because no entry before
     * firstIndex is removed, that index still points to the right place. The list's iterator must
     * support remove.
     */
    public static List<ExpressPaymentMethod> groupPaymentsAndUpdateList(
            @NotNull List<ExpressPaymentMethod> payments,
            ExpressPaymentMethod.PaymentType targetPaymentType) {

        List<ExpressPaymentMethod> groupedPayments = new ArrayList<>(payments.size());
        Iterator<ExpressPaymentMethod> iterator = payments.iterator();
        int firstIndex = -1;
        int index = 0;

        while (iterator.hasNext()) {
            ExpressPaymentMethod payment = iterator.next();
            if (targetPaymentType.equals(payment.getPaymentType())) {
                iterator.remove();
                groupedPayments.add(payment);
                if (firstIndex < 0) {
                    firstIndex = index;
                }
            }
            index++;
        }
        if (firstIndex >= 0) {
            payments.add(firstIndex, new ExpressPaymentMethod(targetPaymentType));
        }
        return groupedPayments;
    }

    /**
     * Rejects rules for rewards, for professional products, and for the custom type whose name
     * equals POYNT's value. These rules still get a filter in buildFilters, but with
     * include=false, so matching stored methods are hidden instead of reaching a later filter.
     */
    private static boolean paymentRuleAllowsPayment(PaymentMethodTypeRules rule) {
        return !rule.getType().equals(REWARDS.value) &&
                !(rule.getType().equals(CUSTOM.value) && rule.getName().equals(POYNT.value)) &&
                !rule.getType().equals(PROFESSIONAL_PRODUCTS.value);
    }

    /**
     * Ranks run from TAP_TO_PAY at -3 through keyed card at -2 and gift card at -1, to every other
     * type at 0. Keyed bank account gets the number of enum constants, which is above 0. The
     * sorted order is therefore tap to pay, keyed card, gift card, the rest, then keyed bank
     * account. The ranks are small, so subtracting them gives the comparison sign directly.
     */
    private static final Comparator<ExpressPaymentMethod> typeSorter = new Comparator<ExpressPaymentMethod>() {
        private int typeRank(ExpressPaymentMethod payment) {
            switch (payment.getPaymentType()) {
                case TAP_TO_PAY:
                    return -3;//should always be on the top
                case KEYED_CREDIT_CARD:
                    return -2;//should always be on the top
                case GIFT_CARD:
                    return -1;//should always be on the top
                case KEYED_BANK_ACCOUNT:
                    return ExpressPaymentMethod.PaymentType.values().length;//should always be at bottom
                default:
                    return 0;
            }
        }

        public int compareByType(ExpressPaymentMethod p1, ExpressPaymentMethod p2) {
            return typeRank(p1) - typeRank(p2);
        }

        @Override
        public int compare(ExpressPaymentMethod o1, ExpressPaymentMethod o2) {
            return compareByType(o1, o2);
        }
    };


    /**
     * Matching takes Object, but every implementation here casts it to PaymentMethod, so any other
     * argument throws ClassCastException.
     */
    private interface PaymentFilter {
        boolean matches(Object paymentMethod);
    }

    /**
     * Matches on the stored method's type string alone, compared with the enum's toString().
     */
    private static class PaymentTypeFilter implements PaymentFilter {
        private String typeName;

        PaymentTypeFilter(ExpressPaymentMethod.PaymentType paymentType) {
            this.typeName = paymentType.toString();
        }

        @Override
        public boolean matches(Object paymentMethod) {
            return matchesPaymentMethod((PaymentMethod) paymentMethod);
        }

        public boolean matchesPaymentMethod(PaymentMethod paymentMethod) {
            return typeName.equals(paymentMethod.getType());
        }
    }

    /**
     * Both the type and the name must be equal. The type comes from a config rule or from a cart
     * payment's enum value field, depending on the constructor used.
     */
    private static class TypeNameFilter implements PaymentFilter {
        private final String name;
        private final String type;

        TypeNameFilter(PaymentMethodTypeRules rule) {
            type = rule.getType();
            name = rule.getName();
        }

        TypeNameFilter(ExpressPaymentMethod expressPaymentMethod) {
            type = expressPaymentMethod.getPaymentType().value;
            name = expressPaymentMethod.getPaymentMethod().getName();
        }

        @Override
        public boolean matches(Object paymentMethod) {
            return matchesPaymentMethod((PaymentMethod) paymentMethod);
        }

        public boolean matchesPaymentMethod(PaymentMethod paymentMethod) {
            return type.equals(paymentMethod.getType()) && name.equals(paymentMethod.getName());
        }
    }

    /**
     * Matches a stored bank account by routing number and the last four digits of the account
     * number, the latter held in accountName.
     */
    private static class BankAccountFilter implements PaymentFilter {
        private final String accountName;
        private final String routing;

        BankAccountFilter(ExpressPaymentMethod expressPaymentMethod) {
            routing = expressPaymentMethod.getPaymentMethod().getBankRoutingNumber();
            accountName = expressPaymentMethod.getPaymentMethod().getBankAccountNumberLastFour();
        }

        @Override
        public boolean matches(Object paymentMethod) {
            return matchesPaymentMethod((PaymentMethod) paymentMethod);
        }

        public boolean matchesPaymentMethod(PaymentMethod paymentMethod) {
            return routing.equals(paymentMethod.getBankRoutingNumber()) &&
                    accountName.equals(paymentMethod.getBankAccountNumberLastFour());
        }
    }

    /**
     * Matches a stored card by card type and last four digits, so two cards with the same brand
     * and the same last four digits are treated as the same card.
     */
    private static class CardFilter implements PaymentFilter {
        private final String cardType;
        private final String lastFour;

        CardFilter(ExpressPaymentMethod expressPaymentMethod) {
            cardType = expressPaymentMethod.getPaymentMethod().getCardType();
            lastFour = expressPaymentMethod.getPaymentMethod().getCardLastFour();
        }

        @Override
        public boolean matches(Object paymentMethod) {
            return matchesPaymentMethod((PaymentMethod) paymentMethod);
        }

        public boolean matchesPaymentMethod(PaymentMethod paymentMethod) {
            return cardType.equals(paymentMethod.getCardType()) &&
                    lastFour.equals(paymentMethod.getCardLastFour());
        }
    }
}
