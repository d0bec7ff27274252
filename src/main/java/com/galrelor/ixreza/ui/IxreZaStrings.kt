/*
 * Collects the string resource ids of the client forms screens in one internal object, so screens
 * refer to each text by a property instead of an R.string field. Each property is a val set once
 * from R.string and marked @StringRes, which lets lint check that it is only passed where a string
 * resource id is expected. The ids hold no text; a caller still resolves each one against a
 * Context or in Compose, which picks the current locale.
 */
package com.galrelor.ixreza.ui

import androidx.annotation.StringRes
import com.galrelor.ixreza.R

/**
 * The string resources of the client forms screens.
 */
internal object IxreZaStrings {
    /**
     * These first three properties are capitalised, unlike the rest; callers must use the names
     * exactly as written.
     */
    @StringRes val EmptyList = R.string.ixreza_empty_list
    @StringRes val LoadFailed = R.string.ixreza_load_failed
    @StringRes val Retry = R.string.ixreza_retry
    @StringRes val accessLogTitle = R.string.ixreza_access_log_title
    @StringRes val clientFormTitle = R.string.ixreza_client_form_title
    @StringRes val clientName = R.string.ixreza_client_name
    @StringRes val completeAction = R.string.ixreza_complete_action
    @StringRes val completedFormIcon = R.string.ixreza_completed_form_icon
    @StringRes val completedOn = R.string.ixreza_completed_on
    @StringRes val copyFormLink = R.string.ixreza_copy_form_link
    @StringRes val deleteForm = R.string.ixreza_delete_form
    @StringRes val deleteFormMessage = R.string.ixreza_delete_form_message
    @StringRes val deleteFormTitle = R.string.ixreza_delete_form_title
    @StringRes val dismissButton = R.string.ixreza_dismiss_button
    @StringRes val dropdownIconDescription = R.string.ixreza_dropdown_icon_description
    @StringRes val duplicateForm = R.string.ixreza_duplicate_form
    @StringRes val editForm = R.string.ixreza_edit_form
    /**
     * Each id is resolved on its own; nothing here links a message to its title or button, and
     * that pairing is done by the caller.
     */
    @StringRes val emptyAppointmentMessage = R.string.ixreza_empty_appointment_message
    @StringRes val emptyClassMessage = R.string.ixreza_empty_class_message
    @StringRes val emptyClientMessage = R.string.ixreza_empty_client_message
    @StringRes val emptyTitle = R.string.ixreza_empty_title
    @StringRes val errorButtonText = R.string.ixreza_error_button_text
    @StringRes val errorDialogButtonText = R.string.ixreza_error_dialog_button_text
    @StringRes val errorDialogMessage = R.string.ixreza_error_dialog_message
    @StringRes val errorMessage = R.string.ixreza_error_message
    @StringRes val errorTitle = R.string.ixreza_error_title
    @StringRes val incompleteFormIcon = R.string.ixreza_incomplete_form_icon
    @StringRes val incompleteOn = R.string.ixreza_incomplete_on
    @StringRes val navigationIconDescription = R.string.ixreza_navigation_icon_description
    @StringRes val pageLoadError = R.string.ixreza_page_load_error
    @StringRes val pagingButtonText = R.string.ixreza_paging_button_text
    @StringRes val printForm = R.string.ixreza_print_form
    @StringRes val resumeForm = R.string.ixreza_resume_form
    @StringRes val scaffoldTitle = R.string.ixreza_scaffold_title
    @StringRes val sendForm = R.string.ixreza_send_form
    /**
     * The sort labels are plain ids; the order of options in a menu comes from the caller, not
     * from the order of these properties.
     */
    @StringRes val sortByLabel = R.string.ixreza_sort_by_label
    @StringRes val sortMenuIconDescription = R.string.ixreza_sort_menu_icon_description
    @StringRes val sortName = R.string.ixreza_sort_name
    @StringRes val sortState = R.string.ixreza_sort_state
    @StringRes val sortSubmissionDate = R.string.ixreza_sort_submission_date
}
