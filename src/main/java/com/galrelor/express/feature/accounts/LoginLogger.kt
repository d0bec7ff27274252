/*
 * Records login, logout and session telemetry through Lumber, keeping no state, so the methods
 * need no call order. The login and logout methods build breadcrumbs with createBreadcrumb, typed
 * FEATURE and tagged with a login keyword, and send them with logNewRelicPendo. The forced-logout
 * method instead builds a BreadcrumbLog by hand, with string keys and the ERROR type.
 * trackUserSessionDetails gathers site, staff, device and locale data into a map and writes it
 * with logEntry; if anything in it throws, it writes a BreadcrumbError instead.
 */
package com.galrelor.express.feature.accounts

import android.os.Build
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.util.logging.logNewRelicPendo
import telemetry.breadcrumb.AddOnBookingStatuses
import com.galrelor.lumber.breadcrumb.BreadcrumbError
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.breadcrumb.FormAnalyticsAction
import breadcrumb.StatusValue
import breadcrumb.createBreadcrumb
import breadcrumb.requireEventValue
import breadcrumb.requireScreenValue
import breadcrumb.requireTagValue
import java.util.Locale

object LoginLogger {

    /**
     * Event names, each passed through requireEventValue or used as a BreadcrumbLog message.
     */
    private const val LOGIN = "Login"
    private const val NEW_LOGIN = "New Login"
    private const val LOGOUT = "Logout"
    private const val LOGOUT_ALL = "Logout of all accounts"
    private const val FORCE_LOGOUT = "Force Logout"
    /**
     * Keywords that serve as screen, tag or action values in the breadcrumbs below.
     */
    private const val KEYWORD_LOGIN = "login"
    private const val KEYWORD_NEW_LOGIN = "new-login"
    const val KEYWORD_MULTI_LOGIN = "multi-login"
    private const val KEYWORD_FORCE_LOGOUT = "force-logout"
    const val KEYWORD_MORE = "more"

    /**
     * Map keys for session-detail attributes; trackUserSessionDetails writes several of them.
     */
    const val ATTRIBUTE_VERTICAL = "vertical"
    const val ATTRIBUTE_PRICING_LEVEL = "pricingLevel"
    const val ATTRIBUTE_USER_NAME = "userName"
    const val ATTRIBUTE_ACCESS_LEVEL = "accessLevel"
    const val ATTRIBUTE_DEVICE_INFO = "deviceInfo"
    const val ATTRIBUTE_LOCALE_LANGUAGE = "localeLanguage"
    const val ATTRIBUTE_LOCALE_COUNTRY = "localeCountry"
    const val ATTRIBUTE_IS_OWNER = "isOwner"
    const val ATTRIBUTE_IS_SALES_REP = "isSalesRep"
    const val ATTRIBUTE_IS_DESK_STAFF = "isDeskStaff"

    /**
     * Message and tag of the session-details BreadcrumbLog.
     */
    const val LOG_TAG = "USER_SESSION_DETAILS"
    const val LOG_MESSAGE = "User session details"

    @JvmStatic
    fun logForceLogout(reason: String) {
        Lumber.instance.logNewRelicPendo(
            BreadcrumbLog(
                FORCE_LOGOUT,
                mutableMapOf<String, Any>().apply {
                    // Keys are the name strings of the BreadcrumbKey instances, the same
                    // convention trackUserSessionDetails uses.
                    put(BreadcrumbKey.BreadcrumbTypeKey.instance.name, BreadcrumbType.ERROR)
                    put(BreadcrumbKey.ActionKey.instance.name, KEYWORD_FORCE_LOGOUT)
                    put(BreadcrumbKey.ErrorMessageKey.instance.name, reason)
                }
            )
        )
    }

    /**
     * The status string is wrapped in StatusValue unchanged, so callers decide the vocabulary.
     */
    @JvmStatic
    fun logLogin(status: String, errorMessage: String? = null) {
        Lumber.instance.logNewRelicPendo(
            createBreadcrumb(
                event = requireEventValue(LOGIN),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(KEYWORD_LOGIN),
                tag = requireTagValue(KEYWORD_LOGIN),
                action = FormAnalyticsAction.loginAction(),
                status = StatusValue(status),
                attributes = mutableMapOf<BreadcrumbKey, Any>().apply {
                    // The error attribute is added only when a message is given, so a call without
                    // one sends an empty attributes map.
                    errorMessage?.let { put(BreadcrumbKey.ErrorMessageKey.instance, it) }
                }
            )
        )
    }

    /**
     * The region becomes the screen value, which splits logout events by where they were
     * triggered. isLogoutAll switches the event name to the all-accounts form. The tag stays the
     * login keyword, so logouts group with logins. The status is always
     * AddOnBookingStatuses.default(), because callers cannot pass one.
     */
    fun logLogout(region: String, isLogoutAll: Boolean = false) {
        Lumber.instance.logNewRelicPendo(
            createBreadcrumb(
                event = requireEventValue(
                    if (isLogoutAll) LOGOUT_ALL else LOGOUT
                ),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(region),
                tag = requireTagValue(KEYWORD_LOGIN),
                action = FormAnalyticsAction.logoutAction(),
                status = AddOnBookingStatuses.default()
            )
        )
    }

    /**
     * The new-login tag separates these events from logLogin ones. The status is written as given,
     * as in logLogin.
     */
    fun logNewLogin(status: String) {
        Lumber.instance.logNewRelicPendo(
            createBreadcrumb(
                event = requireEventValue(NEW_LOGIN),
                type = BreadcrumbType.FEATURE,
                screen = requireScreenValue(KEYWORD_LOGIN),
                tag = requireTagValue(KEYWORD_NEW_LOGIN),
                action = FormAnalyticsAction.loginAction(),
                status = StatusValue(status)
            )
        )
    }

    /**
     * Reads the shared SDKMBOConfigProvider instance. When site or staff is null, that block is
     * skipped, so the map may hold only the device and locale keys.
     */
    fun trackUserSessionDetails() {
        val mboConfig = SDKMBOConfigProvider.getInstance()
        try {
            val attributes = HashMap<String, Any>()
            mboConfig.site?.let { site ->
                site.siteSettings?.vertical?.let { attributes[ATTRIBUTE_VERTICAL] = it }
                site.pricingLevel?.let { attributes[ATTRIBUTE_PRICING_LEVEL] = it }
                attributes[BreadcrumbKey.SiteIdKey.instance.name] = site.id
            }
            mboConfig.staff?.let { staff ->
                attributes[BreadcrumbKey.StaffIdKey.instance.name] = staff.id
                attributes[ATTRIBUTE_IS_OWNER] = staff.isOwner
                // Desk staff means neither a teacher nor having availability. For example,
                // isTeacher=false with no availability gives true, and any teacher gives false.
                attributes[ATTRIBUTE_IS_DESK_STAFF] = !staff.isTeacher && !staff.hasAvailability()
            }
            attributes[ATTRIBUTE_DEVICE_INFO] = Build.MODEL
            // Both values come from the default locale at call time, and the country is an empty
            // string when that locale has no region.
            attributes[ATTRIBUTE_LOCALE_LANGUAGE] = Locale.getDefault().language
            attributes[ATTRIBUTE_LOCALE_COUNTRY] = Locale.getDefault().country

            // This goes through logEntry with LOG_TAG, not through logNewRelicPendo like the other
            // methods.
            Lumber.instance.logEntry(
                BreadcrumbLog(
                    LOG_MESSAGE,
                    attributes,
                    LOG_TAG
                )
            )
        } catch (e: Exception) {
            // Any exception from gathering or logging is caught here and logged, so callers never
            // see it.
            Lumber.instance.logEntry(BreadcrumbError(e))
        }
    }
}
