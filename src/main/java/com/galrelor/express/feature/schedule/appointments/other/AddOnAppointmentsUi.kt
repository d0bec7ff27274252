/*
 * Turns a list of add-on appointments into card display models, each with a localized add-on
 * label, a combined program and session type line, and the staff name.
 */
package com.galrelor.express.feature.schedule.appointments.other

import android.content.Context
import com.galrelor.express.R
import com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi
import com.galrelor.mbbizsdk.models.soap.Appointment

class AddOnAppointmentsUi(private val ctx: Context?, addOnList: List<Appointment>?) {
    var addOnUiList: List<AppointmentDetailsCardUi>

    init {
        // A null input list gives an empty card list, and a null context leaves each label blank;
        // program "Massage" with session type "Hot Stone" gives the type line "Massage: Hot
        // Stone".
        addOnUiList = addOnList?.map {
            AppointmentDetailsCardUi(
                id = it.id,
                typeLabel = ctx?.getString(R.string.add_on) ?: "",
                type = "${it.program.name}: ${it.sessionType.name}",
                staffName = it.staff.name
            )
        }?.toMutableList() ?: mutableListOf()
    }
}
