/*
 * A prompted entry inside an attribute, with a ValueType and nullable boolean and text values.
 */
package com.galrelor.ixreza.domain

data class ClientFormResponseEntry(
    val prompt: String,
    val type: ValueType,
    val booleanValue: Boolean?,
    val textValue: String?
)
