/*
 * A private two-argument callback that ignores both the flag and its handler.
 */
package com.galrelor.express.feature.progressnote.ui

private val PreviewToggleCallback: (Boolean, ((Boolean) -> Unit)) -> Unit = { _, _ -> }
