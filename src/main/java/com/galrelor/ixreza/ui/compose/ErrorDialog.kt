/*
 * Shows an error dialog while a caller-owned boolean state is true; the OK button and dismiss
 * requests both clear that state, then call the caller's callback.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.R

@Composable
fun ErrorDialog(openDialog: MutableState<Boolean>, onDismiss: () -> Unit) {
    // Nothing is composed while the flag is false.
    if (openDialog.value) {
        val surface = MaterialTheme.colors.surface
        AlertDialog(
            onDismissRequest = {
                openDialog.value = false
                onDismiss()
            },
            confirmButton = {
                androidx.compose.material.TextButton(
                    onClick = {
                        openDialog.value = false
                        onDismiss()
                    }
                ) {
                    // The OK label comes from a string resource, while the message is fetched from
                    // Localization by key.
                    Text(stringResource(id = R.string.ok))
                }
            },
            text = {
                Text(Localization.getString("error_contact_admin_message"))
            },
            backgroundColor = surface
        )
    }
}
