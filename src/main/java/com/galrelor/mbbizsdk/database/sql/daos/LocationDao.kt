/*
 * Reads cached locations all at once, by a list of ids or by one id, and clears them.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.soap.Location

@Dao
abstract class LocationDao  : BaseDao<Location>() {
    @Query("SELECT * FROM locations")
    abstract fun getLocationsSync(): List<Location>

    /**
     * Room expands the list into the IN clause; ids with no stored row are simply absent from the
     * result.
     */
    @Query("SELECT * FROM locations WHERE id IN (:ids)")
    abstract fun getLocationsSync(ids: List<Int>): List<Location>

    @Query("SELECT * FROM locations WHERE id = :id")
    abstract fun getLocationSync(id: Int): Location?

    @Query("DELETE FROM locations")
    abstract fun clear()


    companion object {
        const val TABLE_NAME = "locations"
    }

}
