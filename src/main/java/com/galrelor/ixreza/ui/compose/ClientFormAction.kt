/*
 * Lists the user actions on client forms as a closed set, so a when over them can be exhaustive.
 * Most carry a form id, while open and share carry a link, sort carries an order, and ClearUiState
 * carries nothing.
 */
package com.galrelor.ixreza.ui.compose

import com.galrelor.ixreza.domain.repository.FormSortOrder

sealed class ClientFormAction {
    data class ResetForm(val formId: String) : ClientFormAction()
    data class ResendForm(val formId: String) : ClientFormAction()
    data class DeleteForm(val formId: String) : ClientFormAction()
    data class ViewLog(val formId: String) : ClientFormAction()
    data class ViewForm(val formId: String) : ClientFormAction()
    data class OpenForm(val formLink: String) : ClientFormAction()
    data class ShareFormLink(val formLink: String) : ClientFormAction()
    data class SortBy(val sortOrder: FormSortOrder) : ClientFormAction()
    object ClearUiState : ClientFormAction()
}
