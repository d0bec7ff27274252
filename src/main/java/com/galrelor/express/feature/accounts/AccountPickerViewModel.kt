/*
 * Loads every stored session once on a background thread when the view model is created. It wraps
 * each session in a row model, marks the current one and posts the result.
 */
package com.galrelor.express.feature.accounts

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.dbs.SessionDB
import platform.runInBackground

class AccountPickerViewModel(isFromShortcut: Boolean) : ViewModel() {

    val accountsLiveData = MutableLiveData<List<AccountViewModel>>()
    var accounts: MutableList<AccountViewModel> = mutableListOf()

    init {
        runInBackground {
            val config = SDKMBOConfigProvider.getInstance()
            val (site, staff) = Pair(config.site, config.staff)
            // A session is current only when both its site ID and staff ID match the configured
            // site and staff.
            val items = SessionDB.getAllSessions().map {
                AccountViewModel(it,
                        (it.siteID == site.id && it.staffID == staff.id),
                        isFromShortcut)
            }
            accounts.addAll(items)
            // postValue is used because this runs off the main thread; it posts the same mutable
            // list instance.
            accountsLiveData.postValue(accounts)
        }
    }
}
