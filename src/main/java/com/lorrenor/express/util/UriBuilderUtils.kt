package com.lorrenor.express.util

import android.net.Uri

// appends the query parameter if it is not null
fun Uri.Builder.appendQueryParameterIfNotNull(key: String, value: String?): Uri.Builder {
    if (value != null) {
        appendQueryParameter(key, value)
    }
    // The builder is returned either way so calls can keep chaining.
    return this
}
