/*
 * Answers staff permission checks by looking up the SDKMBOConfigProvider instance on each call
 * rather than caching it, so results follow config changes. @JvmStatic lets Java call these checks
 * without INSTANCE.
 */
package com.galrelor.express.support

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import kotlin.jvm.JvmStatic

object PermissionsProvider {
    @JvmStatic
    fun canUseRetail(): Boolean =
        SDKMBOConfigProvider.getInstance().staffPermissions.allowedToCompleteTransactionsInPointOfSaleSystem

    /**
     * Owners are always refused, whatever their clock-in permission.
     */
    @JvmStatic
    fun canUseTimeClock(): Boolean =
        !SDKMBOConfigProvider.getInstance().staff.isOwner &&
                SDKMBOConfigProvider.getInstance().staffPermissions.allowedToClockInAndOut

    /**
     * Needs the details permission plus either schedule scope, entire or own.
     */
    @JvmStatic
    fun canViewAppointmentDetails(): Boolean =
        with(SDKMBOConfigProvider.getInstance().staffPermissions) {
            allowedToViewAppointmentDetails &&
                    (allowedToViewEntireAppointmentSchedule ||
                            allowedToViewOwnInfoAndAppointmentSchedule)
        }

    /**
     * Any one of the four client-view permissions is enough.
     */
    @JvmStatic
    fun canViewClientProfiles(): Boolean =
        with(SDKMBOConfigProvider.getInstance().staffPermissions) {
            allowedToViewClientProfile ||
                    allowedToViewClientAccountPurchaseHistory ||
                    allowedToViewClientVisitHistory ||
                    allowedToViewClientSchedule
        }

    /**
     * Requires both the site-level dashboard flag and the staff analytics permission.
     */
    @JvmStatic
    fun canViewOwnerDashboard(): Boolean =
        SDKMBOConfigProvider.getInstance().site.isAllowedDashboardAccess &&
                SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewAnalyticsReport

    @JvmStatic
    fun canViewSalesReport(): Boolean =
        SDKMBOConfigProvider.getInstance().staffPermissions.allowedToViewSalesReport
}
