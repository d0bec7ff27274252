package com.galrelor.substitutionmanagement.api

import com.galrelor.substitutionmanagement.api.model.ApiException
import com.galrelor.substitutionmanagement.api.request.CreateSubstituteRequest
import com.galrelor.substitutionmanagement.api.response.ProblemDetails
import com.galrelor.substitutionmanagement.domain.SubstituteRequest
import com.galrelor.substitutionmanagement.domain.SubstituteRequestStatus
import com.galrelor.substitutionmanagement.domain.repository.SubstituteRequestRepository
import com.squareup.moshi.Moshi
import okhttp3.ResponseBody
import com.galrelor.substitutionmanagement.api.mapper.toDomain
import com.galrelor.substitutionmanagement.domain.ClassId
import com.galrelor.substitutionmanagement.domain.InstructorId
import com.galrelor.substitutionmanagement.domain.SiteId

/**
 * Default implementation of the [SubstituteRequestRepository] interface.
 *
 * @param substituteRequestApi Api interface for client to access substitute request api endpoints
 * @param jsonParser Moshi instance used to parse error bodies
 */
class SubstituteRequestRepositoryImpl(
    private val substituteRequestApi: SubstituteRequestApi,
    private val jsonParser: Moshi = Moshi.Builder().build()
) : SubstituteRequestRepository {

    /**
     * Retrieve the active substitute request for the specified class and instructor
     *
     * @param siteId A unique integer ID that identifies a location
     * @param classId The unique integer id that represents a class
     * @param instructorId Unique integer id that represents the instructor
     */
    override suspend fun getActiveSubstituteRequest(
        siteId: String, classId: String, instructorId: String
    ): SubstituteRequest? {
        // Page 1 with page size 1, filtered to ACTIVE, returns at most one request; the substitute
        // instructor filter is left unset.
        val response = substituteRequestApi.getSubstituteRequests(
            siteId,
            classId,
            null,
            instructorId,
            1,
            1,
            SubstituteRequestStatus.ACTIVE.toString()
        )

        // A non-success response throws from parseAndThrowError, so body is only reached on
        // success.
        val body = response.unwrapBody(::parseAndThrowError)

       // An empty list yields null, meaning no active request exists.
       return body.substituteRequests.toDomain().firstOrNull()
    }

    /**
     * Create a substitute request for the specified class and instructor
     *
     * @param siteId A unique integer ID that identifies a location
     * @param classId The unique integer id that represents a class
     * @param instructorId Unique integer id that represents the instructor
     */
    override suspend fun createSubstituteRequest(
        siteId: String, classId: String, instructorId: String
    ): SubstituteRequest {
        val request = CreateSubstituteRequest(classId, instructorId)

        val response = substituteRequestApi.createSubstituteRequest(siteId, request)

        // Errors are parsed the same way as for the other calls, so callers see one exception
        // family.
        val substituteRequestResponse = response.unwrapBody(::parseAndThrowError)

        return substituteRequestResponse.substituteRequest.toDomain()
    }

    /**
     * Cancel the substitute request
     *
     * @param siteId A unique integer ID that identifies a location
     * @param substituteRequestId The unique integer id that represents this request
     */
    override suspend fun cancelSubstituteRequest(
        siteId: String, substituteRequestId: String
    ): SubstituteRequest {
        val response = substituteRequestApi.cancelSubstituteRequest(siteId, substituteRequestId)

        val body = response.unwrapBody(::parseAndThrowError)

        return body.substituteRequest.toDomain()
    }

    override suspend fun getSubstituteRequestsWithPagination(
        siteId: SiteId,
        classId: ClassId?,
        instructorId: InstructorId?,
        substituteInstructorId: InstructorId?,
        status: SubstituteRequestStatus?,
        page: Int,
        pageSize: Int
    ): List<SubstituteRequest> {
        val response = substituteRequestApi.getSubstituteRequests(
            siteId.value,
            classId?.value,
            substituteInstructorId?.value,
            instructorId?.value,
            page,
            pageSize,
            status?.toString()
        )

        return response.unwrapBody(::parseAndThrowError).substituteRequests.toDomain()
    }

    /**
     * Always throws, turning an error body into an ApiException the caller can inspect.
     */
    private fun parseAndThrowError(body: ResponseBody?): Nothing {
        val exception = if (body != null) {
            // string() consumes the body, so it is read once and the text is reused by every
            // fallback below.
            val stringBody = body.string()
            try {
                val moshiObject = jsonParser.adapter(ProblemDetails::class.java).fromJson(stringBody)
                // fromJson returns null for a JSON null literal; that case falls back to the raw
                // text.
                moshiObject?.let { ApiException.HttpException(it).toDomain() }
                    ?: ApiException.HttpParseException(stringBody)
            } catch (exception: Exception) {
                // Malformed or mismatched JSON keeps both the raw body and the parse failure as
                // cause.
                ApiException.HttpParseException(stringBody, exception)
            }
        } else {
            // The server sent no error body at all.
            ApiException.EmptyResponseException
        }
        throw exception
    }
}
