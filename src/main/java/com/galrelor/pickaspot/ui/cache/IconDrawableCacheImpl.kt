/*
 * Loads icons by URL from IconStorage, parses the bytes as SVG and renders them into
 * PictureDrawables, caching each rendered picture under its URL so later requests skip storage and
 * parsing.
 */
package com.galrelor.pickaspot.ui.cache

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import com.caverock.androidsvg.SVG
import com.galrelor.pickaspot.api.IconStorage
import com.galrelor.pickaspot.ui.IconViewState
import com.galrelor.pickaspot.ui.common.DataUnit

internal class IconDrawableCacheImpl(
    private val storage: IconStorage,
    private val resources: Resources,
    cacheSize: Int = DataUnit.MEGABYTES.toBytes(20)
) : IconDrawableCache(cacheSize) {

    private fun loadIcon(iconUrl: String): Drawable? {
        val cachedResource = drawableCache[iconUrl]
        // A cache hit returns at once; on a miss storage.read is tried, and a null read falls
        // through to TRANSPARENT.
        return cachedResource ?: storage.read(iconUrl)?.let {
            try {
                PictureDrawable(SVG.getFromInputStream(it).renderToPicture())
            } catch (e: Exception) {
                null
            }?.apply {
                drawableCache.put(iconUrl, this)
            }
        } ?: TRANSPARENT
    }

    /**
     * A null icon or a null url returns TRANSPARENT without touching the cache.
     */
    override fun getIconDrawable(icon: IconViewState?): Drawable =
        icon?.url ?.let {
            loadIcon(it)
        } ?: TRANSPARENT
}
