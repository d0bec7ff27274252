/*
 * Log sink contract; CompositeLogger calls log only after accepts returns true.
 */
package com.galrelor.lumber

interface Logger {
    fun accepts(log: Log): Boolean

    fun log(log: Log)
}
