/*
 * Holds a registration receipt as three required strings, read and written by
 * RegistrationReceiptJsonAdapter.
 */
package com.galrelor.push.api.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class RegistrationReceipt(
  val creationDate: String,
  val expirationDate: String,
  val mobileUserId: String
)
