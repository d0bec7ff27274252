/*
 * Moshi-serialized request data holding required site and location ids, plus optional external id,
 * room and layout ids, class name, and start and end time strings, each defaulting to null.
 */
package com.galrelor.pickaspot.api.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class UpsertClassRequest(val siteId: Int,
                          val locationId: Int,
                          val classExternalId: Int? = null,
                          val roomId: Int? = null,
                          val roomLayoutId: Int? = null,
                          val className: String? = null,
                          val classStartTime: String? = null,
                          val classEndTime: String? = null)
