/*
 * Extension helpers for tip-choice rows of views. They read laid-out sizes, so the layout helpers
 * only work after the views have been measured. One helper spreads a group's leftover width across
 * its TextView children, and another gives every TextView in a toggle group the tallest child's
 * height. The text helpers resolve each SingleLineText into a styled span and join them one per
 * line in a TextView.
 */
package com.galrelor.express.ui.fragments

import android.content.Context
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.button.MaterialButtonToggleGroup

/**
 * With width 400, no padding, 4 children taking 370 including margins: spare 30 / 4 = 7, remainder
 * 2, so the first two children grow by 8 and the last two by 7. Non-TextView children still count
 * in childCount but receive nothing. An empty group throws ArithmeticException. If the children
 * already overflow, spare is negative and the widths shrink.
 */
fun ViewGroup.addPaddingToChildrenToMatchParentWidth() {
    val spare = remainingWidthForChildren() / childCount
    val remainder = remainingWidthForChildren() % childCount
    for (i in 0 until childCount) {
        (getChildAt(i) as? TextView)?.let {
            it.width += spare + if (i < remainder) 1 else 0
        }
    }
}

private fun ViewGroup.remainingWidthForChildren() = width - paddingLeft - paddingRight - widthTakenByChildren()

private fun ViewGroup.widthTakenByChildren() = widthOfChildren() + marginOfChildren()

/**
 * Only children whose layout params are MarginLayoutParams contribute margins.
 */
private fun ViewGroup.marginOfChildren() = (0 until childCount)
        .map { getChildAt(it).layoutParams }
        .filterIsInstance<ViewGroup.MarginLayoutParams>()
        .sumBy {
            it.leftMargin + it.rightMargin
        }

private fun ViewGroup.widthOfChildren() = (0 until childCount)
        .map { getChildAt(it).width }
        .sum()

/**
 * Uses each child's current height; an empty group yields 0, and only TextView children are
 * resized.
 */
fun MaterialButtonToggleGroup.ensureChildrenHaveSameHeight() {
    val tallestHeight = (0 until childCount)
            .map { getChildAt(it).height }
            .maxOrNull() ?: 0
    for (i in 0 until childCount) {
        (getChildAt(i) as? TextView)?.let {
            it.height = tallestHeight
        }
    }
}

/**
 * Allows exactly one line per entry, with the entries joined by newline separators.
 */
fun TextView.setText(vararg texts: SingleLineText) {
    isSingleLine = false
    maxLines = texts.size
    text = SpannableStringBuilder().also {
        texts.joinTo(separator = "\n", buffer = it) { text ->
            text.toSpannable(context)
        }
    }
}

fun SingleLineText.toSpannable(context: Context): SpannableString {
    val text = toRaw(context)
    return SpannableString(text.raw).also {
        // The span covers the whole string, so the entry's appearance styles all of its text.
        it.setSpan(TextAppearanceSpan(context, text.appearance), 0, text.raw.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}

/**
 * Resolves a Resource entry to its string, keeping its appearance; a Raw entry is returned as is.
 */
fun SingleLineText.toRaw(context: Context) = when (this) {
    is SingleLineText.Resource -> SingleLineText.Raw(context.getString(resource), appearance)
    is SingleLineText.Raw -> this
}
