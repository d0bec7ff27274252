/*
 * Pairs a staff member with an eligible balance and a service count, exposing the staff id
 * directly.
 */
package com.galrelor.mbbizsdk.models.subscriber

import com.galrelor.mbbizsdk.models.soap.Staff
import java.io.Serializable
import java.math.BigDecimal

class TippableStaff(
        val staff: Staff,
        val eligibleBalance: BigDecimal,
        val services: Int
) : Serializable {
        val staffId: String 
                get() = staff.id
}
