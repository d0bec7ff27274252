/*
 * Carries a JSON list object parsed by Gson, with its entries as plain strings, a has_more flag, a
 * total count and a url.
 */
package com.galrelor.cardpresent.adapters.stripe.temp.model

import com.google.gson.annotations.SerializedName

data class Refunds(
    @SerializedName("object")
    val `object`: String,
    @SerializedName("data")
    val data: List<String>,
    @SerializedName("has_more")
    val has_more: Boolean,
    @SerializedName("total_count")
    val total_count: Int,
    @SerializedName("url")
    val url: String
)
