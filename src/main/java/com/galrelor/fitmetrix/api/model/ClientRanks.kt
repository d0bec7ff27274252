/*
 * Holds the optional list of ClientRank entries found under the clientRanks key.
 */
package com.galrelor.fitmetrix.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ClientRanks(
  @Json(name = "clientRanks")
  val clientRanks: List<ClientRank>?
)
