/*
 * Log entry that carries a map of string attributes.
 */
package com.galrelor.express.feature.logging.session

import com.galrelor.lumber.Log

data class Session(val attributes: Map<String, String>): Log
