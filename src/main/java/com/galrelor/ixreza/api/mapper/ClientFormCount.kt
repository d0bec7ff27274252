/*
 * Copies per-client completed and pending form counts from API responses into domain counts,
 * either individually or across a list in order.
 */
package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.response.FormsCountResponse
import com.galrelor.ixreza.domain.ClientFormCount

internal fun FormsCountResponse.toDomain(): ClientFormCount = ClientFormCount(
    clientId = clientId,
    completed = completed,
    pending = pending
)

internal fun List<FormsCountResponse>.toDomain(): List<ClientFormCount> = map { it.toDomain() }
