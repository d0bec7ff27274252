/*
 * One entry in an attribute's response list: a required prompt, a value type, and nullable boolean
 * and text values.
 */
package ixreza.model

import com.galrelor.ixreza.domain.ValueType

data class ClientFormResponseEntry(
    val prompt: String,
    val type: ValueType,
    val booleanValue: Boolean?,
    val textValue: String?
)
