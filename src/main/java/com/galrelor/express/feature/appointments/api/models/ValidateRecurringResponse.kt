/*
 * Holds a nullable success flag, error list and success count, with helpers that search the
 * errors.
 */
package com.galrelor.express.feature.appointments.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateRecurringResponse(
        @Json(name = "IsSuccess") val isSuccess: Boolean?,
        @Json(name = "Errors") val errors: List<Error>?,
        @Json(name = "TotalSuccessCount") val totalSuccessCount: Int?
){
        /**
         * False when errors is null or empty, and otherwise true if any Error reports
         * hasValidationError.
         */
        fun hasValidationError(): Boolean = errors?.any { it.hasValidationError() } ?: false
        fun getValidationError(): Error? = errors?.firstOrNull { it.hasValidationError() }
}
