/*
 * Holds the receipt fields of a card-present payment as parsed by Gson, with each property bound
 * to its snake_case JSON key through @SerializedName.
 */
package com.galrelor.cardpresent.adapters.stripe.temp.model

import com.google.gson.annotations.SerializedName

/**
 * Gson sets these fields reflectively, so a key missing from the JSON leaves its property null
 * despite the non-null type.
 */
data class Receipt(
    @SerializedName("application_cryptogram")
    val application_cryptogram: String,
    @SerializedName("application_preferred_name")
    val application_preferred_name: String,
    @SerializedName("authorization_code")
    val authorization_code: String,
    @SerializedName("authorization_response_code")
    val authorization_response_code: String,
    @SerializedName("cardholder_verification_method")
    val cardholder_verification_method: String,
    @SerializedName("dedicated_file_name")
    val dedicated_file_name: String,
    @SerializedName("terminal_verification_results")
    val terminal_verification_results: String,
    @SerializedName("transaction_status_information")
    val transaction_status_information: Int
)
