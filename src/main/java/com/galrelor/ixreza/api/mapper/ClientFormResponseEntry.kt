/*
 * Converts API response entries into domain entries. The domain type comes from requestedValue,
 * and prompt, text and boolean values are copied unchanged.
 */
package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.model.ResponseEntry
import com.galrelor.ixreza.domain.ClientFormResponseEntry

internal fun ResponseEntry.toDomain(): ClientFormResponseEntry =
    ClientFormResponseEntry(
        prompt = prompt,
        type = requestedValue.toDomain(),
        booleanValue = booleanValue,
        textValue = textValue
    )

internal fun List<ResponseEntry>.toDomain() = map { it.toDomain() }
