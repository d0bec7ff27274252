/*
 * Back callback with an empty body, so invoking it has no effect.
 */
package com.galrelor.express.feature.progressnote.ui

private object PreviewEditProgressNoteScreenOnBack : () -> Unit {
    override fun invoke() = Unit
}
