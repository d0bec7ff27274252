/*
 * Models a spot selection as either nothing or exactly one spot.
 */
package com.galrelor.pickaspot.domain

sealed class SpotSelection {
    object None : SpotSelection()
    class Single(val spotId: SpotId) : SpotSelection()
}
