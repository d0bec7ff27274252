/*
 * Plain serializable model of a client's service with payment, activation and expiration dates, a
 * use count, remaining uses and its scheduled visits; unlike ClientMembership it carries no table
 * annotations. getRemainingText, isUnlimited and getUnpaidCount derive display values from count
 * and the dates, so activeDate and expirationDate must be set before the first two are called.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.interfaces.IStringResource;

import java.util.ArrayList;
import java.util.Calendar;

import static com.google.common.base.Strings.isNullOrEmpty;

public class ClientService extends DataModel {

    private static final long serialVersionUID = 1L;

    private Calendar activeDate;
    private int count;
    private Calendar expirationDate;
    private String id;
    private String name;
    private Calendar paymentDate;
    private Program program;
    private boolean refunded;
    private int remaining;
    private boolean current;
    /**
     * Starts empty and has no setter; callers change the list returned by getScheduledVisits
     * directly.
     */
    private ArrayList<Visit> scheduledVisits = new ArrayList<>();

    public Calendar getActiveDate() {
        return activeDate;
    }

    @SuppressWarnings("unused")
    public int getCount() {
        return count;
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Calendar getPaymentDate() {
        return paymentDate;
    }

    public Program getProgram() {
        return program;
    }

    public int getRemaining() {
        return remaining;
    }

    /**
     * @return string value for remaining
     */
    public String getRemainingText() {
        // An unlimited service shows the resource's Unlimited text; any other passes remaining and
        // count to remaining() for formatting.
        IStringResource stringResource = StringResourceProvider.getStringResource();
        return isUnlimited() ? stringResource.Unlimited() : stringResource.remaining(remaining, count);
    }

    public ArrayList<Visit> getScheduledVisits() {
        return scheduledVisits;
    }

    public int getUnpaidCount() {
        // A count below 1 is read as uses taken without payment: count 0 gives 1, count -2 gives
        // 3, and any count of 1 or more gives 0.
        return getCount() < 1 ? -getCount() + 1 : 0;
    }

    public boolean hasName() {
        return !isNullOrEmpty(name);
    }

    public boolean isCurrent() {
        return current;
    }

    public boolean isRefunded() {
        return refunded;
    }

    /**
     * Unlimited means more than two uses per day between activation and expiration, with both
     * times cut to whole seconds first. Example: count 100 over 30 days is about 3.3 per day, so
     * true; count 10 over 30 days is false. Equal dates give zero days, so any positive count
     * divides to infinity and returns true.
     */
    public boolean isUnlimited() {
        double currentTime = (double) (activeDate.getTimeInMillis() / 1000L);
        double endTime = (double) (expirationDate.getTimeInMillis() / 1000L);
        double days = (endTime - currentTime) / 86400;
        return ((double) count / days) > 2;
    }

    public void setActiveDate(Calendar activeDate) {
        this.activeDate = activeDate;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPaymentDate(Calendar paymentDate) {
        this.paymentDate = paymentDate;
    }

    public void setProgram(Program program) {
        this.program = program;
    }

    public void setRefunded(boolean refunded) {
        this.refunded = refunded;
    }

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }

    @Override
    public String toString() {
        // program is printed through its own toString, or as "null" when absent.
        return "ClientService"
                + " id=" + id
                + ",name=" + name
                + ",remaining=" + remaining
                + ",program=" + (program == null ? null : program.toString())
                ;
    }
}
