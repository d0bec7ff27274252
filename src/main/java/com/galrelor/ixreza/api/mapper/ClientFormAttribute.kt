/*
 * Converts API form attributes into domain attributes. The attribute type is translated constant
 * by constant, and nested response entries are converted through their own mapper.
 */
package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.model.AttributeType as ApiAttributeType
import com.galrelor.ixreza.api.model.FormAttribute
import com.galrelor.ixreza.domain.AttributeType
import com.galrelor.ixreza.domain.ClientFormAttribute

internal fun FormAttribute.toDomain(): ClientFormAttribute =
    ClientFormAttribute(
        prompt = prompt,
        attributeType = attributeType.toDomain(),
        responseEntries = entries?.toDomain(),
        policy = policy,
        htmlText = editorText
    )

/**
 * Every constant must be listed because there is no else branch, so a new API attribute type stops
 * compilation until it is mapped.
 */
internal fun ApiAttributeType.toDomain(): AttributeType = when (this) {
    ApiAttributeType.NONE -> AttributeType.NONE
    ApiAttributeType.STANDARD -> AttributeType.STANDARD
    ApiAttributeType.CUSTOM -> AttributeType.CUSTOM
    ApiAttributeType.POLICY -> AttributeType.POLICY
    ApiAttributeType.CANCELLATION_POLICY -> AttributeType.CANCELLATION_POLICY
    ApiAttributeType.FIRST_NAME -> AttributeType.FIRST_NAME
    ApiAttributeType.LAST_NAME -> AttributeType.LAST_NAME
    ApiAttributeType.PHONE -> AttributeType.PHONE
    ApiAttributeType.EMAIL -> AttributeType.EMAIL
    ApiAttributeType.DATE_OF_BIRTH -> AttributeType.DATE_OF_BIRTH
    ApiAttributeType.ADDRESS1 -> AttributeType.ADDRESS1
    ApiAttributeType.ADDRESS2 -> AttributeType.ADDRESS2
    ApiAttributeType.CITY -> AttributeType.CITY
    ApiAttributeType.STATE -> AttributeType.STATE
    ApiAttributeType.POSTAL_CODE -> AttributeType.POSTAL_CODE
    ApiAttributeType.MULTIPLE_CHOICE -> AttributeType.MULTIPLE_CHOICE
    ApiAttributeType.ELECTRONIC_SIGNATURE -> AttributeType.ELECTRONIC_SIGNATURE
}
