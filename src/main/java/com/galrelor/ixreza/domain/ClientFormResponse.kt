/*
 * An attribute's answer: a ValueType with nullable boolean and text value slots.
 */
package com.galrelor.ixreza.domain

data class ClientFormResponse(
    val attribute: ClientFormAttribute,
    val type: ValueType,
    val booleanValue: Boolean?,
    val textValue: String?
)
