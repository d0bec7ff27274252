/*
 * Tests whether a cached model is older than a given age.
 */
@file:JvmName("CacheModelKt")

package com.galrelor.mbbizsdk.database.sql.models

import java.util.concurrent.TimeUnit

import kotlin.jvm.JvmOverloads

@JvmOverloads
fun CacheModel.isExpired(offset: Long, unit: TimeUnit, now: Long = System.currentTimeMillis()): Boolean {
    // Example: timestamp 1000 and offset 2 seconds give 3000, so the model counts as expired only
    // once now exceeds 3000.
    return timestamp + unit.toMillis(offset) < now
}
