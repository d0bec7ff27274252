package com.galrelor.mbbizsdk.database.sql.typeconverters

import androidx.room.TypeConverter

class StringListTypeConverter {
    @TypeConverter
    fun toString(value: List<String>?): String? {
        return value?.joinToString(separator = ",")
    }

    @TypeConverter
    fun toStringList(value: String?): List<String>? {
        // Items must not contain commas, or they come back split apart. An empty string is an
        // empty list.
        return value?.let { if (it.isEmpty()) emptyList() else it.split(",") }
    }
}
