/*
 * Prepares the text for a class detail header: the name, with a cancelled label when needed, and a
 * combined staff and resource line. It also formats the date and time in either the class's zone
 * or the device's zone. differentOffset tells the view whether the two zones disagree at the class
 * start, which makes a switch worth offering. The flag showingSiteTimeZone picks the zone.
 * swapTimeZone only flips it, so reformatDate and reformatTime must be called afterward to update
 * the observable fields.
 */
package com.galrelor.express.ui.viewmodels

import appcontext.AppContextProvider

import androidx.databinding.ObservableField

import platform.hasSameOffset

import com.galrelor.express.R
import com.galrelor.express.util.CalendarUtils
import com.galrelor.express.util.formatDate
import com.galrelor.express.util.formatTime
import com.galrelor.mbbizsdk.models.soap.Class

import java.util.TimeZone

class ClassDetailsHeaderViewModel(
    private val clazz: Class,
    classTimeZoneId: String,
    private val localTimeZone: TimeZone = TimeZone.getDefault()) {

    private val classTimeZone = TimeZone.getTimeZone(classTimeZoneId)
    private val staffName = clazz.staff?.name ?: ""
    /**
     * An empty or null resource name yields "", so no empty label appears.
     */
    private val resourceName = if (clazz.resource?.name.isNullOrEmpty()) "" else AppContextProvider.getInstance().resources.getString(R.string.resource_name_label, clazz.resource.name)
    val className: CharSequence? = if (clazz.isCancelled) AppContextProvider.getInstance().resources.getString(R.string.cancelled_class_label, clazz.name)
                    else clazz.name

    /**
     * The trim removes the stray space when either part is empty, for example when there is no
     * staff and the resource is "Room A".
     */
    val instructorResourceName: CharSequence = "$staffName $resourceName".trim()
    var classLocationName: String? = clazz.location.name

    /**
     * The class start is cloned into the class zone and corrected to the device zone. The flag is
     * true only when hasSameOffset reports the zones differ at that instant. Without a start time
     * it is false.
     */
    val differentOffset = if (clazz.startDateTime != null) {
        val tzClass = TimeZone.getTimeZone(classTimeZoneId)
        CalendarUtils.correct(
            CalendarUtils.clone(clazz.startDateTime, tzClass),
            tzClass,
            localTimeZone
        ).let {

            if (hasSameOffset(tzClass, localTimeZone, it.time.time)) {
                false
            } else {
                true
            }
        }
    } else {
        false
    }

    /**
     * Starts on the class's zone. It must be declared before classDate and classTime, which read
     * it during construction.
     */
    private var showingSiteTimeZone = true

    var classDate = ObservableField(
        clazz.formatDate(
            classTimeZone,
            selectedTimeZone,
            localTimeZone))

    var classTime = ObservableField<CharSequence>(
        clazz.formatTime(
            AppContextProvider.getInstance(),
            classTimeZone,
            selectedTimeZone,
            localTimeZone))

    private val selectedTimeZone: TimeZone
        get() {
            return if (showingSiteTimeZone) {
                classTimeZone
            } else {
                localTimeZone
            }
        }

    fun reformatDate() {
        classDate.set(clazz.formatDate(classTimeZone, selectedTimeZone, localTimeZone))
    }

    fun reformatTime() {
        classTime.set(clazz.formatTime(AppContextProvider.getInstance(), classTimeZone, selectedTimeZone, localTimeZone))
    }

    fun swapTimeZone()
    {
        showingSiteTimeZone = !showingSiteTimeZone
    }
}
