/*
 * Turns XmlNode data into Availability and Unavailability models, handling two input shapes. When
 * a row-style marker is present (AvailabilityID, or Type for unavailability), fields are read from
 * flat column names and staff is built from the same node by StaffRepository. Otherwise fields
 * come from a nested Availability or Unavailability element, or from the node itself.
 * Unavailability first runs the shared Availability fill, then overwrites its own id, times and
 * description.
 */
package com.galrelor.mbbizsdk.api.parsers

import com.google.common.base.Strings
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.Availability
import com.galrelor.mbbizsdk.models.soap.Unavailability
import com.galrelor.mbbizsdk.repositories.ProgramRepository
import com.galrelor.mbbizsdk.repositories.StaffRepository
import java.util.Calendar

fun Availability(xml: XmlNode): Availability {
    val availability = Availability()
    availability.fill(xml)
    return availability
}

fun Unavailability(xml: XmlNode): Unavailability {
    val unavailability = Unavailability()
    unavailability.fill(xml)

    // A non-null Type selects the row layout; each weekday flag below is read from the named
    // column only when that column is non-empty, so an empty column leaves the day as fill set it.
    if (xml.getString("Type") != null) {
        unavailability.id = xml.getString("UnavID")
        unavailability.startDateTime = xml.getCalendar("StartDateTime")
        unavailability.endDateTime = xml.getCalendar("endDateTime")
        unavailability.description = xml.getString("AptNotes")

        if (!Strings.isNullOrEmpty(xml.getString("ClientID")))
            unavailability.availableDays.setSun(xml.getBoolean("ClientID"))

        if (!Strings.isNullOrEmpty(xml.getString("LastName")))
            unavailability.availableDays.setMon(xml.getBoolean("LastName"))

        if (!Strings.isNullOrEmpty(xml.getString("FirstName")))
            unavailability.availableDays.setTue(xml.getBoolean("FirstName"))

        if (!Strings.isNullOrEmpty(xml.getString("LiabilityRelease")))
            unavailability.availableDays.setWed(xml.getBoolean("LiabilityRelease"))

        if (!Strings.isNullOrEmpty(xml.getString("StaffAlertMsg")))
            unavailability.availableDays.setThu(xml.getBoolean("StaffAlertMsg"))

        if (!Strings.isNullOrEmpty(xml.getString("MedicAlert")))
            unavailability.availableDays.setFri(xml.getBoolean("MedicAlert"))

        if (!Strings.isNullOrEmpty(xml.getString("ApptGenderPrefMale")))
            unavailability.availableDays.setSat(xml.getBoolean("ApptGenderPrefMale"))

        // Any non-empty AddOnApptID marks the entry as prep or finish time; its value is not
        // otherwise used.
        if (!Strings.isNullOrEmpty(xml.getString("AddOnApptID")))
            unavailability.setPrepOrFinishTime(true)

        unavailability.staff = StaffRepository.createStaffFromSqlXmlNode(xml)
    } else {
        // Object layout: fields sit under an Unavailability child when one exists, else on this
        // node.
        val node = if (xml.getTag("Unavailability") != null)
            xml.getTag("Unavailability")
        else
            xml
        unavailability.description = node!!.getString("Description")
        unavailability.endDateTime = node.getCalendar("EndDateTime")
        unavailability.startDateTime = node.getCalendar("StartDateTime")
        unavailability.id = node.getString("ID")
    }

    return unavailability
}

private fun Availability.fill(xml: XmlNode) {
    val programRepository = ProgramRepository()

    // The program list is replaced on every fill, so filling a model again drops programs from
    // earlier parses.
    programs = ArrayList()

    if (xml.getString("AvailabilityID") != null) {
        id = xml.getString("AvailabilityID")
        endDate = xml.getCalendar("EndDate")
        endTime = xml.getCalendar("EndTime")
        startDate = xml.getCalendar("StartDate")
        startTime = xml.getCalendar("StartTime")

        // Combines the date part of startDate with the hour, minute and second of startTime; a
        // StartTime of 09:30:00 yields that start day at 09:30:00. Milliseconds stay as in
        // startDate, and cloning leaves startDate unchanged.
        if (startDate != null) {
            startDateTime = startDate.clone() as Calendar
            startDateTime.apply {
                set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, startTime.get(Calendar.MINUTE))
                set(Calendar.SECOND, startTime.get(Calendar.SECOND))
            }
        }

        if (endDate != null) {
            endDateTime = endDate.clone() as Calendar
            endDateTime.apply {
                set(Calendar.HOUR_OF_DAY, endTime.get(Calendar.HOUR_OF_DAY))
                set(Calendar.MINUTE, endTime.get(Calendar.MINUTE))
                set(Calendar.SECOND, endTime.get(Calendar.SECOND))
            }
        }

        staff = StaffRepository.createStaffFromSqlXmlNode(xml)

        val className = xml.getString("ClassName")

        // Priority order: a non-empty ClassName sets the display value from its integer; otherwise
        // ShowPublic false means HIDE even when MaskPublic is true, then MaskPublic gives MASK,
        // else SHOW.
        if (!Strings.isNullOrEmpty(className)) {
            publicDisplay.setValue(xml.getInt("ClassName"))
        } else if (!xml.getBoolean("ShowPublic")) {
            publicDisplay.setValue(Availability.PublicDisplayOptions.HIDE)
        } else if (xml.getBoolean("MaskPublic")) {
            publicDisplay.setValue(Availability.PublicDisplayOptions.MASK)
        } else {
            publicDisplay.setValue(Availability.PublicDisplayOptions.SHOW)
        }

        // Day flags are only switched on here; a false column leaves the model's existing value.
        if (xml.getBoolean("daySun")) {
            availableDays.setSun(true)
        }
        if (xml.getBoolean("dayMon")) {
            availableDays.setMon(true)
        }
        if (xml.getBoolean("dayTue")) {
            availableDays.setTue(true)
        }
        if (xml.getBoolean("dayWed")) {
            availableDays.setWed(true)
        }
        if (xml.getBoolean("dayThu")) {
            availableDays.setThu(true)
        }
        if (xml.getBoolean("dayFri")) {
            availableDays.setFri(true)
        }
        if (xml.getBoolean("daySat")) {
            availableDays.setSat(true)
        }

        // Checks columns TG1 through TG21; for example TG3 true adds
        // programRepository.getProgram(3).
        for (i in 1 until 22) {
            if (xml.getBoolean("TG$i")) {
                programs.add(programRepository.getProgram(i))
            }
        }

    } else {
        // Object layout, read from a nested Availability element or this node; each Programs entry
        // is parsed by Program.
        val node = if (xml.getTag("Availability") != null)
            xml.getTag("Availability")
        else
            xml
        id = node!!.getString("ID")
        endDateTime = node.getCalendar("EndDateTime")
        startDateTime = node.getCalendar("StartDateTime")

        // A missing Programs array leaves the programs list empty.
        val programNodes = node.getArray("Programs")
        if (programNodes != null) {
            for (xmlNode in programNodes) {
                programs.add(Program(xmlNode!!))
            }
        }
    }
}
