/*
 * Renders overflow menus for client form rows. Each menu is an icon button that opens a
 * DropdownMenu whose entries are filtered by ClientFormFlags. Tapping an entry closes the menu and
 * passes a ClientFormAction carrying the form's id or URL to the caller's actionHandler.
 * ClientFormDropdownItem draws every entry with theme colors. The completed-form menu routes its
 * delete entry through a ConfirmationDialog, so DeleteForm is sent only from that dialog's confirm
 * callback.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.ClientFormFlags
import com.galrelor.ixreza.ui.IxreZaStrings
import com.galrelor.ixreza.domain.ClientFormPreview

/**
 * Draws one menu row and runs the caller's onClick unchanged, so each caller must collapse its own
 * menu inside onClick.
 */
@Composable
internal fun ClientFormDropdownItem(
    dropdownText: String,
    onClick: () -> Unit
) {
    DropdownMenuItem(
        onClick = onClick
    ) {
        Text(
            text = dropdownText,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body1,
        )
    }

}

@Composable
internal fun CompletedClientFormDropdown(
    form: ClientFormPreview,
    permissions: ClientFormFlags,
    actionHandler: (ClientFormAction) -> Unit
) {
    // Held with remember at this call site, so each row's menu opens and closes on its own; false
    // means collapsed.
    var expanded by remember { mutableStateOf(false) }
    // Kept as a MutableState object rather than a delegated var because the state object itself is
    // passed to ConfirmationDialog below.
    val dialogState = remember { mutableStateOf(false) }

    IconButton(
        onClick = { expanded = true },
        content = { Icon(Icons.Default.MoreVert, null) }
    )

    // A tap outside the menu calls onDismissRequest, which collapses the menu without sending any
    // action.
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false }
    ) {
        // Both entries in this block need canView; if canView and canDelete are both false, the
        // menu opens with no entries.
        if (permissions.canView){
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.editForm),
                onClick = { expanded = false; actionHandler.invoke(ClientFormAction.ViewLog(form.id)) }
            )
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.duplicateForm),
                onClick = { expanded = false; actionHandler.invoke(ClientFormAction.ResetForm(form.id)) }
            )
        }
        // Both entries in this block are gated by canDelete alone.
        if (permissions.canDelete){
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.printForm),
                onClick = { expanded = false; actionHandler.invoke(ClientFormAction.ViewForm(form.id)) }
            )
            // Sends no action itself: it closes the menu and sets dialogState, so deletion waits
            // for the dialog's confirmation.
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.deleteForm),
                onClick = { expanded = false; dialogState.value = true }
            )

        }
    }

    // Composed on every pass alongside the menu; its onConfirm is the only path that sends
    // DeleteForm for this form id.
    ConfirmationDialog(
        dialogState = dialogState,
        title = stringResource(id = IxreZaStrings.deleteFormTitle),
        dialogText = stringResource(id = IxreZaStrings.deleteFormMessage),
        confirmText = stringResource(id = IxreZaStrings.deleteForm),
        onConfirm = { actionHandler.invoke(ClientFormAction.DeleteForm(form.id)) }
    )
}

@Composable
internal fun IncompleteClientFormDropdown(
    form: ClientFormPreview,
    permissions: ClientFormFlags,
    actionHandler: (ClientFormAction) -> Unit
) {
    // Unlike the completed-form menu, this one has no dialog state, because none of its entries
    // asks for confirmation.
    var expanded by remember { mutableStateOf(false) }

    IconButton(
        onClick = { expanded = true },
        content = { Icon(Icons.Default.MoreVert, null) }
    )

    DropdownMenu(
        expanded = expanded,
        onDismissRequest = { expanded = false }
    ) {
        if (permissions.canView){
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.resumeForm),
                onClick = { expanded = false; actionHandler.invoke(ClientFormAction.ResendForm(form.id)) }
            )
        }
        // Both entries in this block pass form.formUrl to the action instead of form.id.
        if (permissions.canExport){
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.sendForm),
                onClick = { expanded = false; actionHandler.invoke(ClientFormAction.ShareFormLink(form.formUrl)) }
            )
            ClientFormDropdownItem(
                dropdownText = stringResource(id = IxreZaStrings.copyFormLink),
                onClick = { expanded = false; actionHandler.invoke(ClientFormAction.OpenForm(form.formUrl)) }
            )
        }
    }
}
