/*
 * Reads cached classes by id or all at once, as blocking results or as LiveData that Room
 * re-queries when the table changes, and clears them.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.soap.Class

@Dao
abstract class ClassDao : BaseDao<Class>() {

  /**
   * Returns null when no class has this id.
   */
  @Query("SELECT * FROM classes WHERE id = :id")
  abstract fun getSync(id: Int): Class?
  @Query("SELECT * FROM classes WHERE id = :id")
  abstract operator fun get(id: Int): LiveData<Class?>

  @Query("SELECT * FROM classes")
  abstract fun getSync(): List<Class>
  @Query("SELECT * FROM classes")
  abstract fun get(): LiveData<List<Class>>

  @Query("DELETE FROM classes")
  abstract fun clear()
}
