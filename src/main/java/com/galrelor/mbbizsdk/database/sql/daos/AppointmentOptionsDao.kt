/*
 * Reads and clears the cached appointment options, where get() returns the row with the highest
 * id, or null when the table is empty.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions

@Dao
abstract class AppointmentOptionsDao : BaseDao<AppointmentOptions>() {
  @Query("SELECT * FROM ${TABLE_NAME} ORDER BY id DESC LIMIT 1")
  abstract fun get(): AppointmentOptions?
  @Query("DELETE FROM $TABLE_NAME")
  abstract fun clear()

  companion object {
    const val TABLE_NAME = "appointment_options"
  }
}
