/*
 * Turns an HTTP API error into a domain exception by matching the error code carried in its
 * details, so callers can react to specific substitute-request failures.
 */
package substitution.mapping

import com.galrelor.substitutionmanagement.api.model.ApiException
import com.galrelor.substitutionmanagement.domain.exception.ClassCompletedException
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyApprovedException
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyCancelledException
import com.galrelor.substitutionmanagement.domain.exception.RequestAlreadyExistsException

internal object SubstituteExceptionMapper {

    /**
     * Returns the exception rather than throwing it, leaving the throw to the caller; the domain
     * exceptions are referenced without a constructor call, so no new instance is built per call.
     */
    fun toException(e: ApiException.HttpException): Exception {
        // Codes match exactly and case-sensitively; any unlisted code returns the original
        // HttpException unchanged.
        return when (e.details.errorCode) {
            "SubstituteRequestAlreadyExists" -> RequestAlreadyExistsException
            "SubstituteRequestIsAlreadyCancelled" -> RequestAlreadyCancelledException
            "ClassCompleted" -> ClassCompletedException
            "SubstituteRequestAlreadyHasApprovedOffer" -> RequestAlreadyApprovedException
            else -> e
        }
    }
}
