/*
 * Holds display text for one appointment card and derives clickability from the optional handler.
 */
package com.galrelor.express.feature.schedule.appointments

data class AppointmentDetailsCardUi(
  val id: String,
  val onClick: ((AppointmentDetailsCardUi) -> Unit)? = null,
  val date: String? = null,
  val time: String? = null,
  val typeLabel: String,
  val type: String,
  val pricing: String? = null,
  val resource: String? = null,
  val showResource: Boolean = true,
  val staffName: String,
  val notes: String? = null,
) {
  val clickable: Boolean
    get() = onClick != null
  /**
   * Null without onClick; otherwise a lambda that calls onClick with this card instance.
   */
  val onClickListener: (() -> Unit)?
    get() = onClick?.let { rawOnClick ->
      { rawOnClick(this) }
    }
}
