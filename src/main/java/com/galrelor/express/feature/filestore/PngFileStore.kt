/*
 * Writes a bitmap to the given file as PNG, and reports "png" as its extension.
 */
package com.galrelor.express.feature.filestore

import android.graphics.Bitmap

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PngFileStore : IFileStore {

    companion object {
        const val EXTENSION = "png"
    }

    override fun extension(): String {
        return EXTENSION
    }

    @Throws(IOException::class)
    override fun Bitmap.toFile(file: File) {
        val stream = FileOutputStream(file)
        // PNG is lossless, so compress ignores the quality argument of 0.
        compress(Bitmap.CompressFormat.PNG, 0, stream)
        stream.flush()
        stream.close()
    }
}
