/*
 * Builds the validation outcome and the summary text for a recurring appointment series.
 * getValidationState runs checkErrors first; a non-null error state from it is returned as is.
 * Otherwise it lists one unavailable entry per distinct error date, followed by one available
 * entry per success. generateSummaryText and ifValidUpdateSummary both read the same
 * RecurrenceUiModel, and the second also marks it valid.
 */
package com.galrelor.express.feature.appointments.recurring

import android.content.Context
import com.galrelor.express.R
import com.galrelor.express.feature.appointments.api.models.Error
import com.galrelor.express.feature.appointments.api.models.ValidateRecurringResponse
import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel
import com.galrelor.express.feature.appointments.compose.RepeatOption
import com.galrelor.express.feature.appointments.compose.Summary
import com.galrelor.express.ui.text.UiText
import com.galrelor.express.util.CalendarUtils
import com.galrelor.express.util.convertToFormat
import com.galrelor.express.util.featureflags.FeatureFlag
import com.galrelor.express.util.featureflags.isEnabled
import com.galrelor.express.util.getFormattedDate
import com.galrelor.state.ktx.State
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbKey
import java.time.LocalDate
import javax.inject.Inject

class RecurringHelper @Inject constructor(
    private val logger: RecurringAppointmentLogger
) {

    /**
     * Success count at or above which checkErrors rejects the series, applied only while
     * LIMIT_RECURRING_APPTS is enabled.
     */
    val MAX_APPOINTMENTS_LIMIT = 200

    /**
     * Returns null when every check passes; each error branch logs with STARTED status before
     * returning.
     */
    private fun checkErrors(
        response: ValidateRecurringResponse?,
        logAttributes: Map<BreadcrumbKey, String>
    ): State.Error<RecurringValidationUiModel>? {
        //Maps to Default error message
        if (response == null) {
            logger.logValidateRecurring(AddOnBookingStatuses.STARTED, logAttributes, null, "Unknown error")
            val exception = Exception("Unknown error")
            val errorMessage = UiText.StringResource(R.string.something_went_wrong)
            val uiModel = RecurringValidationUiModel(
                errorMessage = errorMessage,
                exceedsBookingLimit = false
            )
            return State.Error(exception, uiModel)
        }

        // A missing count is treated as zero, so any validation error without a count fails the
        // whole series.
        val successCount = response.totalSuccessCount ?: 0

        // Errors with at least one success fall through, and the failed dates become unavailable
        // entries.
        if (response.hasValidationError() && successCount == 0) {

            val error = response.getValidationError()

            // Only this exact code sets exceedsBookingLimit; any other code, or a null error,
            // leaves it false.
            val diffMessage = error?.code == "RecurringBookingLimitExceeded"

            val errorMessage = error?.asUiText() ?: UiText.StringResource(R.string.something_went_wrong)

            val uiModel = RecurringValidationUiModel(
                errorMessage = errorMessage,
                exceedsBookingLimit = diffMessage
            )
            logger.logValidateRecurring(AddOnBookingStatuses.STARTED, logAttributes, error?.code, error?.description)

            val exception = Exception(error?.code ?: "Validation error")
            return State.Error(exception, uiModel)
        }

        // Example: with the flag on, 200 successes are rejected here and 199 pass; with the flag
        // off there is no cap.
        if (FeatureFlag.LIMIT_RECURRING_APPTS.isEnabled() && successCount >= MAX_APPOINTMENTS_LIMIT) {

            logger.logValidateRecurring(AddOnBookingStatuses.STARTED, logAttributes, null, "BookingLimitExceeded")

            val exception = Exception("BookingLimitExceeded")
            val errorMessage = UiText.StringResource(R.string.booking_limit_exceeded_description)
            val uiModel = RecurringValidationUiModel(
                errorMessage = errorMessage,
                exceedsBookingLimit = true
            )
            return State.Error(exception, uiModel)

        }

        return null

    }

    /**
     * Uses the error's date, or today's date when it has none, together with the shared time
     * passed in.
     */
    private fun getAvailabilityUiModel(
        error: Error,
        time: String
    ): AvailabilityUiModel {
        val date =
            if (error.date != null) error.date.convertToFormat() else getFormattedDate(
                LocalDate.now()
            )
        return AvailabilityUiModel(
            type = AvailabilityType.UnAvailable(error.asUiText()),
            date = date,
            time = time
        )
    }

    /**
     * The end shown comes from the option: an occurrence count, a chosen date, or the last day of
     * the start date's year.
     */
    fun generateSummaryText(recurrenceUiModel: RecurrenceUiModel, context: Context): Summary {

        val repeatEvery = recurrenceUiModel.repeatEvery

        val repeatOn =
            recurrenceUiModel.repeatOn.map { day ->
                val dayResourceId =
                    dayNameMap[day]
                // Days missing from dayNameMap are shown as their raw value instead of being
                // dropped.
                dayResourceId?.let { context.getString(it) } ?: day
            }
                .joinToString(", ")

        val repeatOption = recurrenceUiModel.repeatOption
        return when (repeatOption) {
            is RepeatOption.NoOfOccurrences -> {
                // Keeps only the first space-separated word, so "5 occurrences" gives "5".
                val frequency =
                    repeatOption.noOfOccurrences.split(" ")[0]
                Summary(repeatEvery, repeatOn, frequency)
            }

            is RepeatOption.OnSpecificDate -> {
                val specificDate = getFormattedDate(repeatOption.onSpecificDate)
                Summary(
                    repeatEvery,
                    repeatOn,
                    lastDate = specificDate
                )
            }

            is RepeatOption.YearEnd -> {
                // The year end is taken from the series start time, not from today.
                val lastDayOfTheYear =
                    CalendarUtils.getLastDayOfTheYear(recurrenceUiModel.startTimeInMillis)
                val yearEnd = getFormattedDate(lastDayOfTheYear)
                Summary(
                    repeatEvery,
                    repeatOn,
                    lastDate = yearEnd
                )
            }
        }
    }

    /**
     * Example: three errors on two dates plus 5 successes give 2 unavailable entries, then 5
     * available ones. Errors without a date also collapse into one entry.
     */
    fun getValidationState(
        time: String,
        response: ValidateRecurringResponse?,
        logAttributes: Map<BreadcrumbKey, String>
    ): State<RecurringValidationUiModel> {

        val state = checkErrors(response, logAttributes)
        state?.let { return it }

        // response cannot be null here, because checkErrors rejects a null response.
        val successCount = response?.totalSuccessCount ?: 0
        val availabilityList = mutableListOf<AvailabilityUiModel>()

        response?.errors?.let {
            val distinctErrors = it.distinctBy { it.date }
            availabilityList += distinctErrors.map { error ->
                getAvailabilityUiModel(error, time)
            }
        }

        // Available entries are built with only their type.
        repeat(successCount) {
            availabilityList += AvailabilityUiModel(type = AvailabilityType.Available)
        }

        return State.Loaded(
            RecurringValidationUiModel(availabilityUiModelList = availabilityList)
        )
    }

    /**
     * Returns true when repeatEvery has at least two words, a day is chosen, and any occurrence
     * count is not blank. It only ever sets isValid to true; a failed check leaves the flag
     * unchanged.
     */
    fun ifValidUpdateSummary(
        recurrenceUiModel: RecurrenceUiModel
    ): Boolean {
        // Example: "2 weeks" passes, while "2" alone fails.
        val isValidRepeatEvery =
            recurrenceUiModel.repeatEvery.isNotBlank() && recurrenceUiModel.repeatEvery.split(" ").size > 1
        val isValidRepeatOn = recurrenceUiModel.repeatOn.isNotEmpty()
        val isValidRepeatOption = recurrenceUiModel.repeatOption.let { option ->
            when (option) {
                is RepeatOption.NoOfOccurrences -> option.noOfOccurrences.isNotBlank()
                else -> true
            }
        }
        if (isValidRepeatEvery && isValidRepeatOn && isValidRepeatOption) {
            recurrenceUiModel.isValid = true
            return true
        }
        return false
    }

}
