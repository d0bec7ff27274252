/*
 * Turns an HTTP API error into a domain exception by matching the type string in its details.
 * Known types map to the matching request or class exception, referenced without creating a new
 * instance. Any other type returns the original HttpException, so callers still receive the raw
 * error.
 */
package com.galrelor.substitutionmanagement.api.mapper

import com.galrelor.substitutionmanagement.api.model.ApiException
import com.galrelor.substitutionmanagement.domain.exception.ClassCompletedException
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyApprovedException
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyCancelledException
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyExistsException

internal fun ApiException.HttpException.toDomain(): Exception {
    return when (details.type) {
        "SubstituteRequestAlreadyExists" -> RequestAlreadyExistsException
        "SubstituteRequestIsAlreadyCancelled" -> RequestAlreadyCancelledException
        "ClassCompleted" -> ClassCompletedException
        "SubstituteRequestAlreadyHasApprovedOffer" -> RequestAlreadyApprovedException
        else -> this
    }
}
