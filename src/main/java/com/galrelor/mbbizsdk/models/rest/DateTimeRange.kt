/*
 * REST start and end of a range, kept as unparsed strings.
 */
package com.galrelor.mbbizsdk.models.rest

class DateTimeRange (
    val Start:String?,
    val End:String?
)
