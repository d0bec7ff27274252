/*
 * Summarises one form and is decoded by Moshi from PascalCase keys through @Json names; for
 * example, "FormURL" maps to formUrl. Every property except the three client name parts must be
 * present and non-null, and ClientId must fit in a Long.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormOverview(
    @Json(name = "FormId")
    val formId: String,
    @Json(name = "Name")
    val name: String,
    @Json(name = "Description")
    val description: String,
    @Json(name = "State")
    val state: FormState,
    @Json(name = "SubmissionDate")
    val submissionDate: String,
    @Json(name = "FormURL")
    val formUrl: String,
    @Json(name = "ClientId")
    val clientId: Long,
    @Json(name = "ClientFirstName")
    val clientFirstName: String?,
    @Json(name = "ClientMiddleName")
    val clientMiddleName: String?,
    @Json(name = "ClientLastName")
    val clientLastName: String?
)
