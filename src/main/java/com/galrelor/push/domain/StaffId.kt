/*
 * Staff id string wrapper whose value Recipient.toApi parses as Int.
 */
package com.galrelor.push.domain

@JvmInline
value class StaffId(val value: String)
