/*
 * Callbacks that an account-management screen implements for adding, switching, signing out and
 * removing accounts, plus account loading and a loading-indicator toggle.
 */
package com.galrelor.express.feature.accounts

import com.galrelor.mbbizsdk.database.sql.models.SessionModel

interface ManageAccountsContract {
    fun onAddAccount()
    fun onAccountSwitching(session: SessionModel, currentSession: Boolean)
    fun onAccountSwitchFailed()
    fun onAccountSignedOut(session: SessionModel)
    fun onAccountsLoaded()
    fun onAccountRemoved(session: SessionModel)
    fun setLoading(loading: Boolean)
    fun onAccountSignedOutOfAll()
}
