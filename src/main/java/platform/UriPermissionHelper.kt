/*
 * Takes persistable read and write access to a content URI through the app's content resolver,
 * reporting success as a boolean.
 */
package platform

import android.content.Intent
import android.net.Uri
import appcontext.AppContextProvider

abstract class UriPermissionHelper {
    companion object {
        fun grant(uri: Uri?): Boolean {
            if (uri == null) return false

            return try {
                val contentResolver = AppContextProvider.get().contentResolver
                contentResolver.takePersistableUriPermission(
                    uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                )
                true
            } catch (e: SecurityException) {
                false
            }
        }
    }
}
