/*
 * REST result holding a total count plus the returned Consumer hits.
 */
package com.galrelor.mbbizsdk.models.rest

class ApiModel (
    val TotalCount:Int?,
    val Hits:List<Consumer>?
)
