package com.galrelor.express.feature.progressnote

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import javax.inject.Inject
import telemetry.breadcrumb.BreadcrumbFactory
import telemetry.breadcrumb.BreadcrumbKey
import telemetry.requireEventValue
import telemetry.requireScreenValue
import telemetry.requireStatusValue
import telemetry.requireTagValue
import telemetry.requireValue

class ProgressNotesLogger @Inject constructor() {
    /**
     * Every breadcrumb gets this one tag, whether it is for a SOAP note or a progress note.
     */
    private val PROGRESS_SOAP_NOTES_FEATURE = "progress-notes"
    private val CLIENT_PROFILE_REGION = "client-profile"
    private val APPOINTMENT_DERAILS_REGION = "appointment-details"
    private val BREADCRUMBNAME_SOAPNOTES = "SOAP Note"
    private val BREADCRUMBNAME_PROGRESSNOTES = "Progress Note"
    private val ACTION_CREATE = "create"
    private val ACTION_UPDATE = "update"
    private val STATUS_FAILED = "failed"
    private val STATUS_COMPLETED = "completed"

    /**
     * Method to call when logging progress/SOAP notes creation or update.
     *
     * @param isSoapNote Boolean which is true when adding a "SOAP Note" and false when adding a "Progress Note" to analytics.
     * @param isActionCreate Boolean which is true when the operation is a "create" and false when the operation is an "update" to analytics.
     * @param isStatusSuccess Boolean which is true when the operation completed and false when the operation failed to analytics.
     * @param isClientRegion Boolean which is true when adding a note from the Client Profile screen and false when doing it from the Appointment Details screen.
     */
    fun logCreateUpdateProgressSoapNotes(
        isSoapNote: Boolean,
        isActionCreate: Boolean,
        isStatusSuccess: Boolean,
        isClientRegion: Boolean,
        errorCode: String? = null,
        errorMessage: String? = null
    ) {
        // Each flag picks one of two fixed strings. For example (true, true, false, true) logs
        // "SOAP Note", "create", "failed", "client-profile".
        logCreateUpdateProgressNotesInternal(
            breadcrumbName = if (isSoapNote) BREADCRUMBNAME_SOAPNOTES else BREADCRUMBNAME_PROGRESSNOTES,
            action = if (isActionCreate) ACTION_CREATE else ACTION_UPDATE,
            status = if (isStatusSuccess) STATUS_COMPLETED else STATUS_FAILED,
            region = if (isClientRegion) CLIENT_PROFILE_REGION else APPOINTMENT_DERAILS_REGION,
            errorCode = errorCode,
            errorMessage = errorMessage
        )
    }

    /**
     * Internal Method call when logging progress/SOAP notes creation or update.
     */
    private fun logCreateUpdateProgressNotesInternal(
        breadcrumbName: String,
        action: String,
        status: String,
        region: String,
        errorCode: String? = null,
        errorMessage: String? = null
    ) {
        // All four fields come from the constants above. Values passed in from outside only reach
        // the optional error attributes.
        Lumber.log(
            BreadcrumbFactory.breadcrumbEvent(
                breadcrumbEvent = breadcrumbName.requireEventValue(),
                breadcrumbType = BreadcrumbType.FEATURE,
                breadcrumbScreen = region.requireScreenValue(),
                breadcrumbTag = PROGRESS_SOAP_NOTES_FEATURE.requireTagValue(),
                breadcrumbAction = action.requireValue(),
                breadcrumbStatus = status.requireStatusValue(),
                additionalAttributes = buildMap {
                    // A key is only added when its value is non-null. With both values null the
                    // map is empty, as for a successful operation. Either value can be sent
                    // without the other.
                    errorCode?.let { put(BreadcrumbKey.ErrorCode, it) }
                    errorMessage?.let { put(BreadcrumbKey.ErrorMessage, it) }
                }
            )
        )
    }
}
