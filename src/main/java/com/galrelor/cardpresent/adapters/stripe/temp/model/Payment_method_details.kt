/*
 * Holds payment method details that Gson parses from JSON; the card_present and interac_present
 * keys both parse into the Card_present type.
 */
package com.galrelor.cardpresent.adapters.stripe.temp.model

import com.google.gson.annotations.SerializedName

data class Payment_method_details(
    @SerializedName("card_present")
    val card_present: Card_present,
    @SerializedName("interac_present")
    val interac_present: Card_present,
    @SerializedName("type")
    val type: String
)
