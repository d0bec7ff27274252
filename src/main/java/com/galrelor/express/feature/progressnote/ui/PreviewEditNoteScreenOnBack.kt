/*
 * Back callback whose body is empty, so invoking it does nothing.
 */
package com.galrelor.express.feature.progressnote.ui

private object PreviewEditNoteScreenOnBack : () -> Unit {
    override fun invoke() = Unit
}
