/*
 * Holds one client form: its state, its list of responses, and optional timestamps and locale.
 */
package ixreza.model

import com.galrelor.ixreza.domain.ClientFormState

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
