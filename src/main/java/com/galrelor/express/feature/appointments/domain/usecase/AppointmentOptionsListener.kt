/*
 * Callback contract for loading AppointmentOptions, which delivers either the options or the
 * failure.
 */
package com.galrelor.express.feature.appointments.domain.usecase

import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions

interface AppointmentOptionsListener {
    fun onSuccess(options: AppointmentOptions)
    fun onError(error: Throwable)
}
