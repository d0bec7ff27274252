/*
 * Keeps one Room database per site and staff login pair as a cache of site data, with a DAO for
 * each cached entity and a clear() that empties them all. Callers record the pair with with() and
 * then call getInstance(), which opens the shared database under the file name getName() derives
 * from that pair. While an instance is open, with() rejects a different pair, and
 * destroyInstance() closes it. The companion's fields are the state these calls share.
 */
package com.galrelor.mbbizsdk.database.sql

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import appcontext.AppContextProvider
import com.galrelor.express.feature.externalcalendar.data.CalendarSubscriptionDao
import com.galrelor.express.feature.externalcalendar.data.CalendarSubscription
import com.galrelor.mbbizsdk.database.sql.daos.AppointmentOptionsDao
import com.galrelor.mbbizsdk.database.sql.daos.ClassDao
import com.galrelor.mbbizsdk.database.sql.daos.DashboardMetricDao
import com.galrelor.mbbizsdk.database.sql.daos.GetMerchantCapabilitiesDao
import com.galrelor.mbbizsdk.database.sql.daos.LocationDao
import com.galrelor.mbbizsdk.database.sql.daos.MobileProviderDao
import com.galrelor.mbbizsdk.database.sql.daos.PaymentMethodTypeRulesDao
import com.galrelor.mbbizsdk.database.sql.daos.RelationshipTypeDao
import com.galrelor.mbbizsdk.database.sql.daos.SiteInformationDao
import com.galrelor.mbbizsdk.database.sql.daos.StaffPermissionsDao
import com.galrelor.mbbizsdk.database.sql.daos.StripeTerminalLocationDao
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions
import com.galrelor.mbbizsdk.database.sql.models.CachedSiteInformation
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities
import com.galrelor.mbbizsdk.database.sql.models.StripeTerminalLocation
import com.galrelor.mbbizsdk.database.sql.typeconverters.CalendarTypeConverter
import com.galrelor.mbbizsdk.models.RelationshipType
import com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules
import com.galrelor.mbbizsdk.models.soap.Class
import com.galrelor.mbbizsdk.models.soap.DashboardMetric
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.models.soap.MobileProvider
import com.galrelor.mbbizsdk.models.soap.StaffPermissions

/**
 * SiteSpecificRoomDatabase database for merchant, site and user specific data
 *
 */
@Database(entities = [Class::class, MobileProvider::class, PaymentMethodTypeRules::class, RelationshipType::class,
  StaffPermissions::class, DashboardMetric::class, CachedSiteInformation::class, StripeTerminalLocation::class, MerchantCapabilities::class, CalendarSubscription::class, AppointmentOptions::class, Location::class], version = 1)
/**
 * CalendarTypeConverter handles the date fields, as the generated DAOs use it. Version 1 has to be
 * raised whenever any listed entity changes its columns.
 */
@TypeConverters(CalendarTypeConverter::class)
abstract class SiteSpecificRoomDatabase : RoomDatabase() {

  abstract fun classDao(): ClassDao
  abstract fun mobileProviderDao(): MobileProviderDao
  abstract fun paymentMethodTypeRulesDao(): PaymentMethodTypeRulesDao
  abstract fun relationshipTypeDao(): RelationshipTypeDao
  abstract fun staffPermissionsDao(): StaffPermissionsDao
  abstract fun dashboardMetricDao(): DashboardMetricDao
  abstract fun siteInformationDao(): SiteInformationDao
  abstract fun stripeTerminalLocationDao(): StripeTerminalLocationDao
  abstract fun getMerchantCapabilitiesDao(): GetMerchantCapabilitiesDao
  abstract fun getCalendarSubscriptionDao(): CalendarSubscriptionDao
  abstract fun appointmentOptionsDao(): AppointmentOptionsDao
  abstract fun locationsDao(): LocationDao

  companion object {
    private const val DATABASE_NAME = "MBExpressRoom"

    @Volatile
    private var _instance: SiteSpecificRoomDatabase? = null
    /**
     * Written only by with() and read when getInstance() builds; destroyInstance() keeps them, so
     * a later getInstance() reopens the same pair's database.
     */
    private var siteID: String? = null
    private var staffLogin: String? = null

    /**
     * Returns singular instance of the database, with must be called at least once beforehand or an exception will be thrown
     */
    @JvmStatic
    fun getInstance(): SiteSpecificRoomDatabase {
      // Double-checked locking: the inner check stops a thread that waited on the lock from
      // building a second database.
      if (_instance == null) {
        synchronized(this) {
          if (_instance == null) {
            // ExceptionInInitializerError is an Error, so a catch of Exception does not stop it;
            // this fires when with() never ran or was given blank values.
            if (siteID.isNullOrBlank() || staffLogin.isNullOrBlank()) {
              throw ExceptionInInitializerError("siteID and/or staffUsername not set before initialization")
            }
            val name = getName(siteID!!, staffLogin!!)

            // With no migration, a version change drops and recreates the tables and loses cached
            // rows; main-thread queries let the Sync DAO methods and clear() run on the UI thread
            // without Room throwing.
            _instance = Room.databaseBuilder(AppContextProvider.get(), SiteSpecificRoomDatabase::class.java,
              name).fallbackToDestructiveMigration().allowMainThreadQueries().build()
          }
        }
      }
      return _instance!!
    }

    /**
     * Sets the instance of the database directly.
     */
    fun setInstance(instance: SiteSpecificRoomDatabase?) {
      // Replaces the instance without touching siteID or staffLogin, which with() still compares
      // against.
      this._instance = instance
    }

    /**
     * Records the pair only while no instance is open. With an instance open, this throws if
     * either value differs.
     */
    @JvmStatic
    fun with(siteID: String, staffUsername: String) {

      // Repeating with() with the same pair while open does nothing, so it may precede every
      // getInstance().
      if (this._instance == null) {
        this.siteID = siteID
        this.staffLogin = staffUsername
      } else if (!this.siteID.equals(siteID) || !this.staffLogin.equals(staffUsername)) {
        throw ExceptionInInitializerError("Room instance already active, call DestroyInstance before trying to switch")
      }


    }

    @JvmStatic
    fun hasInstance(): Boolean {
      return this._instance != null
    }

    @JvmStatic
    fun getName(siteId: String, staffLogin: String): String {
      // Prefix, site and login are joined, then every non-word character (anything but ASCII
      // letters, digits and underscore) is removed and the result lowercased: site "123" with
      // login "staff.one" gives "mbexpressroom123staffone".
      var name: String = siteId + staffLogin
      name = DATABASE_NAME + name
      name = name.replace("\\W".toRegex(), "").lowercase()
      return name
    }

    @JvmStatic
    fun destroyInstance() {
      // After this, hasInstance() is false and with() accepts a new pair.
      _instance?.close()
      _instance = null
    }
  }

  /**
   * Runs each DELETE on the calling thread with no enclosing transaction, so an exception part way
   * leaves earlier tables already emptied; the open instance is kept.
   */
  fun clear() {
    classDao().clear()
    mobileProviderDao().clear()
    paymentMethodTypeRulesDao().clear()
    relationshipTypeDao().clear()
    staffPermissionsDao().clear()
    dashboardMetricDao().clear()
    siteInformationDao().clear()
    stripeTerminalLocationDao().clear()
    getMerchantCapabilitiesDao().clear()
    getCalendarSubscriptionDao().clear()
    appointmentOptionsDao().clear()
    locationsDao().clear()
  }
}
