/*
 * Declares the suspend data-access contract that the use-case classes call for client forms:
 * lookups of one form or its access log, preview lists paged by client or gathered by appointment
 * or class instance, counts per appointment or class instance, and reset, resend and delete
 * actions. Every call except getClientForm is scoped by a siteId.
 */
package com.galrelor.ixreza.domain.repository

import com.galrelor.ixreza.domain.ClientForm
import com.galrelor.ixreza.domain.ClientFormAccessLog
import com.galrelor.ixreza.domain.ClientFormCount
import com.galrelor.ixreza.domain.ClientFormPreview

interface ClientFormRepository {

    suspend fun getClientForm(formId: String): ClientForm
    suspend fun getClientFormAccessLog(
        siteId: String,
        formId: String
    ): List<ClientFormAccessLog>
    /**
     * sortOrder defaults to null, so callers that want no particular order can leave it out.
     */
    suspend fun getFormsWithPagination(
        siteId: String,
        clientId: String,
        page: Int,
        pageSize: Int,
        sortOrder: FormSortOrder? = null
    ): List<ClientFormPreview>

    suspend fun getFormsByAppointmentId(
        siteId: String,
        appointmentId: String
    ): List<ClientFormPreview>

    suspend fun getFormsByClassInstanceId(
        siteId: String,
        classId: String
    ): List<ClientFormPreview>

    suspend fun formsCountByClassInstance(
        siteId: String,
        classInstanceId: String
    ): List<ClientFormCount>

    suspend fun formsCountByAppointment(
        siteId: String,
        appointmentId: String
    ): List<ClientFormCount>
    
    suspend fun resetForm(
        siteId: String,
        formId: String
    ): Boolean

    /**
     * Returns Unit, unlike resetForm and deleteForm, which both return a Boolean.
     */
    suspend fun resendForm(
        siteId: String,
        formId: String
    )

    suspend fun deleteForm(
        siteId: String,
        formId: String
    ): Boolean
    
}
