package com.galrelor.ixreza.api

import com.galrelor.ixreza.api.model.ApiException
import com.galrelor.ixreza.domain.repository.FormSortOrder
import l8.AccessLogMapper
import l8.FormMapper
import l8.FormsCountMapper
import l8.unwrap
import n8.ClientFormRepository
import okhttp3.ResponseBody

/**
 * Backs the client-form repository with two APIs; every call turns a failed response into an
 * ApiException.
 */
class ClientFormRepositoryImpl(
    private val clientFormRestApi: ClientFormRestApi,
    private val clientFormServiceApi: ClientFormServiceApi
) : ClientFormRepository {

    /**
     * The class instance id must parse as an Int; otherwise NumberFormatException is thrown before
     * any request.
     */
    override suspend fun getFormsByClassInstanceId(clientId: String, classInstanceId: String) =
        clientFormRestApi.getFormsByClassInstanceId(clientId, classInstanceId.toInt())
            .validateAndAssignBody(::clientFormError).unwrap()

    override suspend fun getFormsByAppointmentId(appointmentId: String, clientId: String) =
        clientFormRestApi.getFormsByAppointmentId(appointmentId, clientId.toLong())
            .validateAndAssignBody(::clientFormError).unwrap()

    override suspend fun resetForm(clientId: String, formId: String) =
        clientFormRestApi.resetForm(clientId, formId).validateAndAssignBody(::clientFormError)

    override suspend fun deleteForm(clientId: String, formId: String) =
        clientFormRestApi.deleteForm(clientId, formId).validateAndAssignBody(::clientFormError)

    override suspend fun getClientFormAccessLog(clientId: String, formId: String) =
        clientFormRestApi.getAccessLog(clientId, formId).validateAndAssignBody(::clientFormError)
            .let(AccessLogMapper::map)

    /**
     * A null order sends no sort value; appointmentId must parse as a Long.
     */
    override suspend fun getFormsWithPagination(
        clientId: String,
        appointmentId: String,
        pageNumber: Int,
        pageSize: Int,
        order: FormSortOrder?
    ) =
        clientFormRestApi.getFormsWithPagination(
            clientId = clientId,
            appointmentId = appointmentId.toLong(),
            pageNumber = pageNumber,
            pageSize = pageSize,
            order = order?.value
        ).validateAndAssignBody(::clientFormError).forms.unwrap()

    /**
     * Here the appointment id must fit in an Int, unlike the Long used by the other appointment
     * calls.
     */
    override suspend fun formsCountByAppointment(appointmentId: String, clientId: String) =
        clientFormRestApi.formsCountByAppointment(appointmentId.toInt(), clientId.toLong())
            .validateAndAssignBody(::clientFormError)
            .let(FormsCountMapper::map)

    /**
     * Both ids must parse as Int, so a non-numeric or out-of-range id throws before the request.
     */
    override suspend fun formsCountByClassInstance(clientId: String, classInstanceId: String) =
        clientFormRestApi.formsCountByClassInstance(clientId.toInt(), classInstanceId.toInt())
            .validateAndAssignBody(::clientFormError)
            .let(FormsCountMapper::map)

    /**
     * Block body: the response is checked for errors, then discarded.
     */
    override suspend fun resendForm(clientId: String, formId: String) {
        clientFormRestApi.resendForm(clientId, formId).validateAndAssignBody(::clientFormError)
    }

    override suspend fun getClientForm(formId: String) =
        clientFormServiceApi.getClientForm(formId).validateAndAssignBody(::clientFormError)
            .let(FormMapper::map)

    // Turns an error body into a parse exception, or reports an empty response when there is none.
    private fun clientFormError(body: ResponseBody?): Nothing =
        if (body != null) throw ApiException.HttpParseException(body.string())
        else throw ApiException.EmptyResponseException
}
