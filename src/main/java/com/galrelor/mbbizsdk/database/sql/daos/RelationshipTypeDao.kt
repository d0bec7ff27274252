/*
 * Reads cached relationship types by id or in full, counts them, and clears them; each query has a
 * blocking form and a LiveData form.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.RelationshipType

@Dao
abstract class RelationshipTypeDao : BaseDao<RelationshipType>() {

  @Query("SELECT * FROM relationship_types WHERE id = :id")
  abstract fun getSync(id: Int): RelationshipType?
  @Query("SELECT * FROM relationship_types WHERE id = :id")
  abstract operator fun get(id: Int): LiveData<RelationshipType?>

  @Query("SELECT * FROM relationship_types")
  abstract fun getSync(): List<RelationshipType>
  @Query("SELECT * FROM relationship_types")
  abstract fun get(): LiveData<List<RelationshipType>?>

  /**
   * Zero when the table is empty, so a caller can tell whether the types have been cached.
   */
  @Query("SELECT COUNT(*) FROM relationship_types")
  abstract fun countSync(): Int
  @Query("SELECT COUNT(*) FROM relationship_types")
  abstract fun count(): LiveData<Int>

  @Query("DELETE FROM relationship_types")
  abstract fun clear()
}
