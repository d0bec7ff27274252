/*
 * A private provider lambda that returns false on every call.
 */
package com.galrelor.express.feature.progressnote.ui

private val PreviewFalseProvider: () -> Boolean = { false }
