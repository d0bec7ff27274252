package com.galrelor.express.feature.config.domain

import android.annotation.SuppressLint
import android.content.Context
import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.mbbizsdk.database.sql.NonSiteSpecificDatabaseHelper
import com.galrelor.mbbizsdk.database.sql.SiteSpecificDatabaseHelper
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.database.sql.models.SessionModel

class MigrateDatabaseName {
    private fun getAllSessions(applicationContext: Context): List<SessionModel> {
        SessionDB.initialize(applicationContext)
        return SessionDB.getAllSessions()
    }

    @SuppressLint("ApplySharedPref")
    private fun markMigrationComplete() {
        // commit is used so the flag is written before returning, which is why the lint warning is
        // suppressed.
        SharedPrefsUtils.getAppInstance().edit()
                .putBoolean("DATABASE_NAME_MIGRATION_COMPLETE", true)
                .commit()
        Lumber.instance.log(BreadcrumbLog("Database Name Migration Complete"))
    }

    // migrate a Session from old Database schema to new
    private fun migrate(applicationContext: Context, session: SessionModel) {
        // get User info
        val siteId = session.siteID
        // Sessions without a login name are skipped, so their id, databases and prefs stay as they
        // were.
        val userName = session.loginName ?: return

        val sessionDao = NonSiteSpecificDatabaseHelper.getInstance(applicationContext).sessionDao

        // delete the session stored under its old id
        sessionDao.deleteById(session.id)

        // update new session id value
        session.id = SessionDB.getSessionId(siteId, session.staffID)
        // The old row was deleted first because the id changes. Saving under the new id alone
        // would leave the old row in place.
        sessionDao.createOrUpdate(session)

        val dbHelper = SiteSpecificDatabaseHelper.getInstance(applicationContext, siteId, userName)
        // The helper is closed before its files are deleted.
        dbHelper.close()

        // legacy database
        val name = SiteSpecificDatabaseHelper.getName(siteId, userName)
        // A failed delete is only logged. The migration still continues and is marked complete.
        if (applicationContext.deleteDatabase(name))
            Lumber.instance.log(BreadcrumbLog("Successfully deleted Legacy database: $name"))
        else
            Lumber.instance.log(BreadcrumbLog("Failed to delete Legacy database: $name"))

        // room database
        val roomName = SiteSpecificRoomDatabase.getName(siteId!!, userName)
        if (applicationContext.deleteDatabase(roomName))
            Lumber.instance.log(BreadcrumbLog("Successfully deleted Room database: $roomName"))
        else
            Lumber.instance.log(BreadcrumbLog("Failed to delete Room database: $roomName"))

        // migrate shared prefs
        SharedPrefsUtils.migrateUserData(siteId, userName)
    }

    private fun migrationRequired(): Boolean {
        return !SharedPrefsUtils.getAppInstance().getBoolean("DATABASE_NAME_MIGRATION_COMPLETE", false)
    }

    // active session needs to be migrated to new StaffId key
    private fun migrateActiveSession(sessions: List<SessionModel>) {
        val instance = SharedPrefsUtils.getActiveSessionInstance()
        // get prev active user
        val prevActiveUser = instance.getString("user", "")
        // find the session id that matches prev user
        val activeSession = sessions.firstOrNull { it.loginName == prevActiveUser }
        // make sure we found a matching session id
        if (activeSession != null) {
            // The active user key changes from login name to staff id. If no session matches,
            // including the empty default, the stored value is left unchanged.
            instance
                    .edit().putString(
                            "user",
                            activeSession.staffID)
                    .commit()
        }
    }

    operator fun invoke(applicationContext: Context) {
        // The completion flag is set only after every session and the active session are migrated.
        // An exception midway leaves it unset, so the whole migration runs again on the next call.
        if (migrationRequired()) {
            Lumber.instance.log(BreadcrumbLog("Database Name Migration Required"))
            // get all sessions
            val sessions = getAllSessions(applicationContext)

            // migrate
            sessions.forEach {
                migrate(applicationContext, it)
            }

            // migrate the active session
            migrateActiveSession(sessions)

            // migration complete, set shared pref
            markMigrationComplete()
        }
    }
}
