/*
 * Maps a location XmlNode's flat child fields straight into the Location constructor, one field
 * per named tag, with no nested-element fallback.
 */
package com.galrelor.mbbizsdk.api.parsers

import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.Location

/**
 * Strings and HasClasses pass through as read; the five tax rates, latitude and longitude are read
 * as Float and widened to Double, so they keep only Float precision, e.g. 123.456789 comes back as
 * 123.456787109375.
 */
fun Location(xmlNode: XmlNode): Location {

        // ID is required and the !! throws when it is missing. masterLocationId is always null
        // from this XML.
        return Location(
                id = xmlNode.getString("ID")!!,
                masterLocationId = null,
                name = xmlNode.getString("Name"),
                hasClasses = xmlNode.getBoolean("HasClasses"),
                phone = xmlNode.getString("Phone"),
                address = xmlNode.getString("Address"),
                address2 = xmlNode.getString("Address2"),
                stateProvCode = xmlNode.getString("StateProvCode"),
                city = xmlNode.getString("City"),
                postalCode = xmlNode.getString("PostalCode"),
                tax1 = xmlNode.getFloat("Tax1").toDouble(),
                tax2 = xmlNode.getFloat("Tax2").toDouble(),
                tax3 = xmlNode.getFloat("Tax3").toDouble(),
                tax4 = xmlNode.getFloat("Tax4").toDouble(),
                tax5 = xmlNode.getFloat("Tax5").toDouble(),
                latitude = xmlNode.getFloat("Latitude").toDouble(),
                longitude = xmlNode.getFloat("Longitude").toDouble(),
                imageUrl = xmlNode.getString("ImageURL"),
                description = xmlNode.getString("Description")
        )
}
