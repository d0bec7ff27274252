/*
 * Holds one form field as decoded from JSON. Nullable properties may be absent, while the Booleans
 * and enum-typed properties are required by FormAttributeJsonAdapter.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FormAttribute(
    val prompt: String?,
    val isRequired: Boolean,
    val attributeType: AttributeType,
    val requestedValue: ValueType,
    val entries: List<ResponseEntry>?,
    val allowMultipleResponses: Boolean,
    val policy: String?,
    val isVisibleForForm: Boolean,
    val editorText: String?
)
