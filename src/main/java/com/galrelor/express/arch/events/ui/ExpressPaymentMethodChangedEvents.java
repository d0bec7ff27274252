/*
 * Groups payment-method events: a change that carries the method with an amount, a change to its
 * stored-recurring setting, and a failed removal that carries no data. Fields are public and
 * final, so they are read directly instead of through getters.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.math.BigDecimal;

public class ExpressPaymentMethodChangedEvents {
    public static class ExpressPaymentMethodChangedEvent extends ExpressEvent {
        public final ExpressPaymentMethod paymentItem;
        /**
         * BigDecimal keeps the amount exact, and a null amount is stored as given.
         */
        public final BigDecimal paymentAmount;

        public ExpressPaymentMethodChangedEvent(ExpressPaymentMethod expressPaymentMethod, BigDecimal paymentAmount) {
            this.paymentItem = expressPaymentMethod;
            this.paymentAmount = paymentAmount;
        }
    }

    public static class ExpressPaymentMethodStoringRecurringChangedEvent extends ExpressEvent {
        public final ExpressPaymentMethod paymentItem;

        public ExpressPaymentMethodStoringRecurringChangedEvent(ExpressPaymentMethod item) {
            this.paymentItem = item;
        }
    }

    public static class ExpressPaymentMethodRemoveFailedEvent extends ExpressEvent {
        public ExpressPaymentMethodRemoveFailedEvent() {}
    }
}
