/*
 * Room type converter saving a Calendar as epoch milliseconds; reading builds a default-zone
 * Calendar set to that instant, and null stays null.
 */
package com.galrelor.mbbizsdk.database.sql.typeconverters

import androidx.room.TypeConverter
import java.util.Calendar

class CalendarTypeConverter {
    @TypeConverter
    fun toCalendar(value: Long?): Calendar? {
        return value?.let {
            Calendar.getInstance().apply { timeInMillis = value }
        }
    }

    @TypeConverter
    fun toLong(value: Calendar?): Long? {
        return value?.timeInMillis
    }
}
