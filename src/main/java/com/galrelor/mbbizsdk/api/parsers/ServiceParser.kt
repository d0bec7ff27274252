/*
 * Turns one XML node into a Service, choosing between two element layouts. The TaxRate layout
 * copies count, identifiers, name, prices and a numeric tax rate directly. The other layout
 * resolves id and name through fallback elements, reads descriptions, duration and its unit, and
 * four per-tax flags, and pins the rate to zero.
 */
package com.galrelor.mbbizsdk.api.parsers

import com.google.common.base.Strings
import com.galrelor.mbbizsdk.api.xml.XmlNode
import com.galrelor.mbbizsdk.models.soap.Service
import java.math.BigDecimal

fun Service(parsedResults: XmlNode): Service {
    val service = Service()

    // The presence of a TaxRate element decides which layout the node uses
    if (!Strings.isNullOrEmpty(parsedResults.getString("TaxRate"))) {
        service.count = parsedResults.getInt("Count")
        service.id = parsedResults.getString("ProductID")
        service.name = parsedResults.getString("Name")
        // Price passes through float and double before becoming a BigDecimal, so the amount
        // carries float precision rather than the exact decimal text.
        service.priceAmount = BigDecimal(parsedResults.getFloat("Price").toDouble())
        service.onlinePrice = parsedResults.getFloat("OnlinePrice")
        service.productID = parsedResults.getString("ProductID")
        service.taxRate = parsedResults.getFloat("TaxRate")
    } else {
        service.productID = parsedResults.getString("ProductID")
        // id starts as ProductID, so productID and id match unless the fallback below replaces id.
        service.id = service.productID

        if (Strings.isNullOrEmpty(service.id)) {
            // Fall back to ID when ProductID is missing
            service.id = parsedResults.getString("ID")
        }

        service.name = parsedResults.getString("Description")

        if (Strings.isNullOrEmpty(service.name)) {
            // Fall back to Name when Description is missing
            service.name = parsedResults.getString("Name")
        }

        service.shortDesc = parsedResults.getString("ShortDesc")
        service.longDesc = parsedResults.getString("LongDesc")
        service.priceAmount = BigDecimal(parsedResults.getFloat("UnitPrice").toDouble())
        service.count = parsedResults.getInt("Count")
        service.duration = parsedResults.getInt("Duration")
        // DurationUnit is used as an ordinal index into the enum; a value below zero, or at least
        // the number of constants, throws ArrayIndexOutOfBoundsException.
        service.durationUnit = Service.DurationUnit.values()[parsedResults.getInt("DurationUnit")]
        // In this layout tax is expressed by the four EnableTax flags, each false when its element
        // is absent.
        service.taxRate = 0f
        service.applyTax1 = parsedResults.getBoolean("EnableTax1", false)
        service.applyTax2 = parsedResults.getBoolean("EnableTax2", false)
        service.applyTax3 = parsedResults.getBoolean("EnableTax3", false)
        service.applyTax4 = parsedResults.getBoolean("EnableTax4", false)
        service.deleted = parsedResults.getBoolean("Deleted", false)
        service.discontinued = parsedResults.getBoolean("Discontinued", false)

        // Description can thus feed both name and longDesc.
        if (Strings.isNullOrEmpty(service.longDesc)) {
            service.longDesc = parsedResults.getString("Description")
        }
    }
    return service
}
