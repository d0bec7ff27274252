/*
 * Caches one OrmLite helper for the SQLite file of the current site and staff login, and offers
 * lazily created DAOs for fourteen entity tables plus methods that empty them. getInstance
 * compares the requested pair with the class-wide mSiteID and mStaffLogin, which with() writes.
 * When the pair differs, it closes the cached helper and builds a new one. getName turns the pair
 * into the file name, so the same pair always reopens the same file. dropDatabase empties a pair's
 * file through a temporary helper and then restores the shared pair.
 */
package com.galrelor.mbbizsdk.database.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.common.base.Strings;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.models.ClientIndexMapping;
import com.galrelor.mbbizsdk.models.Relationship;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;
import com.galrelor.mbbizsdk.models.soap.ClientMembership;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StoredCardInfo;

import java.sql.SQLException;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

public class SiteSpecificDatabaseHelper extends OrmLiteSqliteOpenHelper {
    /**
     * Read from MBSDK.getVersion() when the class loads, so every file's schema version follows
     * that value; a value above the one stored in a file triggers onUpgrade, which wipes all
     * tables.
     */
    private static final int DATABASE_VERSION = MBSDK.getVersion();
    private static final String DATABASE_NAME = "MBExpress";
    /**
     * The helper that getInstance returns; null until the first call with a non-empty site and
     * login.
     */
    private static SiteSpecificDatabaseHelper _instance;
    /**
     * Static, so shared by every instance: with() on any helper, including the temporary one in
     * dropDatabase, changes the pair that getInstance and belongsToCurrentStaff compare against.
     */
    private static String mSiteID;
    private static String mStaffLogin;
    /**
     * Matches any character outside ASCII letters and digits; getName deletes every match.
     */
    private static final String NON_ALPHANUMERIC = "[^a-zA-Z0-9]";

    /**
     * Each DAO field is filled on the first call to its getter and then reused for the life of
     * this helper; DAOs fetched before getInstance switched helpers came from the previous helper.
     */
    private Dao<Client, Integer> mClientDao;
    private Dao<ClientIndex, Integer> mClientIndexDao;
    private Dao<ClientIndexMapping, Integer> mClientIndexMappingDao;
    private Dao<ClientIndexValue, Integer> mClientIndexValueDao;
    private Dao<ClientMembership, Integer> mClientMembershipDao;
    private Dao<Program, Integer> mProgramDao;
    private Dao<Relationship, Integer> mRelationshipDao;
    private Dao<Sale, Long> mSaleDao;
    private Dao<SalePayment, Integer> mSalePaymentDao;
    private Dao<ClassType, Integer> mSessionTypeDao;
    private Dao<SiteSettings, Integer> mSiteSettingDao;
    private Dao<SoldItem, Integer> mSoldItemDao;
    private Dao<Staff, Integer> mStaffDao;
    private Dao<StoredCardInfo, Integer> mStoredCardDao;

    /**
     * Private, so other code gets helpers only through getInstance or, briefly, inside
     * dropDatabase; the name passed in is the one built by getName.
     */
    private SiteSpecificDatabaseHelper(Context context, String name) {
        super(context, name, null, DATABASE_VERSION);
    }

    /**
     * This empties every table in the pair's file but keeps the file and its schema. It does
     * nothing if either argument is null or empty. It opens a separate helper instead of the
     * cached one and closes it afterwards. The static fields are put back as they were, so the
     * cached instance keeps matching them.
     */
    public static void dropDatabase(final Context context, final String siteID, final String staffLogin) {
        if (Strings.isNullOrEmpty(siteID) || Strings.isNullOrEmpty(staffLogin)) {
            return;
        }
        final String name = getName(siteID, staffLogin);
        // The shared pair is saved here because with() on the next line overwrites it; until the
        // finally block runs, getInstance and belongsToCurrentStaff see the pair being cleared.
        final String currentSiteID = mSiteID;
        final String currentStaffLogin = mStaffLogin;
        final SiteSpecificDatabaseHelper helper = new SiteSpecificDatabaseHelper(context, name).with(siteID, staffLogin);
        try {
            // clearAll catches and logs each table's SQLException, so this call returns normally
            // even when some tables could not be emptied.
            helper.clearAll();
        } finally {
            helper.close();
            helper.with(currentSiteID, currentStaffLogin);
        }
    }

    /**
     * Returns the cached helper, creating it when there is none or when the site or login differs
     * from the stored pair, ignoring case. With a null or empty argument nothing is opened, and
     * the current cached helper, which may be null, is returned unchanged. Example: a helper
     * cached for site "5" and login "ann" is kept for "5"/"ANN" but is closed and replaced for
     * "6"/"ann".
     */
    public static SiteSpecificDatabaseHelper getInstance(final Context context,
                                                         final String siteID,
                                                         final String staffLogin) {
        if (Strings.isNullOrEmpty(siteID) || Strings.isNullOrEmpty(staffLogin)) {
            return _instance;
        }
        final String name = getName(siteID, staffLogin);
        // The order of the || operands matters: mSiteID and mStaffLogin are read only once
        // _instance is known to be non-null, and with() set them together with it.
        if (_instance == null ||
                !mSiteID.equalsIgnoreCase(siteID) ||
                !mStaffLogin.equalsIgnoreCase(staffLogin)) {
            // The old helper is closed before the new one is built, so its connection is not left
            // open once it leaves the cache.
            if (_instance != null) {
                _instance.close();
            }
            _instance = new SiteSpecificDatabaseHelper(context, name).with(siteID, staffLogin);
        }
        return _instance;
    }

    /**
     * Returns null for a null or empty argument. Otherwise it joins the prefix, site and login
     * with no separator, removes every non-alphanumeric character and lowercases the result.
     * Example: site "-99" and login "Jo.Smith" give MBExpress-99Jo.Smith, then MBExpress99JoSmith,
     * then mbexpress99josmith. Because of the lowercasing, pairs that differ only in case share
     * one file.
     */
    @Nullable
    public static String getName(String siteID, String staffLogin) {
        if (Strings.isNullOrEmpty(siteID) || Strings.isNullOrEmpty(staffLogin)) {
            return null;
        }
        final String name = DATABASE_NAME + siteID + staffLogin;
        return name.replaceAll(NON_ALPHANUMERIC, "").toLowerCase();
    }

    /**
     * Uses equals, so unlike getInstance it is case-sensitive, and it is false whenever the shared
     * pair has not been set. The answer concerns the class-wide pair, not the file this particular
     * instance opened.
     */
    public boolean belongsToCurrentStaff(String siteID, String staffLogin) {
        return mSiteID != null && mStaffLogin != null && mSiteID.equals(siteID) && mStaffLogin.equals(staffLogin);
    }

    /**
     * Empties all fourteen tables without dropping them. Each step catches and logs its own
     * SQLException, so a failure on one table does not stop the others.
     */
    public void clearAll() {
        clearStaffDB();
        clearRelationships();
        clearProgramDB();
        clearSiteSettingDB();
        clearStoredCardDB();
        clearIndexesAndValuesDB();
        clearClientDB();
        clearClientMembershipDB();
        clearSaleDB();
        clearSoldItemDB();
        clearSalePaymentDB();
        clearClassTypeDB();
    }

    /**
     * Clears the same ClassType table that clearSessionTypeDB clears.
     */
    public void clearClassTypeDB() {
        try {
            TableUtils.clearTable(connectionSource, ClassType.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    public void clearClientDB() {
        try {
            TableUtils.clearTable(connectionSource, Client.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    public void clearClientIndexDB() {
        try {
            TableUtils.clearTable(connectionSource, ClientIndex.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndex");
        }
    }

    public void clearClientIndexMappingDB() {
        try {
            TableUtils.clearTable(connectionSource, ClientIndexMapping.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    public void clearClientIndexValueDB() {
        try {
            TableUtils.clearTable(connectionSource, ClientIndexValue.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexValue");
        }
    }

    public void clearClientMembershipDB() {
        try {
            TableUtils.clearTable(connectionSource, ClientMembership.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    /**
     * Covers the three index tables: the indexes, their values and the mappings between them.
     */
    public void clearIndexesAndValuesDB() {
        clearClientIndexDB();
        clearClientIndexValueDB();
        clearClientIndexMappingDB();
    }

    public void clearProgramDB() {
        try {
            TableUtils.clearTable(connectionSource, Program.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - Program");
        }
    }

    public void clearRelationships() {
        try {
            TableUtils.clearTable(connectionSource, Relationship.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - Relationship");
        }
    }

    public void clearSaleDB() {
        try {
            TableUtils.clearTable(connectionSource, Sale.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    public void clearSalePaymentDB() {
        try {
            TableUtils.clearTable(connectionSource, SalePayment.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    public void clearSessionTypeDB() {
        try {
            TableUtils.clearTable(connectionSource, ClassType.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClassType");
        }
    }

    public void clearSiteSettingDB() {
        try {
            TableUtils.clearTable(connectionSource, SiteSettings.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - SiteSettings");
        }
    }

    public void clearSoldItemDB() {
        try {
            TableUtils.clearTable(connectionSource, SoldItem.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - ClientIndexMapping");
        }
    }

    public void clearStaffDB() {
        try {
            TableUtils.clearTable(connectionSource, Staff.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - Staff");
        }
    }

    public void clearStoredCardDB() {
        try {
            TableUtils.clearTable(connectionSource, StoredCardInfo.class);
        } catch (SQLException e) {
            Timber.d("Can't clear database - StoredCardInfo");
        }
    }

    /**
     * Created through getDao on first use and returned from the field after that; if getDao
     * throws, the field stays null and the next call tries again.
     */
    public Dao<Client, Integer> getClientDao() throws SQLException {
        if (mClientDao == null) {
            mClientDao = getDao(Client.class);
        }

        return mClientDao;
    }

    public Dao<ClientIndex, Integer> getClientIndexDao() throws SQLException {
        if (mClientIndexDao == null) {
            mClientIndexDao = getDao(ClientIndex.class);
        }

        return mClientIndexDao;
    }

    public Dao<ClientIndexMapping, Integer> getClientIndexMappingDao() throws SQLException {
        if (mClientIndexMappingDao == null) {
            mClientIndexMappingDao = getDao(ClientIndexMapping.class);
        }

        return mClientIndexMappingDao;
    }

    public Dao<ClientIndexValue, Integer> getClientIndexValueDao() throws SQLException {
        if (mClientIndexValueDao == null) {
            mClientIndexValueDao = getDao(ClientIndexValue.class);
        }

        return mClientIndexValueDao;
    }

    public Dao<ClientMembership, Integer> getClientMembershipDao() throws SQLException {
        if (mClientMembershipDao == null) {
            mClientMembershipDao = getDao(ClientMembership.class);
        }

        return mClientMembershipDao;
    }

    public Dao<Program, Integer> getProgramDao() throws SQLException {
        if (mProgramDao == null) {
            mProgramDao = getDao(Program.class);
        }

        return mProgramDao;
    }

    public Dao<Relationship, Integer> getRelationshipDao() throws SQLException {
        if (mRelationshipDao == null) {
            mRelationshipDao = getDao(Relationship.class);
        }

        return mRelationshipDao;
    }

    /**
     * Keyed by Long, unlike the other DAOs here, which use Integer ids.
     */
    public Dao<Sale, Long> getSaleDao() throws SQLException {
        if (mSaleDao == null) {
            mSaleDao = getDao(Sale.class);
        }

        return mSaleDao;
    }

    public Dao<SalePayment, Integer> getSalePaymentDao() throws SQLException {
        if (mSalePaymentDao == null) {
            mSalePaymentDao = getDao(SalePayment.class);
        }

        return mSalePaymentDao;
    }

    public Dao<ClassType, Integer> getSessionTypeDao() throws SQLException {
        if (mSessionTypeDao == null) {
            mSessionTypeDao = getDao(ClassType.class);
        }

        return mSessionTypeDao;
    }

    public Dao<SiteSettings, Integer> getSiteSettingDao() throws SQLException {
        if (mSiteSettingDao == null) {
            mSiteSettingDao = getDao(SiteSettings.class);
        }

        return mSiteSettingDao;
    }

    public Dao<SoldItem, Integer> getSoldItemDao() throws SQLException {
        if (mSoldItemDao == null) {
            mSoldItemDao = getDao(SoldItem.class);
        }

        return mSoldItemDao;
    }

    public Dao<Staff, Integer> getStaffDao() throws SQLException {
        if (mStaffDao == null) {
            mStaffDao = getDao(Staff.class);
        }

        return mStaffDao;
    }

    public Dao<StoredCardInfo, Integer> getStoredCardDao() throws SQLException {
        if (mStoredCardDao == null) {
            mStoredCardDao = getDao(StoredCardInfo.class);
        }

        return mStoredCardDao;
    }

    /**
     * Each table is created in its own try block, so one failure is logged and the remaining
     * tables are still attempted. createTableIfNotExists leaves existing tables alone, which
     * onUpgrade relies on when it calls this method.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {
            TableUtils.createTableIfNotExists(connectionSource, Staff.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - Staff");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, Client.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - Client");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, ClientMembership.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - ClientMembership");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, Relationship.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - Relationship");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, Sale.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - Sale");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, SoldItem.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - SoldItem");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, SalePayment.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - SalePayment");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, Program.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - Program");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, ClassType.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - SessionType");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, SiteSettings.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - SiteSettings");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, StoredCardInfo.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - StoredCardInfo");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, ClientIndex.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - ClientIndex");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, ClientIndexValue.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - ClientIndexValue");
        }
        try {
            TableUtils.createTableIfNotExists(connectionSource, ClientIndexMapping.class);
        } catch (final SQLException e) {
            Timber.d("Can't create database - ClientIndexMapping");
        }
    }

    /**
     * Drops all fourteen tables, with the flag telling OrmLite to ignore errors, then rebuilds
     * them through onCreate; every row is lost whatever oldVersion and newVersion are.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            TableUtils.dropTable(connectionSource, Staff.class, true);
            TableUtils.dropTable(connectionSource, Client.class, true);
            TableUtils.dropTable(connectionSource, ClientMembership.class, true);
            TableUtils.dropTable(connectionSource, Relationship.class, true);
            TableUtils.dropTable(connectionSource, Sale.class, true);
            TableUtils.dropTable(connectionSource, SoldItem.class, true);
            TableUtils.dropTable(connectionSource, SalePayment.class, true);
            TableUtils.dropTable(connectionSource, Program.class, true);
            TableUtils.dropTable(connectionSource, ClassType.class, true);
            TableUtils.dropTable(connectionSource, SiteSettings.class, true);
            TableUtils.dropTable(connectionSource, StoredCardInfo.class, true);
            TableUtils.dropTable(connectionSource, ClientIndex.class, true);
            TableUtils.dropTable(connectionSource, ClientIndexValue.class, true);
            TableUtils.dropTable(connectionSource, ClientIndexMapping.class, true);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        onCreate(db, connectionSource);
    }

    /**
     * Writes the static pair rather than instance state, so it changes what getInstance compares
     * against for the whole class; it returns this so it can be chained onto the constructor.
     */
    public SiteSpecificDatabaseHelper with(final String siteID, final String staffLogin) {
        SiteSpecificDatabaseHelper.mSiteID = siteID;
        SiteSpecificDatabaseHelper.mStaffLogin = staffLogin;
        return this;
    }
}
