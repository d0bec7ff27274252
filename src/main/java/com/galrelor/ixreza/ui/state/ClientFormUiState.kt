/*
 * Models client form loading, API errors carrying a message, and completed reset, resend and
 * delete actions.
 */
package com.galrelor.ixreza.ui.state

sealed class ClientFormUiState {
    object Loading : ClientFormUiState()
    data class ApiError(val errorMessage: String) : ClientFormUiState()
    object ResetComplete : ClientFormUiState()
    object ResendComplete : ClientFormUiState()
    object DeleteComplete : ClientFormUiState()
}
