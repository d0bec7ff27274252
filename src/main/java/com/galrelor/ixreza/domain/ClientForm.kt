/*
 * A full client form: its state, each attribute's response, plus optional created/modified times
 * and locale.
 */
package com.galrelor.ixreza.domain

data class ClientForm(
    val id: String,
    val name: String,
    val description: String,
    val state: ClientFormState,
    val responses: List<ClientFormResponse>,
    val createdDateTime: String?,
    val modifiedDateTime: String?,
    val locale: String?
)
