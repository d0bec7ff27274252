/*
 * Options for where requested data should come from; only Remote takes a flag.
 */
package com.galrelor.express.arch

sealed class Source {
    object CacheOnly : Source()
    data class Remote(val skipCache: Boolean = false) : Source()
    object PreferCache : Source()
}
