/*
 * Exception that carries a message and an optional numeric code, which is null when no code is
 * known.
 */
package com.galrelor.express.feature.progressnote.api

class ApiException(message: String?, val code: Int?) : Exception(message)
