/*
 * Builds domain form previews from API overviews. The id comes from formId, missing client first
 * or last names become empty strings, and description is passed through as given.
 */
package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.model.FormOverview
import com.galrelor.ixreza.domain.ClientFormPreview

internal fun FormOverview.toDomain(): ClientFormPreview =
    ClientFormPreview(
        id = formId,
        name = name,
        clientFirst = this.clientFirstName ?: "",
        clientLast = this.clientLastName ?: "",
        description = description,
        state = state.toDomain(),
        submissionDate = submissionDate,
        formUrl = formUrl
    )

internal fun List<FormOverview>.toDomain() = map { it.toDomain() }
