/*
 * Shows nothing itself: on an IO coroutine it starts the New Relic agent and opens the session
 * database at the same time, then copies the last used valid session's site and staff IDs into the
 * active-session preferences. It waits for both jobs, reads notification metadata from the
 * launching intent, and then hands off to LoginActivity on the main thread and finishes itself.
 */
package com.galrelor.express.ui.activities

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.galrelor.express.feature.accounts.LoginActivity
import com.galrelor.express.feature.push.notification.extractNotificationMetadata
import com.galrelor.express.util.SharedPrefsUtils
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SplashActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch(Dispatchers.IO) {
            // Both async blocks run as children of this IO coroutine, so agent startup and
            // database setup overlap instead of running one after the other.
            val nrDeferred = async {
                NewRelic.withApplicationToken("YOUR_NEW_RELIC_APPLICATION_TOKEN")
                    .start(this@SplashActivity)
            }
            val sessionDeferred = async {
                SessionDB.initialize(this@SplashActivity)
                val session = SessionDB.getLastUsedValidSession()
                session
            }
            val mboPrefs = SharedPrefsUtils.getActiveSessionInstance()
            val session = sessionDeferred.await()
            // Preferences are written only when the session has both IDs; a null session or a
            // missing ID leaves them as they were.
            if (session?.staffID != null && session.siteID != null) {
                mboPrefs.edit()
                    .putString("siteID", session.siteID)
                    .putString("user", session.staffID)
                    .apply()
            }

            // Navigation waits for agent startup to finish.
            nrDeferred.await()
            val notificationMetadata = intent.extractNotificationMetadata()
            // Starting the next activity and finishing this one happen on the main dispatcher.
            withContext(Dispatchers.Main) {
                startActivity(LoginActivity.newInstance(this@SplashActivity, notificationMetadata))
                finish()
            }
        }
    }
}
