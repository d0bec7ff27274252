/*
 * Holds one appointment's status flags, its staff and booking references, and modified and
 * confirmed dates kept as raw strings. Every property is nullable, so absent values arrive as
 * null.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

class AppointmentStatus(val AppointmentReference: Long?,
                        val Arrived: Boolean?,
                        val Confirmed: Boolean?,
                        val Completed: Boolean?,
                        val BookedOnline: Boolean?,
                        val Cancelled: Boolean?,
                        val RequestedStaffReference: Long?,
                        val BookedBy: Long?,
                        val ConfirmedBy: Long?,
                        val ModifiedDate: String?,
                        val ConfirmedDate: String?)
