/*
 * Defines one success event carrying the ExpressPaymentMethod produced from a swiped card, exposed
 * as a public final field instead of through a getter.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

public class SwipedCardEvents {
    public static class SwipedCardSuccessEvent extends ExpressEvent {
        public final ExpressPaymentMethod payment;

        public SwipedCardSuccessEvent(ExpressPaymentMethod payment) {
            this.payment = payment;
        }
    }
}
