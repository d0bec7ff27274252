/*
 * Represents one client's booking on a class or appointment, carrying its attendance flags, the
 * client, the paying client service, staff, location and an optional spot. Paid status is derived
 * from the client service rather than stored, and both equality and the ClientStatus code built by
 * status() depend on it. equals also compares client alert and waiver data, while hashCode uses
 * only the simpler fields. The column-name constants and setLongTimesForDatabase prepare the visit
 * for storage as a DataCache.CacheData.
 */
package com.galrelor.mbbizsdk.models.soap;

import androidx.annotation.Nullable;

import com.galrelor.mbbizsdk.database.sql.dbs.DataCache;
import com.galrelor.pickaspot.domain.Spot;

import java.io.Serializable;
import java.util.Objects;

public class Visit extends ScheduleItem implements DataCache.CacheData {
    @Nullable
    private Spot spot;

    public String getName() {
        return name;
    }

    public String classID;

    public boolean webSignup;

    public Location location;

    /**
     * This stored flag is set only through setUnpaid and is separate from hasPaid, which looks at
     * the client service, so the two can disagree.
     */
    private boolean unpaid;
    public boolean lateCanceled;
    public boolean signedIn;
    public boolean makeUp;
    public String name;
    public Class classObject;
    public Client client;
    public ClientService clientService;
    public Staff staff;
    public String appointmentId;
    public long timestamp;

    private long startTimeMillis;
    private long endTimeMillis;

    /**
     * Two null clients match, and one null with one present never matches. Two present clients
     * match only when both have a yellow alert with equal values, both have a red alert with equal
     * values, and both have signed a waiver. If either client lacks any of these, the result is
     * false.
     */
    private boolean isClientSimilar(Client otherClient) {
        if (otherClient == null && client == null) {
            return true;
        }

        if (otherClient != null && client != null) {
            boolean yellowAlertEqual = otherClient.hasYellowAlert() && client.hasYellowAlert() && Objects.equals(otherClient.getYellowAlert(), client.getYellowAlert());
            boolean redAlertEqual = otherClient.hasRedAlert() && client.hasRedAlert() && Objects.equals(otherClient.getRedAlert(), client.getRedAlert());
            boolean waiverEqual = otherClient.hasSignedWaiver() && client.hasSignedWaiver();
            return yellowAlertEqual && redAlertEqual && waiverEqual;
        }

        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Visit visit = (Visit) o;
        // id is dereferenced directly, so it must be non-null on this visit for the comparison to
        // work.
        return id.equals(visit.id) &&
                lateCanceled == visit.lateCanceled &&
                signedIn == visit.signedIn &&
                hasPaid() == visit.hasPaid() &&
                Objects.equals(name, visit.name) &&
                isClientSimilar(visit.client);
    }

    @Override
    public int hashCode() {
        // Hashes a subset of the fields that equals compares and leaves out the client, so visits
        // that are equal always produce the same hash.
        return Objects.hash(id,
                name,
                lateCanceled,
                signedIn,
                hasPaid());
    }

    public class ClientStatus implements Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * Starts as the invalid code until status() replaces it with one of the codes below.
         */
        public int status = InvalidClientStatus;

        public static final int InvalidClientStatus =    0;
        public static final int RegisteredAndUnpaid =   1;
        public static final int RegisteredAndPaid =     2;
        public static final int SignedinAndUnpaid =     3;
        public static final int SignedinAndPaid =       4;
        public static final int LateCanceled =          5;
    }

    /**
     * Late cancellation wins over every other flag. Otherwise signedIn and hasPaid pick one of
     * four codes; for example, signedIn true with a client service count of 0 gives
     * SignedinAndUnpaid (3). Because ClientStatus is an inner class, creating it uses this Visit
     * as the enclosing instance.
     */
    Visit.ClientStatus status() {
        ClientStatus clientStatus = new Visit.ClientStatus();

        clientStatus.status = ClientStatus.InvalidClientStatus;
        if (lateCanceled) {
            clientStatus.status = ClientStatus.LateCanceled;
        } else if (!signedIn && !hasPaid()) {
            clientStatus.status = ClientStatus.RegisteredAndUnpaid;
        } else if (!signedIn && hasPaid()) {
            clientStatus.status = ClientStatus.RegisteredAndPaid;
        } else if (signedIn && !hasPaid()) {
            clientStatus.status = ClientStatus.SignedinAndUnpaid;
        } else if (signedIn && hasPaid()) {
            clientStatus.status = ClientStatus.SignedinAndPaid;
        }

        return clientStatus;
    }

    /**
     * A visit counts as paid only when a client service is attached with a count above zero; a
     * null service or a count of 0 is unpaid.
     */
    public boolean hasPaid() {
        return clientService != null && clientService.getCount() > 0;
    }

    public Class getClassObject() {
        return classObject;
    }

    public void setClassObject(Class classObject) {
        this.classObject = classObject;
    }

    public boolean isSignedIn() { return signedIn; }

    public boolean isLateCanceled() {
        return lateCanceled;
    }

    public boolean isUnpaid() {
        return unpaid;
    }

    public boolean isMakeUp() {
        return makeUp;
    }

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }
    
    public Staff getStaff() {
        return staff;
    }

    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    public void setUnpaid(boolean unpaid) {
        this.unpaid = unpaid;
    }

    public void setLateCanceled(boolean lateCanceled) {
        this.lateCanceled = lateCanceled;
    }
    
    public void setSignedIn(boolean signedIn) {
        this.signedIn = signedIn;
    }

    public boolean isWebSignup() {
        return webSignup;
    }

    public void setWebSignup(boolean webSignup) {
        this.webSignup = webSignup;
    }

    boolean showWebIcon() {
        return webSignup;
    }

    private static final long serialVersionUID = 2L;

    public String getAppointmentId() {
        return appointmentId;
    }

    public String getClassID() { return classID; }

    public void setClassID(String classID) { this.classID = classID; }

    public void setAppointmentId(String appointmentId) {
        this.appointmentId = appointmentId;
    }


    public ClientService getClientService() {
        return clientService;
    }

    public void setClientService(ClientService clientService) {
        this.clientService = clientService;
    }

    public void setName(String name) {
        this.name = name;
    }
    
    public Client getClient() {
		return client;
	}

	public void setClient(Client client) {
		this.client = client;
	}

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    /**
     * Null, empty and the string 0 all count as having no id, so "0" returns false and "123"
     * returns true; hasClassId applies the same rule.
     */
    public boolean hasAppointmentId() {
        return appointmentId != null && !appointmentId.isEmpty() && !appointmentId.equalsIgnoreCase("0");
    }

    public boolean hasClassId() {
        return classID != null && !classID.isEmpty() && !classID.equalsIgnoreCase("0");
    }

    // Database
    public static final String CLIENT_ID_COLUMN = "client_id";

    public static final String START_MILLIS_COLUMN = "start_millis";
    private static final String END_MILLIS_COLUMN = "end_millis";

    public static final String UNPAID_COLUMN = "unpaid";

    public static final String CLIENT_SERVICE_COLUMN = "client_service";

    /**
     * Both startDateTime and endDateTime must be set before this call, or reading their
     * milliseconds throws a NullPointerException.
     */
    public void setLongTimesForDatabase() {
        startTimeMillis = startDateTime.getTimeInMillis();
        endTimeMillis = endDateTime.getTimeInMillis();
    }

    @Nullable
    public Spot getSpot() {
        return spot;
    }

    public void setSpot(@Nullable final Spot spot) {
        this.spot = spot;
    }

    @Override
    public String toString() {
        return Visit.class.getSimpleName() + "[id=" + id + ", name=" + name + ", signedIn=" + signedIn + ", lateCanceled=" + lateCanceled + "]";
    }
}
