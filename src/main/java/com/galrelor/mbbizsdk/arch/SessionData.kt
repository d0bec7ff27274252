/*
 * Persists the current login from an IMBOConfig into SessionDB. saveSession reads the site,
 * tokens, timeout, staff and location, and saves them only when the config, site and both tokens
 * are non-null and the login is valid.
 */
package com.galrelor.mbbizsdk.arch

import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionData{

    fun saveSession(config: IMBOConfig?) {
        config?.apply {
            val site = getSite()
            val accessToken = getAccessToken()
            val refreshToken = getRefreshToken()
            val tokenTimeoutTime = getTokenTimeoutTime()
            val validUserLogin = isValidUserLogin
            // valid if not null and valid user login
            if (site != null && accessToken != null && refreshToken != null && validUserLogin) {
                // Missing staff or location fields become empty strings, so they don't stop the
                // save.
                val staffId = getStaff()?.id ?: ""
                val staffName = getStaff()?.name ?: ""
                val photoURL = getStaff()?.photoURL ?: ""

                val locationId = getLocation()?.id ?: ""
                val locationName = getLocation()?.name ?: ""

                // The write runs fire-and-forget in a fresh IO scope, so saveSession returns
                // before the write finishes and callers cannot wait for it.
                CoroutineScope(Dispatchers.IO).launch {
                    SessionDB.saveLoginInformation(accessToken,
                        refreshToken,
                        tokenTimeoutTime,
                        site.id,
                        site.name,
                        site.logoURL,
                        validUserLogin,
                        staffId,
                        staffName,
                        photoURL,
                        locationId,
                        locationName)
                }
            }
        }
    }
}
