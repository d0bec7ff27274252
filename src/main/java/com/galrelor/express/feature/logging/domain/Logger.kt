/*
 * Contract for a log sink: accepts decides whether log should receive an entry.
 */
package com.galrelor.express.feature.logging.domain

import com.galrelor.lumber.Log

interface Logger {

    fun accepts(log: Log): Boolean

    fun log(log: Log)

}
