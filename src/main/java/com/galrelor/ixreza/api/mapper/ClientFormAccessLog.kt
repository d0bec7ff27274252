/*
 * Copies API form access log entries field by field into domain access logs, either singly or for
 * a whole list in order.
 */
package com.galrelor.ixreza.api.mapper

import com.galrelor.ixreza.api.response.FormAccessLog
import com.galrelor.ixreza.domain.ClientFormAccessLog

internal fun FormAccessLog.toDomain(): ClientFormAccessLog = ClientFormAccessLog(
    name = name,
    accessDate = accessDate,
    staffId = staffId
)

internal fun List<FormAccessLog>.toDomain() = map { accessLog ->
    accessLog.toDomain()
}
