package com.galrelor.ixreza.api

import com.galrelor.ixreza.api.model.ApiException
import com.galrelor.ixreza.domain.repository.FormSortOrder
import com.galrelor.ixreza.api.mapper.toDomain
import com.galrelor.ixreza.domain.repository.ClientFormRepository
import okhttp3.ResponseBody

class ClientFormRepositoryImpl(
    private val clientFormRestApi: ClientFormRestApi,
    private val clientFormServiceApi: ClientFormServiceApi
) : ClientFormRepository {

    /**
     * classInstanceId goes through toInt, so a non-numeric or out-of-range id throws
     * NumberFormatException before any request is made.
     */
    override suspend fun getFormsByClassInstanceId(clientId: String, classInstanceId: String) =
        clientFormRestApi.getFormsByClassInstanceId(clientId, classInstanceId.toInt())
            .successOrElse(::clientFormError).toDomain()

    /**
     * Only clientId is converted, here to Long; appointmentId stays a string, unlike in
     * formsCountByAppointment.
     */
    override suspend fun getFormsByAppointmentId(appointmentId: String, clientId: String) =
        clientFormRestApi.getFormsByAppointmentId(appointmentId, clientId.toLong())
            .successOrElse(::clientFormError).toDomain()

    override suspend fun resetForm(clientId: String, formId: String) =
        clientFormRestApi.resetForm(clientId, formId).successOrElse(::clientFormError)

    override suspend fun deleteForm(clientId: String, formId: String) =
        clientFormRestApi.deleteForm(clientId, formId).successOrElse(::clientFormError)

    override suspend fun getClientFormAccessLog(clientId: String, formId: String) =
        clientFormRestApi.getAccessLog(clientId, formId).successOrElse(::clientFormError)
            .toDomain()

    /**
     * A null sortOrder sends a null sortBy, and only the forms list of the page response is mapped
     * and returned.
     */
    override suspend fun getFormsWithPagination(
        siteId: String,
        clientId: String,
        page: Int,
        pageSize: Int,
        sortOrder: FormSortOrder?
    ) =
        clientFormRestApi.getFormsWithPagination(
            siteId = siteId,
            clientId = clientId.toLong(),
            pageNumber = page,
            pageSize = pageSize,
            sortBy = sortOrder?.value
        ).successOrElse(::clientFormError).forms.toDomain()

    override suspend fun formsCountByAppointment(appointmentId: String, clientId: String) =
        clientFormRestApi.formsCountByAppointment(appointmentId.toInt(), clientId.toLong())
            .successOrElse(::clientFormError)
            .toDomain()

    /**
     * Both ids are converted to Int here, whereas the other methods take clientId as Long.
     */
    override suspend fun formsCountByClassInstance(clientId: String, classInstanceId: String) =
        clientFormRestApi.formsCountByClassInstance(clientId.toInt(), classInstanceId.toInt())
            .successOrElse(::clientFormError)
            .toDomain()

    /**
     * The block body keeps the return type Unit, so whatever successOrElse yields is discarded.
     */
    override suspend fun resendForm(clientId: String, formId: String) {
        clientFormRestApi.resendForm(clientId, formId).successOrElse(::clientFormError)
    }

    /**
     * Fetched through the service API rather than the REST API, keyed by form id alone.
     */
    override suspend fun getClientForm(formId: String) =
        clientFormServiceApi.getClientForm(formId).successOrElse(::clientFormError)
            .toDomain()

    // Turns an error body into a parse exception, or reports an empty response when there is none.
    private fun clientFormError(body: ResponseBody?): Nothing =
        if (body != null) throw ApiException.HttpParseException(body.string())
        else throw ApiException.EmptyResponseException
}
