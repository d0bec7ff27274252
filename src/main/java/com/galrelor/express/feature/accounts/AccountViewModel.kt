/*
 * Holds the display state of one account row, built from a stored session.
 */
package com.galrelor.express.feature.accounts

import com.galrelor.mbbizsdk.database.sql.models.SessionModel

data class AccountViewModel(
    val session: SessionModel,
    val currentSession: Boolean = false,
    var signedOut: Boolean,
    val siteName: String,
    val userName: String,
    val photoUrl: String?,
    val isFromShortcut: Boolean
) {

    /**
     * signedOut starts as the opposite of the session's isValidLogin, and the display fields are
     * copied straight from the session.
     */
    constructor(session: SessionModel, currentSession: Boolean, isFromShortcut: Boolean) : this(
        session,
        currentSession,
        !session.isValidLogin,
        session.siteName,
        session.staffName,
        session.sitePhotoURL,
        isFromShortcut
    )
}
