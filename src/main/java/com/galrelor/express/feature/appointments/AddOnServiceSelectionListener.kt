/*
 * Callback that receives the ClassType chosen as an add-on service.
 */
package com.galrelor.express.feature.appointments

import com.galrelor.mbbizsdk.models.soap.ClassType

interface AddOnServiceSelectionListener {
  fun onServiceSelected(type: ClassType)
}
