/*
 * Holds one schedule entry, with every field nullable, and derives values from it lazily on first
 * access. StartTime is parsed as HH:mm:ss, and its clock fields are copied onto StartDate to build
 * startCalendar. The Id type selects a template name, and that template's metadata supplies
 * sessionTypeId and staffId. The lazy delegates are transient, so serializers that honor transient
 * skip them.
 */
package com.galrelor.android.api.sales.model.pos.schedule

import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption
import com.galrelor.android.api.sales.model.pos.catalog.ItemRule
import org.apache.commons.lang3.time.FastDateFormat
import java.text.ParseException
import java.util.Calendar
import java.util.Date
import java.util.Locale

data class ScheduleItem(
    val Id: ScheduleItemId? = null,
    val Name: String? = null,
    val Description: String? = null,
    val StartDate: Date? = null,
    val EndDate: Date? = null,
    val StartTime: String? = null,
    val EndTime: String? = null,
    val LocationId: Int? = null,
    val ServiceCategoryId: Int? = null,
    val RelatedServiceCategoryIds: Array<Int?>? = null,
    val SessionConsumption: Int? = null,
    val AvailableOnline: Boolean? = null,
    val MembershipTypeIds: Array<Int?>? = null,
    val Templates: Array<ItemMetadataTemplate?>? = null,
    val Options: Array<ItemOption?>? = null,
    val Rules: Array<ItemRule?>? = null
) {
    @delegate:Transient
    val startTimeCalendar: Calendar? by lazy {
        // Yields null when StartTime is missing or not in HH:mm:ss form. Only the hour, minute and
        // second of the resulting calendar are meaningful, so "14:30:05" gives 14, 30 and 5.
        StartTime?.let {
            try {
                Calendar.getInstance().apply {
                    time = SERVER_TIME_FORMAT.parse(StartTime)
                }
            } catch (e: ParseException) {
                // NOTE: The startTime could come in a format we don't currently account for
                null
            }
        }
    }

    @delegate:Transient
    val startCalendar: Calendar? by lazy {
        StartDate?.let {
            Calendar.getInstance().apply {
                time = it
                // Only hour, minute and second are overwritten, so StartDate's milliseconds
                // survive. If the time is absent or unparsable, StartDate's own time of day is
                // kept.
                startTimeCalendar?.let { timeCalendar ->
                    set(Calendar.HOUR_OF_DAY, timeCalendar[Calendar.HOUR_OF_DAY])
                    set(Calendar.MINUTE, timeCalendar[Calendar.MINUTE])
                    set(Calendar.SECOND, timeCalendar[Calendar.SECOND])
                }
            }
        }
    }

    @delegate:Transient
    val sessionTypeId: String? by lazy {
        Templates?.let {
            val templateType = scheduleItemTemplateType
            // The first template whose name equals the mapped type wins. staffId repeats this
            // lookup and differs only in the metadata key.
            val template = it.firstOrNull { template -> template?.name == templateType }
            template?.metadata?.firstOrNull { metadata -> metadata?.key == "SessionTypeId" }?.value
        }
    }

    @delegate:Transient
    val staffId: String? by lazy {
        Templates?.let {
            val templateType = scheduleItemTemplateType
            val template = it.firstOrNull { template -> template?.name == templateType }
            template?.metadata?.firstOrNull { metadata -> metadata?.key == "StaffId" }?.value
        }
    }

    @delegate:Transient
    val scheduleItemTemplateType: String? by lazy {
        // Any other type, or a missing Id, maps to null.
        when (Id?.type) {
            "Class" -> "ClassScheduleItem"
            "Enrollment" -> "EnrollmentScheduleItem"
            "Appointment" -> "AppointmentScheduleItem"
            "Resource" -> "ResourceScheduleItem"
            else -> null
        }
    }

    companion object {
        /**
         * FastDateFormat is thread-safe, so this one US-locale instance is shared by every item.
         */
        private val SERVER_TIME_FORMAT = FastDateFormat.getInstance("HH:mm:ss", Locale.US)
    }
}
