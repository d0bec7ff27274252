/*
 * Keeps one process-wide SQLite handle on a file in the app's files directory, and stores and
 * reads Program and ClassType objects in it. getInstance builds the instance. Its constructor
 * opens or creates the file and runs onCreate, which defines the Client, Staff, Appointment,
 * Program and SessionType tables and stamps the schema version. The writeObject overloads upsert
 * rows, getPrograms and getProgramCursor read them back, and open() reopens the handle only while
 * the db field is null. Every method locks on DataBase.class, so all access through any instance
 * is serialized on that one lock.
 */
package com.galrelor.mbbizsdk.database.sql;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.io.File;
import java.util.ArrayList;

@Instrumented
public class DataBase {

    public static final String DATABASE_NAME = "ObjectData.SQLite";
    /**
     * onCreate writes this as the SQLite user_version and open() compares against it; raising it
     * makes open() call onUpgrade, which only records the new number.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * getInstance replaces this, rather than reusing it, whenever it sees a different application
     * Context.
     */
    private static volatile DataBase instance = null;
    private final Context context;
    private File path;
    /**
     * Set in the constructor; open() reopens the file only while this is null.
     */
    private SQLiteDatabase db = null;

    /**
     * Upserts a Program keyed by programID. With CONFLICT_REPLACE, SQLite deletes any row with the
     * same programID and inserts a new one, so columns not put here (scheduleTypeID,
     * sessionTypeID) come back null instead of keeping their old values. Returns the new row id,
     * or -1 if the insert fails.
     */
    public long writeObject(Program program) {
        synchronized (DataBase.class) {
            ContentValues values = new ContentValues();
            values.put("programID", program.getId());
            values.put("name", program.getName());
            values.put("ServiceCount", program.getServiceCount());
            values.put("isEnrollment", program.isEnrollment());
            values.put("isReservation", program.isReservation());
            values.put("isAppointment", program.isAppointment());
            values.put("isForMembersOnly", program.isForMembersOnly());
            return SQLiteInstrumentation.insertWithOnConflict(db, "Program", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Upserts a ClassType into SessionType keyed by sessionTypeID and links it to its program by
     * programID. getProgram() is dereferenced directly, so a ClassType without a program throws
     * NullPointerException before anything is written. Replace semantics and return value match
     * the Program overload.
     */
    public long writeObject(ClassType program) {
        synchronized (DataBase.class) {
            ContentValues values = new ContentValues();
            values.put("name", program.getName());
            values.put("sessionTypeID", program.getId());
            values.put("programID", program.getProgram().getId());
            return SQLiteInstrumentation.insertWithOnConflict(db, "SessionType", null, values,
                    SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    /**
     * Private, so instances come only from getInstance. CREATE_IF_NECESSARY makes the first run
     * create an empty file. onCreate runs on every construction, which keeps existing data because
     * each table uses CREATE TABLE IF NOT EXISTS.
     */
    private DataBase(Context context) {
        synchronized (DataBase.class) {
            this.context = context;
            path = context.getFilesDir();
            // path now points at the database file itself, reused by open()
            path = new File(path, DATABASE_NAME);
            db = SQLiteDatabase.openDatabase(path.toString(), null,
                    SQLiteDatabase.CREATE_IF_NECESSARY);
            onCreate(db);
        }
    }

    public static DataBase getInstance(Context context) {
        // The instance is keyed on the application Context, so one handle serves the whole
        // process. The check and creation run under the class lock so only one instance opens.
        synchronized (DataBase.class) {
            // Falls back to the given context when getApplicationContext() returns null. Example:
            // two different Activities both resolve to the same application Context, so the second
            // call gets the existing instance and does not open the file again.
            Context appContext = context.getApplicationContext() != null
                    ? context.getApplicationContext() : context;
            if (instance == null || instance.context != appContext) {
                instance = new DataBase(appContext);
            }
            return instance;
        }
    }

    /**
     * Creates only missing tables and never alters existing ones, so a column added to a statement
     * here does not reach a file that already has that table.
     */
    private void onCreate(SQLiteDatabase db) {
        synchronized (DataBase.class) {
            SQLiteInstrumentation.execSQL(db, "" +
                    "CREATE TABLE IF NOT EXISTS Client ( " +
                    "clientPrimaryKey VARCHAR primary key, " +
                    "emergencyContactInfoName         VARCHAR, " +
                    " emergencyContactInfoRelationship VARCHAR, " +
                    " emergencyContactInfoPhone        VARCHAR, " +
                    " emergencyContactInfoEmail        VARCHAR, " +
                    " username                         VARCHAR, " +
                    " password                         VARCHAR, " +
                    " notes                            VARCHAR, " +
                    " lastFormulaNotes                 VARCHAR, " +
                    " appointmentGenderPreference      VARCHAR, " +
                    " gender                           VARCHAR, " +
                    " isCompany                        VARCHAR, " +
                    " clientID                         VARCHAR, " +
                    " firstName                        VARCHAR, " +
                    " middleName                       VARCHAR, " +
                    " lastName                         VARCHAR, " +
                    " email                            VARCHAR, " +
                    " emailOptIn                       BOOLEAN, " +
                    " addressLine1                     VARCHAR, " +
                    " addressLine2                     VARCHAR, " +
                    " city                             VARCHAR, " +
                    " state                            VARCHAR, " +
                    " postalCode                       VARCHAR, " +
                    " country                          VARCHAR, " +
                    " mobilePhone                      VARCHAR, " +
                    " homePhone                        VARCHAR, " +
                    " workPhone                        VARCHAR, " +
                    " workExtension                    VARCHAR, " +
                    " birthDate                        TIMESTAMP, " +
                    " firstAppointmentDate             TIMESTAMP, " +
                    " firstClassDate                   TIMESTAMP, " +
                    " memberSince                      TIMESTAMP, " +
                    " referredBy                       VARCHAR, " +
                    " homeLocationID                   VARCHAR, " +
                    " yellowAlert                      VARCHAR, " +
                    " redAlert                         VARCHAR, " +
                    " photoURL                         VARCHAR, " +
                    " isProspect                       BOOLEAN, " +
                    " hasSignedWaver                   BOOLEAN, " +
                    " accountPaymentAllowed            BOOLEAN, " +
                    " needsFullData                    BOOLEAN, " +
                    " showBirthdayIcon                 BOOLEAN, " +
                    " accountBalance                   FLOAT, " +
                    " cardType                         VARCHAR, " +
                    " lastFour                         VARCHAR, " +
                    " cardNumber                       VARCHAR, " +
                    " cardHolder                       VARCHAR, " +
                    " expMonth                         VARCHAR, " +
                    " expYear                          VARCHAR, " +
                    " cardAddress                      VARCHAR, " +
                    " cardCity                         VARCHAR, " +
                    " cardState                        VARCHAR, " +
                    " cardPostalCode                   VARCHAR);");
            SQLiteInstrumentation.execSQL(db, "" +
                    "CREATE TABLE IF NOT EXISTS Staff ( " +
                    "staffID VARCHAR primary key, " +
                    "email                            VARCHAR, " +
                    " mobilePhone                      VARCHAR, " +
                    " homePhone                        VARCHAR, " +
                    " workPhone                        VARCHAR, " +
                    " address                          VARCHAR, " +
                    " Address2                         VARCHAR, " +
                    " City                             VARCHAR, " +
                    " State                            VARCHAR, " +
                    " Country                          VARCHAR, " +
                    " PostalCode                       VARCHAR, " +
                    " ForeignZip                       VARCHAR, " +
                    " Name                             VARCHAR, " +
                    " firstName                        VARCHAR, " +
                    " lastName                         VARCHAR, " +
                    " photoUrl                         VARCHAR, " +
                    " Bio                              VARCHAR, " +
                    " earnsTips                        BOOLEAN);");
            // Appointment refers to Client, Program, SessionType and Staff only through ID columns
            // with no foreign-key constraints, so deleting a parent row leaves its appointment
            // rows in place.
            SQLiteInstrumentation.execSQL(db, "" +
                    "CREATE TABLE IF NOT EXISTS Appointment ( " +
                    "appointmentID VARCHAR primary key, " +
                    "clientPrimaryKey         VARCHAR, " +
                    " programID                VARCHAR, " +
                    " startDateTime            TIMESTAMP, " +
                    " sessionTypeID            VARCHAR, " +
                    " staffID                  VARCHAR, " +
                    " endDateTime              TIMESTAMP, " +
                    " firstAppointment         BOOLEAN, " +
                    " notes                    VARCHAR, " +
                    " stafRequested            BOOLEAN, " +
                    " isWebSignUp              BOOLEAN);");
            // The columns must match the keys that writeObject(Program) puts; an unknown key makes
            // that insert fail and return -1.
            SQLiteInstrumentation.execSQL(db, "" +
                    "CREATE TABLE IF NOT EXISTS Program ( " +
                    "programID VARCHAR primary key, " +
                    "name                     VARCHAR, " +
                    " scheduleTypeID           VARCHAR, " +
                    " ServiceCount             INTEGER, " +
                    " sessionTypeID            VARCHAR, " +
                    " isEnrollment             BOOLEAN, " +
                    " isReservation            BOOLEAN, " +
                    " isAppointment            BOOLEAN, " +
                    " isForMembersOnly         BOOLEAN);");
            SQLiteInstrumentation.execSQL(db, "" +
                    "CREATE TABLE IF NOT EXISTS SessionType ( " +
                    "sessionTypeID VARCHAR primary key, " +
                    "name                     VARCHAR, " +
                    " programID                VARCHAR);");
            // Sets user_version to 1 on every construction, so open()'s version check then finds
            // the file current.
            db.setVersion(DATABASE_VERSION);
        }
    }

    /**
     * Only records newVersion; no table changes here, so raising DATABASE_VERSION alone leaves the
     * schema as it is.
     */
    private void onUpgrade(SQLiteDatabase _db, int oldVersion, int newVersion) {
        synchronized (DataBase.class) {
            _db.setVersion(newVersion);
        }
    }

    /**
     * Returns an open cursor, which the caller must close. The int is concatenated into the SQL,
     * so id 42 gives "SELECT * FROM Program WHERE programID=42"; an empty cursor means there is no
     * match.
     */
    public Cursor getProgramCursor(int id) {
        synchronized (DataBase.class) {
            return SQLiteInstrumentation.rawQuery(db, "SELECT * FROM Program WHERE programID="
                    + id, null);
        }
    }

    /**
     * Builds a new list with one Program per row, and Program.initWithCursor maps the current
     * row's columns. A null cursor or an empty table gives an empty list, and the cursor is closed
     * before the list is returned.
     */
    public ArrayList<Program> getPrograms() {
        synchronized (DataBase.class) {
            Cursor cursor = SQLiteInstrumentation.rawQuery(db, "SELECT * FROM Program", null);
            ArrayList<Program> results = new ArrayList<Program>();
            // moveToFirst returns false on an empty result, so the do-while body never runs for a
            // cursor without rows.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    Program program = new Program();
                    program.initWithCursor(cursor);
                    results.add(program);
                } while (cursor.moveToNext());
            }
            if (cursor != null)
                cursor.close();
            return results;
        }
    }

    /**
     * Opens read-write without CREATE_IF_NECESSARY, so if the file is gone it throws
     * SQLiteException instead of creating an empty one. It then calls onUpgrade when the stored
     * version is below DATABASE_VERSION, and returns this for chaining.
     */
    public DataBase open() throws SQLiteException {
        synchronized (DataBase.class) {
            synchronized (DataBase.class) {
                if (db == null) {
                    db = SQLiteDatabase.openDatabase(path.toString(), null,
                            SQLiteDatabase.OPEN_READWRITE);
                    if (db.getVersion() < DATABASE_VERSION)
                        onUpgrade(db, db.getVersion(), DATABASE_VERSION);
                }
                return this;
            }
        }
    }
}
