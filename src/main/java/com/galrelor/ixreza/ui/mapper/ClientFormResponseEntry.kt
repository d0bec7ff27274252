/*
 * Maps domain response entries to ResponseEntryViewState in order, reusing the ValueType mapper
 * from the ClientForm mapper file for each entry's type.
 */
package com.galrelor.ixreza.ui.mapper

import com.galrelor.ixreza.domain.ClientFormResponseEntry
import com.galrelor.ixreza.ui.state.ResponseEntryViewState

fun List<ClientFormResponseEntry>.toViewState(): List<ResponseEntryViewState> {
    return this.map { it.toViewState() }
}

fun ClientFormResponseEntry.toViewState(): ResponseEntryViewState {
    return ResponseEntryViewState(
        prompt = prompt,
        valueType = type.toViewState(),
        textValue = textValue,
        booleanValue = booleanValue
    )
}
