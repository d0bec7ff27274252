/*
 * Declares Kotlin suspend-style operations on a substitution request; each takes ids, an auth
 * token and a Continuation and returns an Object, and cancel needs no class schedule id.
 */
package com.galrelor.substitutionmanagement.domain.repository;

import kotlin.coroutines.Continuation;

public interface SubstituteRequestRepository {

    Object approveRequest(String substitutionId, String classScheduleId, String authToken, Continuation continuation);

    Object declineRequest(String substitutionId, String classScheduleId, String authToken, Continuation continuation);

    Object cancelRequest(String substitutionId, String authToken, Continuation continuation);
}
