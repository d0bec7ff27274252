/*
 * Helpers that copy a string to the clipboard and find the AppCompatActivity behind a context.
 */
@file:JvmName("ContextUtils")

package com.lorrenor.express.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

fun String.copyToClipboard(context: Context?, label: String) {
    val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
    val clip = ClipData.newPlainText(label, this)
    clipboard?.setPrimaryClip(clip)
}

fun Context.findActivity(): AppCompatActivity? {
    // AppCompatActivity is itself a ContextWrapper, so its branch must come first; other wrappers
    // recurse into baseContext.
    return when (this) {
        is AppCompatActivity -> this
        is ContextWrapper -> baseContext.findActivity()
        else -> null
    }
}
