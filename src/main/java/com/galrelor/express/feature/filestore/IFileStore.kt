/*
 * Contract for writing a bitmap to a file in the format named by extension().
 */
package com.galrelor.express.feature.filestore

import android.graphics.Bitmap

import java.io.File
import java.io.IOException

interface IFileStore {
    fun extension(): String

    @Throws(IOException::class)
    fun Bitmap.toFile(file: File)
}
