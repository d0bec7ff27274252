/*
 * Display model for a whole form: name, description and mapped responses.
 */
package com.galrelor.ixreza.ui.state

data class ClientFormViewState(
    val name: String,
    val description: String,
    val responses: List<FormResponseViewState>
)
