/*
 * Immutable pairing of a staff member's display name with the id used as a tip's recipient; the id
 * is a boxed Long and so can be null.
 */
package com.galrelor.express.arch.datamodel;

public final class TipStaff {
    public final String staffName;
    public final Long staffRecipientId;

    public TipStaff(String staffName, Long staffRecipientId) {
        this.staffName = staffName;
        this.staffRecipientId = staffRecipientId;
    }
}
