/*
 * Converts byte-based units at 1024 per step, always through an Int byte count.
 */
package com.galrelor.pickaspot.ui.common

enum class DataUnit(val bytes: Int) {
    BYTES(1), KILOBYTES(1024), MEGABYTES(1024 * 1024), GIGABYTES(1024 * 1024 * 1024);

    fun toBytes(value: Int): Int = value * bytes

    /**
     * Integer division truncates: BYTES.toKilobytes(1500) is 1.
     */
    fun toKilobytes(value: Int): Int = toBytes(value) / KILOBYTES.bytes

    fun toMegabytes(value: Int): Int = toBytes(value) / MEGABYTES.bytes

    fun toGigabytes(value: Int): Int = toBytes(value) / GIGABYTES.bytes
}
