/*
 * Represents loading, success with data, or error; covariant T lets the Nothing-typed Loading and
 * Error stand in for any UiState<T>.
 */
package com.galrelor.express.feature.progressnote.models

import com.galrelor.express.ui.text.UiText

sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
    data class Error(val message: UiText, val ex: Exception? = null) : UiState<Nothing>()
}
