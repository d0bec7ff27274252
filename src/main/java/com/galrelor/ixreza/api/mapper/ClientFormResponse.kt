/*
 * Turns API form responses into domain responses. The attached attribute and the value type are
 * converted, while the text and boolean values are copied unchanged.
 */
package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.model.ValueType as ApiValueType
import com.galrelor.ixreza.api.model.Response
import com.galrelor.ixreza.domain.ClientFormResponse
import com.galrelor.ixreza.domain.ValueType

internal fun Response.toDomain(): ClientFormResponse =
    ClientFormResponse(
        attribute = attribute.toDomain(),
        textValue = textValue,
        type = type.toDomain(),
        booleanValue = booleanValue
    )

internal fun List<Response>.toDomain() = map { it.toDomain() }

/**
 * All three value types are listed with no else branch, so a new API value type must be added here
 * before the code compiles.
 */
internal fun ApiValueType.toDomain(): ValueType = when (this) {
    ApiValueType.NONE -> ValueType.NONE
    ApiValueType.TEXT -> ValueType.TEXT
    ApiValueType.BOOLEAN -> ValueType.BOOLEAN
}
