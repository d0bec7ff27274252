/*
 * Summarizes a form with client names, state, submission date and URL; as a plain class it gets no
 * generated equals or copy.
 */
package ixreza.model

import com.galrelor.ixreza.domain.ClientFormState

class ClientFormSummary(
    val id: String,
    val name: String,
    val clientFirst: String,
    val clientLast: String,
    val description: String,
    val state: ClientFormState,
    val submissionDate: String,
    val formUrl: String
)
