/*
 * Moshi-serialized reservation request. Site, location, spot number and reservation type are
 * required; class and external ids default to null, and the display name defaults to an empty
 * string rather than null.
 */
package com.galrelor.pickaspot.api.request

import com.galrelor.pickaspot.api.model.ReservationType
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpsertReservationRequest(val siteId: String,
                               val locationId: String,
                               val spotNumber: Int,
                               val reservationType: ReservationType,
                               val classId: String? = null,
                               val reservationExternalId: String? = null,
                               val memberExternalId: String? = null,
                               val reservationDisplayName: String = "")
