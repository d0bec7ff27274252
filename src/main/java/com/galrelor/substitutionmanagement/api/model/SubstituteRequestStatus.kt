/*
 * Lists the states a substitute request can be in, each mapped to its capitalised JSON name.
 */
package com.galrelor.substitutionmanagement.api.model

import com.squareup.moshi.Json

enum class SubstituteRequestStatus {
    /**
     * For example, the JSON string Active reads as ACTIVE and writes back as Active.
     */
    @Json(name = "Active")
    ACTIVE,

    @Json(name = "Cancelled")
    CANCELLED,

    @Json(name = "Completed")
    COMPLETED,
}
