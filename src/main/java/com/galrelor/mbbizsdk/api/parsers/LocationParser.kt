package com.galrelor.mbbizsdk.api.parsers

import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.Location

fun Location(xmlNode: XmlNode): Location {

        // ID is required and the !! throws when it is missing. serviceCategoryId is always null
        // from this XML.
        return Location(
                id = xmlNode.getString("ID")!!,
                serviceCategoryId = null,
                name = xmlNode.getString("Name"),
                hasClasses = xmlNode.getBoolean("HasClasses"),
                phoneNumber = xmlNode.getString("Phone"),
                addressLine1 = xmlNode.getString("Address"),
                addressLine2 = xmlNode.getString("Address2"),
                state = xmlNode.getString("StateProvCode"),
                city = xmlNode.getString("City"),
                postalCode = xmlNode.getString("PostalCode"),
                taxRate1 = xmlNode.getFloat("Tax1").toDouble(),
                taxRate2 = xmlNode.getFloat("Tax2").toDouble(),
                taxRate3 = xmlNode.getFloat("Tax3").toDouble(),
                taxRate4 = xmlNode.getFloat("Tax4").toDouble(),
                taxRate5 = xmlNode.getFloat("Tax5").toDouble(),
                latitude = xmlNode.getFloat("Latitude").toDouble(),
                longitude = xmlNode.getFloat("Longitude").toDouble(),
                imageUrl = xmlNode.getString("ImageURL"),
                description = xmlNode.getString("Description")
        )
}
