/*
 * One form attribute: its type, with optional prompt, entries, policy and HTML text.
 */
package com.galrelor.ixreza.domain

data class ClientFormAttribute(
    val prompt: String?,
    val attributeType: AttributeType,
    val responseEntries: List<ClientFormResponseEntry>?,
    val policy: String?,
    val htmlText: String?
)
