/*
 * Caches and hands out SharedPreferences files at four scopes: one active-session file, one
 * app-wide file, and one file per site and per site-plus-staff pair, whose names are built from
 * the current site and staff ids in SDKMBOConfigProvider. Each getter opens its file through
 * AppContextProvider's context the first time it is asked for it, then keeps it in a field or in a
 * map keyed by the file name, so later calls reuse the same object. The site getter and the
 * no-argument user getter return null while no site is set. When the app file is first opened
 * empty, known keys are copied into it from older pref files. migrateUserData copies user keys
 * into the current user's file and then deletes the old files.
 */
package com.galrelor.express.util

import android.content.Context
import android.content.SharedPreferences

import appcontext.AppContextProvider

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

import kotlin.jvm.JvmStatic

object SharedPrefsUtils {

    /**
     * Opened lazily by getActiveSessionInstance. Once set, it is never reassigned in this object.
     */
    private var activeSessionInstance: SharedPreferences? = null
    private var appInstance: SharedPreferences? = null
    /**
     * Keyed by the full file name, for example "MBUser_12_7". Entries are never removed, so
     * switching site or staff adds a new entry beside the old one.
     */
    private val userInstances: HashMap<String, SharedPreferences> = HashMap()
    /**
     * Keyed by the full file name, for example "MBSite_12", with the same lazy fill as
     * userInstances.
     */
    private val siteInstances: HashMap<String, SharedPreferences> = HashMap()

    const val ACTIVE_SESSION_USER: String = "user"
    const val ACTIVE_SESSION_SITE_ID: String = "siteID"

    //Keys for app prefs
    const val SHUTTLE_CHANNEL = "shuttle_channel"
    const val FREQUENCE_INPUT = "frequence_input"
    const val DIRECTION_OUTPUT_WAVE = "direction_output_wave"
    const val FREQUENCE_OUTPUT = "frequence_output"
    const val RECORD_BUFFER_SIZE = "record_buffer_size"
    const val RECORD_READ_BUFFER_SIZE = "record_read_buffer_size"
    const val WAVE_DIRECTION = "wave_direction"
    const val HIGH_THRESHOLD = "high_threshold"
    const val LOW_THRESHOLD = "low_threshold"
    const val MIN = "min"
    const val MAX = "max"
    const val BAUD_RATE = "baud_rate"
    const val PRE_AMBLE_FACTOR = "pre_amble_factor"
    const val VOLUME_LEVEL_ADJUST = "volume_level_adjust"
    const val USE_VOICE_RECOGNITION = "use_voice_recognition"
    const val FORCE_HEADSET_PLUG = "force_headset_plug"
    const val EXPRESS_DRAWER = "expressDrawer"
    const val LAST_VERSION_CHECK_PASS = "last_version_check"
    const val LEAK_CANARY = "leakcanary"
    const val FIRST_RUN = "firstrun"
    const val FIRST_USE = "firstUse"
    const val DATABASE_NAME_MIGRATION_COMPLETE = "DATABASE_NAME_MIGRATION_COMPLETE"
    const val PREFERENCE_CAMERA_FACE_CROP = "cameraFaceCrop"
    const val ENDPOINT_PREF = "endpoint_pref"
    const val TTP_GUIDE_SHOWN = "ttp-guide-shown"
    const val IN_APP_REVIEW = "in-app-review"

    //Keys for user prefs
    const val OWNER_DASHBOARD_LOCATION_FILTER = "OwnerDashboardLocationsSelected"
    const val FIRST_LOAD = "firstLoad"
    const val AGGRESSIVE_STAFF_CACHE = "aggressiveStaffCache"
    const val WAIVER_PREFS_KEY = "liability_waiver"
    const val WAIVER_CACHE_DATE = "waiver_cache_date"

    /**
     * Per-user calendar keys that migrateUserData copies from the old CalendarActivity file.
     * SAVED_STAFF_PREFIX is joined with an index, giving "staff_0", "staff_1" and so on up to the
     * saved count.
     */
    const val SAVED_STUDIO_ID = "StudioID"
    const val SAVED_LOCATION_ID = "LocationID"
    const val SAVED_VIEW_MODE = "view_mode"
    const val SAVED_START_DATE = "start_date"
    const val SAVED_END_DATE = "end_date"
    const val SAVED_CURRENT_DATE = "center_date"
    const val SAVED_ALL_STAFF_BIT = "IsAllStaff"
    const val SAVED_STAFF_PREFIX = "staff_"
    const val SAVED_STAFF_COUNT = "staff_count"
    const val SAVED_LISTVIEW_TAB_SELECTION = "listview_tab_selected"

    /**
     * Used only as the name of an old prefs file that migrateUserData reads and deleteAllOldPrefs
     * removes.
     */
    const val CALENDAR_ACTIVITY_OLD_TAG = "com.galrelor.express.ui.activities.CalendarActivity"
    const val CHUCK_PREF = "ChuckShow"
    const val ADDITIONAL_CHARGE_KEY = "additional_charge_key"
    /**
     * Names of the current files. MB_USER_PREF_TAG and MB_SITE_PREF_TAG are only prefixes that get
     * ids appended to them.
     */
    const val ACTIVE_SESSION_PREF_TAG = "ActiveSession"
    const val MB_USER_PREF_TAG = "MBUser"
    const val MB_SITE_PREF_TAG = "MBSite"
    const val MB_BUSINESS_APP_PREF_TAG = "MBBusinessApp"
    const val FIRST_TIME_LOADING = "first_time_loading"
    const val SEEN_BARCODE_INSTRUCTION = "seen_barcode_instruction"

    //tags of preferences
    const val EXPRESS_PREF_TAG_OLD = "Express"
    const val MB_EXPRESS_PREF_TAG_OLD = "MBExpress"
    const val MOBILE_VISION_PREFS_OLD_TAG = "MobileVisionPrefs"

    @JvmStatic
    fun getUserInstance(): SharedPreferences? {
        // The tag is rebuilt from the current site and staff ids on every use. A null id is
        // written into the string as "null", so site "12" with no staff gives "MBUser_12_null".
        // With no site set, nothing is opened or cached and the method returns null.
        if (!userInstances.containsKey(getMBUserSpecificTag())) {
            if (SDKMBOConfigProvider.getInstance().site != null) {
                val pref = AppContextProvider.getContext().getSharedPreferences(getMBUserSpecificTag(), Context.MODE_PRIVATE)
                userInstances[getMBUserSpecificTag()] = pref

                return pref
            }

            return null
        }

        return userInstances[getMBUserSpecificTag()]
    }

    @JvmStatic
    fun clearUserPrefsExceptNotifications() {
        // The push category set is read before the clear because the clear wipes it. Both edits go
        // to the same prefs object, whose in-memory state apply updates at once, so the put lands
        // after the clear. If the set was absent, nothing is written back.
        val pushCategories = getUserInstance()?.getStringSet("included_push_notification_categories", null)
        getUserInstance()?.edit()?.clear()?.apply()
        pushCategories?.let {
            getUserInstance()?.edit()?.putStringSet("included_push_notification_categories", pushCategories)?.apply()
        }
    }

    /**
     * The default is read each time the method is called, so the tag follows the current site. A
     * null site gives "MBSite_null", but getSiteInstance checks for a site before it opens any
     * file.
     */
    private fun getMBSiteSpecificTag(siteId: String? = SDKMBOConfigProvider.getInstance().site?.id): String {
        return "${MB_SITE_PREF_TAG}_${siteId}"
    }

    private fun getMBUserSpecificTag(
            siteId: String? = SDKMBOConfigProvider.getInstance().site?.id,
            staffId: String? = SDKMBOConfigProvider.getInstance().staff?.id
    ): String {
        return "${MB_USER_PREF_TAG}_${siteId}_${staffId}"
    }

    // Falls back to the current staff id when no user name is given
    private fun getOldUserSpecificTag(siteId: String?, userName: String?): String {
        // For example, site "12" and user name "u1" give "12_u1". An empty or null name uses the
        // current staff id in its place.
        return "${siteId}_${if (userName.isNullOrEmpty()) SDKMBOConfigProvider.getInstance().staff.id else userName}"
    }

    @JvmStatic
    fun getUserInstance(siteId: String, staffId: String): SharedPreferences? {
        if (userInstances.containsKey(getMBUserSpecificTag(siteId, staffId))) {
            return userInstances[getMBUserSpecificTag(siteId, staffId)]
        }

        val pref = AppContextProvider.getContext().getSharedPreferences(getMBUserSpecificTag(siteId, staffId), Context.MODE_PRIVATE)
        userInstances[getMBUserSpecificTag(siteId, staffId)] = pref

        return pref
    }

    @JvmStatic
    fun getSiteInstance(): SharedPreferences? {
        // Same lazy pattern as getUserInstance: it returns null without caching anything when no
        // site is set.
        if (!siteInstances.containsKey(getMBSiteSpecificTag())) {
            if (SDKMBOConfigProvider.getInstance().site != null) {
                val pref = AppContextProvider.getContext().getSharedPreferences(getMBSiteSpecificTag(), Context.MODE_PRIVATE)
                siteInstances[getMBSiteSpecificTag()] = pref

                return pref
            }

            return null
        }

        return siteInstances[getMBSiteSpecificTag()]
    }

    /**
     * Called only at the end of migrateUserData. It removes the old per-user file as well as the
     * shared old files, so a later migrateAppData run finds those files with nothing in them.
     */
    private fun deleteAllOldPrefs(siteId: String?, userName: String?) {
        AppContextProvider.getContext().deleteSharedPreferences(getOldUserSpecificTag(siteId, userName))
        AppContextProvider.getContext().deleteSharedPreferences(EXPRESS_PREF_TAG_OLD)
        AppContextProvider.getContext().deleteSharedPreferences(MB_EXPRESS_PREF_TAG_OLD)
        AppContextProvider.getContext().deleteSharedPreferences(MOBILE_VISION_PREFS_OLD_TAG)
        AppContextProvider.getContext().deleteSharedPreferences(CALENDAR_ACTIVITY_OLD_TAG)
    }

    @JvmStatic
    fun getActiveSessionInstance(): SharedPreferences {
        if (activeSessionInstance == null) {
            activeSessionInstance = AppContextProvider.getContext().getSharedPreferences(ACTIVE_SESSION_PREF_TAG, Context.MODE_PRIVATE)
        }

        return activeSessionInstance!!
    }

    @JvmStatic
    fun getAppInstance(): SharedPreferences {
        if (appInstance == null) {
            appInstance = AppContextProvider.getContext().getSharedPreferences(MB_BUSINESS_APP_PREF_TAG, Context.MODE_PRIVATE)
            // appInstance is set before this call because migrateAppData calls getAppInstance()
            // for every key; with the field still null each call would start the migration again
            // and never return. The old files are deleted only by migrateUserData, so the copy runs
            // only while the app prefs are still empty, leaving later settings in place.
            if (appInstance!!.all.isEmpty()) migrateAppData()
        }

        // Runs on every call, not only when the file is first opened, so the first-use value is
        // updated each time the app prefs are fetched.
        migrateFirstUseData()

        return appInstance!!
    }

    // Keeps the earliest known first-use timestamp in the app prefs
    @JvmStatic
    private fun migrateFirstUseData() {
        // Reads the user file only from the cache and never opens it. Nothing happens until
        // getUserInstance has been called for the current site and staff.
        if (appInstance == null || userInstances.isEmpty() || !userInstances.containsKey(getMBUserSpecificTag())) return
        val appInstanceFirstUse = appInstance?.getLong(FIRST_USE, 0L) ?: return
        val userInstanceFirstUse = userInstances[getMBUserSpecificTag()]?.getLong(FIRST_USE, 0L) ?: return
        // A zero in the user file means no value. Examples: app 0 and user 1000 writes 1000; app
        // 1500 and user 1000 writes 1000; app 500 and user 1000 keeps 500.
        if (userInstanceFirstUse != 0L) {
            if (appInstanceFirstUse == 0L || appInstanceFirstUse > userInstanceFirstUse)
                appInstance?.edit()?.putLong(FIRST_USE, userInstanceFirstUse)?.apply()
        }
    }

    /**
     * Each key is copied only if the old file contains it, and it keeps its original type, so
     * missing keys are never written as defaults. Every write goes through getAppInstance, which
     * also runs migrateFirstUseData each time.
     */
    @JvmStatic
    fun migrateAppData() {
        val oldPrefs = AppContextProvider.getContext().getSharedPreferences(MB_EXPRESS_PREF_TAG_OLD, Context.MODE_PRIVATE)
        val expressOldPrefs = AppContextProvider.getContext().getSharedPreferences(EXPRESS_PREF_TAG_OLD, Context.MODE_PRIVATE)
        val seeBarCodeOldPrefs = AppContextProvider.getContext().getSharedPreferences(MOBILE_VISION_PREFS_OLD_TAG, Context.MODE_PRIVATE)
        oldPrefs?.let { pref ->
            if (pref.contains(FIRST_USE)) getAppInstance().edit()?.putLong(FIRST_USE, pref.getLong(FIRST_USE, 0L))?.apply()
            if (pref.contains(EXPRESS_DRAWER)) getAppInstance().edit()?.putBoolean(EXPRESS_DRAWER, pref.getBoolean(EXPRESS_DRAWER, false))?.apply()
            if (pref.contains(LAST_VERSION_CHECK_PASS)) getAppInstance().edit()?.putLong(LAST_VERSION_CHECK_PASS, pref.getLong(LAST_VERSION_CHECK_PASS, 0L))?.apply()
            if (pref.contains(PREFERENCE_CAMERA_FACE_CROP)) getAppInstance().edit()?.putBoolean(PREFERENCE_CAMERA_FACE_CROP, pref.getBoolean(PREFERENCE_CAMERA_FACE_CROP, false))?.apply()
            if (pref.contains(LEAK_CANARY)) getAppInstance().edit()?.putBoolean(LEAK_CANARY, pref.getBoolean(LEAK_CANARY, false))?.apply()
            if (pref.contains(DIRECTION_OUTPUT_WAVE)) getAppInstance().edit()?.putInt(DIRECTION_OUTPUT_WAVE, pref.getInt(DIRECTION_OUTPUT_WAVE, 0))?.apply()
            if (pref.contains(FREQUENCE_INPUT)) getAppInstance().edit()?.putInt(FREQUENCE_INPUT, pref.getInt(FREQUENCE_INPUT, 0))?.apply()
            if (pref.contains(FREQUENCE_OUTPUT)) getAppInstance().edit()?.putInt(FREQUENCE_OUTPUT, pref.getInt(FREQUENCE_OUTPUT, 0))?.apply()
            if (pref.contains(RECORD_BUFFER_SIZE)) getAppInstance().edit()?.putInt(RECORD_BUFFER_SIZE, pref.getInt(RECORD_BUFFER_SIZE, 0))?.apply()
            if (pref.contains(RECORD_READ_BUFFER_SIZE)) getAppInstance().edit()?.putInt(RECORD_READ_BUFFER_SIZE, pref.getInt(RECORD_READ_BUFFER_SIZE, 0))?.apply()
            if (pref.contains(WAVE_DIRECTION)) getAppInstance().edit()?.putInt(WAVE_DIRECTION, pref.getInt(WAVE_DIRECTION, 0))?.apply()
            if (pref.contains(HIGH_THRESHOLD)) getAppInstance().edit()?.putInt(HIGH_THRESHOLD, pref.getInt(HIGH_THRESHOLD, 0))?.apply()
            if (pref.contains(LOW_THRESHOLD)) getAppInstance().edit()?.putInt(LOW_THRESHOLD, pref.getInt(LOW_THRESHOLD, 0))?.apply()
            if (pref.contains(MIN)) getAppInstance().edit()?.putInt(MIN, pref.getInt(MIN, 0))?.apply()
            if (pref.contains(MAX)) getAppInstance().edit()?.putInt(MAX, pref.getInt(MAX, 0))?.apply()
            if (pref.contains(BAUD_RATE)) getAppInstance().edit()?.putInt(BAUD_RATE, pref.getInt(BAUD_RATE, 0))?.apply()
            if (pref.contains(PRE_AMBLE_FACTOR)) getAppInstance().edit()?.putInt(PRE_AMBLE_FACTOR, pref.getInt(PRE_AMBLE_FACTOR, 0))?.apply()
            if (pref.contains(SHUTTLE_CHANNEL)) getAppInstance().edit()?.putInt(SHUTTLE_CHANNEL, pref.getInt(SHUTTLE_CHANNEL, 0))?.apply()
            if (pref.contains(FORCE_HEADSET_PLUG)) getAppInstance().edit()?.putInt(FORCE_HEADSET_PLUG, pref.getInt(FORCE_HEADSET_PLUG, 0))?.apply()
            if (pref.contains(USE_VOICE_RECOGNITION)) getAppInstance().edit()?.putInt(USE_VOICE_RECOGNITION, pref.getInt(USE_VOICE_RECOGNITION, 0))?.apply()
            if (pref.contains(VOLUME_LEVEL_ADJUST)) getAppInstance().edit()?.putInt(VOLUME_LEVEL_ADJUST, pref.getInt(VOLUME_LEVEL_ADJUST, 0))?.apply()
        }

        // The barcode-instruction flag comes from its own old file rather than from MBExpress.
        seeBarCodeOldPrefs?.let { pref -> if (pref.contains(SEEN_BARCODE_INSTRUCTION)) getAppInstance().edit()?.putBoolean(SEEN_BARCODE_INSTRUCTION, pref.getBoolean(SEEN_BARCODE_INSTRUCTION, false))?.apply() }

        expressOldPrefs?.let { pref ->
            if (pref.contains(FIRST_TIME_LOADING)) getAppInstance().edit()?.putBoolean(FIRST_TIME_LOADING, pref.getBoolean(FIRST_TIME_LOADING, false))?.apply()
            if (pref.contains(ENDPOINT_PREF)) getAppInstance().edit()?.putInt(ENDPOINT_PREF, pref.getInt(ENDPOINT_PREF, 0))?.apply()
            // CHUCK_PREF is not copied. If the old Express file has it, the key is removed from
            // the app prefs instead.
            if (pref.contains(CHUCK_PREF)) getAppInstance().edit()?.remove(CHUCK_PREF)?.apply()
        }
    }

    /**
     * All writes go through the no-argument getUserInstance, so they land in the file for the
     * current site and staff and are skipped when no site is set. The old files are deleted at the
     * end in every case.
     */
    @JvmStatic
    fun migrateUserData(siteId: String?, userName: String?) {
        // Waiver values live in the old per-user file named from siteId and userName, so that file
        // is read first.
        var oldPrefs = AppContextProvider.getContext().getSharedPreferences(getOldUserSpecificTag(siteId, userName), Context.MODE_PRIVATE)
        val oldExpressPrefs = AppContextProvider.getContext().getSharedPreferences(MB_EXPRESS_PREF_TAG_OLD, Context.MODE_PRIVATE)
        oldPrefs?.let { oldPref ->
            if (oldPref.contains(WAIVER_PREFS_KEY)) getUserInstance()?.edit()?.putString(WAIVER_PREFS_KEY, oldPref.getString(WAIVER_PREFS_KEY, null))?.apply()
            if (oldPref.contains(WAIVER_CACHE_DATE)) getUserInstance()?.edit()?.putLong(WAIVER_CACHE_DATE, oldPref.getLong(WAIVER_CACHE_DATE, 0L))?.apply()
        }

        // The variable now points at the old CalendarActivity file, which holds the saved calendar
        // view keys handled below.
        oldPrefs = AppContextProvider.getContext().getSharedPreferences(CALENDAR_ACTIVITY_OLD_TAG, Context.MODE_PRIVATE)

        // These per-user keys were kept in the shared old MBExpress file, which migrateAppData
        // also reads for the app-wide keys.
        oldExpressPrefs?.let { pref ->
            if (pref.contains(FIRST_LOAD)) getUserInstance()?.edit()?.putBoolean(FIRST_LOAD, pref.getBoolean(FIRST_LOAD, false))?.apply()
            if (pref.contains(OWNER_DASHBOARD_LOCATION_FILTER)) getUserInstance()?.edit()?.putStringSet(OWNER_DASHBOARD_LOCATION_FILTER, pref.getStringSet(OWNER_DASHBOARD_LOCATION_FILTER, null))?.apply()
            if (pref.contains(AGGRESSIVE_STAFF_CACHE)) getUserInstance()?.edit()?.putBoolean(AGGRESSIVE_STAFF_CACHE, pref.getBoolean(AGGRESSIVE_STAFF_CACHE, false))?.apply()
        }

        oldPrefs?.let { oldPref ->
            if (oldPref.contains(SAVED_VIEW_MODE)) getUserInstance()?.edit()?.putInt(SAVED_VIEW_MODE, oldPref.getInt(SAVED_VIEW_MODE, -1))?.apply()
            if (oldPref.contains(SAVED_ALL_STAFF_BIT)) getUserInstance()?.edit()?.putBoolean(SAVED_ALL_STAFF_BIT, oldPref.getBoolean(SAVED_ALL_STAFF_BIT, false))?.apply()
            if (oldPref.contains(SAVED_LOCATION_ID)) getUserInstance()?.edit()?.putString(SAVED_LOCATION_ID, oldPref.getString(SAVED_LOCATION_ID, ""))?.apply()
            // For example, a count of 3 copies "staff_0" to "staff_2" and skips any index that is
            // missing. A count of 0 writes the count and copies no entries.
            if (oldPref.contains(SAVED_STAFF_COUNT)) {
                val count = oldPref.getInt(SAVED_STAFF_COUNT, 0)
                getUserInstance()?.edit()?.putInt(SAVED_STAFF_COUNT, count)?.apply()
                for (x in 0 until count) {
                    if (oldPref.contains(SAVED_STAFF_PREFIX + x))
                        getUserInstance()?.edit()?.putString(SAVED_STAFF_PREFIX + x, oldPref.getString(SAVED_STAFF_PREFIX + x, ""))?.apply()
                }
            }
            if (oldPref.contains(SAVED_STUDIO_ID)) getUserInstance()?.edit()?.putString(SAVED_STUDIO_ID, oldPref.getString(SAVED_STUDIO_ID, ""))?.apply()
        }

        // Deletes the old per-user file, the Express, MBExpress and MobileVisionPrefs files, and
        // the CalendarActivity file.
        deleteAllOldPrefs(siteId, userName)
    }
}
