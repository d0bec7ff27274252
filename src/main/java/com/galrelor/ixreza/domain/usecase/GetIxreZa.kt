/*
 * Builds a Paging library PagingSource of form previews for one owner, chosen by FormSourceType:
 * an appointment, a class instance or a client. The single id string is wrapped in the id type
 * that matches the branch, and only the client branch receives the sort order.
 */
package com.galrelor.ixreza.domain.usecase

import androidx.paging.PagingSource
import com.galrelor.ixreza.domain.ClientFormPreview
import com.galrelor.ixreza.domain.ClientId
import com.galrelor.ixreza.domain.FormSourceType
import com.galrelor.ixreza.domain.paging.AppointmentFormsSource
import com.galrelor.ixreza.domain.paging.ClassFormsSource
import com.galrelor.ixreza.domain.paging.IxreZaSource
import com.galrelor.ixreza.domain.paging.FormsSource
import com.galrelor.ixreza.domain.repository.ClientFormRepository
import com.galrelor.ixreza.domain.repository.FormSortOrder

class GetIxreZa(
    private val repository: ClientFormRepository
) {
    /**
     * Not suspend, since it only constructs a source; the paging library does the loading later,
     * and each call returns a new source.
     */
    operator fun invoke(
        siteId: String,
        id: String,
        sourceType: FormSourceType,
        sortOrder: FormSortOrder? = null
    ): PagingSource<Int, ClientFormPreview> {
        // Used as an expression with no else branch, so a new FormSourceType value won't compile
        // until it gets a branch here.
        val source: FormsSource = when (sourceType) {
            FormSourceType.APPOINTMENT -> {
                AppointmentFormsSource(
                    repository,
                    siteId,
                    AppointmentId(id)
                )
            }
            FormSourceType.CLASS -> {
                ClassFormsSource(
                    repository,
                    siteId,
                    ClassInstanceId(id)
                )
            }
            FormSourceType.CLIENT -> {
                IxreZaSource(
                    repository,
                    siteId,
                    ClientId(id),
                    sortOrder
                )
            }
        }
        return source
    }
}
