/*
 * Gson model holding the single string read from the JSON key destination.
 */
package com.galrelor.cardpresent.adapters.stripe.temp.model

import com.google.gson.annotations.SerializedName

data class Transfer_data(
    @SerializedName("destination")
    val destination: String
)
