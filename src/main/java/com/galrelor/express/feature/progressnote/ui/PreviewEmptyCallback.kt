/*
 * A private callback taking no arguments that does nothing when invoked.
 */
package com.galrelor.express.feature.progressnote.ui

private val PreviewEmptyCallback: () -> Unit = {}
