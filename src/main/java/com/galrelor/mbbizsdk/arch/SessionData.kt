package com.galrelor.mbbizsdk.arch

import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SessionData{

    fun saveSession(config: IMBOConfig?) {
        config?.apply {
            // valid if not null and valid user login
            if (getSite() != null && getAccessToken() != null && getRefreshToken() != null && isValidUserLogin) {
                // Missing staff or location values are stored as empty strings; only the site,
                // both tokens and the login flag are required above.
                val staffId = getStaff()?.id ?: ""
                val staffName = getStaff()?.name ?: ""
                val photoURL = getStaff()?.photoURL ?: ""

                val locationId = getLocation()?.id ?: ""
                val locationName = getLocation()?.name ?: ""

                // The write runs on a new IO scope and is not awaited, so saveSession returns
                // before the session row is stored.
                CoroutineScope(Dispatchers.IO).launch {
                    SessionDB.saveLoginInformation(getAccessToken(),
                        getRefreshToken(),
                        getTokenTimeoutTime(),
                        getSite().id,
                        getSite().name,
                        getSite().logoURL,
                        isValidUserLogin,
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
