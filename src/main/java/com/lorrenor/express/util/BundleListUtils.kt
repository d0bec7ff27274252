@file:JvmName("BundleListUtils")

package com.lorrenor.express.util

import android.os.Bundle
import java.io.Serializable

// Extracts a list of Serializables from the given bundle, or null if no list size is stored under the key.
// Null elements in the list are possible; if an element cannot be cast to Serializable,
// then null is stored in its place.
@Suppress("UNCHECKED_CAST")
fun <T : Serializable> getSerializableList(bundle: Bundle, key: String?): List<T?>? {
    // The -1 default separates a missing key, which returns null, from a stored size of zero,
    // which returns an empty list.
    val length = bundle.getInt(key, -1)
    if (length < 0) {
        return null
    }
    return (0 until length).map {
        try {
            // Each element key is the key plus its index. For example, "items" and index 2 give
            // "items2".
            bundle.getSerializable(key + it) as T?
        } catch (ignored: ClassCastException) {
            null
        }
    }
}

// Puts a list of Serializables into a bundle, storing the size under the key and each element under the key plus its index.
fun putSerializableList(bundle: Bundle, key: String?, serializables: List<Serializable>) {
    bundle.putInt(key, serializables.size)
    serializables.indices.forEach {
        bundle.putSerializable(key + it, serializables[it])
    }
}
