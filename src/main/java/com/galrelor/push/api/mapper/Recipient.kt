/*
 * Maps each domain recipient kind to its API address, turning the wrapped string ids into Int
 * fields.
 */
package com.galrelor.push.api.mapper

import com.galrelor.push.api.model.RecipientAddress
import com.galrelor.push.api.model.RecipientAddress.LegacyBrandedConsumerAddress
import com.galrelor.push.api.model.RecipientAddress.LegacyGymAddress
import com.galrelor.push.api.model.RecipientAddress.LegacyStaffAddress
import com.galrelor.push.domain.Recipient
import com.galrelor.push.domain.Recipient.LegacyBrandedConsumer
import com.galrelor.push.domain.Recipient.LegacyGym
import com.galrelor.push.domain.Recipient.LegacyStaff

fun Recipient.toApi(): RecipientAddress {
  // Because its value is returned, this when must be exhaustive, so these three kinds are every
  // Recipient. Each id string must parse as a decimal Int in Int range, or toInt throws
  // NumberFormatException.
  return when (this) {
    is LegacyBrandedConsumer -> LegacyBrandedConsumerAddress(
      clientId = clientId.value.toInt(),
      siteId = siteId.value.toInt()
    )
    is LegacyGym -> LegacyGymAddress(
      clientId = clientId.value.toInt(),
      wapGymId = gymId.value.toInt()
    )
    is LegacyStaff -> LegacyStaffAddress(
      staffId = staffId.value.toInt(),
      siteId = siteId.value.toInt()
    )
  }
}
