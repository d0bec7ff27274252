/*
 * ORMLite-mapped record of one membership a client holds, stored in the clientmemberships table
 * and linked to its Client through a foreign column. Apart from plain accessors it keeps one rule:
 * the icon code is split on the way in, with the color kept in iconColor and an "_m" suffix
 * recorded in doesIconHaveM, so the getter returns only the color.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Calendar;

@DatabaseTable(tableName = "clientmemberships")
public class ClientMembership extends DataModel {

    /**
     * Calendar fields marked SERIALIZABLE are stored by ORMLite as serialized Java objects in a
     * single column, not as date columns; the same holds for program below.
     */
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar activeDate;
    @DatabaseField
    private int count;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar expirationDate;
    @DatabaseField
    private String iconColor;
    /**
     * id is the table's primary key, so two memberships saved with the same id address the same
     * row.
     */
    @DatabaseField(id = true)
    private String id;
    @DatabaseField
    private String name;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Calendar paymentDate;
    @DatabaseField(dataType = DataType.SERIALIZABLE)
    private Program program;
    @DatabaseField
    private boolean isCurrent;
    @DatabaseField
    private int remaining;

    /**
     * Set by setIconCode when the code carries the "_m" suffix; together with iconColor it
     * rebuilds the full CMembershipIcon code.
     */
    @DatabaseField
    private boolean doesIconHaveM;

    /**
     * With foreign = true ORMLite stores only the Client's id column here, so a loaded
     * membership's Client holds just that id unless it is refreshed.
     */
    @DatabaseField(foreign = true)
    private Client belongsTo;

    /**
     * Source-retention list of the accepted icon codes, seven colors each with an "_m" variant;
     * the annotation only documents which strings the icon getter returns and is gone at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CMembershipIcon {
        String Blue = "blue";
        String BlueM = "blue_m";
        String Gold = "gold";
        String GoldM = "gold_m";
        String Green = "green";
        String GreenM = "green_m";
        String Grey = "grey";
        String GreyM = "grey_m";
        String Purple = "purple";
        String PurpleM = "purple_m";
        String Red = "red";
        String RedM = "red_m";
        String Yellow = "yellow";
        String YellowM = "yellow_m";
    }

    public Calendar getActiveDate() {
        return activeDate;
    }

    public Client getBelongsTo() {
        return belongsTo;
    }

    @SuppressWarnings("unused")
    public int getCount() {
        return count;
    }

    public boolean getDoesIconHaveM() {
        return doesIconHaveM;
    }

    public Calendar getExpirationDate() {
        return expirationDate;
    }

    /**
     * Returns only the color part, e.g. "gold" both for a stored "gold" and for "gold_m"; callers
     * need getDoesIconHaveM to tell them apart.
     */
    @CMembershipIcon
    public String getIconCode() {
        return iconColor;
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

    public boolean isCurrent() {
        return isCurrent;
    }

    public void setActiveDate(Calendar activeDate) {
        this.activeDate = activeDate;
    }

    public void setBelongsTo(Client belongsTo) {
        this.belongsTo = belongsTo;
    }

    /**
     * Same effect as setBelongsTo; both write belongsTo.
     */
    public void setClient(Client belongsTo) {
        this.belongsTo = belongsTo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExpirationDate(Calendar expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * icCode must not be null, since endsWith is called on it. Example: "purple_m" gives iconColor
     * "purple" (8 characters minus 2) and doesIconHaveM true; "purple" is stored unchanged and
     * leaves doesIconHaveM as it was.
     */
    public void setIconCode(String icCode) {
        // an "_m" suffix is stripped from the color and remembered in doesIconHaveM
        if (icCode.endsWith("_m")) {
            doesIconHaveM = true;
            this.iconColor = icCode.substring(0, icCode.length() - 2);
        } else {
            this.iconColor = icCode;
        }
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCurrent(boolean isCurrent) {
        this.isCurrent = isCurrent;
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

    public void setRemaining(int remaining) {
        this.remaining = remaining;
    }
}
