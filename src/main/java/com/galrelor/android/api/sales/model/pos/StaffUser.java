/*
 * Describes one staff member: names, an optional id, three role flags and the locations the member
 * is restricted to. Each getter returns its field as stored and each setter overwrites it without
 * checks.
 */
package com.galrelor.android.api.sales.model.pos;

import java.io.Serializable;

public class StaffUser implements Serializable {

    private String DisplayName;

    private boolean EarnsCommissions;

    private String FirstName;

    /**
     * A Long rather than a long, so a user whose id was never set reports null instead of 0;
     * callers that unbox it must check first.
     */
    private Long Id;

    private boolean IsSalesRep;

    private String LastName;

    /**
     * SubscriberLocation also implements Serializable, so this array survives Java serialization
     * of a StaffUser; the getter and setter share the array reference rather than copying it.
     */
    private SubscriberLocation[] LocationRestrictions;

    private boolean ReceivesTips;

    public boolean doesEarnCommissions() {
        return EarnsCommissions;
    }

    public boolean doesReceiveTips() {
        return ReceivesTips;
    }

    public String getDisplayName() {
        return DisplayName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public Long getId() {
        return Id;
    }

    public String getLastName() {
        return LastName;
    }

    public SubscriberLocation[] getLocationRestrictions() {
        return LocationRestrictions;
    }

    public boolean isSalesRep() {
        return IsSalesRep;
    }

    public void setDisplayName(String displayName) {
        DisplayName = displayName;
    }

    public void setEarnsCommissions(boolean earnsCommissions) {
        EarnsCommissions = earnsCommissions;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public void setId(Long id) {
        Id = id;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public void setLocationRestrictions(SubscriberLocation[] locations) {
        LocationRestrictions = locations;
    }

    public void setReceivesTips(boolean receivesTips) {
        ReceivesTips = receivesTips;
    }

    public void setSalesRep(boolean salesRep) {
        IsSalesRep = salesRep;
    }
}
