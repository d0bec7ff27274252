/*
 * One-off actions the screen reacts to: a finished reservation, an error, zoom steps and opening
 * the group picker.
 */
package com.galrelor.pickaspot.ui

import com.galrelor.pickaspot.domain.SpotReservation

sealed class PickASpotEvent {
    class Completed(val spotReservation: SpotReservation) : PickASpotEvent()
    class Error(val exception: Exception) : PickASpotEvent()
    object ZoomIn : PickASpotEvent()
    object ZoomOut : PickASpotEvent()
    object ShowGroups : PickASpotEvent()
}
