/*
 * Callback that receives the add-on Appointment for the chosen staff member.
 */
package com.galrelor.express.feature.appointments

import com.galrelor.mbbizsdk.models.soap.Appointment

interface AddOnStaffSelectionListener {
  fun onStaffSelected(addOn: Appointment)
}
