/*
 * Validates and then books a recurring appointment through the REST repository, and publishes
 * progress as State values on two conflated channels that are exposed as LiveData.
 * validateRecurringAppointment stores the recurrence, the appointment and the confirmation flag,
 * then sends the validation request. RecurringHelper turns the result into a validation state. If
 * no date is unavailable, booking starts at once; otherwise the screen gets the validation state
 * so the user can decide. bookRecurringAppointment reads those stored fields, so it reports an
 * error if no validation has run first. Each step is logged with breadcrumb attributes built from
 * the stored appointment.
 */
package com.galrelor.express.feature.appointments.recurring

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository
import com.galrelor.express.feature.appointments.api.getDurationInMinutes
import com.galrelor.express.feature.appointments.api.models.RecurringResponse
import com.galrelor.express.feature.appointments.api.models.ValidateRecurringResponse
import com.galrelor.express.feature.appointments.api.toDto
import com.galrelor.express.feature.appointments.compose.FooterState
import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel
import com.galrelor.express.ui.text.UiText
import com.galrelor.express.util.convertToTimeFormat
import com.galrelor.express.util.putIfNotNull
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Appointment
import com.galrelor.state.ktx.State
import telemetry.breadcrumb.BreadcrumbKey
import breadcrumb.BreadcrumbStatus
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

@HiltViewModel
class RecurringViewModel @Inject constructor(
    private val appointmentRestRepository: AppointmentRestRepository,
    private val recurringHelper: RecurringHelper,
    private val logger: RecurringAppointmentLogger
) : ViewModel(),RecurringInterface {
    var appointment: Appointment? = null
    var recurrence: RecurrenceUiModel? = null
    var sendConfirmation = false
    /**
     * A conflated channel keeps only the newest unsent value. If the collector is slow, a Loading
     * sent just before a result can be replaced by that result and never seen.
     */
    private val _recurringValidationState = Channel<State<RecurringValidationUiModel>>(Channel.CONFLATED)
    val recurringValidationState: LiveData<State<RecurringValidationUiModel>> = _recurringValidationState.receiveAsFlow().asLiveData()
    /**
     * Filled only when validation loads successfully. getAvailabilityState, getFooterState and
     * logConflictView read it, so they show the most recent validation.
     */
    var listOfAvailabilities = listOf<AvailabilityUiModel>()

    private val _recurringBookingState = Channel<State<RecurringApptUiModel>>(Channel.CONFLATED)
    val recurringBookingState: LiveData<State<RecurringApptUiModel>> = _recurringBookingState.receiveAsFlow().asLiveData()

    /**
     * With both times set, start 9:00 and end 10:30 give 90 minutes, so hours 1 and minutes 30,
     * producing "<start> (1 hr 30 min)". A 45 minute slot gives "<start> (45 min)". With only a
     * start it returns the formatted start alone, and with no start it returns an empty string.
     */
    private fun getAppointmentTime(startDateTime: Calendar?, endDateTime: Calendar?): String {
        return when {
            startDateTime == null || endDateTime == null -> startDateTime?.let {
                startDateTime.convertToTimeFormat() ?: ""
            } ?: ""
            else -> {
                val startTime = startDateTime.convertToTimeFormat()
                val totalMinutes = startDateTime.time.getDurationInMinutes(endDateTime.time)
                val hours = totalMinutes / 60
                val minutes = totalMinutes % 60
                when {
                    hours > 0 -> "$startTime ($hours hr $minutes min)"
                    else -> "$startTime ($minutes min)"
                }
            }
        }
    }


    /**
     * When no date is available, the footer asks for other dates and its click runs onBack.
     * Otherwise the label carries the count of available dates, and the click books the stored
     * recurrence.
     */
    private fun getFooterState(items: List<AvailabilityUiModel>, onBack: () -> Unit) =
        when {
            items.availabalities().isEmpty() -> FooterState(
                UiText.StringResource(R.string.choose_another_dates),
                onClick = { onBack() }
            )

            else -> FooterState(
                UiText.StringResource(
                    R.string.book_only_available_dates,
                    *arrayOf(items.availabalities().size)
                ),
                onClick = { bookRecurringAppointment() }
            )
        }

    /**
     * Every attribute, including count and the recurrence options, is added only while an
     * appointment is stored. With no appointment the map is empty.
     */
    private fun getLogAttributes(count: Int? = null): Map<BreadcrumbKey, String> =
        buildMap {
            appointment?.run {
                putIfNotNull(BreadcrumbKey.ClientIdKey, this.client?.id)
                putIfNotNull(BreadcrumbKey.CustomKey("appointmentStaffId"), this.staff?.id)
                putIfNotNull(BreadcrumbKey.AppointmentTypeIdKey, this.sessionType?.id?.toString())
                putIfNotNull(BreadcrumbKey.CustomKey("roomId"), this.resources?.firstOrNull()?.id?.toString())
                putIfNotNull(BreadcrumbKey.CountKey, count?.toString())
                // The recurrence options come from the same request DTO that is sent to the
                // server, so the logged options match the request.
                recurrence?.let {
                    putAll(this
                        .toDto(it, sendConfirmation)
                        .options.toLogAttributes()
                    )
                }
            }
        }

    /**
     * Only the first server error is shown and logged. A null response or an empty error list
     * falls back to the generic "something went wrong" text with null code and description.
     */
    private suspend fun handleBookingError(response: RecurringResponse?) {
        val error = response?.errors?.firstOrNull()
        _recurringBookingState.send(
            State.Error(
                RuntimeException(),
                RecurringApptUiModel(
                    errorMessage = error?.asUiText() ?: UiText.StringResource(R.string.something_went_wrong)
                )
            )
        )
        logger.logBookRecurring(
            BreadcrumbStatus.Failed,
            getLogAttributes(),
            error?.code,
            error?.description
        )
    }

    private suspend fun handleValidateResponse(response: ValidateRecurringResponse?) {
        val appointmentTime = getAppointmentTime(
            appointment?.startDateTime,
            appointment?.endDateTime
        )
        val validationState = recurringHelper.getValidationState(
            time = appointmentTime,
            response = response,
            getLogAttributes()
        )
        // On a loaded result the availabilities are saved first, because bookRecurringAppointment
        // and the footer depend on them. Other states such as errors are passed to the screen
        // without a Completed log.
        if(validationState is State.Loaded<*>) {
            listOfAvailabilities = (validationState.data as RecurringValidationUiModel).availabilityUiModelList
            // When every date is available, booking starts directly and the validation state is
            // not sent, so the conflict screen is skipped.
            if (listOfAvailabilities.filter { it.type is AvailabilityType.UnAvailable }.isEmpty()) {
                bookRecurringAppointment()
            } else {
                _recurringValidationState.send(validationState)
            }
            logger.logValidateRecurring(
                BreadcrumbStatus.Completed,
                getLogAttributes(listOfAvailabilities.size)
            )
        } else {
            _recurringValidationState.send(validationState)
        }
    }

    override fun validateRecurringAppointment(
        recurrence: RecurrenceUiModel,
        appointment: Appointment,
        sendEmailFlag: Boolean
    ) {
        logger.logValidateRecurring(BreadcrumbStatus.Requested)
        this.recurrence = recurrence
        this.appointment = appointment
        sendConfirmation = sendEmailFlag
        // Runs on the IO dispatcher. The fields above are assigned before launch, so the request
        // and later logging use the same values.
        viewModelScope.launch(Dispatchers.IO) {
            _recurringValidationState.send(State.Loading<Nothing>())
            val response = appointmentRestRepository.validateRecurringAppointment(
                siteId = SDKMBOConfigProvider.getInstance().site.id,
                request = appointment.toDto(recurrence, sendConfirmation)
            )
            handleValidateResponse(response)
        }
    }

    override fun bookRecurringAppointment() {
        logger.logBookRecurring(BreadcrumbStatus.Requested)
        viewModelScope.launch(Dispatchers.IO) {
            _recurringBookingState.send(State.Loading<Nothing>())
            // Both fields are set only by validateRecurringAppointment. Calling this method first
            // ends in the generic error state.
            if (recurrence == null || appointment == null) {
                handleBookingError(null)
                return@launch
            }

            val response = appointmentRestRepository.bookRecurringAppointment(
                siteId = SDKMBOConfigProvider.getInstance().site.id,
                request = appointment!!.toDto(recurrence!!, sendConfirmation)
            )
            // A response without an appointment group id counts as a failure even if other fields
            // are present. Its first error, if any, becomes the message.
            if (response == null || response.apptGroupId == null) {
                handleBookingError(response)
                return@launch
            }
            // A timeout error that comes with a group id is treated as partial success. The Loaded
            // state carries the flag, and the timeout code and description go into the Completed
            // log.
            val partialError = response
                .errors
                ?.firstOrNull { it.code == "System.TimeoutException" }
            val hasPartialErrors = partialError != null
            _recurringBookingState.send(
                State.Loaded(response.toUiModel(hasPartialErrors))
            )
            logger.logBookRecurring(
                BreadcrumbStatus.Completed,
                getLogAttributes(response.appointmentIds?.size),
                partialError?.code,
                partialError?.description
            )
        }
    }

    /**
     * Builds the conflict screen state from the last validation result. onBack is used only by the
     * footer when no date is available.
     */
    fun getAvailabilityState(onBack: () -> Unit): AvailabilityState {
        val footerState = getFooterState(listOfAvailabilities, onBack)
        return AvailabilityState(
            items = listOfAvailabilities,
            unavailabilityDescription = listOfAvailabilities.unavailabilityDescription(),
            footerState = footerState
        )
    }

    /**
     * Delegates to RecurringHelper, which both checks the recurrence and updates its summary.
     */
    override fun isRecurrenceValid(recurrenceUiModel: RecurrenceUiModel): Boolean {
        return recurringHelper.ifValidUpdateSummary(recurrenceUiModel)
    }
    /**
     * Logs how many dates were unavailable and how many were available in the last validation.
     */
    fun logConflictView() {
        logger.logRecurringAppointmentConflictView(
            listOfAvailabilities.unavailabilities().size,
            listOfAvailabilities.availabalities().size
        )
    }

    fun logEditRecurrenceView() {
        logger.logEditRecurrenceView()
    }
}
