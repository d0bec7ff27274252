package com.galrelor.mbbizsdk.api.parsers

import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.models.soap.Site
import java.util.regex.Pattern

/**
 * Parses a site object from a [XmlNode].
 *
 * @param xmlNode The [XmlNode] to parse data from
 * @return a [Site]
 */
fun Site(xmlNode: XmlNode): Site {
    val site = Site()

    site.id = xmlNode.getString("ID")
    site.name = xmlNode.getString("Name")
    site.description = xmlNode.getString("Description")

    val tempLogo = xmlNode.getString("LogoURL")
    site.logoURL = tempLogo

    if (tempLogo != null && tempLogo.isNotEmpty()) {
        // The base image URL is the logo URL up to its last slash
        val matcher = Pattern.compile("((http|https)://[\\w./]*/)").matcher(site.logoURL)
        if (matcher.find()) {
            site.baseImageUrl = matcher.group(1)
        }
    }

    // Otherwise build the base image URL from the site name
    if (site.baseImageUrl == null) {
        // The site name must be present here or the !! throws, and its spaces are removed: "My
        // Studio" gives "studios/MyStudio/".
        site.baseImageUrl = RequestURLs.clientsUrl + "studios/" + site.name!!.replace(" ", "") + "/"
    }

    site.pageColor1 = xmlNode.getString("PageColor1")
    site.pageColor2 = xmlNode.getString("PageColor2")
    site.pageColor3 = xmlNode.getString("PageColor3")
    site.pageColor4 = xmlNode.getString("PageColor4")
    site.contactEmail = xmlNode.getString("ContactEmail")
    site.smsPackageEnabled = xmlNode.getBoolean("SMSPackageEnabled")

    // The flag is only overwritten when the tag exists, so Site's default stays otherwise.
    if (xmlNode.hasTag("TaxInclusivePrices")) {
        site.taxInclusivePrices = xmlNode.getBoolean("TaxInclusivePrices")
    }

    site.setAllowsDashboardAccess(xmlNode.getBoolean("AllowsDashboardAccess"))

    site.pricingLevel = xmlNode.getString("PricingLevel")

    return site
}
