/*
 * Display model for one response entry, with a required prompt and nullable values.
 */
package com.galrelor.ixreza.ui.state

data class ResponseEntryViewState(
    val prompt: String,
    val valueType: ValueViewType,
    val booleanValue: Boolean?,
    val textValue: String?
)
