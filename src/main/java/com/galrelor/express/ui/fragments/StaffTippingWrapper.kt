/*
 * Pairs a tippable staff member with an optional tip, and hasTip is true for any non-null amount,
 * zero included.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.mbbizsdk.models.subscriber.TippableStaff
import java.math.BigDecimal

class StaffTippingWrapper(val staffTipItem: TippableStaff) {
    var tip: BigDecimal? = null

    val hasTip: Boolean
        get() = tip != null
}
