/*
 * Room type converter storing MetricLayoutType by its constant name; renaming a constant makes
 * valueOf throw on rows saved under the old name.
 */
package com.galrelor.mbbizsdk.database.sql.typeconverters

import androidx.room.TypeConverter
import com.galrelor.mbbizsdk.models.soap.DashboardMetric.MetricLayoutType

class MetricLayoutTypeTypeConverter {

    @TypeConverter
    fun toMetricLayoutType(value: String?): MetricLayoutType? {
        return value?.let { MetricLayoutType.valueOf(it) }
    }

    @TypeConverter
    fun toString(value: MetricLayoutType?): String? {
        return value?.name
    }
}
