/*
 * Derives a copy of the given OkHttp client that keeps its other settings and also stores
 * responses in the supplied cache.
 */
package com.galrelor.pickaspot.api

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Cache
import okhttp3.OkHttpClient

class CachedHttpClient(
    okHttpClient: OkHttpClient,
    cache: Cache,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : SessionStore {

    private val client: OkHttpClient = okHttpClient.newBuilder().cache(cache).build()
}
