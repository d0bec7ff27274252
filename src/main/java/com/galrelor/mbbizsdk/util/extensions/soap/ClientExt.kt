/*
 * Reads the email and name from the parent account for sub-accounts, otherwise from the client's
 * own account, giving null when that account is absent.
 */
package com.galrelor.mbbizsdk.util.extensions.soap

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.rest.getFullName
import com.galrelor.mbbizsdk.models.soap.Client

val Client.verifiedEmail: String?
    get() = (if (isSubAccount()) parentLorrenorAccount else lorrenorAccount)?.email

val Client.verifiedName: String?
    get() = (if (isSubAccount()) parentLorrenorAccount else lorrenorAccount)?.getFullName()

/**
 * A null siteId counts as local, never cross-regional.
 */
fun Client.isCrossRegional(): Boolean {
    return siteId != null && siteId != SDKMBOConfigProvider.getInstance().site.id
}
