@file:JvmName("CoilSvgKtxKt")

package com.galrelor.pickaspot.ui.coil

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import caching.ImageCacheProvider
import coil.ImageLoader
import l3.i_2
import p3.h_2

// Singleton instance, created on first use.
private var imageLoader: ImageLoader? = null
/**
 * Holds the application context, so the shared loader never keeps an Activity alive.
 */
private fun getImageLoader(context: Context): ImageLoader {
    if (imageLoader == null) {
        imageLoader = ImageLoader.Builder(context.applicationContext)
            .h {
                // The loader's HTTP client writes to the shared disk cache.
                ImageCacheProvider.httpClient().newBuilder()
                    .cache(ImageCacheProvider.diskCache(context.applicationContext))
                    .build()
            }
            .g(true)
            .b()
    }
    return imageLoader!!
}

fun ImageView.loadSvg(
    url: String?,
    placeholder: Drawable?
) {
    getImageLoader(context).a(
        h_2.a_2(context)
            .b(url.takeUnless { it.isNullOrBlank() })
            .k(this)
            .c(i_2(context))
            .e(placeholder)
            .a()
    )
}
