/*
 * Loads circular avatar images for clients and staff into ImageViews through Glide. Every public
 * entry point funnels into setData, which builds an initials drawable or reuses one stored in the
 * view's tag. setPhoto then sets up the Glide options and loads either a bitmap or a URL. Keeping
 * the drawable in the tag lets a recycled view update the same drawable instead of allocating a
 * new one. Loading is skipped when the view's context resolves to a destroyed or finishing
 * Activity.
 */
package com.galrelor.express.ui.controllers

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.galrelor.express.R
import com.galrelor.express.ui.views.InitialsDrawable
import com.galrelor.express.util.Utilities
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.models.soap.Staff
import com.galrelor.mbbizsdk.models.subscriber.ExpressStaffUser

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

object UserPhotoController {
    // Maximum # of initials to display for name
    private const val TEXT_MAX_SIZE = 2

    @JvmStatic
    @JvmOverloads
    fun setClient(imageView: ImageView, client: Client?, cacheOnly: Boolean = false) {
        // A null client leaves the view untouched: no load runs and no placeholder is set.
        if (client != null) {
            if (client.isWalkInClient) {
                // Walk-in clients get initials from the localized walk-in label and no photo URL.
                setNameOnly(imageView, imageView.context.resources.getString(com.galrelor.express.R.string.walk_in), cacheOnly)
            } else {
                setData(imageView, client.name, client.photoURL, null, cacheOnly)
            }
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setData(
        imageView: ImageView,
        name: String?,
        photoUrl: String?,
        bitmap: Bitmap? = null,
        cacheOnly: Boolean = false
    ) {
        // A null result from the initials helper becomes an empty string, so no placeholder is
        // built for it.
        val fullInitial = Utilities.getInitialsFromString(TEXT_MAX_SIZE, name) ?: ""
        // A null URL becomes an empty string because setPhoto requires a non-null url.
        val url = photoUrl ?: ""
        // A supplied bitmap skips the placeholder even when initials exist. For example, the name
        // "Ann Lee" with a bitmap takes the else branch and passes a null placeholder.
        if (fullInitial.isNotEmpty() && bitmap == null) {
            // Setup initials as placeholder if available
            var drawable = imageView.getTag(R.id.user_photo_tag) as? InitialsDrawable
            // Reusing the tagged drawable only swaps its initials text, so a recycled row showing
            // another person's initials is updated in place.
            if (drawable != null) {
                drawable.initials = (fullInitial)
            } else {
                drawable = InitialsDrawable(imageView.context, fullInitial)
            }
            setPhoto(imageView, drawable, url, bitmap, cacheOnly)
            // Update cached initials drawable in case recycled
            imageView.setTag(R.id.user_photo_tag, drawable)
        } else {
            setPhoto(imageView, null, url, bitmap, cacheOnly)
        }
    }

    @JvmStatic
    @JvmOverloads
    fun setImage(
        imageView: ImageView,
        photoUrl: String?,
        bitmap: Bitmap? = null,
        cacheOnly: Boolean = false
    ) {
        setData(imageView, null, photoUrl, bitmap, cacheOnly)
    }

    @JvmStatic
    @JvmOverloads
    fun setNameOnly(imageView: ImageView, name: String?, cacheOnly: Boolean = false) {
        setData(imageView, name, null, null, cacheOnly)
    }

    @JvmStatic
    @JvmOverloads
    fun setStaff(imageView: ImageView, staff: ExpressStaffUser?, cacheOnly: Boolean = false) {
        // The photo URL is looked up in StaffCache by the staff user's id as a string, and a null
        // staff passes a null id.
        setData(imageView, staff?.name, StaffCache.getStaffPhotoURLById(staff?.staffUser?.id?.toString()), null, cacheOnly)
    }

    @JvmStatic
    @JvmOverloads
    fun setStaff(imageView: ImageView, staff: Staff?, cacheOnly: Boolean = false) {
        setData(imageView, staff?.name, staff?.photoURL, null, cacheOnly)
    }

    @JvmStatic
    private fun setPhoto(
        imageView: ImageView,
        placeHolder: Drawable?,
        url: String,
        bitmap: Bitmap?,
        cacheOnly: Boolean
    ) {
        val options = RequestOptions()
        placeHolder?.let { options.placeholder(placeHolder) }
        // Cache-only retrieval and DATA disk caching apply only to URL loads, so cacheOnly has no
        // effect when a bitmap is given.
        if (bitmap == null) {
            options.onlyRetrieveFromCache(cacheOnly)
            options.diskCacheStrategy(DiskCacheStrategy.DATA)
        }
        options.circleCrop()
        val context = imageView.context
        if (validContext(context)) {
            // When both are present the bitmap wins over the URL.
            Glide.with(context)
                .load(bitmap ?: url)
                .apply(options)
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(imageView)
        }
    }

    /**
     * Unwraps ContextWrapper layers down to the underlying context. A theme wrapper around a
     * finishing Activity returns false, while a context that is neither an Activity nor a wrapper
     * returns true.
     */
    fun validContext(context: Context): Boolean {
        if (context is Activity) {
            if (context.isDestroyed || context.isFinishing) {
                return false
            }
        } else if (context is ContextWrapper) {
            return validContext(context.baseContext)
        }
        return true
    }
}
