/*
 * Names each recipient kind and pairs it with a fixed string value.
 */
package com.galrelor.push.api.model

enum class RecipientType(val value: String) {
  LEGACY_GYM("branded.wapgym.legacy"),
  LEGACY_STAFF("business.staff.legacy"),
  LEGACY_BRANDED_CONSUMER("branded.consumer.legacy")
}
