/*
 * Looks up the cached Stripe terminal location for a location id, null when absent, and clears the
 * table.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.database.sql.models.StripeTerminalLocation

@Dao
abstract class StripeTerminalLocationDao : BaseDao<StripeTerminalLocation>() {
  @Query("SELECT * FROM ${TABLE_NAME} WHERE location_id = :locationId")
  abstract fun get(locationId: String): StripeTerminalLocation?

  @Query("DELETE FROM $TABLE_NAME")
  abstract fun clear()

  companion object {
    const val TABLE_NAME = "stripe_terminal_location"
  }
}
