/*
 * Describes one appointment by its ID and references to category, type, staff, availability,
 * location and consumer, plus a DateTimeRange, three integer timing values and a resource
 * reference list. As a plain class with nullable properties, instances compare by identity.
 */
package com.galrelor.mbbizsdk.models.rest.schedule.appointments

import com.galrelor.mbbizsdk.models.rest.DateTimeRange

class ApprovedAppointment(val ID: Long?,
                          val ServiceCategoryReference: Int?,
                          val AppointmentTypeReference: Int?,
                          val StaffReference: Long?,
                          val AvailabilityReference: Int?,
                          val Range: DateTimeRange?,
                          val LocationReference: Int?,
                          val ConsumerReference: Long?,
                          val PrepTime: Int?,
                          val FinishTime: Int?,
                          val WrapupTime: Int?,
                          val ResourceReferences: List<Int>?)
