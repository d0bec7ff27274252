/*
 * Null-safe accessors on a crop result that may be null: each returns null when the result itself
 * is null.
 */
package com.galrelor.express.util

import android.net.Uri
import com.canhub.cropper.CropImage

val CropImage.ActivityResult?.uri: Uri?
    get() {
        return this?.uriContent
    }

val CropImage.ActivityResult?.error: Exception?
    get() {
        return this?.error
    }
