/*
 * Turns one Visit into the values a visit list row displays. Every field is computed once, at
 * construction, from the visit, from staff permissions and site settings in SDKMBOConfigProvider,
 * and from app string resources. Later changes to the visit or the config are not reflected.
 * signedIn is the only field that is mutable and observable.
 */
package com.galrelor.express.feature.schedule.classes.viewmodels

import androidx.databinding.ObservableBoolean
import appcontext.AppContextProvider
import com.google.common.base.Strings
import com.galrelor.ixreza.domain.ClientFormCount
import com.galrelor.express.R
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Visit
import java.text.DateFormat
import java.util.Locale

class VisitListItemViewModel(val visit: Visit) {
    /**
     * The short date style in the default locale, used only to format the service expiration date.
     */
    private val dateFormat: DateFormat =
        DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault())
    private val remainingCount: String
    private val expirationDate: String
    /**
     * Seeded from the visit. As an ObservableBoolean, bound views see any later change to it.
     */
    var signedIn: ObservableBoolean = ObservableBoolean(visit.signedIn)
    val clientName: CharSequence = visit.client?.name ?: ""
    val clientServiceName: CharSequence?
    val isClientServiceNameEnabled: Boolean
    val remainingViewText: CharSequence
    val isRemainingViewTextVisible: Boolean
    /**
     * Permission to make reservations decides whether the sign-in control is enabled.
     */
    val isSignedInEnabled: Boolean =
        SDKMBOConfigProvider.getInstance().staffPermissions.allowedToMakeReservations
    val isRedAlertVisible: Boolean = visit.client?.hasRedAlert() ?: false
    val isYellowAlertVisible: Boolean = visit.client?.hasYellowAlert() ?: false
    val isGreenAlertVisible: Boolean = visit.client?.showFirstClassIcon(visit.startDateTime) ?: false
    /**
     * Shown only when the site uses liability waivers and an attached client has not signed one.
     */
    val isWaiverAlertVisible: Boolean = visit.client != null && SDKMBOConfigProvider.getInstance().site.siteSettings.doesBusinessUseLiabilityReleaseWaiver && !visit.client.hasSignedWaiver()
    val isBirthdayAlertVisible: Boolean = visit.client?.showBirthdayIcon(visit.startDateTime) ?: false
    val allowedToCancelVisit: Boolean = SDKMBOConfigProvider.getInstance().staffPermissions.allowedToCancelReservations
    /**
     * This flag and the undo flag below are always opposite, so exactly one of the two buttons
     * shows.
     */
    val lateCancelButtonVisible: Boolean = !visit.isLateCanceled
    val undoLateCancelButtonVisible: Boolean = visit.isLateCanceled
    val buyButtonEnabled: Boolean = SDKMBOConfigProvider.getInstance().staffPermissions.allowedToCompleteTransactionsInPointOfSaleSystem
    val hasPhoneNumber: Boolean = visit.client?.hasPhoneNumber() ?: false
    val hasEmail: Boolean = visit.client?.hasEmail() ?: false
    val clientFormCount: ClientFormCount?
    val hasSpotSelected: Boolean = visit.spot != null
    val spotText: String? = visit.spot?.alias
    val spotIconSrc: String? = visit.spot?.icon?.assetUrl

    val isEditSpotVisible: Boolean

    val showSignLiabilityWaiver: Boolean

    init {
        // Yields the remaining text plus a trailing comma only for a limited service with a count
        // above zero. A count of 5 on a limited service gives "<remainingText>,", while an
        // unlimited service gives "".
        remainingCount = if (visit.clientService?.let { it.count > 0 && !it.isUnlimited } == true) {
            visit.clientService.remainingText + ","
        } else {
            ""
        }
        expirationDate =
            if (visit.clientService?.count.let { it!= null && it > 0 } && visit.clientService.expirationDate != null) {
                AppContextProvider.get().resources.getString(R.string.exp) + " " + dateFormat.format(
                    visit.clientService.expirationDate.time
                )
            } else {
                ""
            }

        clientServiceName = if (visit.clientService != null) visit.clientService.name else ""
        isClientServiceNameEnabled = visit.clientService?.let { it.count > 0 } == true
        // The two parts are joined with a space and trimmed. If both are empty the result is ""
        // and the view is hidden. If only the expiration is set, the leading space is removed.
        remainingViewText = "$remainingCount $expirationDate".trim()
        isRemainingViewTextVisible = !Strings.isNullOrEmpty(remainingViewText)

        // Finds this client's form count by comparing the string form of each entry's clientId
        // with the client's id. The result is the first match, or null.
        clientFormCount = if (
            visit.client != null &&
            visit.classObject != null &&
            visit.classObject.clientFormCountList != null
        ) {
            visit.classObject.clientFormCountList.firstOrNull {
                it.clientId.toString() == visit.client.id
            }
        } else {
            null
        }

        // The edit-spot option appears only for a visit that is not late-canceled, in a class that
        // has at least one spot.
        isEditSpotVisible = !visit.isLateCanceled && visit.classObject != null && visit.classObject.spots != null && visit.classObject.spots.any()

        // Unlike isWaiverAlertVisible, this also requires permission to edit the client profile.
        showSignLiabilityWaiver = visit.client != null
                && !visit.client.hasSignedWaiver()
                && SDKMBOConfigProvider.getInstance().staffPermissions.allowedToEditClientProfile
                && SDKMBOConfigProvider.getInstance().site.siteSettings.doesBusinessUseLiabilityReleaseWaiver
    }

}
