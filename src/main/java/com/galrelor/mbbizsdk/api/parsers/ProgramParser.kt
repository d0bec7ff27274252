/*
 * Builds a Program from either a flat type-group row or a nested Program element, choosing by
 * whether TypeGroup is non-empty.
 */
package com.galrelor.mbbizsdk.api.parsers

import com.google.common.base.Strings
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.Program

fun Program(parseResults: XmlNode): Program {
    val program = Program()
    // Row layout: id comes from TypeGroupID, and only this branch fills the service count and the
    // enrollment, appointment, reservation and members-only flags.
    if (!Strings.isNullOrEmpty(parseResults.getString("TypeGroup"))) {
        program.id = parseResults.getInt("TypeGroupID")
        program.name = parseResults.getString("TypeGroup")
        program.serviceCount = parseResults.getInt("ServiceCount")
        program.setIsEnrollment(parseResults.getBoolean("wsEnrollment"))
        program.setIsAppointment(parseResults.getBoolean("wsAppointment"))
        program.setIsReservation(parseResults.getBoolean("wsReservation"))
        program.setForMembersOnly(parseResults.getBoolean("MembersOnly"))
        program.cancelOffset = parseResults.getInt("CancelOffset")
    } else {
        // Element layout, from a Program child or this node; only here is scheduleType set, and
        // CancelOffset is read with an explicit 0 argument.
        val node = if (parseResults.hasTag("Program"))
            parseResults.getTag("Program")
        else
            parseResults
        program.id = node!!.getInt("ID")
        program.name = node.getString("Name")
        program.scheduleType = node.getString("ScheduleType")
        program.cancelOffset = node.getInt("CancelOffset", 0)
    }
    return program
}
