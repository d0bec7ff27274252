/*
 * Sets a TextInputLayout's error-enabled flag and error text in one call.
 */
package com.galrelor.express.ui.misc

import com.google.android.material.textfield.TextInputLayout

fun TextInputLayout.setError(
    errorEnabled: Boolean,
    error: String
) {
    isErrorEnabled = errorEnabled
    this.error = error
}
