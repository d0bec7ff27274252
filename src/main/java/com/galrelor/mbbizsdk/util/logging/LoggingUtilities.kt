/*
 * Sends app telemetry to New Relic and Pendo, and gives two small lookups over Timber's planted
 * trees. getUserId builds one "siteId_staffId" key, and both logInitialUserData and setUserId use
 * it, so both services see the same visitor. logInitialUserData reads the configuration on the
 * calling thread, then starts the Pendo session and sets the New Relic attributes in two
 * concurrent coroutines. setSite, setUserId and updateLocation overwrite the same New Relic
 * attributes one group at a time. Cart and SOAP events go out as Lumber breadcrumbs.
 */
package com.galrelor.mbbizsdk.util.logging

import android.os.Build
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireStatusValue
import breadcrumb.requireTagValue
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import com.galrelor.mbbizsdk.models.soap.AccessLevel
import com.galrelor.mbbizsdk.models.soap.Location
import com.galrelor.mbbizsdk.models.soap.Site
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart
import com.newrelic.agent.android.NewRelic
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import sdk.pendo.io.Pendo
import timber.log.Timber

class LoggingUtilities {

    companion object {

        /**
         * Returns the planted DebugTree if there is one; otherwise a new DebugTree that this
         * getter does not plant, so each such call gives a different instance.
         */
        @JvmStatic
        val debugTreeInstance: Timber.Tree
            get() {
                Timber.forest().forEach {
                    if (it is Timber.DebugTree) {
                        return it
                    }
                }

                return Timber.DebugTree()
            }

        /**
         * Matching uses ==, so a tree counts as planted when equals holds. For trees that don't
         * override equals, that means the same instance.
         */
        fun isPlanted(toLookFor: Timber.Tree): Boolean {
            Timber.forest().forEach {
                if (it == toLookFor) {
                    return true
                }
            }

            return false
        }

        /**
         * Joins the payment method types with ", ", then appends one "aspo" per schedule-item
         * payment, comma-separated, with no separator between the two parts.
         */
        private fun getPaymentList(cart: ExpressCart): String {
            return cart.cart.payments.joinToString(separator = ", ") { it.paymentMethod.type } +
                    cart.cart.cartAccountScheduleItemPayments.joinToString { "aspo" }
        }

        // Admins and owners share a role-based id; other staff are identified by their staff id
        private fun getUserId(site: Site?, staff: Staff?): String {
            // The ADMIN check runs first, so an owner with admin access gets "admin". Null values
            // print as "null" in the template, e.g. site 12 with staff id 7 gives "12_7", and a
            // null site gives "null_7".
            val staffId = when {
                staff?.accessLevel == AccessLevel.ADMIN -> "admin"
                staff?.isOwner == true -> "owner"
                else -> staff?.id
            }

            return "${site?.id}_${staffId}"
        }

        @JvmStatic
        fun logCartCheckout(region: String, status: String, cart: ExpressCart?) {
            // A null cart still sends the breadcrumb, with an empty map.
            val map = mutableMapOf<BreadcrumbKey, Any>()
            cart?.let {
                map[BreadcrumbKey.CartIdKey] = it.cartId
                map[BreadcrumbKey.ClientIdKey] = it.clientId
                map[BreadcrumbKey.ItemsKey] = it.cartItemCount
                map[BreadcrumbKey.PaymentsKey] = it.payments.size
                map[BreadcrumbKey.PaymentMethodKey] = getPaymentList(it)
                map[BreadcrumbKey.CartTotalKey] = it.cartTotal
            }

            // Region becomes the screen and status the status, while event and tag are fixed. The
            // breadcrumb goes to both the Lumber log and Pendo.
            Lumber.logNewRelicPendo(
                BreadcrumbFactory.create(
                    event = "Cart".requireEventValue(),
                    type = BreadcrumbType.FEATURE,
                    screen = region.requireScreenValue(),
                    tag = "cart-checkout".requireTagValue(),
                    action = FormAnalyticsAction.defaultAction(),
                    status = status.requireStatusValue(),
                    map = map
                )
            )
        }

        @JvmStatic
        fun logInitialUserData(configuration: IMBOConfig) {
            // The try only covers reading the configuration and building the maps. Failures inside
            // the launched coroutine happen after this function returns and are not caught here.
            try {
                val siteId = configuration.site.id
                val siteName = configuration.site.name
                val locationId = configuration.location.id
                val locationName = configuration.location.name
                // True when the current staff id, as a Long, matches any tippable staff user's id.
                val isSalesRep = configuration.tippableStaff.any { it.staffUser.id == configuration.staff.id.toLong() }
                // Desk staff means neither a teacher nor having availability.
                val isDeskStaff = !(configuration.staff.isTeacher || configuration.staff.hasAvailability())
                val userId = getUserId(configuration.site, configuration.staff)


                // The account map is passed to Pendo empty.
                val pendoAccount = HashMap<String, Any?>()
                val pendoVisitor = HashMap<String, Any?>().apply {
                    put("user_type", "Business Visitor")
                    put("mbobusinessapp_app_storeversion", "7.34.0")
                    put("mbobusinessapp_app_internalversion", "7340000")
                    put("mbobusinessapp_app_identifier", "com.galrelor.express")
                    // Formatted as manufacturer, model and SDK level joined by underscores, e.g.
                    // "Google_Pixel 7_34".
                    put("mbobusiness_app_mobile_devicemodel", "${Build.MANUFACTURER}_${Build.MODEL}_${Build.VERSION.SDK_INT}")
                    put("mbobusinessapp_is_sales_rep", isSalesRep.toString())
                    put("mbobusinessapp_is_desk_staff", isDeskStaff.toString())
                    // This key is added only when staffPermissions is non-null.
                    configuration.staffPermissions?.run {
                        put("mbobusinessapp_is_ip_restricted_staff", isIpRestricted.toString())
                    }
                    // Stored as-is, not converted to a string like the flags above.
                    put("mbobusinessapp_is_stripe_enabled", configuration.isStripePaymentProcessing)
                }


                // A new scope is created on each call and is not tied to any lifecycle, so the
                // caller does not wait for either service.
                CoroutineScope(Dispatchers.IO).launch {
                    val pendoDeffered = async {
                        Pendo.startSession(userId, siteId, pendoVisitor, pendoAccount)
                        Lumber.logEntry(BreadcrumbLog("Analytics: Pendo - start session with visitorId $userId"))
                    }

                    val newRelicDeferred = async {
                        NewRelic.setUserId(userId)
                        NewRelic.setAttribute(BreadcrumbKey.SiteIdKey.name, siteId)
                        NewRelic.setAttribute(BreadcrumbKey.SiteNameKey.name, siteName)
                        NewRelic.setAttribute(BreadcrumbKey.LocationIdKey.name, locationId)
                        NewRelic.setAttribute(BreadcrumbKey.LocationNameKey.name, locationName)
                        Lumber.logEntry(BreadcrumbLog("Analytics: New Relic - set userId $userId"))
                    }

                    // The awaits only hold the launched coroutine until both blocks finish, and
                    // the two blocks still run concurrently.
                    pendoDeffered.await()
                    newRelicDeferred.await()
                }
            } catch (e: Exception) {
                Lumber.logEntry(BreadcrumbLog("Analytics: Failed to set site info for analytics"))
            }
        }

        @JvmStatic
        fun logSOAPRequest(functionName: String) {
            // Logged only through Lumber, not Pendo.
            Lumber.logEntry(
                BreadcrumbFactory.createNetwork(
                    "Network Request: SOAP: $functionName",
                    BreadcrumbType.NETWORK_REQUEST,
                    null,
                    "none",
                    "SOAP: $functionName",
                    "none",
                )
            )
        }

        @JvmStatic
        fun setSite(site: Site?) {
            // A null site leaves the existing attributes unchanged.
            site?.run {
                NewRelic.setAttribute(BreadcrumbKey.SiteIdKey.name, id)
                NewRelic.setAttribute(BreadcrumbKey.SiteNameKey.name, name)
            }
        }

        @JvmStatic
        fun setUserId(site: Site?, staff: Staff?) {
            // The user id is set only when both site and staff are present, but the staff id
            // attribute below is set whenever staff is non-null.
            if (site != null && staff != null) {
                NewRelic.setUserId(getUserId(site, staff))
            }

            staff?.run { NewRelic.setAttribute(BreadcrumbKey.StaffIdKey.name, id) }
        }

        @JvmStatic
        fun updateLocation(location: Location?) {
            // A null location is a no-op.
            location?.run {
                NewRelic.setAttribute(BreadcrumbKey.LocationIdKey.name, id)
                NewRelic.setAttribute(BreadcrumbKey.LocationNameKey.name, name)
            }
        }
    }
}
