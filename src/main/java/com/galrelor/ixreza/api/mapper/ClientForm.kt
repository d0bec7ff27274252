package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.model.FormState
import com.galrelor.ixreza.api.response.FormResponse
import com.galrelor.ixreza.domain.ClientForm
import com.galrelor.ixreza.domain.ClientFormState

internal fun FormResponse.toDomain(): ClientForm =
    ClientForm(
        id = id,
        name = name,
        description = description ?: "",
        state = state.toDomain(),
        responses = responses.toDomain(),
        createdDateTime = createdDateTime,
        modifiedDateTime = lastModifiedDateTime,
        locale = locale
    )

/**
 * This when has no else branch, so a new FormState constant stops compilation until it is mapped
 * here.
 */
internal fun FormState.toDomain(): ClientFormState = when (this) {
    FormState.NONE -> ClientFormState.NONE
    FormState.PENDING -> ClientFormState.PENDING
    FormState.VIEWED -> ClientFormState.VIEWED
    FormState.COMPLETED -> ClientFormState.COMPLETED
}
