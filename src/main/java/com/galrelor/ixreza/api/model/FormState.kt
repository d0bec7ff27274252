/*
 * Form states, read and written by Moshi as None, Pending, Viewed and Completed.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.Json

enum class FormState {
    @Json(name = "None")
    NONE,
    @Json(name = "Pending")
    PENDING,
    @Json(name = "Viewed")
    VIEWED,
    @Json(name = "Completed")
    COMPLETED,
}
