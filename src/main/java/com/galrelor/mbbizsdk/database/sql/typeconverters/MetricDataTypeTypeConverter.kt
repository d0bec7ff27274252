/*
 * Room type converter storing MetricDataType by constant name and reading it back with valueOf, so
 * an unknown stored name throws.
 */
package com.galrelor.mbbizsdk.database.sql.typeconverters

import androidx.room.TypeConverter
import com.galrelor.mbbizsdk.models.soap.DashboardMetric.MetricDataType

class MetricDataTypeTypeConverter {

    @TypeConverter
    fun toMetricDataType(value: String?): MetricDataType? {
        return value?.let { MetricDataType.valueOf(it) }
    }

    @TypeConverter
    fun toString(value: MetricDataType?): String? {
        return value?.name
    }
}
