/*
 * Wraps ProgressNoteApi calls that create, read and update progress notes, and turns each Retrofit
 * response into a State. Most methods go through handleApiCall. It returns State.Loaded with the
 * body on success and otherwise passes the status code and error body to handleErrorResponse. That
 * method picks a parse target by status code and maps the result to a State.Error.
 * getProgressNotesSummary differs: it returns the raw Response and throws on failure.
 */
package com.galrelor.express.feature.progressnote.api

import com.galrelor.express.feature.appointments.api.InternalServerError
import com.galrelor.express.feature.progressnote.api.models.PagedProgressNoteResponse
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteErrorResponse
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteRequest
import com.galrelor.express.feature.progressnote.api.models.ProgressNoteResponse
import com.galrelor.mbbizsdk.arch.providers.convertErrorBody
import com.galrelor.state.ktx.State
import java.net.HttpURLConnection
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Response

class ProgressNoteRepository @Inject constructor(
    private val api: ProgressNoteApi
) {

    suspend fun createProgressNote(subscriberId: Int, clientId: Int, progressNoteRequest: ProgressNoteRequest): State<Any?> {
        return handleApiCall { api.createProgressNote(subscriberId, clientId, progressNoteRequest) }
    }

    /**
     * Returns the raw Response to paging callers. A non-2xx response is thrown as an ApiException
     * carrying the HTTP message and code, not returned as a State.Error.
     */
    suspend fun getProgressNotesSummary(
        siteId: Int,
        clientId: Int,
        sort: String? = null,
        first: Int,
        after: String? = null,
        last: Int? = null,
        before: String? = null
    ): Response<PagedProgressNoteResponse> {
        val response = api.getProgressNotesSummary(siteId, clientId, sort, first, after, last, before)
        if (response.isSuccessful) {
            return response
        } else {
            throw ApiException(response.message(), response.code())
        }
    }

    /**
     * Asks for the first page only, with up to first items and no sort or cursors, and wraps the
     * result like the other State-returning calls.
     */
    suspend fun getLimitedProgressNotesSummary(subscriberId: Int, clientId: Int, first: Int?): State<Any?> {
        return handleApiCall {
            api.getProgressNotesSummary(subscriberId, clientId, null, first, null, null, null)
        }
    }

    suspend fun getProgressNoteById(subscriberId: Int, clientId: Int, appointmentId: Int): State<Any?> {
        return handleApiCall { api.getProgressNoteById(subscriberId, clientId, appointmentId) }
    }

    suspend fun updateProgressNote(subscriberId: Int, clientId: Int, progressNoteRequest: ProgressNoteRequest): State<Any?> {
        return handleApiCall { api.updateProgressNote(subscriberId, clientId, progressNoteRequest) }
    }

    /**
     * Success means a 2xx code. The body may be null, for example on an empty response, and is put
     * into State.Loaded as is.
     */
    private  suspend fun <T> handleApiCall(apiCall: suspend () -> Response<T>): State<Any?> {
        val response = apiCall()
        return if (response.isSuccessful) {
            State.Loaded(response.body())
        } else {
            handleErrorResponse<ProgressNoteResponse>(response.code(),response.errorBody())
        }
    }

    /**
     * Never returns Loaded. Every path yields a State.Error whose second argument is null.
     */
    private fun <T> handleErrorResponse(code: Int, errorBody: ResponseBody?): State<Any?> {
        if (errorBody == null) {
            return State.Error(
                ApiException("Unknown error", code),
                null
            )
        }

        // Codes of 500 or more are parsed as InternalServerError and lower codes as
        // ProgressNoteErrorResponse. For example, a 404 is read as ProgressNoteErrorResponse and a
        // 503 as InternalServerError.
        when (val convertedErrorBody = errorBody.convertErrorBody(
            if(code >= 500) { InternalServerError::class.java } else { ProgressNoteErrorResponse::class.java }
        )
        ) {
            is ProgressNoteErrorResponse -> {
                // Branches on the status field inside the body, not on the HTTP code. A body
                // reporting 404 becomes ProgressNoteNotFoundException, and any other status is
                // carried into the ApiException.
                return when (convertedErrorBody.status) {
                    HttpURLConnection.HTTP_NOT_FOUND -> {
                        State.Error(
                            ProgressNoteNotFoundException(convertedErrorBody.title),
                            null
                        )
                    }
                    else -> {
                        State.Error(
                            ApiException(convertedErrorBody.title, convertedErrorBody.status),
                            null
                        )
                    }
                }
            }

            is InternalServerError -> {
                return State.Error(
                    ApiException(convertedErrorBody.message, code),
                    null
                )
            }

            else -> {
                // Reached when the converted body is neither type, and falls back to the HTTP
                // code.
                return State.Error(
                    ApiException("Unknown error", code),
                    null
                )
            }
        }
    }
}
