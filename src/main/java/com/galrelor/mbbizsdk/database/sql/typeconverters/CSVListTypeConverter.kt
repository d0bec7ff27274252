/*
 * Room type converter storing a CSVList as its string form and rebuilding it on read; null passes
 * through both ways.
 */
package com.galrelor.mbbizsdk.database.sql.typeconverters

import androidx.room.TypeConverter
import com.galrelor.mbbizsdk.util.CSVList

class CSVListTypeConverter {
    @TypeConverter
    fun toCSVList(value: String?): CSVList? {
        return value?.let {
            CSVList().apply { this.setString(value) }
        }
    }

    @TypeConverter
    fun toString(value: CSVList?): String? {
        return value?.toString()
    }
}
