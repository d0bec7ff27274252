/*
 * Returns an AccountPickerViewModel holding the shortcut flag, whichever view model class is
 * requested.
 */
package com.galrelor.express.feature.accounts

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountPickerViewModelFactory(private val isFromShortcut: Boolean) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        modelClass == AccountPickerViewModel::class.java
        return AccountPickerViewModel(isFromShortcut) as T
    }
}
