/*
 * States a screen-share screen can show: loading, or an error that carries a text reason.
 */
package com.galrelor.express.feature.support.screen.share

sealed interface ScreenShareUiState {
    object Loading : ScreenShareUiState
    data class Error(val reason: String) : ScreenShareUiState
}
