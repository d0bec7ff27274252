/*
 * Reads cached mobile providers by id or in full, counts them, and clears them; each query has a
 * blocking form and a LiveData form.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.soap.MobileProvider

@Dao
abstract class MobileProviderDao : BaseDao<MobileProvider>() {
  
  @Query("SELECT * FROM mobile_providers WHERE id = :id")
  abstract fun getSync(id: Int): MobileProvider?
  @Query("SELECT * FROM mobile_providers WHERE id = :id")
  abstract operator fun get(id: Int): LiveData<MobileProvider?>

  @Query("SELECT * FROM mobile_providers")
  abstract fun getSync(): List<MobileProvider>
  @Query("SELECT * FROM mobile_providers")
  abstract fun get(): LiveData<List<MobileProvider>?>

  /**
   * Zero when the table is empty, which lets a caller tell whether anything is cached yet.
   */
  @Query("SELECT COUNT(*) FROM mobile_providers")
  abstract fun countSync(): Int
  @Query("SELECT COUNT(*) FROM mobile_providers")
  abstract fun count(): LiveData<Int>

  @Query("DELETE FROM mobile_providers")
  abstract fun clear()
}
