/*
 * Shows a Material alert dialog while a caller-owned boolean state is true, so the user can
 * confirm or dismiss an action. Every way of closing it sets that state to false before running
 * the matching callback, which removes the dialog on the next recomposition. Tapping outside or
 * pressing back goes through the same onDismiss path as the dismiss button.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galrelor.ixreza.ui.IxreZaStrings

@Composable
fun ConfirmationDialog(
    dialogState: MutableState<Boolean>,
    title: String,
    dialogText: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String = stringResource(id = IxreZaStrings.dismissButton),
    onDismiss: () -> Unit = {}
) {
    // While the state is false nothing is composed, so the caller opens the dialog by setting it
    // to true.
    if (dialogState.value) {
        AlertDialog(
            onDismissRequest = {
                dialogState.value = false
                onDismiss()
            },
            confirmButton = {
                TextButton(
                    onClick = {
                        dialogState.value = false
                        onConfirm()
                    }
                ) {
                    Text(
                        text = confirmText,
                        modifier = Modifier.padding(4.dp),
                        color = MaterialTheme.colors.primary,
                        style = MaterialTheme.typography.button
                    )
                }
            },
            dismissButton = {
                TextButton(
                    onClick = {
                        dialogState.value = false
                        onDismiss()
                    }
                ) {
                    Text(
                        text = dismissText,
                        modifier = Modifier.padding(4.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.button
                    )
                }
            },
            title = { Text(text = title, color = MaterialTheme.colors.onSurface) },
            text = { Text(text = dialogText, color = MaterialTheme.colors.onSurface) },
            backgroundColor = MaterialTheme.colors.surface
        )
    }
}
