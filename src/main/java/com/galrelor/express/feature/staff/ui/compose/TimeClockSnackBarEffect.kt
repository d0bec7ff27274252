/*
 * Shows the pending snackbar message, if there is one, and clears it afterwards. showSnackbar
 * suspends until the snackbar is dismissed, so the message is cleared only after that.
 */
package com.galrelor.express.feature.staff.ui.compose

import androidx.compose.material.ScaffoldState
import androidx.compose.runtime.MutableState

private suspend fun showSnackBarMessage(
    snackBarMessage: MutableState<String?>,
    scaffoldState: ScaffoldState
) {
    snackBarMessage.value?.let { message ->
        scaffoldState.snackbarHostState.showSnackbar(message)
        snackBarMessage.value = null
    }
}
