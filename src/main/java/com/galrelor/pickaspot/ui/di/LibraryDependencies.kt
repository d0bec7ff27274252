/*
 * Holds process-wide dependencies as mutable properties; each OrDefault getter returns the
 * assigned value, or builds a default and stores it so later calls reuse the same instance.
 * drawableCacheOrDefault calls iconStorageOrDefault, which calls httpImageCacheOrDefault, so one
 * call can build the whole chain.
 */
package com.galrelor.pickaspot.ui.di

import android.content.Context
import coil.util.CoilUtils
import com.galrelor.lumber.Lumber
import com.galrelor.lumber.newrelic.NewRelicLogger
import com.galrelor.pickaspot.api.IconStorage
import com.galrelor.pickaspot.api.OkHttpIconStorage
import com.galrelor.pickaspot.api.PickASpotApi
import com.galrelor.pickaspot.ui.cache.IconDrawableCache
import com.galrelor.pickaspot.ui.cache.IconDrawableCacheImpl
import okhttp3.Cache
import okhttp3.OkHttpClient

object LibraryDependencies {
    /**
     * The client is read only when the default icon storage is first built, so replacing it
     * afterwards does not change a storage that already exists.
     */
    var okHttpClient: OkHttpClient = OkHttpClient()
    var apiEnvironment: PickASpotApi.Environment = PickASpotApi.Environment.STAGING

    internal var httpImageCache: Cache? = null
    @Suppress("MemberVisibilityCanBePrivate")
    internal fun httpImageCacheOrDefault(context: Context) = httpImageCache ?: CoilUtils.createDefaultCache(context).also { httpImageCache = it }

    var iconStorage: IconStorage? = null
    fun iconStorageOrDefault(context: Context) = iconStorage ?: OkHttpIconStorage(okHttpClient, httpImageCacheOrDefault(context)).also { iconStorage = it }

    var drawableCache: IconDrawableCache? = null
    /**
     * The built cache uses its default size; assigning drawableCache beforehand substitutes
     * another implementation, such as FakeIconDrawableCache.
     */
    fun drawableCacheOrDefault(context: Context): IconDrawableCache = drawableCache ?: IconDrawableCacheImpl(iconStorageOrDefault(context), context.resources)
        .also { drawableCache = it }

    fun setupLogging() {
        Lumber.add(NewRelicLogger())
    }

}
