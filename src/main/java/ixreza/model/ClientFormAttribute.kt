/*
 * Describes a form attribute by its type, with an optional prompt, response entries, policy and
 * HTML text.
 */
package ixreza.model

import com.galrelor.ixreza.domain.AttributeType

data class ClientFormAttribute(
    val prompt: String?,
    val attributeType: AttributeType,
    val responseEntries: List<ClientFormResponseEntry>?,
    val policy: String?,
    val htmlText: String?
)
