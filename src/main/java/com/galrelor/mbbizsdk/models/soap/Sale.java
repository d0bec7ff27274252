/*
 * Persists one sale with ORMLite in the sales table. Its sold items and payments are eager foreign
 * collections, and its staff member and client are auto-refreshed foreign rows. Besides plain
 * fields it keeps derived flags: addItem and setItems raise hasReturn from returned items,
 * setItems recomputes isAccountPayment, and setReturnID marks the sale as a return. The sale date
 * is kept twice, as a serialized Calendar and as epoch milliseconds. The millisecond column only
 * follows the Calendar when setSaleDateMillis is called, so call it after any setSaleDate and
 * before saving. Equality and hashing use the id alone.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.google.common.base.Strings;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

@DatabaseTable (tableName = "sales")
public class Sale {

    // Column names shared between the field annotations below and any query that filters or sorts
    // on these columns.
    public static final String COLUMN_LOCATION_ID = "location_id";
    public static final String COLUMN_SALE_DATE = "sale_date";
    public static final String COLUMN_SALE_DATE_MILLIS = "sale_date_millis";
    public static final String COLUMN_STUDIO_ID = "studio_id";
    public static final String COLUMN_CLIENT_ID = "client_id";

    public void setSaleDate(Calendar cal) {
        saleDate = cal;
    }

    // Stores the date object itself and then overwrites its hour, minute and second from time, so
    // the caller's date Calendar changes too; its milliseconds are kept. Example: a date at
    // 00:00:00.500 and a time of 14:30:15 give that day at 14:30:15.500.
    public void setSaleDate(Calendar date, Calendar time) {
        this.saleDate = date;
        saleDate.set(Calendar.HOUR_OF_DAY, time.get(Calendar.HOUR_OF_DAY));
        saleDate.set(Calendar.MINUTE, time.get(Calendar.MINUTE));
        saleDate.set(Calendar.SECOND, time.get(Calendar.SECOND));
    }

    // Only setSaleDateMillis updates this; neither setSaleDate overload touches it.
    @DatabaseField(columnName = COLUMN_SALE_DATE_MILLIS)
    private long saleDateMillis;

    @DatabaseField (id = true)
    private long                     id;

    @DatabaseField (columnName = COLUMN_LOCATION_ID)
    private int                      locationId;

    @DatabaseField
    private    String returnID = null;

    @DatabaseField(columnName = COLUMN_STUDIO_ID)
    private int                      studioId;

    @DatabaseField(columnName = COLUMN_SALE_DATE, dataType = DataType.SERIALIZABLE)
    private Calendar                 saleDate;

    @DatabaseField
    private double                   taxAmount;

    @DatabaseField
    private double                   paymentAmount;

    @DatabaseField
    private boolean                  hasReturn;

    @DatabaseField
    private boolean                  isAccountPayment;

    @DatabaseField
    private boolean                  isReturn;

    @DatabaseField (foreign = true, foreignAutoRefresh = true)
    private Staff                    staff;

    // Eager collections load with the sale; the constructors seed ArrayLists so addItem and
    // addPayment work on unsaved instances.
    @ForeignCollectionField(eager = true)
    private Collection<SoldItem>     items;


    @ForeignCollectionField(eager = true)
    private Collection<SalePayment>  payments;

    @DatabaseField(columnName = COLUMN_CLIENT_ID, foreign = true, foreignAutoRefresh = true)
    private Client                   client;

    @DatabaseField
    private String                   locationName;

    public Sale () {
        this.items = new ArrayList<SoldItem>();
        this.payments = new ArrayList<SalePayment>();
    }

    // items starts out empty here; setItems replaces it on an instance built this way.
    public Sale (long id, int locationId, int studioId, Calendar saleDate, double paymentAmount, double taxAmount,
            ArrayList<SalePayment> payments, Client client, Staff staff, String locationName) {
        super();
        this.items = new ArrayList<SoldItem>();
        this.id = id;
        this.locationId = locationId;
        this.studioId = studioId;
        this.saleDate = saleDate;
        this.paymentAmount = paymentAmount;
        this.taxAmount = taxAmount;
        // The given list is kept by reference, so later changes to it show up in this sale's
        // payments.
        this.payments = payments;
        this.client = client;
        this.staff = staff;
        this.locationName = locationName;
    }

    public void addItem (SoldItem soldItem) {
        items.add(soldItem);
        // Once true, hasReturn stays true; adding an item that is not returned never clears it.
        hasReturn = hasReturn || soldItem.isReturned();
    }

    public void addPayment (SalePayment payment) {
        payments.add(payment);
    }

    @Override
    public boolean equals (Object o) {
        if (!(o instanceof Sale))
            return false;
        Sale s = (Sale)o;
        // A null argument fails the instanceof test, so no separate null check is needed.
        return s.getId() == this.getId();
    }

    public Client getClient () {
        return client;
    }

    public long getId () {
        return id;
    }

    // Returns a copy; getItemsCollection returns the live collection instead.
    @Deprecated
    public List<SoldItem> getItems () {
        return new ArrayList<SoldItem>(items);
    }

    public Collection<SoldItem> getItemsCollection () {
        return items;
    }

    public int getLocationId () {
        return locationId;
    }

    public String getLocationName () {
        return locationName;
    }

    public double getPaymentAmount () {
        return paymentAmount;
    }

    @Deprecated
    public List<SalePayment> getPayments () {
        return new ArrayList<SalePayment>(payments);
    }

    public Collection<SalePayment> getPaymentsCollection () {
        return payments;
    }

    public Calendar getSaleDate () {
        return saleDate;
    }

    public Staff getStaff () {
        return staff;
    }

    public int getStudioId () {
        return studioId;
    }

    public double getTaxAmount () {
        return taxAmount;
    }

    public boolean hasReturn () {
        return hasReturn;
    }

    @Override
    public int hashCode () {
        return Objects.hash(id);
    }

    public boolean isAccountPayment () {
        return isAccountPayment;
    }

    public boolean isReturn () {
        return isReturn;
    }

    public void setClient (Client client) {
        this.client = client;
    }

    public void setHasReturn (boolean hasReturn) {
        this.hasReturn = hasReturn;
    }

    public void setId (long id) {
        this.id = id;
    }

    // Replaces the items and folds them into the flags: hasReturn only ever turns on, and
    // isAccountPayment becomes true only when every entry counts as an account payment.
    public void setItems (List<SoldItem> items) {
        this.items = items;
        int accountPaymentCount = 0;
        for (SoldItem si : items) {
            // Null entries are skipped but still counted by items.size(), so any null entry makes
            // isAccountPayment false.
            if (si == null)
                continue;

            hasReturn = hasReturn || si.isReturned();

            // Each non-null item must have a non-null description, otherwise this call throws.
            if (si.getDescription().equals("Account Payment")) {
                accountPaymentCount++;
            }
        }
        // Example: three items with two described as "Account Payment" give 2 == 3, which is
        // false; an empty list gives 0 == 0, which is true.
        isAccountPayment = accountPaymentCount == items.size();
    }

    public void setLocationId (int locationId) {
        this.locationId = locationId;
    }

    public void setLocationName (String locationName) {
        this.locationName = locationName;
    }

    public void setPaymentAmount (double paymentAmount) {
        this.paymentAmount = paymentAmount;
    }

    public void setPayments (List<SalePayment> payments) {
        this.payments = payments;
    }

    public void setReturn (boolean isReturn) {
        this.isReturn = isReturn;
    }

    public void setReturnID(String returnId) {
        // Null, empty and "0" are ignored, leaving isReturn and returnID as they were; "123" sets
        // both.
        if (Strings.isNullOrEmpty(returnId) || returnId.equals("0"))
            return;

        this.isReturn = true;
        this.returnID = returnId;

    }

    public String getReturnID() {
        return this.returnID;
    }

    // Copies the current saleDate into the millisecond column; with a null saleDate the previous
    // value stays.
    public void setSaleDateMillis() {
        if (saleDate != null) {
            this.saleDateMillis = saleDate.getTimeInMillis();
        }
    }

    public void setStaff (Staff staff) {
        this.staff = staff;
    }

    public void setStudioId (int studioId) {
        this.studioId = studioId;
    }

    public void setTaxAmount (double taxAmount) {
        this.taxAmount = taxAmount;
    }

}
