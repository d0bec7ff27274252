/*
 * Does nothing with the flag and never calls onFlagResult back.
 */
package com.galrelor.express.feature.progressnote.ui

private object PreviewEditNoteScreenOnFlag : (Boolean, (Boolean) -> Unit) -> Unit {
    override fun invoke(flag: Boolean, onFlagResult: (isSuccess: Boolean) -> Unit) = Unit
}
