/*
 * Swaps hl tags for bold tags, then parses the result as HTML.
 */
@file:JvmName("PartialClientKt")

package com.galrelor.mbbizsdk.models.rest

import android.text.Html
import android.text.Spanned

fun String?.highlightToBold(): Spanned? = this?.replace("<hl>","<b>")?.replace("</hl>", "</b>")?.let { Html.fromHtml(it) }
