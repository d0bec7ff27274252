/*
 * Carries one form with its state and list of responses. The id, name, state and responses are
 * required, and the other fields may be null.
 */
package com.galrelor.ixreza.api.response

import com.galrelor.ixreza.api.model.FormState
import com.galrelor.ixreza.api.model.Response
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormResponse(val id: String, val name: String, val description: String?, val state: FormState, val responses: List<Response>, val createdBy: String?, val createdDateTime: String?, val lastModifiedBy: String?, val lastModifiedDateTime: String?, val logoUrl: String?, val locale: String?)
