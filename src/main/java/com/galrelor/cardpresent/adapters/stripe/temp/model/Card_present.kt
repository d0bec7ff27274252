package com.galrelor.cardpresent.adapters.stripe.temp.model

import com.google.gson.annotations.SerializedName

/**
 * The card_present (or interac_present) details of a charge's payment method. Gson fills the
 * fields reflectively, so an absent JSON key leaves null despite non-null types.
 */
data class Card_present(
    @SerializedName("brand")
    val brand: String,
    @SerializedName("country")
    val country: String,
    @SerializedName("exp_month")
    val exp_month: Int,
    @SerializedName("exp_year")
    val exp_year: Int,
    @SerializedName("fingerprint")
    val fingerprint: String,
    @SerializedName("last4")
    val last4: String,
    @SerializedName("read_method")
    val read_method: String,
    @SerializedName("receipt")
    val receipt: Receipt
)
