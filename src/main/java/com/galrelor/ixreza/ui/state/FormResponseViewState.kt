/*
 * One response flattened for display, combining attribute fields with the response's nullable
 * values.
 */
package com.galrelor.ixreza.ui.state

data class FormResponseViewState(
    // Attribute
    val prompt: String?,
    val responseViewType: ResponseViewType,
    val responseEntries: List<ResponseEntryViewState>?,
    val policy: String?,
    val htmlText: String?,
    // Values
    val valueViewType: ValueViewType,
    val booleanValue: Boolean?,
    val textValue: String?
)
