/*
 * Serializable model of one formula note for a client, holding its id, client id, entry time and
 * text.
 */
package com.galrelor.mbbizsdk.models.soap;

import java.util.Calendar;

public class FormulaNote extends DataModel {

    private static final long serialVersionUID = 1L;

    private String appointmentId;

    private String clientId;

    private Calendar entryDateTime;

    private String id;

    private String note;

    public String getClientId() {

        return clientId;
    }

    public Calendar getEntryDateTime() {

        return entryDateTime;
    }

    public String getId() {

        return id;
    }

    public String getNote() {
        // note must be set before reading, since trim is called on it; surrounding whitespace is
        // removed on each read while the stored text keeps it.
        return note.trim();
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setEntryDateTime(Calendar entryDateTime) {
        this.entryDateTime = entryDateTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public String toString() {
        // Prints the trimmed note through getNote, so toString also needs a non-null note.
        return getClass().getSimpleName()
                + "[id=" + id
                + ",clientId=" + clientId
                + ",note=" + getNote()
                + "]";
    }
}
