/*
 * Holds one program row as an ORMLite entity in the programs table. ProgramID rows in the
 * programid table link each program to the ids of its related programs, through a foreign key back
 * to the owning Program. An instance can be filled from a raw Android Cursor by initWithCursor, or
 * by ORMLite from its annotations. Equality, hashing and toString use the id, while sorting uses
 * the name. Two static lists hand off available and selected programs once: put stores a list, and
 * take returns it and clears the slot, so a put must come before each take.
 */
package com.galrelor.mbbizsdk.models.soap;

import android.content.Context;
import android.database.Cursor;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.field.ForeignCollectionField;
import com.j256.ormlite.table.DatabaseTable;
import com.galrelor.mbbizsdk.database.sql.DataBase;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;

@DatabaseTable (tableName = "programs")
public class Program extends DataModel implements Comparable<Program> {

    // Link row: program is the foreign key to the owning Program, programID is the related
    // program's id, and id is only the generated row key.
    @DatabaseTable (tableName = "programid")
    public static class ProgramID implements Serializable {
        private static final long serialVersionUID = 1L;

        @DatabaseField (generatedId = true)
        private int id;

        @DatabaseField (foreign = true)
        private Program program;

        @DatabaseField
        private int programID;

        // Returns the related program's id held in programID, not the generated row key id; setId
        // writes that same field.
        public int getId () {
            return programID;
        }

        public void setId (int programID) {
            this.programID = programID;
        }

    }

    private static final long         serialVersionUID    = 1L;

    @DatabaseField (id = true)
    private int                       id;

    @DatabaseField
    private String                    name;

    @DatabaseField
    private int                       serviceCount;

    @DatabaseField
    private boolean                   isEnrollment;

    @DatabaseField
    private boolean                   isReservation;

    @DatabaseField
    private boolean                   isAppointment;

    @DatabaseField
    private boolean                   isForMembersOnly;

    @DatabaseField
    private String                    ScheduleType;

    // Lazy foreign collection; the constructor seeds an ArrayList so addRelatedProgram works on an
    // instance that was not loaded through ORMLite.
    @ForeignCollectionField (eager = false)
    private Collection<ProgramID>     relatedPrograms;

    @DatabaseField
    private int                       cancelOffset;

    // Static, so one slot is shared across the whole process and by every caller; see put and take
    // below.
    private static ArrayList<Program> bundledAvailablePrograms;

    private static ArrayList<Program> bundledSelectedPrograms;

    public Program () {
        super();
        relatedPrograms = new ArrayList<ProgramID>();
    }

    @Override
    public int compareTo (Program another) {
        return name.compareTo(another.getName());
    }

    public static void putAvailablePrograms(ArrayList<Program> programs) {
        bundledAvailablePrograms = programs;
    }

    public static void putSelectedPrograms(ArrayList<Program> programs) {
        bundledSelectedPrograms = programs;
    }

    // Each take returns what the last put stored and resets the slot to null, so a second take
    // without a new put returns null.
    public static ArrayList<Program> takeAvailablePrograms() {
        ArrayList<Program> savedBundled = bundledAvailablePrograms;
        bundledAvailablePrograms = null;
        return savedBundled;
    }

    public static ArrayList<Program> takeSelectedPrograms() {
        ArrayList<Program> savedBundled = bundledSelectedPrograms;
        bundledSelectedPrograms = null;
        return savedBundled;
    }

    public void addRelatedProgram (ProgramID programID) {
        relatedPrograms.add(programID);
    }

    @Override
    public boolean equals (Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof Program)) {
            return false;
        }

        Program p = (Program)o;
        // Only the id decides equality, matching hashCode; two programs with id 7 and different
        // names are equal.
        return (getId() == p.getId());
    }

    public int getCancelOffset () {
        return cancelOffset;
    }

    public int getId () {
        return id;
    }

    public String getName () {
        return name;
    }


    // Returns a fresh ArrayList copy, so adding to or removing from the result leaves
    // relatedPrograms unchanged.
    public ArrayList<ProgramID> getRelatedPrograms () {
        return new ArrayList<ProgramID> (relatedPrograms);
    }

    public String getScheduleType () {
        return ScheduleType;
    }

    public int getServiceCount () {
        return serviceCount;
    }

    @Override
    public int hashCode () {
        return 19 * id;
    }

    // The cursor must already sit on a row and contain every named column; getColumnIndex returns
    // -1 for a missing one. ScheduleType and relatedPrograms are left untouched.
    public void initWithCursor (Cursor c) {
        id = c.getInt(c.getColumnIndex("programID"));
        name = c.getString(c.getColumnIndex("name"));
        serviceCount = c.getInt(c.getColumnIndex("ServiceCount"));
        // Flags are stored as integers and only exactly 1 reads as true; both 0 and 2 become
        // false.
        isEnrollment = c.getInt(c.getColumnIndex("isEnrollment")) == 1;
        isReservation = c.getInt(c.getColumnIndex("isReservation")) == 1;
        isAppointment = c.getInt(c.getColumnIndex("isAppointment")) == 1;
        isForMembersOnly = c.getInt(c.getColumnIndex("isForMembersOnly")) == 1;
        cancelOffset = c.getInt(c.getColumnIndex("cancelOffset"));
    }

    public boolean isAppointment () {
        return isAppointment;
    }

    public boolean isEnrollment () {
        return isEnrollment;
    }

    public boolean isForMembersOnly () {
        return isForMembersOnly;
    }

    public boolean isReservation () {
        return isReservation;
    }

    public void setCancelOffset (int cancelOffset) {
        this.cancelOffset = cancelOffset;
    }

    public void setForMembersOnly (boolean isForMembersOnly) {
        this.isForMembersOnly = isForMembersOnly;
    }

    public void setId (int id) {
        this.id = id;
    }

    public void setIsAppointment (boolean isAppointment) {
        this.isAppointment = isAppointment;
    }

    public void setIsEnrollment (boolean isEnrollment) {
        this.isEnrollment = isEnrollment;
    }

    public void setIsReservation (boolean isReservation) {
        this.isReservation = isReservation;
    }

    public void setName (String name) {
        this.name = name;
    }

    public void setScheduleType (String scheduleType) {
        ScheduleType = scheduleType;
    }

    public void setServiceCount (int serviceCount) {
        this.serviceCount = serviceCount;
    }

    @Override
    public String toString () {
        return Program.class.getSimpleName() + "[" + "id=" + id + ", name=" + name + ", isAppointment=" + isAppointment
                + "]";
    }

    // Reloads the scalar fields from the local database cursor for the current id, so id must be
    // set first.
    private void pullFromLocalStorage (Context c) {
        this.initWithCursor(DataBase.getInstance(c).getProgramCursor(id));
    }
}
