/*
 * Looks up locations from the SDK config provider by numeric id, and decides from location counts
 * whether location details appear on client profile and schedule screens.
 */
package com.galrelor.express.util

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.models.soap.Location

class LocationUtilities {

    companion object {

        @JvmStatic
        fun findLocation(id: Int?, locations: List<Location>): Location? {
            // Location ids are strings, so the Int is formatted for comparison; a null id becomes
            // the text "null" and matches only a location with that id.
            return locations.find { location -> location.id == "$id" }
        }

        @JvmStatic
        fun findLocation(id: Int?): Location? {
            return findLocation(
                id,
                SDKMBOConfigProvider.getInstance().getLocations(true)
            )
        }

        fun findLocationName(id: Int): String? {
            return findLocation(id)?.name
        }

        @JvmStatic
        fun showLocationInClientProfile(): Boolean {
            // The profile check counts locations fetched with false, while lookups by id fetch
            // them with true.
            return SDKMBOConfigProvider.getInstance().getLocations(false).size > 1
        }

        @JvmStatic
        fun showLocationInSchedulePages(): Boolean {
            val staffPermissions = SDKMBOConfigProvider.getInstance().staffPermissions
            // Location is shown when the staff may switch locations and more than one exists, or
            // else when the staff record itself lists more than one location.
            if (staffPermissions != null && staffPermissions.allowedToSwitchingBetweenLocations && SDKMBOConfigProvider.getInstance().getLocations(false).size > 1) return true
            else {
                val staff = SDKMBOConfigProvider.getInstance().staff
                // A null location list counts as zero.
                if (staff != null && (staff.locations?.size ?: 0) > 1) return true
            }
            return false
        }

    }

}
