/*
 * Builds a RecurringRequest for a recurring appointment from an Appointment and the recurrence the
 * user chose in a RecurrenceUiModel. toDto joins the itinerary, options and organizer made by the
 * other extensions with the location id read from SDKMBOConfigProvider. calculateEndDate works out
 * the series end date from the repeat option. When it returns null, toOptionsDto falls back to the
 * appointment's own end date, or an empty string if that can't be formatted.
 */
package com.galrelor.express.feature.appointments.api

import com.galrelor.express.feature.appointments.api.models.Attendee
import com.galrelor.express.feature.appointments.api.models.EndBy
import com.galrelor.express.feature.appointments.api.models.Itinerary
import com.galrelor.express.feature.appointments.api.models.ItineraryEvent
import com.galrelor.express.feature.appointments.api.models.Options
import com.galrelor.express.feature.appointments.api.models.Organizer
import com.galrelor.express.feature.appointments.api.models.RecurringRequest
import com.galrelor.express.feature.appointments.api.models.Resource
import com.galrelor.express.feature.appointments.api.models.ResourceType
import com.galrelor.express.feature.appointments.compose.RecurrenceUiModel
import com.galrelor.express.feature.appointments.compose.RepeatOption
import com.galrelor.express.util.CalendarUtils
import com.galrelor.express.util.formatToApiDate
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Appointment

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs

/**
 * Returns the end date as "yyyy-MM-dd", based on which RepeatOption is chosen.
 */
fun RecurrenceUiModel.calculateEndDate(): String? {
    val formatDate = when (val repeatOption = repeatOption) {
        is RepeatOption.NoOfOccurrences -> {
            // An empty interval gives null, which makes toOptionsDto use the appointment's end
            // date instead.
            if (repeatEvery.isEmpty()) return null
            // Takes the leading number of repeatEvery, so "2 weeks" gives 2.
            val repeatWeeks = repeatEvery.split(" ")[0].toInt()
            val startDateTime = Calendar.getInstance()
            startDateTime.timeInMillis = startTimeInMillis
            // Repeating every 2 weeks for 5 occurrences adds 10 weeks to the start date.
            val endRepeatWeeks = repeatWeeks * repeatOption.getNoOfOccurrences()
            startDateTime.add(Calendar.WEEK_OF_YEAR, endRepeatWeeks)
            startDateTime.time.formatToApiDate("yyyy-MM-dd")
        }

        is RepeatOption.OnSpecificDate -> {
            val onSpecificDate = repeatOption.onSpecificDate
            val endDateTime = Date(onSpecificDate)
            endDateTime.formatToApiDate("yyyy-MM-dd")
        }

        is RepeatOption.YearEnd -> {
            val lastDayOfTheYear = CalendarUtils.getLastDayOfTheYear(startTimeInMillis)
            lastDayOfTheYear.formatToApiDate("yyyy-MM-dd")
        }
    }

    return formatDate
}

fun Date.getDurationInMinutes(toDate: Date): Int {
    // abs makes the argument order irrelevant. The conversion truncates, so 90,500 ms gives 1
    // minute.
    val timeDiff = abs(toDate.time - this.time)
    return TimeUnit.MINUTES.convert(timeDiff, TimeUnit.MILLISECONDS).toInt()
}


fun Appointment.toDto(
    recurrenceUiModel: RecurrenceUiModel,
    sendConfirmation: Boolean,
): RecurringRequest {
    val itineraryDto = this.toItineraryDto()
    val optionsDto = this.toOptionsDto(recurrenceUiModel, sendConfirmation)
    val organizerDto = this.toOrganizerDto()
    // The location id comes from the shared SDK configuration at call time, not from the
    // appointment.
    val locationId =
        SDKMBOConfigProvider.getInstance().location.id.toInt()
    val dto = RecurringRequest(
        options = optionsDto,
        organizer = organizerDto,
        locationId = locationId,
        itineraryDto
    )
    return dto
}

/**
 * Produces one itinerary for the client, holding a single event that covers the appointment's
 * service, duration and resources.
 */
fun Appointment.toItineraryDto(): List<Itinerary> {
    val attendeeDto = Attendee(
        legacyConsumerId = client.id.toLong(),
        name = client.name
    )

    val itineraryEvent = ItineraryEvent(
        serviceTypeId = sessionType.id,
        serviceGroupId = sessionType.program.id,
        durationInMinutes = startDateTime.time.getDurationInMinutes(endDateTime.time),
        isAddOn = isAddon,
        notes = notes,
        resources = listOf(
            Resource(
                id = staff.id.toLong(), type = ResourceType.Staff
            )
        ) + resources.map {
            // The staff member is always the first resource, and each resource of the appointment
            // follows it typed as Room.
            Resource(
                id = it.id.toLong(), type = ResourceType.Room
            )
        },
    )
    return listOf(
        Itinerary(
            attendee = attendeeDto, itineraryEvents = listOf(itineraryEvent)
        )
    )
}

fun Appointment.toOptionsDto(
    recurrenceUiModel: RecurrenceUiModel,
    sendConfirmation: Boolean,
): Options {
    // Formatting that returns null becomes an empty string rather than failing.
    val startDateTimeInApiFormat = startDateTime.time.formatToApiDate("yyyy-MM-dd") ?: ""
    // The recurrence end date wins. The appointment's own end date is used only when
    // calculateEndDate returns null.
    val endDate = recurrenceUiModel.calculateEndDate()
        ?: endDateTime.time.formatToApiDate("yyyy-MM-dd") ?: ""
    val formatTimeApi = startDateTime.time.formatToApiDate("HH:mm") ?: ""
    // Only NoOfOccurrences ends by count. Specific-date and year-end options end by date, and
    // maxOccurrence then stays 0.
    val byOccurrence = if (recurrenceUiModel.repeatOption is RepeatOption.NoOfOccurrences)
        EndBy.ByOccurrence else EndBy.ByDate
    val repeatOption = recurrenceUiModel.repeatOption
    val noOfOccurrences = if (repeatOption is RepeatOption.NoOfOccurrences)
        repeatOption.getNoOfOccurrences() else 0
    val optionsDto = Options(
        startDate = startDateTimeInApiFormat,
        endDate = endDate,
        startTime = formatTimeApi,
        // The interval in weeks is the leading number of repeatEvery ("2 weeks" gives 2).
        frequencyInterval = recurrenceUiModel.repeatEvery.split(" ")[0].toIntOrNull() ?: 1,
        endBy = byOccurrence,
        maxOccurrence = noOfOccurrences,
        selectedDays = recurrenceUiModel.repeatOn,
        isSendConfirmationNotification = sendConfirmation,
    )
    return optionsDto
}

/**
 * The organizer is the appointment's client, with the same id and name as the itinerary attendee.
 */
fun Appointment.toOrganizerDto(): Organizer {
    val organizerDto = Organizer(
        attendee = Attendee(
            legacyConsumerId = client.id.toLong(),
            name = client.name,
        )
    )
    return organizerDto
}
