/*
 * Defines the events for marketplace configuration results. There are four kinds of data: user
 * shopping configuration, tippable staff, sales reps and payment configuration. Each kind has a
 * success type extending ExpressEvent that keeps the fetched data in a final field, and an error
 * type extending VolleyErrorEvent that passes a VolleyError and a message to its parent. The
 * success types return the references they were given. The payment event also builds a lookup map
 * from the configuration's rules while it is constructed.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.payments.PaymentConfiguration;
import com.galrelor.android.api.sales.model.pos.SubscriberUserShoppingConfiguration;
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules;
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser;

import java.util.HashMap;
import java.util.List;

public class MarketplaceConfigurationRepositoryEvents {

    // Events specific to User Shopping configurations
    public static class SubscriberUserShoppingConfigurationReceivedEvent extends ExpressEvent {
        private final SubscriberUserShoppingConfiguration subscriberUserShoppingConfig;

        public SubscriberUserShoppingConfigurationReceivedEvent(SubscriberUserShoppingConfiguration subscriberUserShoppingConfig){
            this.subscriberUserShoppingConfig = subscriberUserShoppingConfig;
        }

        public SubscriberUserShoppingConfiguration getSubscriberUserShoppingConfig(){
            return subscriberUserShoppingConfig;
        }
    }

    public static class SubscriberUserShoppingConfigurationErrorEvent extends VolleyErrorEvent {
        public SubscriberUserShoppingConfigurationErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    // Events specific to Tippable staff
    public static class SubscriberTippableStaffReceivedEvent extends ExpressEvent {
        private final List<ExpressStaffUser> expressStaffUsers;

        public SubscriberTippableStaffReceivedEvent(List<ExpressStaffUser> expressStaffUsers) {
            this.expressStaffUsers = expressStaffUsers;
        }

        /**
         * Returns the same list reference the constructor received; no copy is made.
         */
        public List<ExpressStaffUser> getStaffUsers() {
            return expressStaffUsers;
        }
    }
    public static class SubscriberTippableStaffErrorEvent extends VolleyErrorEvent {
        public SubscriberTippableStaffErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    // Events specific to Sales Reps
    public static class SubscriberSalesRepsReceivedEvent extends ExpressEvent {
        private final List<ExpressStaffUser> expressStaffUsers;

        public SubscriberSalesRepsReceivedEvent(List<ExpressStaffUser> expressStaffUsers) {
            this.expressStaffUsers = expressStaffUsers;
        }

        /**
         * Returns the same list reference the constructor received; no copy is made.
         */
        public List<ExpressStaffUser> getStaffUsers() {
            return expressStaffUsers;
        }
    }
    public static class SubscriberSalesRepsErrorEvent extends VolleyErrorEvent {
        public SubscriberSalesRepsErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }

    // Events specific to Payment Configuration
    public static class SubscriberPaymentConfigurationReceivedEvent extends ExpressEvent {
        private final PaymentConfiguration subscriberPaymentConfig;
        /**
         * Keyed by each source rule's getId(), filled once in the constructor and never
         * reassigned.
         */
        private final HashMap<Integer, PaymentMethodTypeRules> paymentMethodTypeRulesHashMap;

        public SubscriberPaymentConfigurationReceivedEvent(PaymentConfiguration subscriberPaymentConfig){
            this.subscriberPaymentConfig = subscriberPaymentConfig;
            this.paymentMethodTypeRulesHashMap = new HashMap<>();

            // Converts each API-model rule into the SDK model of the same simple name, which is
            // why the source type is written fully qualified. A null rule list makes this loop
            // throw NullPointerException, and an empty list leaves the map empty. When two rules
            // share an id, only the later one is kept, because put replaces the earlier entry.
            for(com.galrelor.android.api.sales.model.payments.PaymentMethodTypeRules rules:subscriberPaymentConfig.getPaymentMethodTypeRules()) {
                paymentMethodTypeRulesHashMap.put(rules.getId(), new PaymentMethodTypeRules(rules));
            }
        }

        /**
         * Returns the live map, not a copy, so a receiver that edits it changes what every other
         * holder of this event sees.
         */
        public HashMap<Integer, PaymentMethodTypeRules> getPaymentMethodTypeRules() {
            return paymentMethodTypeRulesHashMap;
        }

        public PaymentConfiguration getSubscriberPaymentConfig(){
            return subscriberPaymentConfig;
        }
    }

    public static class SubscriberPaymentConfigurationErrorEvent extends VolleyErrorEvent {
        public SubscriberPaymentConfigurationErrorEvent(VolleyError error, String message) {
            super(error, message);
        }
    }
}
