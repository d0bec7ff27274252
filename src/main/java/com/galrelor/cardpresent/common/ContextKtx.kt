/*
 * Adds a Context extension that inflates a layout resource into a parent, not attaching it unless
 * asked.
 */
package com.galrelor.cardpresent.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.LayoutRes

fun Context.inflate(@LayoutRes layout: Int, viewGroup: ViewGroup, attach: Boolean = false): View {
    return LayoutInflater.from(this).inflate(layout, viewGroup, attach)
}
