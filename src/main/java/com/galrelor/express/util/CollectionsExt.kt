package com.galrelor.express.util

/**
 * Kotlin extension to only add to the map if the value is not null.
 */
fun <K, V> MutableMap<K,V>.putIfNotNull(key: K, value: V?) {
    // A null value leaves any existing entry for the key untouched; it does not remove it.
    value?.let { put(key, it) }
}
