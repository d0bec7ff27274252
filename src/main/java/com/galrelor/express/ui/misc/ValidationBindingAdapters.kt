/*
 * Shows the error as a long Toast on the spinner's context when errorEnabled is true, and does
 * nothing otherwise.
 */
package com.galrelor.express.ui.misc

import android.widget.Spinner
import android.widget.Toast

class ValidationBindingAdapters {
    companion object {
        @JvmStatic
        fun error(view: Spinner, error: String, errorEnabled: Boolean) {
            if (errorEnabled)
                Toast.makeText(view.context, error, Toast.LENGTH_LONG).show()
        }
    }
}
