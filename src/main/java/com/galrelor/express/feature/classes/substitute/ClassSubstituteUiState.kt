/*
 * Closed set of states for a class's substitute-request area: an active request that carries its
 * data, loading, no request, or unavailable.
 */
package com.galrelor.express.feature.classes.substitute

import com.galrelor.substitutionmanagement.domain.SubstituteRequest

sealed interface ClassSubstituteUiState {
    class ActiveRequest(val request: SubstituteRequest) : ClassSubstituteUiState
    object LoadingRequest : ClassSubstituteUiState
    object NoActiveRequest : ClassSubstituteUiState
    object RequestsUnavailable : ClassSubstituteUiState
}
