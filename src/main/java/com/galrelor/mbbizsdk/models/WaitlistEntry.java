/*
 * Keeps one waitlist entry: an id, the time it was added, a visit reference number, whether it
 * came from web sign-up, and the linked class and client. Equality and hashing use only the id,
 * addedOn, the web flag and the visit number, so the class and client objects never affect them.
 */
package com.galrelor.mbbizsdk.models;

import com.google.common.base.Strings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.Calendar;
import java.util.Objects;

public class WaitlistEntry extends DataModel {

    private  String id;
    private  Calendar addedOn;
    private int visitRefNo;

    private boolean isWebSignUp;

    private com.galrelor.mbbizsdk.models.soap.Class classObject;

    private Client client;

    public Calendar getAddedOn() {
        return addedOn;
    }

    public com.galrelor.mbbizsdk.models.soap.Class getClassObject() {
        return classObject;
    }

    public Client getClient() {
        return client;
    }

    public String getId() {
        return id;
    }

    public int getVisitRefNo() {
        return this.visitRefNo;
    }

    /**
     * True only when addedOn is set and the waitlist date formatter turns its time into a
     * non-empty string.
     */
    public boolean hasAddedOn() {
        return (addedOn != null && !Strings.isNullOrEmpty(Utilities.getDateTimeFormatterForWaitlist().format(addedOn.getTime())));
    }

    public boolean isWebSignUp() {
        return isWebSignUp;
    }

    public void setAddedOn(Calendar addedOn) {
        this.addedOn = addedOn;
    }

    public void setClassObject(com.galrelor.mbbizsdk.models.soap.Class classObject) {
        this.classObject = classObject;
    }

    public void setClient(Client client) {
        this.client = client;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setVisitRefNo(int visitRefNo) {
        this.visitRefNo = visitRefNo;
    }

    public void setIsWebSignUp(boolean isWebSignUp) {
        this.isWebSignUp = isWebSignUp;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WaitlistEntry that = (WaitlistEntry) o;
        // Objects.equals lets two entries with null ids or null addedOn still compare equal.
        return isWebSignUp == that.isWebSignUp && visitRefNo == that.visitRefNo && Objects.equals(id, that.id) && Objects.equals(addedOn, that.addedOn);
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal entries always share a hash.
        return Objects.hash(id, addedOn, isWebSignUp, visitRefNo);
    }
}
