/*
 * Builds a ClientService from XML, reading fields from a nested ClientService element when
 * present, otherwise from the node itself.
 */
package com.galrelor.mbbizsdk.api.parsers

import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.ClientService
import java.util.Calendar

fun ClientService(xmlNode: XmlNode): ClientService {
    val clientService = ClientService()
    val node = if (xmlNode.hasTag("ClientService"))
        xmlNode.getTag("ClientService")!!
    else
        xmlNode

    // A NullPointerException while reading PaymentDate or ActiveDate leaves that date null instead
    // of failing the parse.
    try {
        clientService.paymentDate = node.getCalendar("PaymentDate")
    } catch (e: NullPointerException) {
        clientService.paymentDate = null
    }

    try {
        clientService.activeDate = node.getCalendar("ActiveDate")
    } catch (e: NullPointerException) {
        clientService.activeDate = null
    }

    clientService.count = node.getInt("Count")
    clientService.setCurrent(node.getBoolean("Current"))
    clientService.expirationDate = node.getCalendar("ExpirationDate")
    // Expiration moves to 23:59 of its day; seconds and milliseconds keep their parsed values.
    clientService.expirationDate.set(Calendar.HOUR_OF_DAY, 23)
    clientService.expirationDate.set(Calendar.MINUTE, 59)
    clientService.id = node.getString("ID")
    clientService.name = node.getString("Name")
    clientService.setRemaining(node.getInt("Remaining"))

    // Program and Returned are optional; when absent, program and refunded keep the model's
    // defaults.
    if (node.hasTag("Program")) {
        clientService.program = Program(node.getTag("Program")!!)
    }

    if (node.hasTag("Returned")) {
        clientService.setRefunded(node.getBoolean("Returned"))
    }

    return clientService
}
