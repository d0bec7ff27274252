/*
 * Reads and writes Serializable values in a Bundle. getSerializableArg returns the typed value or
 * the given fallback, using the typed getter on Android 13 and up. The list helpers store the size
 * under the key and each item under the key plus its index, so "items" with two entries gives
 * "items", "items0" and "items1".
 */
package com.galrelor.express.util

import android.os.Build
import android.os.Bundle
import java.io.Serializable

inline fun <reified T : Serializable> Bundle?.getSerializableArg(
    key: String,
    serializable: T? = null
): T? {
    if (this != null) {
        val arg = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.getSerializable(key, T::class.java)
        } else {
            @Suppress("DEPRECATION")
            this.getSerializable(key) as? T
        } ?: serializable

        if (arg != null) {
            return arg
        }
    }

    return serializable
}

fun <T : Serializable?> getSerializableList(bundle: Bundle, key: String?): List<T>? {
    // -1 marks a missing key, so an absent list returns null while a stored empty list returns an
    // empty list.
    val length = bundle.getInt(key, -1)
    if (length < 0) {
        return null
    }
    val list = ArrayList<T>(length)
    for (i in 0 until length) {
        try {
            list.add(bundle.getSerializable(key + i) as T)
        } catch (e: ClassCastException) {
            list.add(null as T)
        }
    }
    return list
}

fun <T : Serializable?> putSerializableList(bundle: Bundle, key: String?, serializables: List<T>) {
    bundle.putInt(key, serializables.size)
    var i = 0
    for (obj in serializables) {
        bundle.putSerializable(key + i, obj)
        i++
    }
}
