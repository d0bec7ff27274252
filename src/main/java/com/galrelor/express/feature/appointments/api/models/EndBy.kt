/*
 * Declares two constants, ByOccurrence and ByDate, in that order.
 */
package com.galrelor.express.feature.appointments.api.models

enum class EndBy {
    ByOccurrence, ByDate
}
