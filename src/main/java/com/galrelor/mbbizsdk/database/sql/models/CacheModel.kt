/*
 * Gives each cached model a mutable epoch-millisecond timestamp, set at construction.
 */
package com.galrelor.mbbizsdk.database.sql.models

abstract class CacheModel {
    var timestamp = System.currentTimeMillis()
}
