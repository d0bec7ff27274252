/*
 * Submits a list to the RecyclerView's adapter when it is a ListAdapter and returns that adapter,
 * or null otherwise.
 */
package com.galrelor.express.util

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

fun <E> RecyclerView.bindList(list: List<E>?): ListAdapter<E, *>? =
    (adapter as? ListAdapter<E, *>)?.apply { submitList(list) }
