package com.galrelor.pickaspot.api.model

import com.squareup.moshi.JsonClass

/**
 * Represents a spot.
 */
@JsonClass(generateAdapter = true)
data class Spot(

  /**
   * Identifier for a particular spot in a room layout grid.
   */
  val spotNumber: Int, 
  /**
   *  Alias for a particular spot.
   */
  val spotAlias: String?, 
  /**
   * Group code of the spot 
   */
  val groupCode: String?, 
  /**
   * Spot availability status 
   */
  val isAvailable: Boolean
)
