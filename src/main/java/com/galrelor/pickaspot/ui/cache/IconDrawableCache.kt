/*
 * Base for icon lookups: subclasses turn an IconViewState into a Drawable and may keep decoded
 * drawables in the shared LRU cache, whose capacity is weighed by sizeOf; clear() empties that
 * cache.
 */
package com.galrelor.pickaspot.ui.cache

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import androidx.collection.LruCache
import com.galrelor.pickaspot.ui.IconViewState
import com.galrelor.pickaspot.ui.common.DataUnit

abstract class IconDrawableCache internal constructor(cacheSize: Int = DataUnit.MEGABYTES.toBytes(20)) {
    protected val drawableCache = object : LruCache<String, Drawable>(cacheSize) {
        // Weights count against cacheSize; for example, a 100x100 ARGB_8888 bitmap counts 40000,
        // and any other kind of drawable counts 1.
        override fun sizeOf(key: String, drawable: Drawable): Int {
            return when (drawable) {
                is BitmapDrawable -> drawable.bitmap.byteCount
                // Fixed size estimate for rendered SVG pictures
                is PictureDrawable -> 16384
                else -> 1
            }
        }
    }

    fun clear() {
        drawableCache.evictAll()
    }

    abstract fun getIconDrawable(icon: IconViewState?): Drawable

    companion object {
        /**
         * The color int has a zero alpha byte, so it draws nothing; it is the fallback whenever no
         * icon can be produced.
         */
        internal val TRANSPARENT = ColorDrawable(0xffffff)
    }
}
