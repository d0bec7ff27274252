/*
 * Binding adapter that shows a view for true and removes it from layout for false or null.
 */
@file:JvmName("ViewKt")

package com.galrelor.view.ktx

import android.view.View

import androidx.databinding.BindingAdapter

@BindingAdapter("isVisible")
fun View.isVisible(value: Boolean?) {
    visibility = if (value == true) View.VISIBLE else View.GONE
}
