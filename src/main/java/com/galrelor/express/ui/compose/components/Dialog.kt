/*
 * Two Material alert dialogs are shown or hidden by a Boolean state that the caller owns: while it
 * is false nothing is composed, and the caller sets it true to show the dialog. Every way of
 * leaving a dialog (a button, a tap outside or back) sets the state false and then runs the
 * matching callback, so a callback that sets it true again keeps the dialog open. A null title
 * leaves out the title slot entirely. Button labels are uppercased, so "ok" shows as "OK".
 */
package com.galrelor.express.ui.compose.components

import androidx.compose.material.AlertDialog
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

/**
 * Two-button dialog in which only the confirm button calls onConfirm; the dismiss button and
 * outside dismissal both call onDismiss.
 */
@Composable
fun ConfirmationDialog(
    dialogState: MutableState<Boolean>,
    titleText: String? = null,
    dialogText: String,
    confirmText: String,
    onConfirm: () -> Unit,
    dismissText: String,
    onDismiss: () -> Unit = {}
) {
    // Returning before AlertDialog removes the dialog from the composition, which is how it is
    // hidden.
    if (!dialogState.value) return

    // A back press or a tap outside the dialog goes through onDismissRequest and is handled the
    // same as the dismiss button.
    AlertDialog(
        onDismissRequest = {
            dialogState.value = false
            onDismiss()
        },
        backgroundColor = MaterialTheme.colors.surface,
        confirmButton = {
            TextButton(
                onClick = {
                    dialogState.value = false
                    onConfirm()
                },
            ) {
                Text(
                    text = confirmText.uppercase(),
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
                    text = dismissText.uppercase(),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = titleText?.let {
            { Text(text = it, color = MaterialTheme.colors.onSurface) }
        },
        text = {
            Text(text = dialogText, color = MaterialTheme.colors.onSurface)
        },
    )
}

/**
 * Single-button notice whose button and outside dismissal both call onDismiss, so the caller
 * cannot tell them apart.
 */
@Composable
fun PromptDialog(
    dialogState: MutableState<Boolean>,
    titleText: String? = null,
    message: String,
    buttonText: String,
    onDismiss: () -> Unit = {}
) {
    // Same visibility rule as ConfirmationDialog: false composes nothing.
    if (!dialogState.value) return

    AlertDialog(
        onDismissRequest = {
            dialogState.value = false
            onDismiss()
        },
        backgroundColor = MaterialTheme.colors.surface,
        confirmButton = {
            TextButton(
                onClick = {
                    dialogState.value = false
                    onDismiss()
                }
            ) {
                // Kotlin's uppercase() ignores the device locale, so labels convert the same way
                // on every device.
                Text(
                    text = buttonText.uppercase(),
                    color = MaterialTheme.colors.primary,
                    style = MaterialTheme.typography.button
                )
            }
        },
        title = titleText?.let {
            { Text(text = it, color = MaterialTheme.colors.onSurface) }
        },
        text = {
            Text(text = message, color = MaterialTheme.colors.onSurface)
        }
    )
}
