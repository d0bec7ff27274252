/*
 * Loads SVG images into ImageViews through one Coil ImageLoader that is created on first use. That
 * loader uses the shared OkHttp client with an HTTP image cache added, and crossfades results.
 * Each loadSvg call builds a new request, and null or blank urls show the fallback drawable.
 */
@file:JvmName("CoilSvgKtxKt")

package com.galrelor.pickaspot.ui.coil

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import coil.ImageLoader
import coil.decode.SvgDecoder
import coil.request.ImageRequest
import com.galrelor.pickaspot.ui.di.LibraryDependencies

// Singleton instance, created on first use.
private var imageLoader: ImageLoader? = null
private fun getImageLoader(context: Context): ImageLoader {
    if (imageLoader == null) {
        imageLoader = ImageLoader.Builder(context.applicationContext)
            .okHttpClient {
                // newBuilder copies the shared client, so adding the image cache leaves the
                // original client unchanged.
                LibraryDependencies.okHttpClient.newBuilder()
                    .cache(LibraryDependencies.httpImageCacheOrDefault(context.applicationContext))
                    .build()
            }
            .crossfade(true)
            .build()
    }
    return imageLoader!!
}

fun ImageView.loadSvg(
    url: String?,
    placeholder: Drawable?
) {
    getImageLoader(context).enqueue(
        ImageRequest.Builder(context)
            .data(url.takeUnless { it.isNullOrBlank() })
            .target(this)
            .decoder(SvgDecoder(context))
            .placeholder(placeholder)
            .fallback(placeholder)
            .build()
    )
}
