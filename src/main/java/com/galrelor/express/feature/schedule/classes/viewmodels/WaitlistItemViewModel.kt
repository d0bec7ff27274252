/*
 * Computes, once at construction, the text and visibility or enabled flags that one waitlist row
 * shows, from the entry and from the SDK config provider's staff permissions and site settings.
 * Every value except addButtonEnabled is a read-only property, so a change to the entry or to
 * permissions needs a new instance. A null client yields an empty name and false for every
 * client-based flag.
 */
package com.galrelor.express.feature.schedule.classes.viewmodels

import appcontext.AppContextProvider

import com.galrelor.express.R
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.WaitlistEntry

class WaitlistItemViewModel(val entry: WaitlistEntry) {
    val addButtonVisible: Boolean = SDKMBOConfigProvider.getInstance().staffPermissions.allowedToMakeReservations

    var addButtonEnabled: Boolean = true

    /**
     * Empty text when the entry carries no added-on time, so the label has nothing to format.
     */
    val addedOnText: CharSequence = if (entry.hasAddedOn()) {
        AppContextProvider.getAppContext().getString(R.string.added_on, Utilities.getDateTimeFormatterForWaitlist().format(entry.addedOn.time))
    } else {
        ""
    }

    val clientName: CharSequence = if (entry.client != null) entry.client.name else ""

    val redAlertVisible = entry.client != null && entry.client.hasRedAlert()

    val yellowAlertVisible = entry.client != null && entry.client.hasYellowAlert()

    /**
     * Unlike showSignLiabilityWaiver, this alert ignores the edit-profile permission and depends
     * only on the client, the site waiver setting and the signed state.
     */
    val waiverAlertVisible = entry.client != null
            && SDKMBOConfigProvider.getInstance().site.siteSettings.doesBusinessUseLiabilityReleaseWaiver
            && !entry.client.hasSignedWaiver()

    val birthdayAlertVisible: Boolean = (entry.client != null
            && entry.classObject != null
            && entry.client.showBirthdayIcon(entry.classObject.startDateTime))

    val greenAlertVisible: Boolean = (entry.client != null
            && entry.classObject != null
            && entry.client.showFirstClassIcon(entry.classObject.startDateTime))

    /**
     * Cancel permission alone is enough; without it, removal is allowed only for a known class not
     * yet in the past, so a past class or a null classObject disables it.
     */
    val removeFromWaitListEnabled: Boolean = (SDKMBOConfigProvider.getInstance().staffPermissions.allowedToCancelReservations
            || (entry.classObject != null && !entry.classObject.isInThePast))

    val buyButtonEnabled: Boolean = SDKMBOConfigProvider.getInstance().staffPermissions.allowedToCompleteTransactionsInPointOfSaleSystem

    val hasPhoneNumber: Boolean = entry.client != null && entry.client.hasPhoneNumber()

    val hasEmail: Boolean = entry.client != null && entry.client.hasEmail()

    /**
     * The negated group means: waiver not signed and staff allowed to edit profiles. Example:
     * unsigned client, edit permission granted, site uses waivers gives true; signing the waiver
     * or losing the permission gives false.
     */
    val showSignLiabilityWaiver: Boolean = (entry.client != null
            && !(entry.client.hasSignedWaiver()
            || !SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile)
            && SDKMBOConfigProvider.getInstance().site.siteSettings.doesBusinessUseLiabilityReleaseWaiver)
}
