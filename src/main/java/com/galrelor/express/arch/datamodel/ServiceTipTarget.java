/*
 * Immutable, serializable record of one service a tip applies to: its name, scheduled time, the
 * session count it consumed, and a link to its cart item.
 */
package com.galrelor.express.arch.datamodel;

import java.io.Serializable;
import java.util.Calendar;

public final class ServiceTipTarget implements Serializable {

    public final String serviceName;
    /**
     * The Calendar is held by reference, so changes made through it after construction show up
     * here.
     */
    public final Calendar serviceDateTime;
    public final int sessionConsumption;
    public final String cartItemLink;

    public ServiceTipTarget(String serviceName, Calendar serviceDateTime, int sessionConsumption, String cartItemLink) {
        this.serviceName = serviceName;
        this.serviceDateTime = serviceDateTime;
        this.sessionConsumption = sessionConsumption;
        this.cartItemLink = cartItemLink;
    }
}
