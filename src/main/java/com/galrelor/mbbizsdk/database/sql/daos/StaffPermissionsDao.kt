/*
 * Reads and clears cached staff permissions; both reads return only the row whose id is 0, or null
 * when it is missing.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.soap.StaffPermissions

@Dao
abstract class StaffPermissionsDao : BaseDao<StaffPermissions>() {

  @Query("SELECT * FROM staff_permissions WHERE id = 0")
  abstract fun getSync(): StaffPermissions?
  @Query("SELECT * FROM staff_permissions WHERE id = 0")
  abstract fun get(): LiveData<StaffPermissions?>

  @Query("DELETE FROM staff_permissions")
  abstract fun clear()
}
