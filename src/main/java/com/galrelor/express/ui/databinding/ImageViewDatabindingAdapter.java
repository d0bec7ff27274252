/*
 * Static binding helpers for ImageView. URL loads go through Glide, using the view's context and
 * the view itself as the target, and a null URL clears the view's Glide request instead. The tint
 * helper wraps and mutates the current drawable before tinting it, and the photo helper hands off
 * to UserPhotoController. ImageProvider lets a caller supply the URL and hear when loading starts
 * and how it ends, because it is passed to Glide as the request listener.
 */
package com.galrelor.express.ui.databinding;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.core.graphics.drawable.DrawableCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.galrelor.express.ui.controllers.UserPhotoController;

import org.jetbrains.annotations.Nullable;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public class ImageViewDatabindingAdapter {
    /**
     * A null URL clears the view's request rather than loading one, so the view does not keep an
     * image from an earlier binding. The cross-fade is added only together with a placeholder.
     */
    public static void setImageUrl(ImageView view, String imageUrl, Drawable placeHolder) {
        if (imageUrl != null) {
            RequestBuilder<Drawable> request = Glide.with(view.getContext())
                    .load(imageUrl);
            if (placeHolder != null) {
                request = request.apply(RequestOptions.placeholderOf(placeHolder)).transition(DrawableTransitionOptions.withCrossFade());
            }
            request.into(view);
        } else {
            Glide.with(view.getContext())
                    .clear(view);
        }
    }

    public static void setImageViewTintList(ImageView view, ColorStateList colorStateList) {
        // mutate() gives the wrapped drawable its own state, so this tint does not spread to other
        // views that share the same drawable resource.
        Drawable drawable = DrawableCompat.wrap(view.getDrawable());
        drawable.mutate();
        DrawableCompat.setTintList(drawable, colorStateList);
        view.setImageDrawable(drawable);
    }

    public static void setPhotoUrl(ImageView view, @Nullable String imageUrl, String placeholderText) {
        UserPhotoController.setData(view, placeholderText, imageUrl);
    }

    /**
     * The provider is called back in order: onImageLoading before the request, then
     * onImageLoaded(true or false) from Glide's listener methods. With a null URL the view is
     * cleared and the provider, if there is one, is told of a failure at once.
     */
    public static void setImageProvider(ImageView view, ImageProvider imageUrlProvider) {
        String imageUrl = null;
        if (imageUrlProvider != null) {
            imageUrl = imageUrlProvider.getImageUrl();
        }
        if (imageUrl != null) {
            imageUrlProvider.onImageLoading();
            Glide.with(view.getContext())
                    .load(imageUrl)
                    .listener(imageUrlProvider)
                    .into(view);
        } else {
            Glide.with(view.getContext())
                    .clear(view);
            if (imageUrlProvider != null) {
                imageUrlProvider.onImageLoaded(false);
            }
        }
    }

    /**
     * Both callbacks return false, so Glide still puts the loaded image or its error drawable on
     * the target as usual; the provider is only notified.
     */
    public abstract static class ImageProvider implements RequestListener<Drawable> {
        protected abstract String getImageUrl();

        protected abstract void onImageLoading();

        protected abstract void onImageLoaded(boolean isImageLoadedSuccessfully);

        @Override
        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
            onImageLoaded(false);
            return false;
        }

        @Override
        public boolean onResourceReady(Drawable resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
            onImageLoaded(true);
            return false;
        }
    }
}
