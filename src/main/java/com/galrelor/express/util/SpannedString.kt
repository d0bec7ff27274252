package com.galrelor.express.util

import android.text.Annotation
import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ClickableSpan

/**
 * Append [action] as annotation "action" to this SpannedString, and return as SpannableString.
 * This is useful if you want to use an interactive clickable effect in any text with its SpannedString,
 * in case of any resource string with an embedded link.
 * used like R.string.TERMS_OF_SERVICE.getText().addAction(action = ClickableSpan{...}) where your string value may
 * be something like: `Parse ToS here: <annotation action=action>this</annotation>`
 */
fun SpannedString.addAction(action: ClickableSpan): SpannableString =
    parseAnnotations(mapOf("action" to action))

/**
 * To better create multiple clickable text in one TextView, you can define annotation's type as
 * your expected ClickableSpan's key on map.
 * In this case: ,"sha_action_btn" to sha_action_btn, "my_action_btn" to my_action_btn,...
 * Notice key's value is "sha_action_btn" not "action" anymore.
 *
 * Common usage would be:
 *     tv.text = getText(R.string.TERMS_OF_SERVICE).parseAnnotations(map)
 */
fun SpannedString.parseAnnotations(store: Map<String, Any>): SpannableString {
    // Each annotation's value selects its span from store; values without a key get no span.
    val annotations = getSpans(0, length, Annotation::class.java)
    val strBuilder = SpannableString(this)
    annotations.forEach { note ->
        store[note.value]?.let {
            // Offsets come from this string and match the copy's. Reusing one span object for two
            // annotations moves it, so only the later range keeps it.
            strBuilder.setSpan(it, getSpanStart(note), getSpanEnd(note), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return strBuilder
}
