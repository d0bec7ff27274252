/*
 * Writes a bitmap into a PDF file as a single page sized to the bitmap, and reports "pdf" as its
 * extension.
 */
package com.galrelor.express.feature.filestore

import android.graphics.Bitmap
import android.graphics.pdf.PdfDocument

import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class PdfFileStore : IFileStore {

    companion object {
        const val EXTENSION = "pdf"
    }

    override fun extension(): String {
        return EXTENSION
    }

    @Throws(IOException::class)
    override fun Bitmap.toFile(file: File) {
        val pdf = PdfDocument()
        // The page takes the bitmap's width and height, so an 800x600 bitmap fills page 0 exactly.
        val pageInfo = PdfDocument.PageInfo.Builder(width, height, 0).create()

        val page = pdf.startPage(pageInfo)
        page.canvas.drawBitmap(this, 0f, 0f, null)
        pdf.finishPage(page)

        // The finally closes the document even when opening or writing the file throws, and use
        // closes the stream.
        try {
            FileOutputStream(file).use { fos -> pdf.writeTo(fos) }
        } finally {
            pdf.close()
        }
    }
}
