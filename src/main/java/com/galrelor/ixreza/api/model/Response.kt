/*
 * Value for a FormAttribute: optional text or boolean, plus its ValueType.
 */
package com.galrelor.ixreza.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Response(
    val attribute: FormAttribute,
    val textValue: String?,
    val booleanValue: Boolean?,
    val type: ValueType,
)
