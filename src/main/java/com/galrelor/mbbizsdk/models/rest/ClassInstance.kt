/*
 * REST model of a class instance, with its content formats and livestream link.
 */
package com.galrelor.mbbizsdk.models.rest

data class ClassInstance(
    val ClassInstanceId: Long?,
    val ContentFormats: List<ContentFormat>?,
    val LiveStreamLink: String?,
    val TimeZoneId: String?
)
