/*
 * Copies a SpannedString and, for each Annotation whose value is a key in store, sets the stored
 * object as a span over that annotation's range.
 */
package com.lorrenor.express.util

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString

fun SpannedString.applyAnnotationSpans(store: Map<String, Any>): SpannableString {
    val annotations = getSpans(0, length, Annotation::class.java)
    val spannable = SpannableString(this)

    annotations.forEach { annotation ->
        store[annotation.value]?.let {
            spannable.setSpan(it, getSpanStart(annotation), getSpanEnd(annotation), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    return spannable
}
