package com.galrelor.express.feature.progressnote.ui

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.core.view.u0_2

class EditableStateDisposable(private val view: View) : DisposableEffectResult {
    /**
     * Runs when the effect leaves composition and passes null to u0_2.F0 for this view.
     */
    override fun dispose() {
        u0_2.F0(view, null)
    }
}
