/*
 * Ties one answer to its attribute, carrying a value type plus nullable boolean and text values.
 */
package ixreza.model

import com.galrelor.ixreza.domain.ValueType

data class ClientFormResponse(
    val attribute: ClientFormAttribute,
    val type: ValueType,
    val booleanValue: Boolean?,
    val textValue: String?
)
