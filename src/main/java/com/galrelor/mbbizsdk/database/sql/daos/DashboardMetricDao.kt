/*
 * Caches dashboard metrics keyed by metric id, date in milliseconds and a location id string, and
 * prunes rows from other days.
 */
package com.galrelor.mbbizsdk.database.sql.daos

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.galrelor.mbbizsdk.models.soap.DashboardMetric

@Dao
abstract class DashboardMetricDao : BaseDao<DashboardMetric>() {

  @Query("SELECT * FROM dashboard_metric")
  abstract fun getSync(): List<DashboardMetric>
  @Query("SELECT * FROM dashboard_metric")
  abstract fun get(): LiveData<List<DashboardMetric>?>

  /**
   * The locations value must equal the stored string exactly, so "1,2" does not match a row saved
   * as "2,1".
   */
  @Query("SELECT * FROM dashboard_metric WHERE date = :dateMillis AND locations = :locationIdsCSV")
  abstract fun getByDateAndLocationsSync(dateMillis: Long, locationIdsCSV: String): List<DashboardMetric>
  @Query("SELECT * FROM dashboard_metric WHERE date = :dateMillis AND locations = :locationIdsCSV")
  abstract fun getByDateAndLocations(dateMillis: Long, locationIdsCSV: String): LiveData<List<DashboardMetric>?>

  @Query("SELECT * FROM dashboard_metric WHERE metric_id = :name AND date = :dateMillis AND locations = :locationIdsCSV")
  abstract fun getByNameDateAndLocationsSync(name: String, dateMillis: Long, locationIdsCSV: String): DashboardMetric?
  @Query("SELECT * FROM dashboard_metric WHERE metric_id = :name AND date = :dateMillis AND locations = :locationIdsCSV")
  abstract fun getByNameDateAndLocations(name: String, dateMillis: Long, locationIdsCSV: String): LiveData<DashboardMetric?>

  /**
   * Deletes every row whose date differs, so only rows for dateMillis remain.
   */
  @Query("DELETE FROM dashboard_metric WHERE date != :dateMillis")
  abstract fun clearByDate(dateMillis: Long)

  @Query("DELETE FROM dashboard_metric")
  abstract fun clear()
}
