/*
 * Yes-or-no result that carries a remaining spot count only when yes.
 */
package com.galrelor.pickaspot.domain

sealed class IsPickASpotClassResult {
    data class True(val remainingSpots: Int) : IsPickASpotClassResult()
    object False : IsPickASpotClassResult()
}
