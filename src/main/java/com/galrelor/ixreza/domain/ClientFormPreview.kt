/*
 * A listing summary of one form: client name, state, submission date and form URL.
 */
package com.galrelor.ixreza.domain

/**
 * As a plain class rather than a data class, it has no generated equals, hashCode or copy.
 */
class ClientFormPreview(
    val id: String,
    val name: String,
    val clientFirst: String,
    val clientLast: String,
    val description: String,
    val state: ClientFormState,
    val submissionDate: String,
    val formUrl: String
)
