/*
 * Exception for a progress note that could not be found, carrying only a message.
 */
package com.galrelor.express.feature.progressnote.api

class ProgressNoteNotFoundException(message: String?) : Exception(message)
