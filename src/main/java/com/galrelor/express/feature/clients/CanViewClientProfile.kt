/*
 * Grants client-profile access when the staff member holds any one of four client view
 * permissions: profile, purchase history, visit history or schedule.
 */
package com.galrelor.express.feature.clients

import com.galrelor.mbbizsdk.interfaces.IMBOConfig

class CanViewClientProfile(private val config: IMBOConfig) {

    operator fun invoke(): Boolean {
        val permissions = config.staffPermissions
        return permissions.allowedToViewClientProfile ||
                permissions.allowedToViewClientAccountPurchaseHistory ||
                permissions.allowedToViewClientVisitHistory ||
                permissions.allowedToViewClientSchedule
    }
}
