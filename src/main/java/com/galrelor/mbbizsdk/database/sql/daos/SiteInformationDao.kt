/*
 * Reads cached site information for one studio id, either from a coroutine through the suspend
 * get() or by blocking through getSync(), and clears the table.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.database.sql.models.CachedSiteInformation

@Dao
abstract class SiteInformationDao : BaseDao<CachedSiteInformation>() {

    @Query("SELECT * FROM ${SiteInformationDao.TABLE_NAME} WHERE studioId = :studioId")
    abstract suspend fun get(studioId:Int) : CachedSiteInformation?


  @Query("SELECT * FROM ${SiteInformationDao.TABLE_NAME} WHERE studioId = :studioId")
  abstract fun getSync(studioId: Int): CachedSiteInformation?

  @Query("DELETE FROM $TABLE_NAME")
  abstract fun clear()

  companion object {
    const val TABLE_NAME = "site_information"
  }
}
