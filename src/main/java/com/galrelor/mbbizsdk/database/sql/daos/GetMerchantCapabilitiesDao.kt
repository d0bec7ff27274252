/*
 * Looks up cached merchant capabilities for one location id, null when absent, and clears the
 * table.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities

@Dao
abstract class GetMerchantCapabilitiesDao : BaseDao<MerchantCapabilities>() {
  @Query("SELECT * FROM ${TABLE_NAME} WHERE locationId = :locationId")
  abstract fun get(locationId: String): MerchantCapabilities?

  @Query("DELETE FROM $TABLE_NAME")
  abstract fun clear()

  companion object {
    const val TABLE_NAME = "merchant_capabilities"
  }
}
