/*
 * Holds six appointment-related site flags, all false by default, and fills them from XML option
 * nodes one node at a time. Each setOption call reads the node's Name and copies its boolean Value
 * into the matching flag, so a full set of options needs one call per node. A later node with the
 * same name overwrites the earlier value. Read-only accessors expose the flags to callers.
 */
package com.galrelor.mbbizsdk.database.sql.models

import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.DataModel

/**
 * The id defaults to 1. ID holds the key string for this property.
 */
class AppointmentOptions(
        val id: Int = 1,

        var doAppointmentConfirmations: Boolean = false,

        var doTrackArrivals: Boolean = false,

        var doUseAppointmentGenderPreferences: Boolean = false,

        var doRequireResourcesForBooking: Boolean = false,

        var doUseAppointmentTravelSheets: Boolean = false,

        var doUseAppointmentFormulaTrackingNotes: Boolean = false) : DataModel() {

    fun requireResources() = doRequireResourcesForBooking

    fun setOption(xmlNode: XmlNode) {
        // Names not listed here fall through with no change, so unknown or missing options keep
        // their current value.
        when (xmlNode.getString("Name")) {
            "EnableApptFormulaTracking" -> doUseAppointmentFormulaTrackingNotes = xmlNode.getBoolean("Value")
            "RequireApptResource" -> doRequireResourcesForBooking = xmlNode.getBoolean("Value")
            "EnableApptTravelSheets" -> doUseAppointmentTravelSheets = xmlNode.getBoolean("Value")
            "UseApptConfirm" -> doAppointmentConfirmations = xmlNode.getBoolean("Value")
            "UseApptConfirm2" -> doTrackArrivals = xmlNode.getBoolean("Value")
            "UseGenderPreferences" -> doUseAppointmentGenderPreferences = xmlNode.getBoolean("Value")
        }
    }

    override fun toString(): String {
        return "AppointmentOptions(id=$id, doAppointmentConfirmations=$doAppointmentConfirmations" +
                ", doTrackArrivals=$doTrackArrivals, doUseAppointmentGenderPreferences=" +
                "$doUseAppointmentGenderPreferences, doRequireResourcesForBooking=$doRequireResourcesForBooking" +
                ", doUseAppointmentTravelSheets=$doUseAppointmentTravelSheets" +
                ", doUseAppointmentFormulaTrackingNotes=$doUseAppointmentFormulaTrackingNotes)"
    }

    /**
     * This flag is filled from the "UseApptConfirm2" option, not from a name about arrivals.
     */
    fun trackArrivals() = doTrackArrivals

    fun trackConfirmations() = doAppointmentConfirmations

    fun useFormulaTrackingNotes() = doUseAppointmentFormulaTrackingNotes

    fun useGenderPreferences() = doUseAppointmentGenderPreferences

    fun useTravelSheets() = doUseAppointmentTravelSheets

    companion object {
        const val ID = "id"
    }
}
