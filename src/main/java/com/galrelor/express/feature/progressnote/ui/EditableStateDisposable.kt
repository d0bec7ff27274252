package com.galrelor.express.feature.progressnote.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.ViewCompat

class EditableStateDisposable(private val view: View) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition and removes this view's window-insets listener.
     */
    override fun dispose() {
        ViewCompat.setOnApplyWindowInsetsListener(view, null)
    }
}
