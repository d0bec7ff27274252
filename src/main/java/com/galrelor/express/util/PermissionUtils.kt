/*
 * Tries to keep read and write access to a content URI across restarts through the app context's
 * content resolver. Returns true on success, and false for a null URI or when a SecurityException
 * is thrown.
 */
package com.galrelor.express.util

import android.content.Intent
import android.net.Uri
import com.galrelor.express.arch.providers.ContextProvider

class PermissionUtils {
    companion object {
        fun persistImageUriPermissionsIfPossible(uri: Uri?): Boolean {
            return uri?.let {
                try {
                    ContextProvider.getInstance().contentResolver.takePersistableUriPermission(
                        it,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION.or(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    )
                    true
                } catch (ex: SecurityException) {
                    false
                }
            } ?: false
        }
    }
}
