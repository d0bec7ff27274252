/*
 * Request parameters for fetching merchant capabilities; @JvmOverloads gives Java callers
 * constructors that omit Origin and TestMode, which default to the app origin string and false.
 */
package com.galrelor.mbbizsdk.database.sql.models

data class MerchantCapabilitiesParam @JvmOverloads constructor(
    val LocationId: Int,
    val UserId: String,
    val Origin: String = GET_MERCHANT_CAPABILITIES_REQUEST_ORIGIN,
    val TestMode: Boolean = false
) {
    companion object {
        const val GET_MERCHANT_CAPABILITIES_REQUEST_ORIGIN = "Lorrenor Business App Android"
    }
}
